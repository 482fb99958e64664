/*
 * Keeps a snapshot of item, block and fluid tag contents parsed directly from tag JSON files; load
 * replaces it wholesale and clear empties it. For each directory, loadGroup first reads every file
 * into a list of entries. resolve then expands each tag into registry values, following tag
 * references recursively with a cache per group. get fetches a tag's values and keys lists the
 * loaded tags for one registry, both reading the latest published snapshot.
 */
package dev.emi.emi.runtime;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.Reader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Stream;

import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.packs.resources.Resource;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraft.tags.TagKey;

/**
 * Item, block and fluid tags read from the bundled vanilla data, used for
 * recipe display when the server's tags are unavailable.
 */
public final class VanillaRecipeTags {
    /**
     * Only ever replaced, never mutated, so readers see either the empty map or a complete
     * immutable copy.
     */
    private static volatile Map<TagKey<?>, List<?>> tags = Map.of();

    private VanillaRecipeTags() {
    }

    public static void clear() {
        tags = Map.of();
    }

    public static void load(ResourceManager resources) {
        Map<TagKey<?>, List<?>> loaded = new LinkedHashMap<>();
        loadGroup(resources, "tags/item", BuiltInRegistries.ITEM, loaded);
        loadGroup(resources, "tags/block", BuiltInRegistries.BLOCK, loaded);
        loadGroup(resources, "tags/fluid", BuiltInRegistries.FLUID, loaded);
        // The map is published once all three groups finish, so a partly loaded set is never
        // visible.
        tags = Map.copyOf(loaded);
        EmiLog.info("Loaded " + tags.size() + " bundled vanilla tags for client recipe display");
    }

    public static <T> List<T> get(TagKey<T> key) {
        // Returns null for a tag that was not loaded.
        return (List<T>) tags.get(key);
    }

    public static <T> Stream<TagKey<T>> keys(Registry<T> registry) {
        // Tags from all three registries share one map, so filtering by registry key separates an
        // item tag from a block tag with the same name.
        return tags.keySet().stream()
                .filter(key -> key.isFor(registry.key()))
                .map(key -> (TagKey<T>) key);
    }

    private static <T> void loadGroup(
            ResourceManager resources, String directory,
            Registry<T> registry, Map<TagKey<?>, List<?>> destination) {
        Map<Identifier, List<Entry>> definitions = new LinkedHashMap<>();
        // For tags/item, the file minecraft:tags/item/logs.json becomes tag minecraft:logs, and
        // nested folders stay in the name, so tags/item/foo/bar.json yields foo/bar.
        Map<Identifier, Resource> files = resources.listResources(directory,
                id -> id.getPath().startsWith(directory + "/") && id.getPath().endsWith(".json"));
        for (Map.Entry<Identifier, Resource> resource : files.entrySet()) {
            Identifier file = resource.getKey();
            String filePath = file.getPath();
            String name = filePath.substring(directory.length() + 1, filePath.length() - ".json".length());
            if (name.isEmpty()) {
                continue;
            }
            Identifier tag = Identifier.fromNamespaceAndPath(file.getNamespace(), name);
            try (Reader reader = resource.getValue().openAsReader()) {
                JsonObject json = JsonParser.parseReader(reader).getAsJsonObject();
                JsonArray values = json.getAsJsonArray("values");
                // A file without a values array defines no tag, so any reference to it later
                // resolves as unknown.
                if (values == null) {
                    continue;
                }
                List<Entry> entries = new ArrayList<>();
                for (JsonElement element : values) {
                    // Each value is guarded on its own, so one malformed entry, such as an object
                    // without an id, is logged and dropped while the rest of the tag is kept.
                    try {
                        boolean required = true;
                        String value;
                        if (element.isJsonPrimitive()) {
                            value = element.getAsString();
                        } else if (element.isJsonObject()) {
                            JsonObject object = element.getAsJsonObject();
                            value = object.get("id").getAsString();
                            if (object.has("required")) {
                                required = object.get("required").getAsBoolean();
                            }
                        } else {
                            continue;
                        }
                        boolean reference = value.startsWith("#");
                        entries.add(new Entry(
                                Identifier.parse(reference ? value.substring(1) : value),
                                reference, required));
                    } catch (RuntimeException malformedEntry) {
                        EmiLog.warn("Skipping malformed vanilla tag entry in " + tag + ": " + malformedEntry);
                    }
                }
                definitions.put(tag, entries);
            } catch (Exception e) {
                EmiLog.warn("Unable to read bundled vanilla tag " + tag + ": " + e);
            }
        }

        // The cache is shared by every tag in the group, so a tag referenced by several others is
        // expanded once.
        Map<Identifier, List<T>> resolved = new HashMap<>();
        for (Identifier id : definitions.keySet()) {
            List<T> elements = resolve(id, registry, definitions, resolved, new HashSet<>());
            destination.put(TagKey.create(registry.key(), id), elements);
        }
        EmiLog.info("Vanilla " + directory + " tags: " + definitions.size());
    }

    private static <T> List<T> resolve(
            Identifier id, Registry<T> registry, Map<Identifier, List<Entry>> definitions,
            Map<Identifier, List<T>> cache, Set<Identifier> visiting) {
        // A cached tag returns before the cycle check, so a finished tag can be reused from any
        // branch.
        List<T> cached = cache.get(id);
        if (cached != null) {
            return cached;
        }
        List<Entry> entries = definitions.get(id);
        // Unknown tags and recursive references resolve to nothing.
        if (entries == null || !visiting.add(id)) {
            return List.of();
        }

        // Duplicates are dropped and first-seen order kept: if tag a lists x and #b, and b lists x
        // and y, then a resolves to x, y.
        Set<T> values = new LinkedHashSet<>();
        for (Entry entry : entries) {
            if (entry.reference()) {
                values.addAll(resolve(entry.id(), registry, definitions, cache, visiting));
                continue;
            }

            // A plain entry whose ID is missing from the registry is left out without a warning.
            registry.get(ResourceKey.create(registry.key(), entry.id()))
                    .map(Holder::value)
                    .ifPresent(values::add);
        }
        // In a cycle a → b → a, the inner reference to a returns empty, so b is cached without a's
        // values.
        visiting.remove(id);
        List<T> result = List.copyOf(values);
        cache.put(id, result);
        return result;
    }

    private record Entry(Identifier id, boolean reference, boolean required) {
    }
}
