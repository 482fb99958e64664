// Stand-in for Minecraft's data component types the project reads.
package net.minecraft.core.component;

import net.minecraft.world.item.alchemy.PotionContents;
import net.minecraft.world.item.component.CookingFuel;
import net.minecraft.world.item.component.Repairable;
import net.minecraft.world.item.enchantment.ItemEnchantments;

public final class DataComponents {
	/**
	 * None of these types has an id or a codec, unlike the game's registered component types.
	 */
	public static final DataComponentType<Integer> MAX_DAMAGE = new DataComponentType<>();
	public static final DataComponentType<Repairable> REPAIRABLE = new DataComponentType<>();
	public static final DataComponentType<Integer> DYED_COLOR = new DataComponentType<>();
	public static final DataComponentType<CookingFuel> COOKING_FUEL = new DataComponentType<>();
	public static final DataComponentType<PotionContents> POTION_CONTENTS = new DataComponentType<>();
	public static final DataComponentType<ItemEnchantments> STORED_ENCHANTMENTS = new DataComponentType<>();
}
