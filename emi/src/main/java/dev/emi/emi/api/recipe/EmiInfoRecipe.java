/*
 * Lays out the given ingredients in rows of eight slots, with one line of text per component
 * beneath them. The display height is worked out from the counts in the constructor, and
 * addWidgets repeats that arithmetic, so the two must change together.
 */
package dev.emi.emi.api.recipe;

import dev.emi.emi.api.stack.EmiIngredient;
import dev.emi.emi.api.widget.WidgetHolder;

import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;

/** A page of text about some stacks, shown as slots above the lines. */
public class EmiInfoRecipe extends BasicEmiRecipe {
	private static final int PER_ROW = 8;
	private final List<Component> text;

	public EmiInfoRecipe(List<EmiIngredient> stacks, List<Component> text, Identifier id) {
		// Height is rows of 18, plus a gap of 4, plus 10 for each line; 9 stacks and 2 lines give
		// 2 * 18 + 4 + 20 = 60.
		super(VanillaEmiRecipeCategories.INFO, id, PER_ROW * 18, slotRows(stacks) * 18 + 4 + text.size() * 10);
		this.text = text;
		inputs.addAll(stacks);
		// Every stack of every ingredient becomes an output, so a lookup by any one of them finds
		// this page.
		stacks.forEach(stack -> outputs.addAll(stack.getEmiStacks()));
	}

	private static int slotRows(List<EmiIngredient> stacks) {
		// Ceiling division: 0 stacks give 0 rows, 8 give 1 and 9 give 2.
		return (stacks.size() + PER_ROW - 1) / PER_ROW;
	}

	@Override
	public void addWidgets(WidgetHolder widgets) {
		for (int i = 0; i < inputs.size(); i++) {
			widgets.addSlot(inputs.get(i), i % PER_ROW * 18, i / PER_ROW * 18).recipeContext(this);
		}
		// The same offset the constructor used for the height, so the text starts just below the
		// last slot row.
		int y = slotRows(inputs) * 18 + 4;
		for (int i = 0; i < text.size(); i++) {
			// A colour of -1 is 0xFFFFFFFF, with every channel set.
			widgets.addText(text.get(i), 0, y + i * 10, -1, false);
		}
	}
}
