// Stand-in for the client's connection to a server: its registries and the recipes it received.
package net.minecraft.client.multiplayer;

import net.minecraft.core.RegistryAccess;
import net.minecraft.world.item.crafting.RecipeMap;

public final class ClientPacketListener {
	private final RegistryAccess registryAccess;
	public RecipeMap recipes;

	public ClientPacketListener(RegistryAccess registryAccess) {
		this.registryAccess = registryAccess;
	}

	public RegistryAccess registryAccess() {
		return registryAccess;
	}
}
