// Stand-in for the game's draw context: records each draw call as one readable line.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import net.minecraft.client.gui.screens.inventory.tooltip.ClientTooltipComponent;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.ItemStack;

public final class GuiGraphicsExtractor {
	public final List<String> lines = new ArrayList<>();
	private int offsetX;
	private int offsetY;

	/** Moves what is drawn after this by x and y, as the game's pose translation does. */
	public void translate(int x, int y) {
		offsetX += x;
		offsetY += y;
	}

	public void renderItem(ItemStack stack, int x, int y) {
		record("item " + BuiltInRegistries.ITEM.getKey(stack.getItem()) + " x" + stack.getCount(), x, y);
	}

	/**
	 * Colour and shadow are ignored here and left out of the recorded line, unlike the game, which
	 * draws the text in that colour with an optional shadow.
	 */
	public void drawString(Component text, int x, int y, int color, boolean shadow) {
		record("text \"" + text.getString() + "\"", x, y);
	}

	public void fill(int x1, int y1, int x2, int y2, int color) {
		record(String.format("fill %dx%d #%08X", x2 - x1, y2 - y1, color), x1, y1);
	}

	public void blit(Identifier texture, int x, int y, int u, int v, int width, int height) {
		record("texture " + texture + " " + u + "," + v + " " + width + "x" + height, x, y);
	}

	public void renderTooltip(List<ClientTooltipComponent> tooltip, int x, int y) {
		record("tooltip " + tooltip.stream().map(c -> c.text().text().getString()).collect(Collectors.joining(" | ")), x, y);
	}

	private void record(String what, int x, int y) {
		lines.add(what + " at " + (x + offsetX) + "," + (y + offsetY));
	}
}
