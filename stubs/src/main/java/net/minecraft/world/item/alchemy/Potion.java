// Stand-in for a Minecraft potion.
package net.minecraft.world.item.alchemy;

import java.util.List;

import net.minecraft.world.effect.MobEffectInstance;

public record Potion(List<MobEffectInstance> effects) {
	public List<MobEffectInstance> getEffects() {
		return effects;
	}
}
