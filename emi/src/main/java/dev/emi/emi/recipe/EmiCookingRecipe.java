/*
 * Shows a furnace-like recipe in an 82 by 38 area. The input ingredient and the large output slot
 * come from the game recipe. The flame and its fuel tooltip are drawn only when infiniBurn is
 * false. Cooking time and experience are read from the stored recipe each time the widgets are
 * built.
 */
package dev.emi.emi.recipe;

import dev.emi.emi.EmiPort;
import dev.emi.emi.api.recipe.BasicEmiRecipe;
import dev.emi.emi.api.recipe.EmiRecipeCategory;
import dev.emi.emi.api.render.EmiTexture;
import dev.emi.emi.api.stack.EmiIngredient;
import dev.emi.emi.api.stack.EmiStack;
import dev.emi.emi.api.widget.WidgetHolder;

import java.util.List;

import net.minecraft.world.item.crafting.CookingRecipe;

/** Furnace-like cooking; a fuel multiplier of 2 burns fuel twice as fast, and an infinite burn needs none. */
public class EmiCookingRecipe extends BasicEmiRecipe {
	private final CookingRecipe recipe;
	private final int fuelMultiplier;
	private final boolean infiniBurn;

	public EmiCookingRecipe(CookingRecipe recipe, EmiRecipeCategory category, int fuelMultiplier, boolean infiniBurn) {
		super(category, EmiPort.getId(recipe), 82, 38);
		this.recipe = recipe;
		this.fuelMultiplier = fuelMultiplier;
		this.infiniBurn = infiniBurn;
		inputs.add(EmiIngredient.of(recipe.input()));
		outputs.add(EmiStack.of(EmiPort.getOutput(recipe)));
	}

	@Override
	public void addWidgets(WidgetHolder widgets) {
		widgets.addSlot(inputs.get(0), 0, 4);
		if (!infiniBurn) {
			widgets.addTexture(EmiTexture.EMPTY_FLAME, 1, 24);
			// This has the same position and 14 by 14 size as the flame texture, so hovering the
			// flame shows the fuel multiplier.
			widgets.addTooltipText(List.of(EmiPort.translatable("emi.cooking.fuel", fuelMultiplier)), 1, 24, 14, 14);
		}
		widgets.addTexture(EmiTexture.EMPTY_ARROW, 24, 5);
		// The time is divided by 20, so a cookingTime of 200 is passed as 10.0, next to the
		// recipe's experience.
		widgets.addText(EmiPort.translatable("emi.cooking.time", recipe.cookingTime() / 20f, recipe.experience()), 24, 28, -1, false);
		widgets.addSlot(outputs.get(0), 56, 0).large(true).recipeContext(this);
	}
}
