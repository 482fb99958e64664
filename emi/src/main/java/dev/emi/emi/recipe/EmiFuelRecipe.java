package dev.emi.emi.recipe;

import dev.emi.emi.EmiPort;
import dev.emi.emi.api.recipe.BasicEmiRecipe;
import dev.emi.emi.api.recipe.VanillaEmiRecipeCategories;
import dev.emi.emi.api.render.EmiTexture;
import dev.emi.emi.api.stack.EmiStack;
import dev.emi.emi.api.widget.WidgetHolder;

import net.minecraft.resources.Identifier;

/** An item that burns in a furnace, and for how long. */
public class EmiFuelRecipe extends BasicEmiRecipe {
	private final int time;

	public EmiFuelRecipe(EmiStack stack, int time, Identifier id) {
		super(VanillaEmiRecipeCategories.FUEL, id, 144, 18);
		this.time = time;
		inputs.add(stack);
	}

	@Override
	public void addWidgets(WidgetHolder widgets) {
		widgets.addSlot(inputs.get(0), 0, 0).recipeContext(this);
		widgets.addTexture(EmiTexture.EMPTY_FLAME, 20, 2);
		// A furnace cooks one item in 200 ticks.
		widgets.addText(EmiPort.translatable("emi.fuel.time", time / 200f), 38, 5, -1, false);
	}
}
