// Stand-in for Minecraft's recipe map: recipes in order, grouped by type.
package net.minecraft.world.item.crafting;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class RecipeMap {
	private final List<RecipeHolder<?>> values = new ArrayList<>();

	public static RecipeMap create(Iterable<RecipeHolder<?>> holders) {
		RecipeMap map = new RecipeMap();
		holders.forEach(map.values::add);
		return map;
	}

	@SuppressWarnings("unchecked")
	public <T extends Recipe<?>> Collection<RecipeHolder<T>> byType(RecipeType<T> type) {
		return values.stream().filter(h -> h.value().getType() == type).map(h -> (RecipeHolder<T>) h).toList();
	}

	public Collection<RecipeHolder<?>> values() {
		return values;
	}
}
