/*
 * Shows a stonecutter recipe in a 76 by 18 row: the game recipe's input ingredient, an arrow and
 * its output stack. Only the output slot is tied to this recipe through recipeContext, so hovering
 * the input carries no recipe link.
 */
package dev.emi.emi.recipe;

import dev.emi.emi.EmiPort;
import dev.emi.emi.api.recipe.BasicEmiRecipe;
import dev.emi.emi.api.recipe.VanillaEmiRecipeCategories;
import dev.emi.emi.api.render.EmiTexture;
import dev.emi.emi.api.stack.EmiIngredient;
import dev.emi.emi.api.stack.EmiStack;
import dev.emi.emi.api.widget.WidgetHolder;

import net.minecraft.world.item.crafting.StonecutterRecipe;

public class EmiStonecuttingRecipe extends BasicEmiRecipe {
	public EmiStonecuttingRecipe(StonecutterRecipe recipe) {
		super(VanillaEmiRecipeCategories.STONECUTTING, EmiPort.getId(recipe), 76, 18);
		inputs.add(EmiIngredient.of(recipe.input()));
		outputs.add(EmiStack.of(EmiPort.getOutput(recipe)));
	}

	@Override
	public void addWidgets(WidgetHolder widgets) {
		widgets.addSlot(inputs.get(0), 0, 0);
		widgets.addTexture(EmiTexture.EMPTY_ARROW, 27, 1);
		widgets.addSlot(outputs.get(0), 58, 0).recipeContext(this);
	}
}
