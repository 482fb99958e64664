// Stand-in for Minecraft's holder: a value, and for a registry entry its key and bound tags.
package net.minecraft.core;

import net.minecraft.resources.ResourceKey;
import net.minecraft.tags.TagKey;

public interface Holder<T> {
	T value();

	boolean is(TagKey<T> tag);

	static <T> Holder<T> direct(T value) {
		return new Holder<>() {
			public T value() {
				return value;
			}

			public boolean is(TagKey<T> tag) {
				return false;
			}
		};
	}

	record Reference<T>(Registry<T> owner, ResourceKey<T> key, T value) implements Holder<T> {
		@Override
		public boolean is(TagKey<T> tag) {
			return owner.get(tag).map(list -> list.contains(this)).orElse(false);
		}

		// Identity, like the game's holders, so a tag list finds its own entries quickly.
		@Override
		public boolean equals(Object other) {
			return this == other;
		}

		@Override
		public int hashCode() {
			return System.identityHashCode(this);
		}
	}
}
