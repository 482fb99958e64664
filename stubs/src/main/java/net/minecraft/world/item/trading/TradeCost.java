// Stand-in for one cost of a Minecraft villager trade.
package net.minecraft.world.item.trading;

import net.minecraft.core.Holder;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.storage.loot.providers.number.ints.NumberProvider;

public record TradeCost(Holder<Item> item, Holder<NumberProvider> count) {
}
