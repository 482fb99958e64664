/*
 * Builds a recipe map from a collection of recipe holders through the game's own factory.
 */
package dev.emi.emi;

import net.minecraft.world.item.crafting.RecipeHolder;
import net.minecraft.world.item.crafting.RecipeMap;

public final class EmiSyncedRecipeMaps {
	private EmiSyncedRecipeMaps() {}

	public static RecipeMap fromHolders(Iterable<RecipeHolder<?>> holders) {
		return RecipeMap.create(holders);
	}
}
