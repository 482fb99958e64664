// Stand-in for Minecraft's recipe types.
package net.minecraft.world.item.crafting;

public record RecipeType<T extends Recipe<?>>(String id) {
	public static final RecipeType<CraftingRecipe> CRAFTING = new RecipeType<>("crafting");
	public static final RecipeType<CookingRecipe> SMELTING = new RecipeType<>("smelting");
	public static final RecipeType<CookingRecipe> BLASTING = new RecipeType<>("blasting");
	public static final RecipeType<CookingRecipe> SMOKING = new RecipeType<>("smoking");
	public static final RecipeType<CookingRecipe> CAMPFIRE_COOKING = new RecipeType<>("campfire_cooking");
	public static final RecipeType<StonecutterRecipe> STONECUTTING = new RecipeType<>("stonecutting");
	public static final RecipeType<SmithingRecipe> SMITHING = new RecipeType<>("smithing");
	public static final RecipeType<BrewingRecipe> BREWING = new RecipeType<>("brewing");

	@Override
	public String toString() {
		return id;
	}
}
