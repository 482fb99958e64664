/*
 * Base recipe holding a category, an id, a fixed display size and input and output lists that
 * subclasses fill in their constructors. The getters return the lists themselves, not copies, so
 * anything added later shows through every getter.
 */
package dev.emi.emi.api.recipe;

import dev.emi.emi.api.stack.EmiIngredient;
import dev.emi.emi.api.stack.EmiStack;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.resources.Identifier;

/** A recipe of a fixed size whose constructor fills its inputs and outputs. */
public abstract class BasicEmiRecipe implements EmiRecipe {
	protected final EmiRecipeCategory category;
	protected final Identifier id;
	/**
	 * Width and height are in the same units as the widget positions that subclasses use in
	 * addWidgets.
	 */
	protected final int width;
	protected final int height;
	/**
	 * Both lists start empty and are final, so subclasses fill them only after the super
	 * constructor returns.
	 */
	protected final List<EmiIngredient> inputs = new ArrayList<>();
	protected final List<EmiStack> outputs = new ArrayList<>();

	protected BasicEmiRecipe(EmiRecipeCategory category, Identifier id, int width, int height) {
		this.category = category;
		this.id = id;
		this.width = width;
		this.height = height;
	}

	@Override
	public EmiRecipeCategory getCategory() {
		return category;
	}

	@Override
	public Identifier getId() {
		return id;
	}

	@Override
	public List<EmiIngredient> getInputs() {
		return inputs;
	}

	@Override
	public List<EmiStack> getOutputs() {
		return outputs;
	}

	@Override
	public int getDisplayWidth() {
		return width;
	}

	@Override
	public int getDisplayHeight() {
		return height;
	}
}
