/*
 * Wraps each ingredient of a shapeless recipe in list order, passing true as the last argument
 * where the shaped recipe passes false.
 */
package dev.emi.emi.recipe;

import dev.emi.emi.EmiPort;
import dev.emi.emi.api.recipe.EmiCraftingRecipe;
import dev.emi.emi.api.stack.EmiIngredient;
import dev.emi.emi.api.stack.EmiStack;

import net.minecraft.world.item.crafting.ShapelessRecipe;

public class EmiShapelessRecipe extends EmiCraftingRecipe {
	public EmiShapelessRecipe(ShapelessRecipe recipe) {
		super(recipe.ingredients().stream().map(EmiIngredient::of).toList(), EmiStack.of(EmiPort.getOutput(recipe)), EmiPort.getId(recipe), true);
	}
}
