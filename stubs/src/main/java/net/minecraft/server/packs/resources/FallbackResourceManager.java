// Stand-in for Minecraft's single-namespace resource manager over pushed packs.
package net.minecraft.server.packs.resources;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.TreeMap;
import java.util.function.Predicate;

import net.minecraft.resources.Identifier;
import net.minecraft.server.packs.PackType;
import net.minecraft.server.packs.VanillaPackResources;

public final class FallbackResourceManager implements ResourceManager {
	private final PackType type;
	private final String namespace;
	private final Map<Identifier, Resource> files = new TreeMap<>();

	public FallbackResourceManager(PackType type, String namespace) {
		this.type = type;
		this.namespace = namespace;
	}

	public void push(VanillaPackResources pack) {
		// Ignores pack and lists the class path under data/<namespace> instead; the game's push
		// reads the given pack.
		VanillaPackResources.list(type.directory + "/" + namespace).forEach((path, url) ->
			files.put(Identifier.fromNamespaceAndPath(namespace, path), new Resource(url)));
	}

	@Override
	public Map<Identifier, Resource> listResources(String directory, Predicate<Identifier> filter) {
		Map<Identifier, Resource> found = new LinkedHashMap<>();
		files.forEach((id, resource) -> {
			if (id.getPath().startsWith(directory + "/") && filter.test(id)) {
				found.put(id, resource);
			}
		});
		return found;
	}
}
