/*
 * A recipe category named by an id, with an icon, a simplified icon and a comparator used to order
 * its recipes.
 */
package dev.emi.emi.api.recipe;

import dev.emi.emi.api.stack.EmiStack;

import java.util.Comparator;

import net.minecraft.resources.Identifier;

public class EmiRecipeCategory {
	public final Identifier id;
	public final EmiStack icon;
	public final EmiStack simplified;
	public final Comparator<EmiRecipe> sorter;

	public EmiRecipeCategory(Identifier id, EmiStack icon) {
		// Uses the icon for both forms, and a sorter under which every pair compares equal, so a
		// stable sort keeps the order recipes were added in.
		this(id, icon, icon, EmiRecipeSorting.none());
	}

	public EmiRecipeCategory(Identifier id, EmiStack icon, EmiStack simplified, Comparator<EmiRecipe> sorter) {
		this.id = id;
		this.icon = icon;
		this.simplified = simplified;
		this.sorter = sorter;
	}
}
