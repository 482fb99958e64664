/*
 * The contract for anything that fills a slot: the stacks it stands for, an amount, a chance,
 * rendering and a tooltip. The static factories reduce lists to the simplest form: nothing becomes
 * the empty stack, one item becomes itself and more become a list.
 */
package dev.emi.emi.api.stack;

import java.util.List;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.screens.inventory.tooltip.ClientTooltipComponent;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Ingredient;

/** One or more stacks that fill a single slot. */
public interface EmiIngredient {
	/**
	 * Bit flags for render; combine them with OR, and -1 sets both.
	 */
	int RENDER_ICON = 1;
	int RENDER_AMOUNT = 2;

	List<EmiStack> getEmiStacks();

	long getAmount();

	EmiIngredient setAmount(long amount);

	float getChance();

	EmiIngredient setChance(float chance);

	void render(GuiGraphicsExtractor draw, int x, int y, float delta, int flags);

	List<ClientTooltipComponent> getTooltip();

	default boolean isEmpty() {
		// Because allMatch on an empty stream is true, an ingredient with no stacks counts as
		// empty.
		return getEmiStacks().stream().allMatch(EmiStack::isEmpty);
	}

	static EmiIngredient of(List<? extends EmiIngredient> list) {
		if (list.isEmpty()) {
			return EmiStack.EMPTY;
		}
		// A single element comes back as is, not copied, and a longer list gets an amount of 1.
		return list.size() == 1 ? list.get(0) : new ListEmiIngredient(list, 1);
	}

	static EmiIngredient of(Ingredient ingredient) {
		// Each item of the game ingredient becomes a count-one stack, with no components beyond
		// the item's defaults.
		return of(ingredient.items().map(item -> EmiStack.of(new ItemStack(item.value()))).toList());
	}
}
