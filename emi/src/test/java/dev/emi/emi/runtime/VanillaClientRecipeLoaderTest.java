/*
 * Checks VanillaClientRecipeLoader.load in two ways. With the bundled data, it should return its
 * recipes ordered by id, log the file it skips and log a per-category count. With a class path
 * holding one recipe that cannot be parsed, it should return null. The second test points the
 * thread's context class loader at a temporary directory and puts the old loader back in a finally
 * block.
 */
package dev.emi.emi.runtime;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dev.emi.emi.TestWorld;

import java.net.URL;
import java.net.URLClassLoader;
import java.nio.file.Files;
import java.nio.file.Path;

import net.minecraft.core.RegistryAccess;
import net.minecraft.world.item.crafting.RecipeMap;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class VanillaClientRecipeLoaderTest {
	@Test
	void loadsBundledRecipesInIdOrderSkippingBadFiles() {
		// A one-slot array lets the lambda store the result, because a lambda can only capture
		// locals that are effectively final.
		RecipeMap[] map = new RecipeMap[1];
		// The string that TestWorld.log returns holds what was logged while the loader ran, so the
		// skip and count messages can be checked afterwards.
		String log = TestWorld.log(() -> map[0] = VanillaClientRecipeLoader.load(new RegistryAccess()));
		assertEquals("[minecraft:coal, minecraft:oak_planks, minecraft:stick, minecraft:stick_from_stonecutting, minecraft:swiftness]",
			map[0].values().stream().map(h -> h.id().identifier()).toList().toString());
		assertTrue(log.contains("Skipping vanilla recipe minecraft:broken"));
		assertTrue(log.contains("crafting=2, smelting=1, blasting=0, smoking=0, campfire=0, stonecutting=1, smithing=0, brewing=1"));
		// The shaped recipe's tag ingredient resolved through the bundled tags.
		assertEquals(TestWorld.STICK, map[0].values().stream().filter(h -> h.id().identifier().getPath().equals("stick")).findFirst()
			.orElseThrow().value().getResultItem().getItem());
	}

	@Test
	void returnsNullWhenNoRecipeParses(@TempDir Path dir) throws Exception {
		Path recipes = Files.createDirectories(dir.resolve("data/minecraft/recipe"));
		// The directory's only recipe file has an ingredient that is expected not to resolve, so
		// no recipe at all parses.
		Files.writeString(recipes.resolve("bad.json"), "{\"type\":\"minecraft:crafting_shapeless\",\"ingredients\":[\"minecraft:nothing\"]}");
		Thread thread = Thread.currentThread();
		ClassLoader loader = thread.getContextClassLoader();
		// A null parent means resources resolve only from the temporary directory and not from the
		// test class path, so the bundled recipes are out of reach.
		thread.setContextClassLoader(new URLClassLoader(new URL[] {dir.toUri().toURL()}, null));
		try {
			assertNull(VanillaClientRecipeLoader.load(new RegistryAccess()));
		} finally {
			// Restoring the loader keeps later code on this thread from reading resources out of
			// the temporary directory.
			thread.setContextClassLoader(loader);
		}
	}
}
