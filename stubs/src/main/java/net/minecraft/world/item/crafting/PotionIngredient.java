// Stand-in for a brewing ingredient: items, and where given, the potions they must hold.
package net.minecraft.world.item.crafting;

import java.util.List;
import java.util.Optional;

import net.minecraft.core.Holder;
import net.minecraft.core.component.DataComponents;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.alchemy.Potion;
import net.minecraft.world.item.alchemy.PotionContents;

public record PotionIngredient(Ingredient ingredient, Optional<List<Holder<Potion>>> potions) {
	public boolean test(ItemStack stack) {
		PotionContents contents = stack.get(DataComponents.POTION_CONTENTS);
		return ingredient.test(stack) && potions.map(list -> contents != null
			&& list.stream().anyMatch(p -> p.value() == contents.potion().value())).orElse(true);
	}
}
