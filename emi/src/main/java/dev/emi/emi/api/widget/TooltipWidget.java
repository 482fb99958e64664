/*
 * Gives a recipe a hover area that draws nothing: render is empty, getBounds returns the rectangle
 * WidgetGroup tests the mouse against, and getTooltip turns the text into tooltip lines.
 */
package dev.emi.emi.api.widget;

import dev.emi.emi.EmiPort;

import java.util.List;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.screens.inventory.tooltip.ClientTooltipComponent;
import net.minecraft.network.chat.Component;

/** An undrawn area that shows text while the mouse is over it. */
public class TooltipWidget extends Widget {
	private final List<Component> text;
	private final Bounds bounds;

	public TooltipWidget(List<Component> text, Bounds bounds) {
		this.text = text;
		this.bounds = bounds;
	}

	@Override
	public Bounds getBounds() {
		return bounds;
	}

	@Override
	public void render(GuiGraphicsExtractor draw, int mouseX, int mouseY, float delta) {
	}

	@Override
	public List<ClientTooltipComponent> getTooltip(int mouseX, int mouseY) {
		// Each line becomes one component, in list order. An empty list yields no tooltip, which
		// WidgetGroup then passes over.
		return text.stream().map(c -> ClientTooltipComponent.create(EmiPort.ordered(c))).toList();
	}
}
