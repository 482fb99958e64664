// Stand-in for Minecraft's registry-aware ops: a format plus the lookups that resolve ids and tags.
package net.minecraft.resources;

import com.mojang.serialization.DynamicOps;

import net.minecraft.core.HolderLookup;

public record RegistryOps<T>(DynamicOps<T> delegate, HolderLookup.Provider lookups) implements DynamicOps<T> {
}
