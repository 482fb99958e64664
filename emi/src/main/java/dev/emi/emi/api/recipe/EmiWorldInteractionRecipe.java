/*
 * Shows a two-input recipe laid out in one row as left, plus, right, arrow, output. The public
 * constructor fixes the category; the protected one lets subclasses reuse the layout under another
 * category.
 */
package dev.emi.emi.api.recipe;

import dev.emi.emi.api.render.EmiTexture;
import dev.emi.emi.api.stack.EmiIngredient;
import dev.emi.emi.api.stack.EmiStack;
import dev.emi.emi.api.widget.WidgetHolder;

import net.minecraft.resources.Identifier;

/** Something used on something else in the world, giving a result: left + right -> output. */
public class EmiWorldInteractionRecipe extends BasicEmiRecipe {
	public EmiWorldInteractionRecipe(EmiIngredient left, EmiIngredient right, EmiStack output, Identifier id) {
		this(VanillaEmiRecipeCategories.WORLD_INTERACTION, left, right, output, id);
	}

	protected EmiWorldInteractionRecipe(EmiRecipeCategory category, EmiIngredient left, EmiIngredient right, EmiStack output, Identifier id) {
		// The width of 125 is the output slot at 107 plus 18, and the height is a single slot row.
		super(category, id, 125, 18);
		inputs.add(left);
		inputs.add(right);
		outputs.add(output);
	}

	@Override
	public void addWidgets(WidgetHolder widgets) {
		// Position in inputs is part of the layout: index 0 goes left and index 1 goes right of
		// the plus.
		widgets.addSlot(inputs.get(0), 0, 0);
		widgets.addTexture(EmiTexture.PLUS, 27, 3);
		// The input slots are not tied to this recipe; only the output slot below is.
		widgets.addSlot(inputs.get(1), 49, 0);
		widgets.addTexture(EmiTexture.EMPTY_ARROW, 76, 1);
		// The output begins after the arrow, which spans x 76 to 100.
		widgets.addSlot(outputs.get(0), 107, 0).recipeContext(this);
	}
}
