// Stand-in for Minecraft's furnace, blast furnace, smoker and campfire recipes.
package net.minecraft.world.item.crafting;

import net.minecraft.world.item.ItemStack;

public record CookingRecipe(RecipeType<CookingRecipe> type, Ingredient input, ItemStack result, float experience,
		int cookingTime) implements Recipe<RecipeInput> {
	@Override
	public RecipeType<?> getType() {
		return type;
	}

	@Override
	public ItemStack getResultItem() {
		return result;
	}
}
