/*
 * Turns each brewing recipe in the loaded recipe map into EMI brewing displays, one for each
 * concrete input stack the recipe's input accepts. For every recipe, register first builds the
 * reagent with displayIngredient and then expands the input ingredient's items. When the input
 * restricts potions, each registered potion is applied to each item, and only stacks that pass the
 * input test are kept. add registers each kept stack under a numbered id. An exception thrown for
 * one recipe is logged, and the loop goes on to the next recipe.
 */
package dev.emi.emi.recipe;

import dev.emi.emi.EmiPort;
import dev.emi.emi.EmiUtil;
import dev.emi.emi.api.EmiRegistry;
import dev.emi.emi.api.stack.EmiIngredient;
import dev.emi.emi.api.stack.EmiStack;
import dev.emi.emi.runtime.EmiLog;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.resources.Identifier;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.BrewingRecipe;
import net.minecraft.world.item.crafting.PotionIngredient;
import net.minecraft.world.item.crafting.RecipeHolder;
import net.minecraft.world.item.crafting.RecipeMap;
import net.minecraft.world.item.crafting.RecipeType;

public final class EmiBrewingRecipeDiscovery {
	private EmiBrewingRecipeDiscovery() {}

	public static void register(EmiRegistry registry) {
		RecipeMap recipes = EmiPort.getRecipeMap();
		// Without a recipe map there is nothing to read, so no brewing displays are registered.
		if (recipes == null) {
			return;
		}
		for (RecipeHolder<BrewingRecipe> holder : recipes.byType(RecipeType.BREWING)) {
			try {
				BrewingRecipe recipe = holder.value();
				PotionIngredient input = recipe.getInput();
				PotionIngredient reagent = recipe.getReagent();
				ItemStack output = recipe.getOutput().create();
				// An empty output is skipped without a log entry, unlike an empty reagent.
				if (output.isEmpty()) continue;
				EmiIngredient reagentIngredient = displayIngredient(reagent);
				if (reagentIngredient.isEmpty()) {
					EmiLog.warn("Skipping brewing display without valid reagent variants: " + holder.id());
					continue;
				}
				// The counter is a one-element array so the lambdas can increment it. It restarts
				// at 0 for each recipe, so if three potion stacks are accepted they get variants
				// 0, 1 and 2 and distinct ids.
				int[] variant = {0};
				input.ingredient().items()
					.toList()
					.forEach(itemHolder -> {
						ItemStack base = new ItemStack(itemHolder.value());
						// When the input restricts potions, the bare item is never tested here;
						// only potion-applied copies are. displayIngredient differs because it
						// also tests the bare item.
						if (input.potions().isPresent()) {
							EmiPort.getPotionRegistry().listElements()
								.toList()
								.forEach(potion -> {
									// Each potion is applied to a fresh copy, so base stays
									// unchanged for the next potion.
									ItemStack potionStack = EmiPort.setPotion(base.copy(), potion.value());
									if (input.test(potionStack)) {
										add(registry, holder, potionStack, reagentIngredient, output, variant[0]++);
									}
								});
						} else if (input.test(base)) {
							add(registry, holder, base, reagentIngredient, output, variant[0]++);
						}
					});
			} catch (Exception exception) {
				// Catching per recipe keeps one malformed recipe from stopping the rest.
				EmiLog.error("Failed to import Minecraft 26.3 datapack brewing recipe " + holder.id().identifier(), exception);
			}
		}
	}

	/**
	 * Without a potion restriction, the plain ingredient is wrapped directly. Otherwise the list
	 * collects every bare item and every item-and-potion pair that passes the test. If nothing
	 * passes, the result is empty and register skips the recipe.
	 */
	private static EmiIngredient displayIngredient(PotionIngredient ingredient) {
		if (ingredient.potions().isEmpty()) {
			return EmiIngredient.of(ingredient.ingredient());
		}
		List<EmiStack> variants = new ArrayList<>();
		ingredient.ingredient().items().toList().forEach(item -> {
			ItemStack base = new ItemStack(item.value());
			if (ingredient.test(base)) {
				variants.add(EmiStack.of(base));
			}
			EmiPort.getPotionRegistry().listElements().toList().forEach(potion -> {
				ItemStack potionStack = EmiPort.setPotion(base.copy(), potion.value());
				if (ingredient.test(potionStack)) {
					variants.add(EmiStack.of(potionStack));
				}
			});
		});
		return EmiIngredient.of(variants);
	}

	/**
	 * The id has the form "/brewing/datapack/<subId>/<variant>". The output is copied for each
	 * display. Input and output compare strictly, so each potion stays apart.
	 */
	private static void add(EmiRegistry registry, RecipeHolder<BrewingRecipe> holder, ItemStack input, EmiIngredient reagent, ItemStack output, int variant) {
		// The variant number keeps ids apart when one recipe yields several inputs, for example
		// variant 2 ends in "/2".
		Identifier id = EmiPort.id("emi", "/brewing/datapack/" + EmiUtil.subId(holder.id().identifier()) + "/" + variant);
		registry.addRecipe(new EmiBrewingRecipe(EmiStack.of(input).comparison(EmiPort.compareStrict()), reagent,
				EmiStack.of(output.copy()).comparison(EmiPort.compareStrict()), id));
	}
}
