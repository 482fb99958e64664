package dev.emi.emi.api;

import dev.emi.emi.api.recipe.EmiRecipe;
import dev.emi.emi.api.recipe.EmiRecipeCategory;
import dev.emi.emi.api.stack.EmiIngredient;
import dev.emi.emi.api.stack.EmiStack;

import net.minecraft.network.chat.Component;
import net.minecraft.world.item.crafting.RecipeMap;

public interface EmiRegistry {
	void addRecipe(EmiRecipe recipe);

	void addCategory(EmiRecipeCategory category);

	void addWorkstation(EmiRecipeCategory category, EmiIngredient workstation);

	void addEmiStack(EmiStack stack);

	void addAlias(EmiIngredient stack, Component alias);

	/** The recipes the game holds, or the fallback's while it is in use; null when there are none. */
	RecipeMap getRecipeMap();
}
