// Stand-in for Minecraft's registry lookups, as bound for serialization.
package net.minecraft.core;

import com.mojang.serialization.DynamicOps;

import java.util.List;
import java.util.Optional;
import java.util.stream.Stream;

import net.minecraft.resources.RegistryOps;
import net.minecraft.resources.ResourceKey;
import net.minecraft.tags.TagKey;

public interface HolderLookup {
	interface RegistryLookup<T> {
		ResourceKey<? extends Registry<T>> key();

		Optional<Holder.Reference<T>> get(ResourceKey<T> key);

		/**
		 * A tag comes back here as a plain list, where the game returns a named holder set.
		 */
		Optional<List<Holder<T>>> get(TagKey<T> tag);

		Stream<Holder.Reference<T>> listElements();
	}

	record Provider(List<RegistryLookup<?>> lookups) {
		public static Provider create(Stream<RegistryLookup<?>> lookups) {
			return new Provider(lookups.toList());
		}

		@SuppressWarnings("unchecked")
		public <T> Optional<RegistryLookup<T>> lookup(ResourceKey<? extends Registry<T>> key) {
			return lookups.stream().filter(l -> l.key().equals(key)).map(l -> (RegistryLookup<T>) l).findFirst();
		}

		public <V> RegistryOps<V> createSerializationContext(DynamicOps<V> ops) {
			return new RegistryOps<>(ops, this);
		}
	}
}
