/*
 * Draws an EmiTexture region at a fixed place.
 */
package dev.emi.emi.api.widget;

import dev.emi.emi.api.render.EmiTexture;

import net.minecraft.client.gui.GuiGraphicsExtractor;

public class TextureWidget extends Widget {
	private final EmiTexture texture;
	private final int x;
	private final int y;

	public TextureWidget(EmiTexture texture, int x, int y) {
		this.texture = texture;
		this.x = x;
		this.y = y;
	}

	@Override
	public Bounds getBounds() {
		// Bounds match the region's own size, since it is drawn unscaled.
		return new Bounds(x, y, texture.width(), texture.height());
	}

	@Override
	public void render(GuiGraphicsExtractor draw, int mouseX, int mouseY, float delta) {
		texture.render(draw, x, y, delta);
	}
}
