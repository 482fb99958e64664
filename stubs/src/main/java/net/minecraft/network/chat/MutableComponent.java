// Stand-in for Minecraft's mutable chat component: a literal text or a translation key with
// arguments, and one formatting.
package net.minecraft.network.chat;

import java.util.Arrays;
import java.util.IllegalFormatException;

import net.minecraft.ChatFormatting;
import net.minecraft.locale.Language;

public final class MutableComponent implements Component {
	private final String text;
	private final Object[] args;
	private ChatFormatting style;

	MutableComponent(String text, Object[] args) {
		this.text = text;
		this.args = args;
	}

	public MutableComponent withStyle(ChatFormatting style) {
		// Replaces any earlier formatting; the game's withStyle adds to the style, so bold then
		// red keeps both.
		this.style = style;
		return this;
	}

	public ChatFormatting getStyle() {
		return style;
	}

	@Override
	public String getString() {
		if (args == null) {
			return text;
		}
		Object[] resolved = Arrays.stream(args).map(a -> a instanceof Component c ? c.getString() : a).toArray();
		String format = Language.getInstance().getOrDefault(text);
		try {
			return String.format(format, resolved);
		} catch (IllegalFormatException e) {
			return format;
		}
	}

	@Override
	public MutableComponent copy() {
		return new MutableComponent(text, args).withStyle(style);
	}

	@Override
	public String toString() {
		return getString();
	}
}
