// Stand-in for a Minecraft smithing upgrade recipe.
package net.minecraft.world.item.crafting;

import java.util.Optional;

import net.minecraft.world.item.ItemStack;

public record SmithingTransformRecipe(Optional<Ingredient> templateIngredient, Ingredient baseIngredient,
		Optional<Ingredient> additionIngredient, ItemStack result) implements SmithingRecipe {
	@Override
	public ItemStack getResultItem() {
		return result;
	}
}
