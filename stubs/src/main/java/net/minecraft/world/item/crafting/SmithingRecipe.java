// Stand-in for a Minecraft smithing-table recipe.
package net.minecraft.world.item.crafting;

import java.util.Optional;

public interface SmithingRecipe extends Recipe<RecipeInput> {
	Optional<Ingredient> templateIngredient();

	Ingredient baseIngredient();

	Optional<Ingredient> additionIngredient();

	@Override
	default RecipeType<?> getType() {
		return RecipeType.SMITHING;
	}
}
