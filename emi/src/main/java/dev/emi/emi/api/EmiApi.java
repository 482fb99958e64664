package dev.emi.emi.api;

import dev.emi.emi.api.recipe.EmiRecipe;
import dev.emi.emi.api.recipe.EmiRecipeCategory;
import dev.emi.emi.api.stack.EmiIngredient;
import dev.emi.emi.registry.EmiRecipes;
import dev.emi.emi.screen.RecipeScreen;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import net.minecraft.client.Minecraft;

public final class EmiApi {
	private EmiApi() {}

	/**
	 * Opens the recipe screen on every recipe whose outputs, inputs or catalysts hold one of the stack's stacks,
	 * grouped by category in the order they first appear, each category sorted by its own sorter.
	 */
	public static void displayRecipes(EmiIngredient stack) {
		Map<EmiRecipeCategory, List<EmiRecipe>> byCategory = EmiRecipes.getRecipes().stream()
			.filter(recipe -> Stream.of(recipe.getOutputs(), recipe.getInputs(), recipe.getCatalysts()).flatMap(List::stream)
				.flatMap(i -> i.getEmiStacks().stream())
				.anyMatch(held -> stack.getEmiStacks().stream().anyMatch(s -> !s.isEmpty() && s.isEqual(held))))
			.collect(Collectors.groupingBy(EmiRecipe::getCategory, LinkedHashMap::new, Collectors.toList()));
		List<EmiRecipe> recipes = byCategory.entrySet().stream()
			.flatMap(e -> e.getValue().stream().sorted(e.getKey().sorter))
			.toList();
		if (!recipes.isEmpty()) {
			Minecraft.getInstance().setScreen(new RecipeScreen(recipes));
		}
	}
}
