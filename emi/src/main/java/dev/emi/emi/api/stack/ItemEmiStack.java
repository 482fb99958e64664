/*
 * Wraps a game item stack. It holds a private copy of that stack and keeps the amount in its own
 * field, taken from the stack's count when built; later changes affect only that field. Key, id,
 * name and components all come from the wrapped stack.
 */
package dev.emi.emi.api.stack;

import dev.emi.emi.EmiPort;

import java.util.List;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.screens.inventory.tooltip.ClientTooltipComponent;
import net.minecraft.core.component.DataComponentPatch;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.ItemStack;

public final class ItemEmiStack extends EmiStack {
	private final ItemStack stack;

	ItemEmiStack(ItemStack stack) {
		// A copy, so later changes to the caller's stack do not reach this one.
		this.stack = stack.copy();
		this.amount = stack.getCount();
	}

	@Override
	public EmiStack copy() {
		// The constructor copies the game stack again; amount, chance and comparison carry over,
		// and the remainder is copied through its own copy.
		EmiStack copy = new ItemEmiStack(stack).setAmount(amount).setChance(chance).comparison(comparison);
		return copy.setRemainder(getRemainder().copy());
	}

	@Override
	public boolean isEmpty() {
		// Counts as empty once the amount is zero, for example after setAmount(0), even though the
		// wrapped stack is not empty.
		return stack.isEmpty() || amount == 0;
	}

	@Override
	public DataComponentPatch getComponentChanges() {
		return stack.getComponentsPatch();
	}

	@Override
	public Object getKey() {
		// The item itself, so the default comparison matches any stack of the same item.
		return stack.getItem();
	}

	@Override
	public Identifier getId() {
		return BuiltInRegistries.ITEM.getKey(stack.getItem());
	}

	@Override
	public Component getName() {
		return stack.getHoverName();
	}

	@Override
	public List<Component> getTooltipText() {
		return List.of(getName());
	}

	@Override
	public List<ClientTooltipComponent> getTooltip() {
		// One tooltip line for each text component.
		return getTooltipText().stream().map(c -> ClientTooltipComponent.create(EmiPort.ordered(c))).toList();
	}

	@Override
	public void render(GuiGraphicsExtractor draw, int x, int y, float delta, int flags) {
		// SlotWidget passes -1, which sets both bits.
		if ((flags & RENDER_ICON) != 0) {
			draw.renderItem(stack, x, y);
		}
		// Skipped only for an amount of 1; 64 draws "64", and 0 draws "0".
		if ((flags & RENDER_AMOUNT) != 0 && amount != 1) {
			// Drawn at an offset of 11, 9 from the icon's corner, in opaque white with shadow.
			draw.drawString(Component.literal(String.valueOf(amount)), x + 11, y + 9, 0xFFFFFFFF, true);
		}
	}
}
