// Stand-in for a Minecraft stonecutter recipe.
package net.minecraft.world.item.crafting;

import net.minecraft.world.item.ItemStack;

public record StonecutterRecipe(Ingredient input, ItemStack result) implements Recipe<RecipeInput> {
	@Override
	public RecipeType<?> getType() {
		return RecipeType.STONECUTTING;
	}

	@Override
	public ItemStack getResultItem() {
		return result;
	}
}
