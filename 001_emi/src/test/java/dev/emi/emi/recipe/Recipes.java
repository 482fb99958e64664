package dev.emi.emi.recipe;

import dev.emi.emi.TestWorld;
import dev.emi.emi.api.recipe.EmiRecipe;
import dev.emi.emi.api.widget.SlotWidget;
import dev.emi.emi.registry.EmiRecipes;
import dev.emi.emi.screen.WidgetGroup;

import java.util.List;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.core.Registry;

/** Reloads as the program does on a remote server without EMI, and reads back what it registered. */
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
		GuiGraphicsExtractor draw = new GuiGraphicsExtractor();
		new WidgetGroup(recipe, 0, 0).render(draw, -1, -1, 0);
		return draw.lines.stream().filter(l -> l.startsWith("text ")).map(l -> l.substring(6, l.lastIndexOf('"'))).toList();
	}

	/** The ids of each slot's stacks. */
	static List<List<String>> slots(EmiRecipe recipe) {
		return new WidgetGroup(recipe, 0, 0).widgets.stream().filter(w -> w instanceof SlotWidget)
			.map(w -> ((SlotWidget) w).getStack().getEmiStacks().stream().map(s -> s.getId().getPath()).toList()).toList();
	}
}
