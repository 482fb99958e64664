// Stand-in for a game screen.
package net.minecraft.client.gui.screens;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.network.chat.Component;

public class Screen {
	public final Component title;

	protected Screen(Component title) {
		this.title = title;
	}

	/**
	 * This draws nothing here, unlike the game's screen, which renders its widgets.
	 */
	public void render(GuiGraphicsExtractor draw, int mouseX, int mouseY, float delta) {
	}
}
