/*
 * The empty stack: amount zero, the air item as key and air's id, with an empty name, no tooltip
 * and no drawing.
 */
package dev.emi.emi.api.stack;

import java.util.List;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.screens.inventory.tooltip.ClientTooltipComponent;
import net.minecraft.core.component.DataComponentPatch;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.Items;

public final class EmptyEmiStack extends EmiStack {
	/**
	 * Package-private, so it is made only inside this package, as EmiStack.EMPTY.
	 */
	EmptyEmiStack() {
		this.amount = 0;
	}

	@Override
	public EmiStack copy() {
		// Returns the same instance, so a copy shares any later setter calls.
		return this;
	}

	@Override
	public boolean isEmpty() {
		return true;
	}

	@Override
	public DataComponentPatch getComponentChanges() {
		return DataComponentPatch.EMPTY;
	}

	@Override
	public Object getKey() {
		// The air item as key, so a default comparison matches any other stack whose key is air.
		return Items.AIR;
	}

	@Override
	public Identifier getId() {
		// The "minecraft" namespace with path "air".
		return Identifier.withDefaultNamespace("air");
	}

	@Override
	public Component getName() {
		return Component.literal("");
	}

	@Override
	public List<Component> getTooltipText() {
		return List.of();
	}

	@Override
	public List<ClientTooltipComponent> getTooltip() {
		return List.of();
	}

	@Override
	public void render(GuiGraphicsExtractor draw, int x, int y, float delta, int flags) {
	}
}
