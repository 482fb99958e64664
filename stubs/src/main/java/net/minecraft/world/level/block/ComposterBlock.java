// Stand-in for Minecraft's composter: the compostable items and their chance to raise the level.
package net.minecraft.world.level.block;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.world.level.ItemLike;

public final class ComposterBlock {
	public static final Map<ItemLike, Float> COMPOSTABLES = new LinkedHashMap<>();
}
