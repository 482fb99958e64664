// Stand-in for Minecraft's resource manager.
package net.minecraft.server.packs.resources;

import java.util.Map;
import java.util.function.Predicate;

import net.minecraft.resources.Identifier;

public interface ResourceManager {
	/** The files under directory, keyed by namespace and path from the pack type's root. */
	Map<Identifier, Resource> listResources(String directory, Predicate<Identifier> filter);
}
