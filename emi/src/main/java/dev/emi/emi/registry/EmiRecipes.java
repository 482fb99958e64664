/*
 * Holds the recipes and categories that a reload registers, and is cleared at the start of each
 * reload. The LinkedHashMap keeps categories in the order they were first added.
 */
package dev.emi.emi.registry;

import dev.emi.emi.api.recipe.EmiRecipe;
import dev.emi.emi.api.recipe.EmiRecipeCategory;
import dev.emi.emi.api.stack.EmiIngredient;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class EmiRecipes {
	// Read by reflection in EmiVanillaRecipeRecovery, which counts how it grows.
	private static final List<EmiRecipe> recipes = new ArrayList<>();
	private static final Map<EmiRecipeCategory, List<EmiIngredient>> workstations = new LinkedHashMap<>();

	private EmiRecipes() {}

	public static void clear() {
		recipes.clear();
		workstations.clear();
	}

	public static void addCategory(EmiRecipeCategory category) {
		// putIfAbsent keeps any workstations already added for this category.
		workstations.putIfAbsent(category, new ArrayList<>());
	}

	public static void addWorkstation(EmiRecipeCategory category, EmiIngredient workstation) {
		workstations.computeIfAbsent(category, c -> new ArrayList<>()).add(workstation);
	}

	public static void addRecipe(EmiRecipe recipe) {
		recipes.add(recipe);
	}

	public static List<EmiRecipe> getRecipes() {
		// Returns a snapshot: later additions do not show in a list already returned, and callers
		// cannot change the store through it.
		return List.copyOf(recipes);
	}
}
