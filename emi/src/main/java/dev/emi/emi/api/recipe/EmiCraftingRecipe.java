/*
 * Shows one crafting recipe as a 3x3 input grid, an arrow and a large output slot, with a marker
 * when the recipe is shapeless.
 */
package dev.emi.emi.api.recipe;

import dev.emi.emi.api.render.EmiTexture;
import dev.emi.emi.api.stack.EmiIngredient;
import dev.emi.emi.api.stack.EmiStack;
import dev.emi.emi.api.widget.WidgetHolder;

import java.util.List;

import net.minecraft.resources.Identifier;

/** A crafting-table recipe: up to nine inputs in a 3x3 grid, in reading order. */
public class EmiCraftingRecipe extends BasicEmiRecipe {
	private final boolean shapeless;

	public EmiCraftingRecipe(List<EmiIngredient> input, EmiStack output, Identifier id, boolean shapeless) {
		// The width of 118 is the output slot's x of 92 plus the 26 of a large slot, and the
		// height of 54 is three rows of 18.
		super(VanillaEmiRecipeCategories.CRAFTING, id, 118, 54);
		this.inputs.addAll(input);
		this.outputs.add(output);
		this.shapeless = shapeless;
	}

	@Override
	public void addWidgets(WidgetHolder widgets) {
		widgets.addTexture(EmiTexture.EMPTY_ARROW, 60, 18);
		if (shapeless) {
			widgets.addTexture(EmiTexture.SHAPELESS, 97, 0);
		}
		// Always nine slots; positions past the inputs get the empty stack, and inputs past the
		// ninth are not drawn.
		for (int i = 0; i < 9; i++) {
			// For example, i = 4 gives x = 4 % 3 * 18 = 18 and y = 4 / 3 * 18 = 18, the centre
			// cell.
			widgets.addSlot(i < inputs.size() ? inputs.get(i) : EmiStack.EMPTY, i % 3 * 18, i / 3 * 18);
		}
		// Only the output slot is tied to this recipe; the constructor always adds exactly one
		// output.
		widgets.addSlot(outputs.get(0), 92, 14).large(true).recipeContext(this);
	}
}
