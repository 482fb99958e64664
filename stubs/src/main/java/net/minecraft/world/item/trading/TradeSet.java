// Stand-in for a Minecraft trade set.
package net.minecraft.world.item.trading;

import java.util.List;

import net.minecraft.core.Holder;

public record TradeSet(List<Holder<VillagerTrade>> trades) {
}
