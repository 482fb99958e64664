// Stand-in for the game's bundled pack: the files under data/ and assets/ on the class path.
package net.minecraft.server.packs;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.JarURLConnection;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Collections;
import java.util.Map;
import java.util.TreeMap;
import java.util.jar.JarEntry;
import java.util.stream.Stream;

public final class VanillaPackResources {
	public VanillaPackResources fullResources() {
		return this;
	}

	/** Every file under prefix on the context class path, by its path below prefix; the first root wins. */
	public static Map<String, URL> list(String prefix) {
		Map<String, URL> found = new TreeMap<>();
		try {
			for (URL root : Collections.list(Thread.currentThread().getContextClassLoader().getResources(prefix))) {
				if (root.openConnection() instanceof JarURLConnection jar) {
					for (JarEntry entry : Collections.list(jar.getJarFile().entries())) {
						if (!entry.isDirectory() && entry.getName().startsWith(prefix + "/")) {
							found.putIfAbsent(entry.getName().substring(prefix.length() + 1),
								new URL("jar:" + jar.getJarFileURL() + "!/" + entry.getName()));
						}
					}
					continue;
				}
				Path base = Path.of(root.toURI());
				try (Stream<Path> files = Files.walk(base)) {
					for (Path file : files.filter(Files::isRegularFile).toList()) {
						found.putIfAbsent(base.relativize(file).toString().replace('\\', '/'), file.toUri().toURL());
					}
				}
			}
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		} catch (URISyntaxException e) {
			throw new IllegalStateException(e);
		}
		return found;
	}
}
