// Stand-in for a Minecraft villager trade. The game's class has private fields only; the
// accessor mixin adds the emi$ getters when it loads, which this stand-in implements directly.
package net.minecraft.world.item.trading;

import dev.emi.emi.mixin.accessor.VillagerTradeAccessor;

import java.util.Optional;

import net.minecraft.world.item.ItemStackTemplate;

public final class VillagerTrade implements VillagerTradeAccessor {
	private final TradeCost wants;
	private final Optional<TradeCost> additionalWants;
	private final ItemStackTemplate gives;

	public VillagerTrade(TradeCost wants, Optional<TradeCost> additionalWants, ItemStackTemplate gives) {
		this.wants = wants;
		this.additionalWants = additionalWants;
		this.gives = gives;
	}

	@Override
	public TradeCost emi$getWants() {
		return wants;
	}

	@Override
	public Optional<TradeCost> emi$getAdditionalWants() {
		return additionalWants;
	}

	@Override
	public ItemStackTemplate emi$getGives() {
		return gives;
	}
}
