// Stand-in for a Minecraft item: its default components and the features it needs.
package net.minecraft.world.item;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import net.minecraft.core.component.DataComponentType;
import net.minecraft.world.flag.FeatureFlagSet;
import net.minecraft.world.level.ItemLike;

public class Item implements ItemLike {
	final Map<DataComponentType<?>, Object> components;
	private final Set<String> requiredFeatures;

	public Item(Properties properties) {
		// Needs no id in the properties; the game's constructor throws unless one was set first.
		this.components = Map.copyOf(properties.components);
		this.requiredFeatures = properties.requiredFeatures;
	}

	@Override
	public Item asItem() {
		return this;
	}

	public boolean isEnabled(FeatureFlagSet enabled) {
		return enabled.flags().containsAll(requiredFeatures);
	}

	public static class Properties {
		private final Map<DataComponentType<?>, Object> components = new HashMap<>();
		private Set<String> requiredFeatures = Set.of();

		public <T> Properties component(DataComponentType<T> type, T value) {
			components.put(type, value);
			return this;
		}

		public Properties requiredFeatures(String... features) {
			requiredFeatures = Set.of(features);
			return this;
		}
	}
}
