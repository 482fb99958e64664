// Stand-in for Minecraft's formatted text run, as laid out for drawing.
package net.minecraft.util;

import net.minecraft.network.chat.Component;

public record FormattedCharSequence(Component text) {
}
