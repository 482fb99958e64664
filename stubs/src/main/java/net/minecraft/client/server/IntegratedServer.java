// Stand-in for the singleplayer server: its registries and recipes.
package net.minecraft.client.server;

import net.minecraft.core.RegistryAccess;
import net.minecraft.world.item.crafting.RecipeMap;

public record IntegratedServer(RegistryAccess registryAccess, RecipeMap recipes) {
}
