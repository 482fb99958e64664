/*
 * Collects one recipe's widgets by passing itself to the recipe's addWidgets in the constructor,
 * then draws and hit-tests them relative to its x and y. Widgets stay in the order they were
 * added, which is also the drawing order.
 */
package dev.emi.emi.screen;

import dev.emi.emi.api.recipe.EmiRecipe;
import dev.emi.emi.api.widget.Widget;
import dev.emi.emi.api.widget.WidgetHolder;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.screens.inventory.tooltip.ClientTooltipComponent;

/** One recipe's widgets, placed at x and y on the screen. */
public class WidgetGroup implements WidgetHolder {
	public final EmiRecipe recipe;
	public final int x;
	public final int y;
	public final List<Widget> widgets = new ArrayList<>();

	public WidgetGroup(EmiRecipe recipe, int x, int y) {
		this.recipe = recipe;
		this.x = x;
		this.y = y;
		// This runs last in the constructor, after recipe, x and y are assigned, so addWidgets
		// sees a fully set group.
		recipe.addWidgets(this);
	}

	@Override
	public int getHeight() {
		return recipe.getDisplayHeight();
	}

	@Override
	public <T extends Widget> T add(T widget) {
		widgets.add(widget);
		return widget;
	}

	public void render(GuiGraphicsExtractor draw, int mouseX, int mouseY, float delta) {
		// The translation makes widgets draw at recipe-relative positions, and the mouse is
		// shifted by the same amount. The translation is undone afterwards so the next group
		// starts from the screen origin.
		draw.translate(x, y);
		for (Widget widget : widgets) {
			widget.render(draw, mouseX - x, mouseY - y, delta);
		}
		draw.translate(-x, -y);
	}

	/** The tooltip of the last widget under the mouse that has one. */
	public List<ClientTooltipComponent> getTooltip(int mouseX, int mouseY) {
		List<ClientTooltipComponent> tooltip = List.of();
		for (Widget widget : widgets) {
			// Bounds are recipe-relative, so the mouse is converted: mouse 30,20 on a group at
			// 8,56 is tested as 22,-36.
			if (widget.getBounds().contains(mouseX - x, mouseY - y)) {
				List<ClientTooltipComponent> own = widget.getTooltip(mouseX - x, mouseY - y);
				tooltip = own.isEmpty() ? tooltip : own;
			}
		}
		return tooltip;
	}
}
