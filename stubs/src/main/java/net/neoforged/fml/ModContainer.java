// Stand-in for the loader's handle on one mod.
package net.neoforged.fml;

public record ModContainer(String modId) {
}
