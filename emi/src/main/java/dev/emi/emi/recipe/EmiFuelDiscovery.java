/*
 * Builds a map from item to burn time by reading each item's cooking-fuel component.
 * getNormalFurnaceBurnTime resolves the component's value: a constant is clamped at zero, a
 * reference in the minecraft namespace is looked up in a fixed table, and anything else yields 0.
 * Items without the component, or whose time resolves to 0, are left out of the map.
 */
package dev.emi.emi.recipe;

import dev.emi.emi.EmiPort;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.component.DataComponents;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.CookingFuel;
import net.minecraft.world.level.storage.loot.providers.number.ints.ResolvableInt;

public final class EmiFuelDiscovery {
	private EmiFuelDiscovery() {}

	public static Map<Item, Integer> getFuelMap() {
		Map<Item, Integer> fuels = new HashMap<>();
		EmiPort.getItemRegistry().forEach(item -> {
			// A fresh default stack is built, so only the item's default components are read.
			CookingFuel fuel = new ItemStack(item).get(DataComponents.COOKING_FUEL);
			if (fuel == null) {
				return;
			}
			int burnTime = getNormalFurnaceBurnTime(fuel.burnTime());
			if (burnTime > 0) {
				fuels.put(item, burnTime);
			}
		});
		return fuels;
	}

	static int getNormalFurnaceBurnTime(ResolvableInt burnTime) {
		if (burnTime instanceof ResolvableInt.Constant constant) {
			// A negative constant such as -5 becomes 0, which getFuelMap then drops.
			return Math.max(0, constant.value());
		} else if (burnTime instanceof ResolvableInt.Reference ref) {
			Identifier id = ref.key().identifier();
			// References outside the minecraft namespace are not in the table and resolve to 0.
			if (!"minecraft".equals(id.getNamespace())) {
				return 0;
			}
			return switch (id.getPath()) {
				case "cooking/time_coal" -> 1600;
				case "cooking/time_coal_block" -> 16000;
				case "cooking/time_boats" -> 1200;
				case "cooking/time_blaze_rod" -> 2400;
				case "cooking/time_dried_kelp_block" -> 4001;
				case "cooking/time_wood_blocks", "cooking/time_wood_items_small", "cooking/time_roots" -> 300;
				case "cooking/time_bamboo", "cooking/time_wool_slabs" -> 50;
				case "cooking/time_wood_slabs" -> 150;
				case "cooking/time_wood_items_large" -> 200;
				case "cooking/time_wood_items_extra_small", "cooking/time_dry_plants", "cooking/time_wool" -> 100;
				case "cooking/time_wool_carpets" -> 67;
				case "cooking/time_hanging_signs" -> 800;
				case "cooking/time_lava_bucket" -> 20000;
				// An unknown path gives 0, so getFuelMap excludes that item.
				default -> 0;
			};
		}
		return 0;
	}
}
