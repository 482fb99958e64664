/*
 * Draws one text component at a fixed place with a given colour and shadow.
 */
package dev.emi.emi.api.widget;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.network.chat.Component;

public class TextWidget extends Widget {
	private final Component text;
	private final int x;
	private final int y;
	private final int color;
	private final boolean shadow;

	public TextWidget(Component text, int x, int y, int color, boolean shadow) {
		this.text = text;
		this.x = x;
		this.y = y;
		this.color = color;
		this.shadow = shadow;
	}

	@Override
	public Bounds getBounds() {
		// A width of 0 means contains is false at every point.
		return new Bounds(x, y, 0, 9);
	}

	@Override
	public void render(GuiGraphicsExtractor draw, int mouseX, int mouseY, float delta) {
		draw.drawString(text, x, y, color, shadow);
	}
}
