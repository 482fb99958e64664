// Stand-in for a Minecraft status effect; its name is the translation of its registry id.
package net.minecraft.world.effect;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;

public class MobEffect {
	private final MobEffectCategory category;
	private final int color;
	private final boolean instantaneous;

	public MobEffect(MobEffectCategory category, int color, boolean instantaneous) {
		this.category = category;
		this.color = color;
		this.instantaneous = instantaneous;
	}

	public MobEffectCategory getCategory() {
		return category;
	}

	public int getColor() {
		return color;
	}

	public boolean isInstantaneous() {
		return instantaneous;
	}

	/**
	 * An unregistered effect throws here, while the game still gives it a name.
	 */
	public Component getDisplayName() {
		Identifier id = BuiltInRegistries.MOB_EFFECT.getKey(this);
		return Component.translatable("effect." + id.getNamespace() + "." + id.getPath());
	}
}
