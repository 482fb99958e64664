// Stand-in for one line of a Minecraft tooltip.
package net.minecraft.client.gui.screens.inventory.tooltip;

import net.minecraft.util.FormattedCharSequence;

public record ClientTooltipComponent(FormattedCharSequence text) {
	public static ClientTooltipComponent create(FormattedCharSequence text) {
		return new ClientTooltipComponent(text);
	}
}
