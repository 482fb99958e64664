package dev.emi.emi.runtime;

import net.minecraft.client.gui.GuiGraphicsExtractor;

/** The game's draw context, with the calls the viewer makes in its own form. */
public final class EmiDrawContext {
	private final GuiGraphicsExtractor draw;

	private EmiDrawContext(GuiGraphicsExtractor draw) {
		this.draw = draw;
	}

	public static EmiDrawContext wrap(GuiGraphicsExtractor draw) {
		return new EmiDrawContext(draw);
	}

	public void fill(int x, int y, int width, int height, int color) {
		draw.fill(x, y, x + width, y + height, color);
	}
}
