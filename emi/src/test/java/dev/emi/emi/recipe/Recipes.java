package dev.emi.emi.recipe;

import dev.emi.emi.TestWorld;
import dev.emi.emi.api.recipe.EmiRecipe;
import dev.emi.emi.registry.EmiRecipes;
import dev.emi.emi.screen.WidgetGroup;

import java.util.List;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.core.Registry;

/** Reloads as the program does on a remote server without the viewer, and reads back what it registered. */
final class Recipes {
	private Recipes() {}

	/** Joins with the given registries and lets the fallback load and reload; returns the log. */
	static String reloadInFallback(Registry<?>... dynamic) {
		TestWorld.joinRemote(dynamic);
		return TestWorld.log(() -> TestWorld.tick(60));
	}

	static EmiRecipe find(String id) {
		return EmiRecipes.getRecipes().stream().filter(r -> id.equals(String.valueOf(r.getId()))).findFirst().orElse(null);
	}

	static List<String> ids(String prefix) {
		return EmiRecipes.getRecipes().stream().map(r -> String.valueOf(r.getId())).filter(id -> id.startsWith(prefix)).toList();
	}

	static List<String> texts(EmiRecipe recipe) {
		return drawn(recipe).stream().filter(l -> l.startsWith("text ")).map(l -> l.substring(6, l.lastIndexOf('"'))).toList();
	}

	/** The path of each item drawn; a slot that cycles draws the stack shown now. */
	static List<String> items(EmiRecipe recipe) {
		return drawn(recipe).stream().filter(l -> l.startsWith("item ")).map(l -> l.substring(l.indexOf(':') + 1, l.indexOf(" x"))).toList();
	}

	private static List<String> drawn(EmiRecipe recipe) {
		GuiGraphicsExtractor draw = new GuiGraphicsExtractor();
		new WidgetGroup(recipe, 0, 0).render(draw, -1, -1, 0);
		return draw.lines;
	}
}
