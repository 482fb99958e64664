package dev.emi.emi.platform;

import dev.emi.emi.api.EmiRegistry;
import dev.emi.emi.recipe.EmiBrewingRecipeDiscovery;

import net.minecraft.client.Minecraft;
import net.minecraft.world.item.crafting.RecipeMap;

/** Loader-agnostic access to what the game holds. */
public final class EmiAgnos {
	private EmiAgnos() {}

	/** The integrated server's recipes in singleplayer, else those the connection received, else null. */
	public static RecipeMap getRecipeMap() {
		Minecraft client = Minecraft.getInstance();
		if (client.getSingleplayerServer() != null) {
			return client.getSingleplayerServer().recipes();
		}
		return client.getConnection() == null ? null : client.getConnection().recipes;
	}

	public static void addBrewingRecipes(EmiRegistry registry) {
		EmiBrewingRecipeDiscovery.register(registry);
	}
}
