/*
 * Lists a tag as one ingredient slot with the tag's name beside it. Below y 30 come every stack
 * the tag holds, as outputs in rows of eight.
 */
package dev.emi.emi.recipe;

import dev.emi.emi.EmiPort;
import dev.emi.emi.EmiUtil;
import dev.emi.emi.VanillaPlugin;
import dev.emi.emi.api.recipe.BasicEmiRecipe;
import dev.emi.emi.api.stack.TagEmiIngredient;
import dev.emi.emi.api.widget.WidgetHolder;

import net.minecraft.tags.TagKey;

/** A tag and every stack in it, eight to a row. */
public class EmiTagRecipe extends BasicEmiRecipe {
	private final TagKey<?> tag;

	public EmiTagRecipe(TagKey<?> tag) {
		super(VanillaPlugin.TAG, EmiPort.id("emi", "/tag/" + EmiUtil.subId(tag.location())), 144, 0);
		this.tag = tag;
		inputs.add(new TagEmiIngredient(tag, 1));
		outputs.addAll(inputs.get(0).getEmiStacks());
	}

	@Override
	public int getDisplayHeight() {
		// Rows are rounded up. Nine stacks give (9+7)/8 = 2 rows, so the height is 30 + 36 = 66;
		// an empty tag gives 30.
		return 30 + (outputs.size() + 7) / 8 * 18;
	}

	@Override
	public void addWidgets(WidgetHolder widgets) {
		widgets.addSlot(inputs.get(0), 0, 0);
		widgets.addText(EmiPort.translatable("emi.tag", "#" + tag.location()), 22, 5, -1, false);
		for (int i = 0; i < outputs.size(); i++) {
			widgets.addSlot(outputs.get(i), i % 8 * 18, 30 + i / 8 * 18).recipeContext(this);
		}
	}
}
