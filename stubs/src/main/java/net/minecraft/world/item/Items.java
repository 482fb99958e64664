// Stand-in for Minecraft's items: the ones the project names, registered under their vanilla ids.
package net.minecraft.world.item;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;

public final class Items {
	public static final Item AIR = register("air");
	public static final Item POTION = register("potion");
	public static final Item SPLASH_POTION = register("splash_potion");
	public static final Item LINGERING_POTION = register("lingering_potion");
	public static final Item TIPPED_ARROW = register("tipped_arrow");
	public static final Item ENCHANTED_BOOK = register("enchanted_book");
	public static final Item LECTERN = register("lectern");
	public static final Item EMERALD = register("emerald");
	public static final Item ENCHANTING_TABLE = register("enchanting_table");
	public static final Item VILLAGER_SPAWN_EGG = register("villager_spawn_egg");
	public static final Item WANDERING_TRADER_SPAWN_EGG = register("wandering_trader_spawn_egg");
	public static final Item CARVED_PUMPKIN = register("carved_pumpkin");
	public static final Item CRAFTING_TABLE = register("crafting_table");
	public static final Item FURNACE = register("furnace");
	public static final Item BLAST_FURNACE = register("blast_furnace");
	public static final Item SMOKER = register("smoker");
	public static final Item CAMPFIRE = register("campfire");
	public static final Item STONECUTTER = register("stonecutter");
	public static final Item SMITHING_TABLE = register("smithing_table");
	public static final Item ANVIL = register("anvil");
	public static final Item GRINDSTONE = register("grindstone");
	public static final Item BREWING_STAND = register("brewing_stand");
	public static final Item CAULDRON = register("cauldron");
	public static final Item COMPOSTER = register("composter");
	public static final Item NAME_TAG = register("name_tag");

	private static Item register(String path) {
		// All items get empty properties and so no default components; the game gives potions and
		// enchanted books, for one, default contents.
		return Registry.register(BuiltInRegistries.ITEM, Identifier.withDefaultNamespace(path), new Item(new Item.Properties()));
	}
}
