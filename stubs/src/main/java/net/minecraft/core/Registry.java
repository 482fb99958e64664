// Stand-in for a Minecraft registry: an ordered map of keyed holders plus bound tags.
package net.minecraft.core;

import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.tags.TagKey;

public class Registry<T> implements HolderLookup.RegistryLookup<T>, Iterable<T> {
	private final ResourceKey<? extends Registry<T>> key;
	private final Map<Identifier, Holder.Reference<T>> byId = new LinkedHashMap<>();
	private final Map<T, Holder.Reference<T>> byValue = new IdentityHashMap<>();
	private final Map<TagKey<T>, List<Holder<T>>> tags = new HashMap<>();

	public Registry(ResourceKey<? extends Registry<T>> key) {
		this.key = key;
	}

	/**
	 * Registering an id or value a second time silently replaces the earlier holder here, unlike
	 * the game's registries, which throw on a duplicate key.
	 */
	public static <T> T register(Registry<T> registry, Identifier id, T value) {
		Holder.Reference<T> holder = new Holder.Reference<>(registry, ResourceKey.create(registry.key, id), value);
		registry.byId.put(id, holder);
		registry.byValue.put(value, holder);
		return value;
	}

	public void bindTag(TagKey<T> tag, List<? extends Holder<T>> holders) {
		tags.put(tag, List.copyOf(holders));
	}

	@Override
	public ResourceKey<? extends Registry<T>> key() {
		return key;
	}

	@Override
	public Optional<Holder.Reference<T>> get(ResourceKey<T> key) {
		return Optional.ofNullable(byId.get(key.identifier()));
	}

	@Override
	public Optional<List<Holder<T>>> get(TagKey<T> tag) {
		return Optional.ofNullable(tags.get(tag));
	}

	@Override
	public Stream<Holder.Reference<T>> listElements() {
		return byId.values().stream();
	}

	public Optional<T> getOptional(Identifier id) {
		return Optional.ofNullable(byId.get(id)).map(Holder::value);
	}

	public Optional<T> getOptional(ResourceKey<T> key) {
		return getOptional(key.identifier());
	}

	public Identifier getKey(T value) {
		Holder.Reference<T> holder = byValue.get(value);
		return holder == null ? null : holder.key().identifier();
	}

	public Holder<T> wrapAsHolder(T value) {
		Holder.Reference<T> holder = byValue.get(value);
		return holder == null ? Holder.direct(value) : holder;
	}

	public int size() {
		return byId.size();
	}

	public Set<Map.Entry<ResourceKey<T>, T>> entrySet() {
		return byId.values().stream().collect(Collectors.toMap(Holder.Reference::key, Holder.Reference::value,
			(a, b) -> a, LinkedHashMap::new)).entrySet();
	}

	public Stream<TagKey<T>> listTagIds() {
		return tags.keySet().stream();
	}

	public Stream<T> stream() {
		return byId.values().stream().map(Holder::value);
	}

	@Override
	public Iterator<T> iterator() {
		return stream().toList().iterator();
	}

	/** Tags read from data for a registry, before they are bound into a lookup. */
	public record PendingTags<T>(Registry<T> registry, Map<TagKey<T>, List<Holder<T>>> tags) {
	}
}
