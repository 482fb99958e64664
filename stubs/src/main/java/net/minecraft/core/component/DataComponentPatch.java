// Stand-in for Minecraft's component patch: the components a stack sets over its item's defaults.
package net.minecraft.core.component;

import java.util.Map;

public record DataComponentPatch(Map<DataComponentType<?>, Object> changes) {
	public static final DataComponentPatch EMPTY = new DataComponentPatch(Map.of());
}
