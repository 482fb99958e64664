/*
 * Turns a shaped crafting recipe into a fixed list of nine entries for a 3 by 3 grid. That list
 * goes to EmiCraftingRecipe with the output and id, passing false where the shapeless recipe
 * passes true.
 */
package dev.emi.emi.recipe;

import dev.emi.emi.EmiPort;
import dev.emi.emi.api.recipe.EmiCraftingRecipe;
import dev.emi.emi.api.stack.EmiIngredient;
import dev.emi.emi.api.stack.EmiStack;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.item.crafting.ShapedRecipe;

public class EmiShapedRecipe extends EmiCraftingRecipe {
	public EmiShapedRecipe(ShapedRecipe recipe) {
		super(grid(recipe), EmiStack.of(EmiPort.getOutput(recipe)), EmiPort.getId(recipe), false);
	}

	/** The pattern placed in the top-left of the 3x3 grid, empty elsewhere. */
	private static List<EmiIngredient> grid(ShapedRecipe recipe) {
		List<EmiIngredient> grid = new ArrayList<>();
		for (int i = 0; i < 9; i++) {
			int x = i % 3;
			int y = i / 3;
			// The pattern index is row-major. In a 2 by 2 pattern, cell x=1, y=1 reads index 1*2+1
			// = 3. A slot with no ingredient becomes EmiStack.EMPTY.
			grid.add(x < recipe.getWidth() && y < recipe.getHeight()
				? recipe.getIngredients().get(y * recipe.getWidth() + x).map(EmiIngredient::of).orElse(EmiStack.EMPTY)
				: EmiStack.EMPTY);
		}
		return grid;
	}
}
