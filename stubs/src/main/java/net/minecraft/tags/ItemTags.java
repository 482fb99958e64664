// Stand-in for Minecraft's item tag keys the project names.
package net.minecraft.tags;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.Item;

/**
 * Holds only these twelve of the game's many item tags, each under the minecraft namespace as in
 * the game.
 */
public final class ItemTags {
	public static final TagKey<Item> SKULLS = tag("skulls");
	public static final TagKey<Item> HEAD_ARMOR = tag("head_armor");
	public static final TagKey<Item> CHEST_ARMOR = tag("chest_armor");
	public static final TagKey<Item> LEG_ARMOR = tag("leg_armor");
	public static final TagKey<Item> FOOT_ARMOR = tag("foot_armor");
	public static final TagKey<Item> SWORDS = tag("swords");
	public static final TagKey<Item> AXES = tag("axes");
	public static final TagKey<Item> SPEARS = tag("spears");
	public static final TagKey<Item> PICKAXES = tag("pickaxes");
	public static final TagKey<Item> SHOVELS = tag("shovels");
	public static final TagKey<Item> HOES = tag("hoes");
	public static final TagKey<Item> CAULDRON_CAN_REMOVE_DYE = tag("cauldron_can_remove_dye");

	private static TagKey<Item> tag(String path) {
		return TagKey.create(Registries.ITEM, Identifier.withDefaultNamespace(path));
	}
}
