// Stand-in for Minecraft's special crafting recipes, which compute their result in code.
package net.minecraft.world.item.crafting;

import java.util.List;

public abstract class CustomRecipe implements CraftingRecipe {
	@Override
	public PlacementInfo placementInfo() {
		return new PlacementInfo(List.of());
	}
}
