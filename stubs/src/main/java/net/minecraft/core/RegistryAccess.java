// Stand-in for Minecraft's registry access: the built-in registries plus the given dynamic ones.
package net.minecraft.core;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.stream.Stream;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceKey;

public class RegistryAccess {
	private final List<Registry<?>> registries = new ArrayList<>(BuiltInRegistries.ALL);
	private final Registry<?>[] dynamic;

	public RegistryAccess(Registry<?>... dynamic) {
		this.dynamic = dynamic;
		registries.addAll(List.of(dynamic));
	}

	@SuppressWarnings("unchecked")
	public <T> Optional<Registry<T>> lookup(ResourceKey<? extends Registry<T>> key) {
		return registries.stream().filter(r -> r.key().equals(key)).map(r -> (Registry<T>) r).findFirst();
	}

	public Stream<Registry<?>> registries() {
		return registries.stream();
	}

	/**
	 * This returns a new access over the same registries, but unlike the game's freeze, no
	 * registry is frozen.
	 */
	public Frozen freeze() {
		return new Frozen(dynamic);
	}

	public static final class Frozen extends RegistryAccess {
		private Frozen(Registry<?>... dynamic) {
			super(dynamic);
		}
	}
}
