// Stand-in for a Minecraft armour trim recipe; its result is the trimmed base.
package net.minecraft.world.item.crafting;

import java.util.Optional;

public record SmithingTrimRecipe(Optional<Ingredient> templateIngredient, Ingredient baseIngredient,
		Optional<Ingredient> additionIngredient) implements SmithingRecipe {
}
