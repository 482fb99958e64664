/*
 * Pairs a tag key with the registry to read it from. getList prefers the registry's bound contents
 * and otherwise uses the bundled vanilla list. A tag that is bound but empty returns empty without
 * that fallback.
 */
package dev.emi.emi.runtime;

import java.util.List;
import java.util.stream.Stream;

import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.tags.TagKey;

/**
 * A tag with its contents: the registry's bound tag, else the bundled vanilla tag of that id.
 */
public record EmiTagKey<T>(Registry<T> registry, TagKey<T> raw) {
	public static <T> EmiTagKey<T> of(Registry<T> registry, TagKey<T> tag) {
		return new EmiTagKey<>(registry, tag);
	}

	@SuppressWarnings("unchecked")
	public static <T> EmiTagKey<T> of(TagKey<T> tag) {
		// Picks the first built-in registry the tag belongs to. If there is none, registry stays
		// null and getList goes straight to the vanilla lookup.
		return new EmiTagKey<>((Registry<T>) BuiltInRegistries.ALL.stream()
			.filter(registry -> tag.isFor(registry.key())).findFirst().orElse(null), tag);
	}

	public List<T> getList() {
		List<Holder<T>> bound = registry == null ? null : registry.get(raw).orElse(null);
		if (bound != null) {
			return bound.stream().map(Holder::value).toList();
		}
		List<T> vanilla = VanillaRecipeTags.get(raw);
		return vanilla == null ? List.of() : vanilla;
	}

	public Stream<T> stream() {
		return getList().stream();
	}
}
