// Stand-in for the client world.
package net.minecraft.client.multiplayer;

import net.minecraft.core.RegistryAccess;
import net.minecraft.world.flag.FeatureFlagSet;

public record ClientLevel(RegistryAccess registryAccess, FeatureFlagSet enabledFeatures) {
}
