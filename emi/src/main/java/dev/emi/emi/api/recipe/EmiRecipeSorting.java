package dev.emi.emi.api.recipe;

import dev.emi.emi.api.stack.EmiIngredient;

import java.util.Comparator;
import java.util.List;

public final class EmiRecipeSorting {
	private EmiRecipeSorting() {}

	/** Keeps the order recipes were added in. */
	public static Comparator<EmiRecipe> none() {
		return (a, b) -> 0;
	}

	/** By the id of the first input's first stack, then of the first output. */
	public static Comparator<EmiRecipe> compareInputThenOutput() {
		return Comparator.comparing((EmiRecipe r) -> firstId(r.getInputs())).thenComparing(r -> firstId(r.getOutputs()));
	}

	private static String firstId(List<? extends EmiIngredient> ingredients) {
		return ingredients.stream().flatMap(i -> i.getEmiStacks().stream()).findFirst().map(s -> s.getId().toString()).orElse("");
	}
}
