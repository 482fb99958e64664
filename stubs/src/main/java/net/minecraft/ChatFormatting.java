// Stand-in for Minecraft's text formatting colours.
package net.minecraft;

public enum ChatFormatting {
	DARK_GRAY, GRAY, GOLD, RED, YELLOW, GREEN
}
