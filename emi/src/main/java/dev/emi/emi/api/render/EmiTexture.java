/*
 * Names a rectangle on a texture sheet and draws it at the same size. The constants are regions on
 * a single widget sheet, packed along the top row.
 */
package dev.emi.emi.api.render;

import dev.emi.emi.EmiPort;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.resources.Identifier;

/** A region of a texture sheet. */
public record EmiTexture(Identifier texture, int u, int v, int width, int height) {
	/**
	 * All the constants below share this sheet and sit at v = 0.
	 */
	private static final Identifier WIDGETS = EmiPort.id("emi", "textures/gui/widgets.png");
	/**
	 * The regions touch end to end: 0 + 18 = 18, 18 + 26 = 44, 44 + 24 = 68, 68 + 14 = 82 and 82 +
	 * 13 = 95.
	 */
	public static final EmiTexture SLOT = new EmiTexture(WIDGETS, 0, 0, 18, 18);
	public static final EmiTexture LARGE_SLOT = new EmiTexture(WIDGETS, 18, 0, 26, 26);
	public static final EmiTexture EMPTY_ARROW = new EmiTexture(WIDGETS, 44, 0, 24, 17);
	public static final EmiTexture EMPTY_FLAME = new EmiTexture(WIDGETS, 68, 0, 14, 14);
	public static final EmiTexture PLUS = new EmiTexture(WIDGETS, 82, 0, 13, 13);
	public static final EmiTexture SHAPELESS = new EmiTexture(WIDGETS, 95, 0, 9, 8);

	public void render(GuiGraphicsExtractor draw, int x, int y, float delta) {
		// Draws the region at its own width and height; delta is not used.
		draw.blit(texture, x, y, u, v, width, height);
	}
}
