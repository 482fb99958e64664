/*
 * Runs only when the fallback is active, a recipe map exists and EMI's recipe list can be read
 * reflectively. It gathers the ids already registered, then converts each vanilla recipe of the
 * crafting, cooking, stonecutting and smithing types whose id is missing, through a per-type
 * adapter. After that, categories that still have no recipes are filled by VanillaPlugin helpers
 * called reflectively, by brewing, and by tag recipes. Every step is isolated, so one failing
 * recipe or section does not stop the rest.
 */
package dev.emi.emi.recipe;

import dev.emi.emi.EmiPort;
import dev.emi.emi.VanillaPlugin;
import dev.emi.emi.api.EmiRegistry;
import dev.emi.emi.api.recipe.EmiCraftingRecipe;
import dev.emi.emi.api.recipe.EmiRecipe;
import dev.emi.emi.api.recipe.EmiRecipeCategory;
import dev.emi.emi.api.recipe.VanillaEmiRecipeCategories;
import dev.emi.emi.api.stack.EmiIngredient;
import dev.emi.emi.api.stack.EmiStack;
import dev.emi.emi.api.stack.TagEmiIngredient;
import dev.emi.emi.platform.EmiAgnos;
import dev.emi.emi.recipe.special.EmiSmithingTrimRecipe;
import dev.emi.emi.registry.EmiRecipes;
import dev.emi.emi.registry.EmiTags;
import dev.emi.emi.runtime.EmiClientRecipeFallback;
import dev.emi.emi.runtime.EmiLog;
import dev.emi.emi.runtime.EmiReloadLog;
import dev.emi.emi.runtime.EmiTagKey;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.function.Function;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import net.minecraft.resources.Identifier;
import net.minecraft.tags.ItemTags;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.crafting.CraftingRecipe;
import net.minecraft.world.item.crafting.CustomRecipe;
import net.minecraft.world.item.crafting.Recipe;
import net.minecraft.world.item.crafting.RecipeHolder;
import net.minecraft.world.item.crafting.RecipeInput;
import net.minecraft.world.item.crafting.RecipeMap;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.item.crafting.ShapedRecipe;
import net.minecraft.world.item.crafting.ShapelessRecipe;
import net.minecraft.world.item.crafting.SmithingRecipe;
import net.minecraft.world.item.crafting.SmithingTrimRecipe;

/**
 * Restores vanilla recipes and categories that are missing from EMI's
 * registrations while the client recipe fallback is in use.
 */
public final class EmiVanillaRecipeRecovery {
	private EmiVanillaRecipeRecovery() {}

	@SuppressWarnings({"rawtypes", "unchecked"})
	public static void register(EmiRegistry registry) {
		if (!EmiClientRecipeFallback.isUsingFallback()) {
			return;
		}
		RecipeMap recipes = registry.getRecipeMap();
		if (recipes == null) {
			return;
		}
		// A null result means the live list could not be read. Recovery then stops entirely rather
		// than risk registering duplicates.
		var currentRecipes = registeredRecipes();
		if (currentRecipes == null) {
			return;
		}
		// Null recipes and recipes without an id are ignored when building the set of known ids.
		Set<Identifier> registered = currentRecipes.stream()
			.filter(recipe -> recipe != null && recipe.getId() != null)
			.map(EmiRecipe::getId)
			.collect(Collectors.toCollection(HashSet::new));
		// currentRecipes is the live list, so the recovered count is how much it grows between
		// here and the final log.
		int initialCount = currentRecipes.size();
		recover(registry, recipes, RecipeType.CRAFTING, registered,
				EmiVanillaRecipeRecovery::crafting);
		recover(registry, recipes, RecipeType.SMELTING, registered,
				recipe -> new EmiCookingRecipe(recipe, VanillaEmiRecipeCategories.SMELTING, 1, false));
		recover(registry, recipes, RecipeType.BLASTING, registered,
				recipe -> new EmiCookingRecipe(recipe, VanillaEmiRecipeCategories.BLASTING, 2, false));
		recover(registry, recipes, RecipeType.SMOKING, registered,
				recipe -> new EmiCookingRecipe(recipe, VanillaEmiRecipeCategories.SMOKING, 2, false));
		recover(registry, recipes, RecipeType.CAMPFIRE_COOKING, registered,
				recipe -> new EmiCookingRecipe(recipe, VanillaEmiRecipeCategories.CAMPFIRE_COOKING, 1, true));
		recover(registry, recipes, RecipeType.STONECUTTING, registered, EmiStonecuttingRecipe::new);
		recover(registry, recipes, RecipeType.SMITHING, registered,
				EmiVanillaRecipeRecovery::smithing);

		Set<Item> hidden = Stream.concat(
			EmiTagKey.of(EmiPort.getItemRegistry(), EmiTags.HIDDEN_FROM_RECIPE_VIEWERS).stream(),
			EmiPort.getDisabledItems()
		).collect(Collectors.toSet());

		// Missing categories are filled by calling VanillaPlugin's private
		// registration helpers reflectively.
		if (!hasCategory(currentRecipes, VanillaEmiRecipeCategories.ANVIL_REPAIRING)
				&& !hasCategory(currentRecipes, VanillaEmiRecipeCategories.GRINDING)) {
			// addRepair covers both anvil repairing and grinding, so it runs only when neither
			// category has any recipe.
			invokeVanilla("repair / grindstone", "addRepair",
				new Class[]{EmiRegistry.class, Set.class}, registry, hidden);
		}
		if (!hasCategory(currentRecipes, VanillaEmiRecipeCategories.BREWING)) {
			safely("brewing", () -> EmiAgnos.addBrewingRecipes(registry));
		}
		if (!hasCategory(currentRecipes, VanillaEmiRecipeCategories.WORLD_INTERACTION)) {
			// Items in the cauldron-can-remove-dye tag are passed to addWorldInteraction as its
			// third argument.
			List<Item> dyeable = EmiTagKey.of(ItemTags.CAULDRON_CAN_REMOVE_DYE).getList();
			invokeVanilla("world interactions", "addWorldInteraction",
				new Class[]{EmiRegistry.class, Set.class, List.class}, registry, hidden, dyeable);
		}
		if (!hasCategory(currentRecipes, VanillaEmiRecipeCategories.FUEL)) {
			invokeVanilla("fuels", "addFuel",
				new Class[]{EmiRegistry.class, Set.class}, registry, hidden);
		}
		if (!hasCategory(currentRecipes, VanillaEmiRecipeCategories.COMPOSTING)) {
			invokeVanilla("composting", "addComposting",
				new Class[]{EmiRegistry.class, Set.class}, registry, hidden);
		}
		// A tag recipe is added only when the tag expands to more than one stack. A tag with a
		// single item gets none.
		if (!hasCategory(currentRecipes, VanillaPlugin.TAG)) {
			safely("vanilla tags", () -> {
				for (EmiTagKey<?> tag : EmiTags.TAGS) {
					if (new TagEmiIngredient(tag.raw(), 1).getEmiStacks().size() > 1) {
						registry.addRecipe(new EmiTagRecipe(tag.raw()));
					}
				}
			});
		}

		int recovered = currentRecipes.size() - initialCount;
		EmiLog.info("[EMI Recovery] Vanilla fallback recipe registrations: " + initialCount
				+ " before, " + currentRecipes.size() + " after (" + recovered
				+ " recovered). Tag keys: " + EmiTags.TAGS.size());
	}

	/**
	 * Shaped recipes larger than 3x3 are skipped; for example, a 4-wide recipe returns null.
	 * CustomRecipe also returns null, and other recipe kinds are built from their placement
	 * ingredients. A null result is neither registered nor counted as failed.
	 */
	private static EmiRecipe crafting(CraftingRecipe recipe) {
		if (recipe instanceof ShapedRecipe shaped) {
			return shaped.getWidth() <= 3 && shaped.getHeight() <= 3 ? new EmiShapedRecipe(shaped) : null;
		} else if (recipe instanceof ShapelessRecipe shapeless) {
			return new EmiShapelessRecipe(shapeless);
		} else if (recipe instanceof CustomRecipe) {
			return null;
		}
		List<EmiIngredient> inputs = recipe.placementInfo().ingredients().stream()
			.map(EmiIngredient::of)
			.toList();
		return inputs.isEmpty() ? null
			: new EmiCraftingRecipe(inputs, EmiStack.of(EmiPort.getOutput(recipe)), EmiPort.getId(recipe), true);
	}

	/**
	 * Trim recipes get the dedicated trim display. A missing template or addition becomes an empty
	 * stack rather than failing the conversion.
	 */
	private static EmiRecipe smithing(SmithingRecipe recipe) {
		if (recipe instanceof SmithingTrimRecipe trim) {
			return new EmiSmithingTrimRecipe(
				trim.templateIngredient().map(EmiIngredient::of).orElse(EmiStack.EMPTY),
				EmiIngredient.of(trim.baseIngredient()),
				trim.additionIngredient().map(EmiIngredient::of).orElse(EmiStack.EMPTY),
				EmiStack.of(EmiPort.getOutput(recipe)), recipe);
		}
		return new EmiSmithingRecipe(
			recipe.templateIngredient().map(EmiIngredient::of).orElse(EmiStack.EMPTY),
			EmiIngredient.of(recipe.baseIngredient()),
			recipe.additionIngredient().map(EmiIngredient::of).orElse(EmiStack.EMPTY),
			EmiStack.of(EmiPort.getOutput(recipe)), EmiPort.getId(recipe));
	}

	/**
	 * Converts every recipe of one type whose id is not yet registered. After a successful add,
	 * the id is recorded in the shared set, so it is skipped if seen again. Throwables are caught
	 * per recipe and counted as failures.
	 */
	private static <I extends RecipeInput, T extends Recipe<I>> void recover(
		EmiRegistry registry, RecipeMap recipes, RecipeType<T> type,
		Set<Identifier> registered, Function<T, EmiRecipe> adapter
	) {
		int total = recipes.byType(type).size();
		int converted = 0;
		int failed = 0;
		for (RecipeHolder<T> holder : recipes.byType(type)) {
			Identifier id = holder.id().identifier();
			if (registered.contains(id)) {
				continue;
			}
			try {
				EmiRecipe translated = adapter.apply(holder.value());
				if (translated != null) {
					registry.addRecipe(translated);
					registered.add(id);
					converted++;
				}
			} catch (Throwable throwable) {
				failed++;
				EmiReloadLog.warn("[EMI Recovery] Could not translate " + id, throwable);
			}
		}
		EmiLog.info("[EMI Recovery] " + type + ": " + total + " source recipes, "
				+ converted + " restored, " + failed + " failed");
	}

	@SuppressWarnings("unchecked")
	private static List<EmiRecipe> registeredRecipes() {
		try {
			// This reads the static recipes field of EmiRecipes, which is why get is passed null.
			Field field = EmiRecipes.class.getDeclaredField("recipes");
			field.setAccessible(true);
			return (List<EmiRecipe>) field.get(null);
		} catch (ReflectiveOperationException | RuntimeException exception) {
			EmiReloadLog.warn("[EMI Recovery] Cannot inspect current registrations; "
					+ "skipping recovery to avoid duplicates", exception);
			return null;
		}
	}

	private static boolean hasCategory(List<EmiRecipe> recipes, EmiRecipeCategory category) {
		// Categories are compared by identity, not by equals.
		return recipes.stream().anyMatch(recipe -> recipe != null && recipe.getCategory() == category);
	}

	/**
	 * The method is looked up by its exact parameter types and invoked with a null receiver, so it
	 * must be static. Reflective failures are rethrown as IllegalStateException, so safely logs
	 * them under the section name.
	 */
	private static void invokeVanilla(String section, String method, Class<?>[] types, Object... arguments) {
		safely(section, () -> {
			try {
				Method provider = VanillaPlugin.class.getDeclaredMethod(method, types);
				provider.setAccessible(true);
				provider.invoke(null, arguments);
			} catch (ReflectiveOperationException exception) {
				throw new IllegalStateException("Cannot restore " + section, exception);
			}
		});
	}

	/**
	 * This version catches every Throwable, which is broader than the catch in
	 * EmiDiscoveryPlugin.safely.
	 */
	private static void safely(String section, Runnable task) {
		try {
			task.run();
		} catch (Throwable throwable) {
			EmiReloadLog.warn("[EMI Recovery] " + section + " failed; other categories will continue", throwable);
		}
	}
}
