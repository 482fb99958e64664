// Stand-in for Minecraft's enchantments component.
package net.minecraft.world.item.enchantment;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.core.Holder;

public record ItemEnchantments(Map<Holder<Enchantment>, Integer> levels) {
	public static final ItemEnchantments EMPTY = new ItemEnchantments(Map.of());

	public static final class Mutable {
		private final Map<Holder<Enchantment>, Integer> levels;

		public Mutable(ItemEnchantments from) {
			levels = new LinkedHashMap<>(from.levels);
		}

		public void upgrade(Holder<Enchantment> enchantment, int level) {
			// Unlike the game, keeps levels below one and never caps at 255.
			levels.merge(enchantment, level, Math::max);
		}

		public ItemEnchantments toImmutable() {
			return new ItemEnchantments(Map.copyOf(levels));
		}
	}
}
