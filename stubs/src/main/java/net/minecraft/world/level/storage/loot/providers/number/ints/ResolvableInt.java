// Stand-in for Minecraft's resolvable whole number: a constant or a reference to a shared value.
package net.minecraft.world.level.storage.loot.providers.number.ints;

import net.minecraft.resources.ResourceKey;

public interface ResolvableInt {
	record Constant(int value) implements ResolvableInt {
	}

	record Reference(ResourceKey<?> key) implements ResolvableInt {
	}
}
