// Stand-in for Minecraft's pack types: client assets or server data.
package net.minecraft.server.packs;

public enum PackType {
	SERVER_DATA("data");

	public final String directory;

	PackType(String directory) {
		this.directory = directory;
	}
}
