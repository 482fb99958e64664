/*
 * Shows a smithing entry in a 112 by 18 row: template, base and addition slots 18 pixels apart, an
 * arrow, then the output slot. Subclasses change what the output slot shows by overriding
 * displayOutput.
 */
package dev.emi.emi.recipe;

import dev.emi.emi.api.recipe.BasicEmiRecipe;
import dev.emi.emi.api.recipe.VanillaEmiRecipeCategories;
import dev.emi.emi.api.render.EmiTexture;
import dev.emi.emi.api.stack.EmiIngredient;
import dev.emi.emi.api.stack.EmiStack;
import dev.emi.emi.api.widget.WidgetHolder;

import net.minecraft.resources.Identifier;

/** Template, base and addition at the smithing table. */
public class EmiSmithingRecipe extends BasicEmiRecipe {
	public EmiSmithingRecipe(EmiIngredient template, EmiIngredient base, EmiIngredient addition, EmiStack output, Identifier id) {
		super(VanillaEmiRecipeCategories.SMITHING, id, 112, 18);
		inputs.add(template);
		inputs.add(base);
		inputs.add(addition);
		outputs.add(output);
	}

	/** What the output slot shows. */
	protected EmiIngredient displayOutput() {
		return outputs.get(0);
	}

	@Override
	public void addWidgets(WidgetHolder widgets) {
		for (int i = 0; i < 3; i++) {
			// Slots go at x 0, 18 and 36, in the order the constructor added template, base and
			// addition.
			widgets.addSlot(inputs.get(i), i * 18, 0);
		}
		widgets.addTexture(EmiTexture.EMPTY_ARROW, 60, 1);
		widgets.addSlot(displayOutput(), 94, 0).recipeContext(this);
	}
}
