// Stand-in for a Minecraft shapeless crafting recipe.
package net.minecraft.world.item.crafting;

import java.util.List;

import net.minecraft.world.item.ItemStack;

public record ShapelessRecipe(List<Ingredient> ingredients, ItemStack result) implements CraftingRecipe {
	@Override
	public PlacementInfo placementInfo() {
		return new PlacementInfo(ingredients);
	}

	@Override
	public ItemStack getResultItem() {
		return result;
	}
}
