/*
 * Rebuilds the viewer's content in a fixed order. It rebuilds the tag list, empties the static
 * stores, runs each plugin's initialize with an init registry, then each plugin's register, and
 * finally logs the counts.
 */
package dev.emi.emi.runtime;

import dev.emi.emi.api.EmiPlugin;
import dev.emi.emi.recipe.EmiDiscoveryPlugin;
import dev.emi.emi.registry.EmiIngredientSerializers;
import dev.emi.emi.registry.EmiInitRegistryImpl;
import dev.emi.emi.registry.EmiRecipes;
import dev.emi.emi.registry.EmiRegistryImpl;
import dev.emi.emi.registry.EmiStackList;
import dev.emi.emi.registry.EmiTags;

import java.util.List;

public final class EmiReloadManager {
	private static final List<EmiPlugin> PLUGINS = List.of(new EmiDiscoveryPlugin());

	private EmiReloadManager() {}

	/** Rebuilds tags, recipes, stacks and serializers from the built-in plugins, on this thread. */
	public static void reload() {
		EmiTags.reload();
		EmiRecipes.clear();
		EmiStackList.clear();
		EmiIngredientSerializers.clear();
		EmiInitRegistryImpl init = new EmiInitRegistryImpl();
		PLUGINS.forEach(plugin -> plugin.initialize(init));
		EmiRegistryImpl registry = new EmiRegistryImpl();
		// Registration starts only after every plugin's initialize has run, so all serializers
		// exist before any recipe is added.
		PLUGINS.forEach(plugin -> plugin.register(registry));
		EmiLog.info("Reloaded: " + EmiRecipes.getRecipes().size() + " recipes, " + EmiStackList.stacks.size() + " stacks");
	}
}
