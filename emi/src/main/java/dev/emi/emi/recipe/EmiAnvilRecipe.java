package dev.emi.emi.recipe;

import dev.emi.emi.api.recipe.EmiWorldInteractionRecipe;
import dev.emi.emi.api.recipe.VanillaEmiRecipeCategories;
import dev.emi.emi.api.stack.EmiIngredient;
import dev.emi.emi.api.stack.EmiStack;

import net.minecraft.resources.Identifier;

/** A worn tool mended at an anvil with its repair material. */
public class EmiAnvilRecipe extends EmiWorldInteractionRecipe {
	public EmiAnvilRecipe(EmiStack tool, EmiIngredient resource, Identifier id) {
		super(VanillaEmiRecipeCategories.ANVIL_REPAIRING, tool, resource, tool, id);
	}
}
