// Stand-in for a Minecraft enchantment.
package net.minecraft.world.item.enchantment;

import java.util.List;

import net.minecraft.core.Holder;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.Item;

public record Enchantment(Component description, int maxLevel, int weight, List<Holder<Item>> supportedItems,
		List<Holder<Enchantment>> exclusiveSet) {
	public int getMaxLevel() {
		return maxLevel;
	}

	public int getWeight() {
		return weight;
	}

	public List<Holder<Item>> getSupportedItems() {
		return supportedItems;
	}
}
