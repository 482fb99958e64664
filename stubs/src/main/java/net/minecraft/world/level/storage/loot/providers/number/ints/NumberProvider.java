// Stand-in for Minecraft's number provider, the kind a trade count holds.
package net.minecraft.world.level.storage.loot.providers.number.ints;

public interface NumberProvider {
}
