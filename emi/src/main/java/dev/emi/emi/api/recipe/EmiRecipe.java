/*
 * The contract that every recipe page meets: a category, an optional id, the stacks it uses, makes
 * and needs around, a display size, and the widgets that draw it.
 */
package dev.emi.emi.api.recipe;

import dev.emi.emi.api.stack.EmiIngredient;
import dev.emi.emi.api.stack.EmiStack;
import dev.emi.emi.api.widget.WidgetHolder;

import java.util.List;

import net.minecraft.resources.Identifier;
import org.jetbrains.annotations.Nullable;

public interface EmiRecipe {
	EmiRecipeCategory getCategory();

	/**
	 * Null is allowed for recipes that have no id.
	 */
	@Nullable Identifier getId();

	List<EmiIngredient> getInputs();

	List<EmiStack> getOutputs();

	/** Stacks that take part without being used up, such as a workstation. */
	default List<EmiIngredient> getCatalysts() {
		return List.of();
	}

	/**
	 * Every recipe is offered to the recipe tree unless it overrides this.
	 */
	default boolean supportsRecipeTree() {
		return true;
	}

	/**
	 * The display size should cover every widget that addWidgets places.
	 */
	int getDisplayWidth();

	int getDisplayHeight();

	void addWidgets(WidgetHolder widgets);
}
