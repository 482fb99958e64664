/*
 * Wraps a single mob effect as an EMI stack so effects can be shown and indexed like items. The
 * stack is never empty and carries no component changes. Its key is the effect instance and its id
 * comes from the mob effect registry. It draws as a potion icon marked with a swatch of the
 * effect's colour. Its tooltip pairs the effect name with a translated hint line.
 */
package dev.emi.emi.stack;

import dev.emi.emi.EmiPort;
import dev.emi.emi.api.stack.EmiStack;
import dev.emi.emi.runtime.EmiDrawContext;

import java.util.List;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.screens.inventory.tooltip.ClientTooltipComponent;
import net.minecraft.core.component.DataComponentPatch;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.item.Items;

public final class MobEffectEmiStack extends EmiStack {
	private final MobEffect effect;

	public MobEffectEmiStack(MobEffect effect) {
		this.effect = effect;
	}
	
	@Override
	public EmiStack copy() {
		// Amount, chance and comparison are carried over and the remainder is copied rather than
		// shared, so the copy matches the original except in identity.
		MobEffectEmiStack copy = new MobEffectEmiStack(this.effect);
		copy.amount = this.amount;
		copy.chance = this.chance;
		copy.comparison = this.comparison;
		copy.setRemainder(getRemainder().copy());
		return copy;
	}

	@Override
	public boolean isEmpty() {
		return false;
	}

	@Override
	public DataComponentPatch getComponentChanges() {
		return DataComponentPatch.EMPTY;
	}

	@Override
	public Object getKey() {
		// Stacks wrapping the same effect instance share this key, whatever their amount or
		// chance.
		return this.effect;
	}

	@Override
	public Identifier getId() {
		return BuiltInRegistries.MOB_EFFECT.getKey(this.effect);
	}

	@Override
	public Component getName() {
		return this.effect.getDisplayName();
	}

	@Override
	public void render(GuiGraphicsExtractor draw, int x, int y, float delta, int flags) {
		if ((flags & RENDER_ICON) != 0) {
			EmiStack.of(Items.POTION).render(draw, x, y, delta, RENDER_ICON);
			// The effect colour is an RGB value, so forcing the top byte to 0xFF makes the swatch
			// opaque, e.g. 0x3F76E4 becomes 0xFF3F76E4.
			int color = 0xFF000000 | this.effect.getColor();
			// Covers x+11 to x+14 and y+1 to y+4, a small corner mark over the potion icon.
			EmiDrawContext.wrap(draw).fill(x + 11, y + 1, 4, 4, color);
		}
	}

	@Override
	public List<Component> getTooltipText() {
		return List.of(getName(), EmiPort.translatable("emi.discovery.effect.index_hint"));
	}
	
	@Override
	public List<ClientTooltipComponent> getTooltip() {
		return getTooltipText().stream().map(c -> ClientTooltipComponent.create(EmiPort.ordered(c))).toList();
	}
}
