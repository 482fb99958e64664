package dev.emi.emi.api;

import dev.emi.emi.api.recipe.EmiRecipe;
import dev.emi.emi.api.stack.Comparison;
import dev.emi.emi.api.stack.EmiIngredient;
import dev.emi.emi.registry.EmiRecipes;
import dev.emi.emi.screen.RecipeScreen;

import java.util.List;
import java.util.stream.Stream;

import net.minecraft.client.Minecraft;

public final class EmiApi {
	private EmiApi() {}

	/** Opens the recipe screen on every recipe whose outputs, inputs or catalysts hold one of the stack's stacks. */
	public static void displayRecipes(EmiIngredient stack) {
		List<EmiRecipe> recipes = EmiRecipes.getRecipes().stream()
			.filter(recipe -> Stream.of(recipe.getOutputs(), recipe.getInputs(), recipe.getCatalysts()).flatMap(List::stream)
				.flatMap(i -> i.getEmiStacks().stream())
				.anyMatch(held -> stack.getEmiStacks().stream().anyMatch(s -> !s.isEmpty() && s.isEqual(held, Comparison.DEFAULT_COMPARISON))))
			.toList();
		if (!recipes.isEmpty()) {
			Minecraft.getInstance().setScreen(new RecipeScreen(recipes));
		}
	}
}
