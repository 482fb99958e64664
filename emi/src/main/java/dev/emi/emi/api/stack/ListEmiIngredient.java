/*
 * Shows several ingredients in one slot, one at a time by the clock. The flattened stack list is
 * built once, when the object is made; rendering and tooltips go to whichever ingredient is
 * current.
 */
package dev.emi.emi.api.stack;

import java.util.List;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.screens.inventory.tooltip.ClientTooltipComponent;

/** Several ingredients that each fill the slot, shown in turn. */
public class ListEmiIngredient implements EmiIngredient {
	/**
	 * Holds the caller's list as given.
	 */
	private final List<? extends EmiIngredient> ingredients;
	private final List<EmiStack> stacks;
	/**
	 * This amount belongs to the list alone and is not passed on to the sub-ingredients.
	 */
	private long amount;
	private float chance = 1;

	public ListEmiIngredient(List<? extends EmiIngredient> ingredients, long amount) {
		this.ingredients = ingredients;
		this.stacks = ingredients.stream().flatMap(i -> i.getEmiStacks().stream()).toList();
		this.amount = amount;
	}

	/** The ingredient shown now; each shows for a second. */
	EmiIngredient current() {
		// Whole seconds, wrapped by the count; with 3 ingredients at 7500 ms, 7 % 3 = 1 picks the
		// second one. An empty list would divide by zero, which is why callers check for it first.
		return ingredients.get((int) (System.currentTimeMillis() / 1000 % ingredients.size()));
	}

	@Override
	public List<EmiStack> getEmiStacks() {
		return stacks;
	}

	@Override
	public long getAmount() {
		return amount;
	}

	@Override
	public EmiIngredient setAmount(long amount) {
		this.amount = amount;
		return this;
	}

	@Override
	public float getChance() {
		return chance;
	}

	@Override
	public EmiIngredient setChance(float chance) {
		this.chance = chance;
		return this;
	}

	@Override
	public void render(GuiGraphicsExtractor draw, int x, int y, float delta, int flags) {
		// Guards the zero-size modulo in current().
		if (!ingredients.isEmpty()) {
			current().render(draw, x, y, delta, flags);
		}
	}

	@Override
	public List<ClientTooltipComponent> getTooltip() {
		// Same guard as in render.
		return ingredients.isEmpty() ? List.of() : current().getTooltip();
	}
}
