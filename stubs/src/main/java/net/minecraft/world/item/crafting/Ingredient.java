// Stand-in for a Minecraft ingredient: the items it accepts.
package net.minecraft.world.item.crafting;

import java.util.List;
import java.util.stream.Stream;

import net.minecraft.core.Holder;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

/**
 * Accepts empty lists, which the game rejects.
 */
public record Ingredient(List<Holder<Item>> values) {
	public Stream<Holder<Item>> items() {
		return values.stream();
	}

	public boolean test(ItemStack stack) {
		return values.stream().anyMatch(h -> h.value() == stack.getItem());
	}
}
