// Stand-in for Minecraft's language: the assets/<namespace>/lang/en_us.json files on the class path.
package net.minecraft.locale;

import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import net.minecraft.server.packs.VanillaPackResources;

public final class Language {
	private static Language instance;
	private final Map<String, String> entries = new HashMap<>();

	public static Language getInstance() {
		if (instance == null) {
			instance = new Language();
			// Merges every namespace's en_us.json, with later paths overwriting earlier ones; the
			// game's default language loads only the vanilla file.
			VanillaPackResources.list("assets").forEach((path, url) -> {
				if (path.endsWith("/lang/en_us.json")) {
					try (Reader reader = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
						JsonParser.parseReader(reader).getAsJsonObject().entrySet()
							.forEach(e -> instance.entries.put(e.getKey(), e.getValue().getAsString()));
					} catch (IOException e) {
						throw new UncheckedIOException(e);
					}
				}
			});
		}
		return instance;
	}

	public boolean has(String key) {
		return entries.containsKey(key);
	}

	public String getOrDefault(String key) {
		return entries.getOrDefault(key, key);
	}
}
