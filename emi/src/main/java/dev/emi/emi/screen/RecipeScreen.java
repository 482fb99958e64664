/*
 * Stacks one WidgetGroup per recipe down the screen, 8 pixels in from the left and 8 apart. Each
 * frame draws every group and shows at most one tooltip.
 */
package dev.emi.emi.screen;

import dev.emi.emi.api.recipe.EmiRecipe;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.inventory.tooltip.ClientTooltipComponent;
import net.minecraft.network.chat.Component;

/** The recipes asked for, one under another, with the tooltip of whatever is under the mouse. */
public class RecipeScreen extends Screen {
	private static final int MARGIN = 8;
	public final List<WidgetGroup> groups = new ArrayList<>();

	public RecipeScreen(List<EmiRecipe> recipes) {
		super(Component.literal("Recipes"));
		int y = MARGIN;
		for (EmiRecipe recipe : recipes) {
			WidgetGroup group = new WidgetGroup(recipe, MARGIN, y);
			groups.add(group);
			// This sets the next top edge: a first group of height 40 at y 8 puts the second at 8
			// + 40 + 8 = 56.
			y += group.getHeight() + MARGIN;
		}
	}

	@Override
	public void render(GuiGraphicsExtractor draw, int mouseX, int mouseY, float delta) {
		List<ClientTooltipComponent> tooltip = List.of();
		for (WidgetGroup group : groups) {
			group.render(draw, mouseX, mouseY, delta);
			// The first group with a non-empty tooltip wins, but every group still renders.
			if (tooltip.isEmpty()) {
				tooltip = group.getTooltip(mouseX, mouseY);
			}
		}
		if (!tooltip.isEmpty()) {
			draw.renderTooltip(tooltip, mouseX, mouseY);
		}
	}
}
