// Stand-in for Minecraft's server pack source.
package net.minecraft.server.packs.repository;

import net.minecraft.server.packs.VanillaPackResources;

public final class ServerPacksSource {
	public static VanillaPackResources createVanillaPackSource() {
		return new VanillaPackResources();
	}
}
