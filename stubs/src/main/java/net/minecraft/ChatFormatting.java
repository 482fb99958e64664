// Stand-in for Minecraft's text formatting colours.
package net.minecraft;

public enum ChatFormatting {
	DARK_GRAY, GOLD, RED, YELLOW
}
