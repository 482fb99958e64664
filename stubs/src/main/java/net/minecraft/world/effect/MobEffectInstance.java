// Stand-in for an effect a potion gives.
package net.minecraft.world.effect;

import net.minecraft.core.Holder;

public record MobEffectInstance(Holder<MobEffect> effect) {
	public Holder<MobEffect> getEffect() {
		return effect;
	}
}
