// Stand-in for Minecraft's villager profession.
package net.minecraft.world.entity.npc.villager;

import java.util.Map;
import java.util.function.Predicate;

import net.minecraft.core.Holder;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.entity.ai.village.poi.PoiType;
import net.minecraft.world.item.trading.TradeSet;

public record VillagerProfession(Component name, Predicate<Holder<PoiType>> heldJobSite,
		Map<Integer, ResourceKey<TradeSet>> tradeSetsByLevel) {
	public ResourceKey<TradeSet> getTrades(int level) {
		return tradeSetsByLevel.get(level);
	}
}
