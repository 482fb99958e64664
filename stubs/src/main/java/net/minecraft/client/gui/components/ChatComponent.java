// Stand-in for the chat: keeps the messages shown.
package net.minecraft.client.gui.components;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;

public final class ChatComponent {
	public final List<Component> messages = new ArrayList<>();

	public void addClientSystemMessage(Component message) {
		messages.add(message);
	}
}
