// Stand-in for a Minecraft item stack: an item, a count and the components set over its defaults.
package net.minecraft.world.item;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.component.DataComponentPatch;
import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.world.level.ItemLike;

public final class ItemStack {
	public static final ItemStack EMPTY = new ItemStack(Items.AIR, 0);
	private final Item item;
	private final int count;
	private final Map<DataComponentType<?>, Object> patch = new HashMap<>();

	public ItemStack(ItemLike item) {
		this(item, 1);
	}

	public ItemStack(ItemLike item, int count) {
		this.item = item.asItem();
		this.count = count;
	}

	public Item getItem() {
		return isEmpty() ? Items.AIR : item;
	}

	public int getCount() {
		return count;
	}

	public boolean isEmpty() {
		return item == Items.AIR || count <= 0;
	}

	@SuppressWarnings("unchecked")
	public <T> T get(DataComponentType<T> type) {
		return (T) (patch.containsKey(type) ? patch.get(type) : item.components.get(type));
	}

	public boolean has(DataComponentType<?> type) {
		return get(type) != null;
	}

	public <T> void set(DataComponentType<T> type, T value) {
		patch.put(type, value);
	}

	/** The stand-in's items are all plain items, named by their item key. */
	public Component getHoverName() {
		// Ignores name components; the game prefers a custom name, then an item-name component,
		// over this key.
		Identifier id = BuiltInRegistries.ITEM.getKey(getItem());
		return Component.translatable("item." + id.getNamespace() + "." + id.getPath());
	}

	public DataComponentPatch getComponentsPatch() {
		return new DataComponentPatch(Map.copyOf(patch));
	}

	/**
	 * Copies an empty stack too, where the game's copy returns EMPTY.
	 */
	public ItemStack copy() {
		ItemStack copy = new ItemStack(item, count);
		copy.patch.putAll(patch);
		return copy;
	}
}
