// Stand-in for the client's player.
package net.minecraft.client.player;

public final class LocalPlayer {
}
