package dev.emi.emi.recipe;

import dev.emi.emi.api.recipe.EmiWorldInteractionRecipe;
import dev.emi.emi.api.recipe.VanillaEmiRecipeCategories;
import dev.emi.emi.api.stack.EmiStack;

import net.minecraft.resources.Identifier;

/** Two worn tools of a kind joined at a grindstone into one. */
public class EmiGrindstoneRecipe extends EmiWorldInteractionRecipe {
	public EmiGrindstoneRecipe(EmiStack tool, Identifier id) {
		super(VanillaEmiRecipeCategories.GRINDING, tool, tool, tool, id);
	}
}
