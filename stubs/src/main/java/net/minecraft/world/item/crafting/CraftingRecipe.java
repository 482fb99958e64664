// Stand-in for a Minecraft crafting-table recipe.
package net.minecraft.world.item.crafting;

public interface CraftingRecipe extends Recipe<RecipeInput> {
	PlacementInfo placementInfo();

	@Override
	default RecipeType<?> getType() {
		return RecipeType.CRAFTING;
	}
}
