// Stand-in for Minecraft's chat component.
package net.minecraft.network.chat;

public interface Component {
	/** The text, with a translatable key resolved through the loaded language. */
	String getString();

	MutableComponent copy();

	static MutableComponent literal(String text) {
		return new MutableComponent(text, null);
	}

	static MutableComponent translatable(String key, Object... args) {
		return new MutableComponent(key, args);
	}
}
