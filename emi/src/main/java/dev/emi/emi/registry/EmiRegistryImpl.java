/*
 * The registry handed to plugins during a reload. Each call forwards straight to the static
 * EmiRecipes and EmiStackList stores, so the instance holds no state, and what plugins add lasts
 * until the next clear.
 */
package dev.emi.emi.registry;

import dev.emi.emi.EmiPort;
import dev.emi.emi.api.EmiRegistry;
import dev.emi.emi.api.recipe.EmiRecipe;
import dev.emi.emi.api.recipe.EmiRecipeCategory;
import dev.emi.emi.api.stack.EmiIngredient;
import dev.emi.emi.api.stack.EmiStack;

import java.util.Map;

import net.minecraft.network.chat.Component;
import net.minecraft.world.item.crafting.RecipeMap;

public final class EmiRegistryImpl implements EmiRegistry {
	@Override
	public void addRecipe(EmiRecipe recipe) {
		EmiRecipes.addRecipe(recipe);
	}

	@Override
	public void addCategory(EmiRecipeCategory category) {
		EmiRecipes.addCategory(category);
	}

	@Override
	public void addWorkstation(EmiRecipeCategory category, EmiIngredient workstation) {
		EmiRecipes.addWorkstation(category, workstation);
	}

	@Override
	public void addEmiStack(EmiStack stack) {
		EmiStackList.stacks.add(stack);
	}

	@Override
	public void addAlias(EmiIngredient stack, Component alias) {
		// Aliases are kept as ordered pairs, so one ingredient may collect several names.
		EmiStackList.aliases.add(Map.entry(stack, alias));
	}

	@Override
	public RecipeMap getRecipeMap() {
		return EmiPort.getRecipeMap();
	}
}
