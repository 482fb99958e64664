package dev.emi.emi.api.widget;

import java.util.List;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.screens.inventory.tooltip.ClientTooltipComponent;

/** One drawn part of a recipe, placed relative to the recipe's corner. */
public abstract class Widget {
	public abstract Bounds getBounds();

	public abstract void render(GuiGraphicsExtractor draw, int mouseX, int mouseY, float delta);

	public List<ClientTooltipComponent> getTooltip(int mouseX, int mouseY) {
		return List.of();
	}
}
