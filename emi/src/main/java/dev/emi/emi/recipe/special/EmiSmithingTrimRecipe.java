package dev.emi.emi.recipe.special;

import dev.emi.emi.EmiPort;
import dev.emi.emi.api.stack.EmiIngredient;
import dev.emi.emi.api.stack.EmiStack;
import dev.emi.emi.recipe.EmiSmithingRecipe;

import java.util.List;

import net.minecraft.world.item.crafting.SmithingRecipe;

/** An armour trim: the result is the base itself with the trim applied, so the base is shown as the output. */
public class EmiSmithingTrimRecipe extends EmiSmithingRecipe {
	public EmiSmithingTrimRecipe(EmiIngredient template, EmiIngredient base, EmiIngredient addition, EmiStack output, SmithingRecipe recipe) {
		super(template, base, addition, output, EmiPort.getId(recipe));
	}

	@Override
	protected EmiIngredient displayOutput() {
		return inputs.get(1);
	}

	@Override
	public List<EmiStack> getOutputs() {
		return inputs.get(1).getEmiStacks();
	}
}
