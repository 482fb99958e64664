// Stand-in for a Minecraft datapack brewing recipe.
package net.minecraft.world.item.crafting;

import net.minecraft.world.item.ItemStackTemplate;

public record BrewingRecipe(PotionIngredient input, PotionIngredient reagent, ItemStackTemplate output) implements Recipe<RecipeInput> {
	public PotionIngredient getInput() {
		return input;
	}

	public PotionIngredient getReagent() {
		return reagent;
	}

	public ItemStackTemplate getOutput() {
		return output;
	}

	@Override
	public RecipeType<?> getType() {
		return RecipeType.BREWING;
	}
}
