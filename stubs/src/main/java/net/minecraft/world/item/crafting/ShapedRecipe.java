// Stand-in for a Minecraft shaped crafting recipe; empty slots are empty optionals.
package net.minecraft.world.item.crafting;

import java.util.List;
import java.util.Optional;

import net.minecraft.world.item.ItemStack;

public record ShapedRecipe(int width, int height, List<Optional<Ingredient>> ingredients, ItemStack result) implements CraftingRecipe {
	public int getWidth() {
		return width;
	}

	public int getHeight() {
		return height;
	}

	public List<Optional<Ingredient>> getIngredients() {
		return ingredients;
	}

	@Override
	public PlacementInfo placementInfo() {
		return new PlacementInfo(ingredients.stream().flatMap(Optional::stream).toList());
	}

	@Override
	public ItemStack getResultItem() {
		return result;
	}
}
