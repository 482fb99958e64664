// Stand-in for NeoForge's mod list screen.
package net.neoforged.neoforge.client.gui;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

public class ModListScreen extends Screen {
	public final Screen parent;

	public ModListScreen(Screen parent) {
		super(Component.literal("Mods"));
		this.parent = parent;
	}
}
