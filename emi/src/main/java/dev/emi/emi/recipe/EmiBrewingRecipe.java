/*
 * Shows a brewing recipe in a 76 by 40 area. The inputs hold the bottle first and the reagent
 * second, and addWidgets places them in the reverse order so the reagent sits on top.
 */
package dev.emi.emi.recipe;

import dev.emi.emi.api.recipe.BasicEmiRecipe;
import dev.emi.emi.api.recipe.VanillaEmiRecipeCategories;
import dev.emi.emi.api.render.EmiTexture;
import dev.emi.emi.api.stack.EmiIngredient;
import dev.emi.emi.api.stack.EmiStack;
import dev.emi.emi.api.widget.WidgetHolder;

import net.minecraft.resources.Identifier;

/** The reagent above, the input bottle below, turned into the output bottle. */
public class EmiBrewingRecipe extends BasicEmiRecipe {
	public EmiBrewingRecipe(EmiStack input, EmiIngredient reagent, EmiStack output, Identifier id) {
		super(VanillaEmiRecipeCategories.BREWING, id, 76, 40);
		inputs.add(input);
		inputs.add(reagent);
		outputs.add(output);
	}

	@Override
	public void addWidgets(WidgetHolder widgets) {
		// Index 1 is the reagent and index 0 the bottle, matching the order in which the
		// constructor adds them.
		widgets.addSlot(inputs.get(1), 0, 0);
		widgets.addSlot(inputs.get(0), 0, 22);
		widgets.addTexture(EmiTexture.EMPTY_ARROW, 24, 23);
		widgets.addSlot(outputs.get(0), 58, 22).recipeContext(this);
	}
}
