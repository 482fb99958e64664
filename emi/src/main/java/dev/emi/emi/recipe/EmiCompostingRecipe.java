/*
 * Shows a composting entry as one input slot in a 144 by 18 row, followed by the chance as a whole
 * percentage.
 */
package dev.emi.emi.recipe;

import dev.emi.emi.EmiPort;
import dev.emi.emi.api.recipe.BasicEmiRecipe;
import dev.emi.emi.api.recipe.VanillaEmiRecipeCategories;
import dev.emi.emi.api.stack.EmiStack;
import dev.emi.emi.api.widget.WidgetHolder;

import net.minecraft.resources.Identifier;

/** An item put in a composter, and its chance to raise the level. */
public class EmiCompostingRecipe extends BasicEmiRecipe {
	private final float chance;

	public EmiCompostingRecipe(EmiStack stack, float chance, Identifier id) {
		super(VanillaEmiRecipeCategories.COMPOSTING, id, 144, 18);
		this.chance = chance;
		inputs.add(stack);
	}

	@Override
	public void addWidgets(WidgetHolder widgets) {
		widgets.addSlot(inputs.get(0), 0, 0).recipeContext(this);
		// Rounded to a whole percent: a chance of 0.65 gives 65, and 0.3 gives 30.
		widgets.addText(EmiPort.translatable("emi.composting.chance", Math.round(chance * 100)), 22, 5, -1, false);
	}
}
