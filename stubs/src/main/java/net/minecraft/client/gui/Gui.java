// Stand-in for the game's in-world overlay and its chat.
package net.minecraft.client.gui;

import net.minecraft.client.gui.components.ChatComponent;

public final class Gui {
	public final Hud hud = new Hud();

	public static final class Hud {
		private final ChatComponent chat = new ChatComponent();

		public ChatComponent getChat() {
			return chat;
		}
	}
}
