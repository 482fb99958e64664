// Stand-in for Minecraft's tag loader: tags/<registry>/... files bound into fresh lookups.
package net.minecraft.tags;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.Reader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.stream.Stream;

import net.minecraft.core.Holder;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.Registry;
import net.minecraft.core.RegistryAccess;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.packs.resources.Resource;
import net.minecraft.server.packs.resources.ResourceManager;

public final class TagLoader {
	public static List<Registry.PendingTags<?>> loadTagsForExistingRegistries(ResourceManager resources, RegistryAccess registries) {
		return registries.registries().<Registry.PendingTags<?>>map(registry -> load(resources, registry)).toList();
	}

	private static <T> Registry.PendingTags<T> load(ResourceManager resources, Registry<T> registry) {
		String directory = "tags/" + registry.key().identifier().getPath();
		Map<Identifier, List<String>> definitions = new HashMap<>();
		for (Map.Entry<Identifier, Resource> file : resources.listResources(directory, id -> id.getPath().endsWith(".json")).entrySet()) {
			String path = file.getKey().getPath();
			Identifier tag = Identifier.fromNamespaceAndPath(file.getKey().getNamespace(),
				path.substring(directory.length() + 1, path.length() - ".json".length()));
			try (Reader reader = file.getValue().openAsReader()) {
				List<String> values = new ArrayList<>();
				for (JsonElement value : JsonParser.parseReader(reader).getAsJsonObject().getAsJsonArray("values")) {
					values.add(value.isJsonObject() ? value.getAsJsonObject().get("id").getAsString() : value.getAsString());
				}
				definitions.put(tag, values);
			} catch (IOException | RuntimeException e) {
				// Like the game, a file that does not read is left out and the rest load.
			}
		}
		Map<TagKey<T>, List<Holder<T>>> tags = new LinkedHashMap<>();
		definitions.keySet().forEach(id -> tags.put(TagKey.create(registry.key(), id),
			List.copyOf(resolve(id, registry, definitions, new LinkedHashSet<>(), new LinkedHashSet<>()))));
		return new Registry.PendingTags<>(registry, tags);
	}

	private static <T> Set<Holder<T>> resolve(Identifier id, Registry<T> registry, Map<Identifier, List<String>> definitions,
			Set<Holder<T>> into, Set<Identifier> visiting) {
		// A tag met again in one walk adds nothing, so a cycle ends quietly where the game reports
		// it.
		if (visiting.add(id)) {
			for (String value : definitions.getOrDefault(id, List.of())) {
				// A reference to a tag with no file adds nothing here; the game fails the
				// including tag for a missing reference.
				if (value.startsWith("#")) {
					resolve(Identifier.parse(value.substring(1)), registry, definitions, into, visiting);
				} else {
					// An unknown id is silently dropped; in the game a missing required entry
					// keeps the tag from loading.
					registry.get(ResourceKey.create(registry.key(), Identifier.parse(value))).ifPresent(into::add);
				}
			}
		}
		return into;
	}

	/** Each registry's lookup, answering tags from the pending ones read for it. */
	public static List<HolderLookup.RegistryLookup<?>> buildUpdatedLookups(RegistryAccess registries, List<Registry.PendingTags<?>> pending) {
		return pending.stream().<HolderLookup.RegistryLookup<?>>map(TagLoader::lookup).toList();
	}

	private static <T> HolderLookup.RegistryLookup<T> lookup(Registry.PendingTags<T> pending) {
		Registry<T> registry = pending.registry();
		return new HolderLookup.RegistryLookup<>() {
			public ResourceKey<? extends Registry<T>> key() {
				return registry.key();
			}

			public Optional<Holder.Reference<T>> get(ResourceKey<T> key) {
				return registry.get(key);
			}

			public Optional<List<Holder<T>>> get(TagKey<T> tag) {
				return Optional.ofNullable(pending.tags().get(tag));
			}

			public Stream<Holder.Reference<T>> listElements() {
				return registry.listElements();
			}
		};
	}
}
