/*
 * Checks how the client recovers vanilla recipes when a remote server lacks the viewer: crafting,
 * smelting, stonecutting, smithing, brewing, fuel, composting, repair, tags and cauldron washing.
 * The shared serverRecipes helper installs a set of server recipes beside the bundled ones, and
 * each test joins, ticks 60 times so the fallback loads, then reads the registered recipes back by
 * id. Some server recipes are built to be left out, skipped with a log line or failing on import.
 * The recovery must not duplicate recipes on a second pass, and it must disappear once the server
 * is known to run the viewer. RecipeScreenTest reuses serverRecipes for its screen checks.
 */
package dev.emi.emi.recipe;

import static dev.emi.emi.recipe.Recipes.find;
import static dev.emi.emi.recipe.Recipes.ids;
import static dev.emi.emi.recipe.Recipes.texts;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dev.emi.emi.EmiPort;
import dev.emi.emi.TestWorld;
import dev.emi.emi.api.recipe.EmiCraftingRecipe;
import dev.emi.emi.api.recipe.VanillaEmiRecipeCategories;
import dev.emi.emi.api.stack.EmiStack;
import dev.emi.emi.platform.EmiClient;
import dev.emi.emi.recipe.special.EmiSmithingTrimRecipe;
import dev.emi.emi.registry.EmiRecipes;
import dev.emi.emi.registry.EmiRegistryImpl;
import dev.emi.emi.runtime.EmiReloadManager;

import java.util.List;
import java.util.Map;
import java.util.Optional;

import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.ItemStackTemplate;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.alchemy.PotionContents;
import net.minecraft.world.item.crafting.BrewingRecipe;
import net.minecraft.world.item.crafting.CraftingRecipe;
import net.minecraft.world.item.crafting.CustomRecipe;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.item.crafting.PlacementInfo;
import net.minecraft.world.item.crafting.PotionIngredient;
import net.minecraft.world.item.crafting.Recipe;
import net.minecraft.world.item.crafting.RecipeHolder;
import net.minecraft.world.item.crafting.RecipeMap;
import net.minecraft.world.item.crafting.ShapedRecipe;
import net.minecraft.world.item.crafting.SmithingTransformRecipe;
import net.minecraft.world.item.crafting.SmithingTrimRecipe;
import net.minecraft.world.level.storage.loot.providers.number.ints.ResolvableInt;
import org.junit.jupiter.api.Test;

class EmiVanillaRecipeRecoveryTest {
	/**
	 * Wraps each item as a registry holder, so the ingredient matches exactly the given items.
	 */
	static Ingredient of(Item... items) {
		return new Ingredient(List.of(items).stream().map(BuiltInRegistries.ITEM::wrapAsHolder).toList());
	}

	/**
	 * With a single argument EmiPort.id yields a minecraft id, so "big" is later found as
	 * "minecraft:big".
	 */
	static RecipeHolder<?> holder(String id, Recipe<?> recipe) {
		return new RecipeHolder<>(ResourceKey.create(Registries.RECIPE, EmiPort.id(id)), recipe);
	}

	/** The server's own recipes, beside the bundled ones. */
	static void serverRecipes(ClientPacketListener connection) {
		// Has no grid shape, only placement info with two ingredients, so it can be restored only
		// as a plain crafting recipe with two inputs.
		CraftingRecipe placed = new CraftingRecipe() {
			public PlacementInfo placementInfo() {
				return new PlacementInfo(List.of(of(TestWorld.STICK), of(TestWorld.COAL)));
			}

			public ItemStack getResultItem() {
				return new ItemStack(TestWorld.APPLE);
			}
		};
		// A sugar input with no potion restriction, reused below as a reagent and as an input.
		PotionIngredient sugar = new PotionIngredient(of(TestWorld.SUGAR), Optional.empty());
		// Eight server recipes: a 4-wide shaped recipe and a custom one that are not restored, the
		// shapeless placed recipe, a transform and a trim, and three brewing recipes. Of the
		// brewing recipes, no_reagent has an empty variant list and is skipped, and throws has a
		// null result and fails on import.
		connection.recipes = RecipeMap.create(List.of(
			holder("big", new ShapedRecipe(4, 1, List.of(Optional.of(of(TestWorld.STICK)), Optional.empty(), Optional.empty(), Optional.empty()), new ItemStack(TestWorld.COAL))),
			holder("custom", new CustomRecipe() {}),
			holder("placed", placed),
			holder("upgrade", new SmithingTransformRecipe(Optional.of(of(Items.EMERALD)), of(TestWorld.IRON_AXE), Optional.empty(), new ItemStack(TestWorld.IRON_PICKAXE))),
			holder("trim", new SmithingTrimRecipe(Optional.of(of(Items.EMERALD)), of(TestWorld.IRON_HELMET), Optional.of(of(TestWorld.IRON_INGOT)))),
			holder("any_bottle", new BrewingRecipe(new PotionIngredient(of(Items.POTION, Items.SPLASH_POTION), Optional.empty()), sugar,
				new ItemStackTemplate(new ItemStack(TestWorld.COAL)))),
			holder("no_reagent", new BrewingRecipe(sugar, new PotionIngredient(of(TestWorld.SUGAR), Optional.of(List.of())),
				new ItemStackTemplate(new ItemStack(TestWorld.COAL)))),
			holder("throws", new BrewingRecipe(sugar, sugar, new ItemStackTemplate(null)))));
	}

	@Test
	void recoversEachTypeAndMissingCategoryOnlyInFallback() {
		// joinRemote returns the connection, which serverRecipes fills before the ticks run.
		serverRecipes(TestWorld.joinRemote(TestWorld.ENCHANTMENTS, TestWorld.TRADE_SETS));
		// Sixty ticks is the grace period after which the fallback takes over, as
		// EmiClientRecipeFallbackTest shows.
		String log = TestWorld.log(() -> TestWorld.tick(60));
		assertInstanceOf(EmiShapedRecipe.class, find("minecraft:stick"));
		assertInstanceOf(EmiShapelessRecipe.class, find("minecraft:oak_planks"));
		// Smelting is checked by category rather than by class.
		assertSame(VanillaEmiRecipeCategories.SMELTING, find("minecraft:coal").getCategory());
		assertInstanceOf(EmiStonecuttingRecipe.class, find("minecraft:stick_from_stonecutting"));
		// The 4-wide shaped recipe and the custom recipe are not restored.
		assertNull(find("minecraft:big"));
		assertNull(find("minecraft:custom"));
		// Exact class, not a subclass, because the placed recipe has only placement info.
		assertEquals(EmiCraftingRecipe.class, find("minecraft:placed").getClass());
		assertEquals(2, find("minecraft:placed").getInputs().size());
		assertInstanceOf(EmiSmithingRecipe.class, find("minecraft:upgrade"));
		// A trim display's output is the base item itself, here the iron helmet.
		assertEquals(TestWorld.IRON_HELMET, ((EmiSmithingTrimRecipe) find("minecraft:trim")).getOutputs().get(0).getKey());
		assertTrue(log.contains("[EMI Recovery] crafting: 5 source recipes, 3 restored, 0 failed"));

		// Only the iron pickaxe gets an anvil material repair.
		assertEquals(List.of("emi:/anvil/repairing/material/minecraft/iron_pickaxe"), ids("emi:/anvil/"));
		assertEquals(List.of("emi:/grindstone/repairing/minecraft/iron_pickaxe", "emi:/grindstone/repairing/minecraft/leather_helmet"), ids("emi:/grindstone/"));
		assertEquals(List.of("emi:/world/cauldron_washing/minecraft/leather_helmet"), ids("emi:/world/"));
		// These match the two entries of the fuel map read in fuelFromTheCookingFuelComponent.
		assertEquals(List.of("emi:/fuel/item/minecraft/coal", "emi:/fuel/item/minecraft/oak_planks"), ids("emi:/fuel/"));
		// The coal entry of 1600 in that map is shown as 8.0 items.
		assertEquals(List.of("Smelts 8.0 items"), texts(find("emi:/fuel/item/minecraft/coal")));
		assertEquals(List.of("emi:/composting/minecraft/apple"), ids("emi:/composting/"));
		// Tags of more than one stack: bundled and bound alike.
		assertEquals(List.of("emi:/tag/minecraft/head_armor", "emi:/tag/minecraft/planks", "emi:/tag/minecraft/wooden"),
			ids("emi:/tag/").stream().sorted().toList());

		// A second pass adds nothing already there.
		int count = EmiRecipes.getRecipes().size();
		// A fresh registry runs the recovery again over recipes already registered.
		EmiVanillaRecipeRecovery.register(new EmiRegistryImpl());
		assertEquals(count, EmiRecipes.getRecipes().size());
		// Repair runs only when neither repair category exists.
		EmiRecipes.clear();
		// One grindstone recipe is enough to make a repair category exist.
		EmiRecipes.addRecipe(new EmiGrindstoneRecipe(EmiStack.of(TestWorld.IRON_AXE), EmiPort.id("emi", "/grinding")));
		EmiVanillaRecipeRecovery.register(new EmiRegistryImpl());
		// The anvil repairs are therefore not added.
		assertEquals(List.of(), ids("emi:/anvil/"));

		// After this reload the recovered crafting and fuel recipes are gone.
		EmiClient.onServer = true;
		EmiReloadManager.reload();
		assertNull(find("minecraft:stick"));
		assertEquals(List.of(), ids("emi:/fuel/"));
	}

	@Test
	void datapackBrewing() {
		// Same setup as the recovery test, so the bundled brewing and the server's three brewing
		// recipes are both offered.
		serverRecipes(TestWorld.joinRemote(TestWorld.ENCHANTMENTS, TestWorld.TRADE_SETS));
		String log = TestWorld.log(() -> TestWorld.tick(60));
		// Only the awkward potion passes the constrained input.
		assertEquals(List.of("emi:/brewing/datapack/minecraft/any_bottle/0", "emi:/brewing/datapack/minecraft/any_bottle/1",
			"emi:/brewing/datapack/minecraft/swiftness/0"), ids("emi:/brewing/").stream().sorted().toList());
		// Reads the potion out of the first stack's component changes to show that the input is
		// the awkward potion.
		assertEquals(TestWorld.AWKWARD, ((PotionContents) find("emi:/brewing/datapack/minecraft/swiftness/0").getInputs().get(0).getEmiStacks().get(0)
			.getComponentChanges().changes().get(DataComponents.POTION_CONTENTS)).potion().value());
		assertTrue(log.contains("Skipping brewing display without valid reagent variants: ResourceKey[registry=minecraft:recipe, identifier=minecraft:no_reagent]"));
		// The failing import is logged by id, and the other brewing displays still register.
		assertTrue(log.contains("Failed to import Minecraft 26.3 datapack brewing recipe minecraft:throws"));
	}

	@Test
	void fuelFromTheCookingFuelComponent() {
		// The map holds only items with a positive burn time, keyed by item with a time in ticks.
		assertEquals(Map.of(TestWorld.COAL, 1600, TestWorld.OAK_PLANKS, 300), EmiFuelDiscovery.getFuelMap());
		// A negative constant gives 0 rather than a negative time.
		assertEquals(0, EmiFuelDiscovery.getNormalFurnaceBurnTime(new ResolvableInt.Constant(-5)));
		// A reference to an unresolvable key gives 0.
		assertEquals(0, EmiFuelDiscovery.getNormalFurnaceBurnTime(new ResolvableInt.Reference(
			ResourceKey.createRegistryKey(EmiPort.id("mod", "cooking/time_coal")))));
		// Any other kind of value also gives 0.
		assertEquals(0, EmiFuelDiscovery.getNormalFurnaceBurnTime(new ResolvableInt() {}));
	}
}
