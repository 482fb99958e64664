// Stand-in for Minecraft's data component type: an identity key.
package net.minecraft.core.component;

public final class DataComponentType<T> {
}
