/*
 * A slot widget that draws its background texture, then the ingredient inset inside it, and shows
 * the ingredient's tooltip. Size and recipe link are set after construction through chained
 * setters.
 */
package dev.emi.emi.api.widget;

import dev.emi.emi.api.recipe.EmiRecipe;
import dev.emi.emi.api.render.EmiTexture;
import dev.emi.emi.api.stack.EmiIngredient;

import java.util.List;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.screens.inventory.tooltip.ClientTooltipComponent;

/** A slot showing an ingredient, 18 square, or 26 square for a large output slot. */
public class SlotWidget extends Widget {
	private final EmiIngredient stack;
	private final int x;
	private final int y;
	private boolean large;
	/**
	 * Stays null unless recipeContext is called.
	 */
	private EmiRecipe recipe;

	public SlotWidget(EmiIngredient stack, int x, int y) {
		this.stack = stack;
		this.x = x;
		this.y = y;
	}

	/** Marks the slot as an input or output of that recipe. */
	public SlotWidget recipeContext(EmiRecipe recipe) {
		this.recipe = recipe;
		return this;
	}

	public SlotWidget large(boolean large) {
		this.large = large;
		return this;
	}

	@Override
	public Bounds getBounds() {
		// Matches the sizes of the SLOT and LARGE_SLOT textures.
		int size = large ? 26 : 18;
		return new Bounds(x, y, size, size);
	}

	@Override
	public void render(GuiGraphicsExtractor draw, int mouseX, int mouseY, float delta) {
		(large ? EmiTexture.LARGE_SLOT : EmiTexture.SLOT).render(draw, x, y, delta);
		// Centres a 16-wide icon: (18 - 16) / 2 = 1 and (26 - 16) / 2 = 5.
		int offset = large ? 5 : 1;
		// Flags of -1 request both the icon and the amount.
		stack.render(draw, x + offset, y + offset, delta, -1);
	}

	@Override
	public List<ClientTooltipComponent> getTooltip(int mouseX, int mouseY) {
		// The same tooltip wherever the mouse is within the slot.
		return stack.getTooltip();
	}
}
