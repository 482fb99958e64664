/*
 * Opens the recipe screen as the player would and checks what it draws, using the draw log that
 * GuiGraphicsExtractor records as text lines. The class joins once before all tests with the
 * recovery test's server recipes and ticks 60 times, so every test shares one fallback state. draw
 * renders one recipe's group with the coordinates shifted so the positions and the final tooltip
 * line are relative to that recipe. The tests check slot layout on trade and effect pages, that
 * each recovered display class appears and draws slots, and that enchanted books, potions and
 * emeralds open only the pages that match them.
 */
package dev.emi.emi.recipe;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dev.emi.emi.EmiPort;
import dev.emi.emi.TestWorld;
import dev.emi.emi.api.EmiApi;
import dev.emi.emi.api.recipe.EmiCraftingRecipe;
import dev.emi.emi.api.recipe.EmiInfoRecipe;
import dev.emi.emi.api.recipe.EmiRecipe;
import dev.emi.emi.api.recipe.EmiWorldInteractionRecipe;
import dev.emi.emi.api.stack.EmiIngredient;
import dev.emi.emi.api.stack.EmiStack;
import dev.emi.emi.recipe.special.EmiSmithingTrimRecipe;
import dev.emi.emi.registry.EmiStackList;
import dev.emi.emi.screen.RecipeScreen;
import dev.emi.emi.screen.WidgetGroup;
import dev.emi.emi.stack.MobEffectEmiStack;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.world.item.Items;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class RecipeScreenTest {
	/**
	 * Runs once for the class, so the tests after it depend on the recipes registered here.
	 */
	@BeforeAll
	static void joinWithoutEmi() {
		EmiVanillaRecipeRecoveryTest.serverRecipes(TestWorld.joinRemote(TestWorld.ENCHANTMENTS, TestWorld.TRADE_SETS));
		TestWorld.tick(60);
	}

	/** Asks for the stack's recipes as a key press would, and draws the screen with the mouse at x, y of the recipe. */
	static List<String> draw(EmiIngredient stack, String recipeId, int x, int y) {
		// Opening recipes replaces the current screen, which is then cast to RecipeScreen.
		EmiApi.displayRecipes(stack);
		RecipeScreen screen = (RecipeScreen) Minecraft.getInstance().screen;
		// Throws if the stack does not open a group for this recipe id.
		WidgetGroup group = screen.groups.stream().filter(g -> recipeId.equals(String.valueOf(g.recipe.getId()))).findFirst().orElseThrow();
		GuiGraphicsExtractor draw = new GuiGraphicsExtractor();
		// Shifting by the group's origin makes drawn positions relative to the recipe.
		draw.translate(-group.x, -group.y);
		// The mouse sits at the group origin plus x, y, so the tooltip drawn last is the one at
		// that point.
		screen.render(draw, group.x + x, group.y + y, 0);
		return draw.lines;
	}

	/** The ids of the recipes the stack opens, in the order shown, that start with the prefix. */
	static List<String> shown(EmiIngredient stack, String prefix) {
		// The screen's group order is what the player sees, so the list keeps it.
		EmiApi.displayRecipes(stack);
		return ((RecipeScreen) Minecraft.getInstance().screen).groups.stream().map(g -> String.valueOf(g.recipe.getId()))
			.filter(id -> id.startsWith(prefix)).toList();
	}

	@Test
	void villagerTrade() {
		// The mouse at 10,30 falls on the spot whose tooltip is checked below.
		List<String> lines = draw(EmiStack.of(TestWorld.IRON_AXE), "emi:/discovery/trade/minecraft/farmer/1/2", 10, 30);
		String slot = "texture emi:textures/gui/widgets.png 0,0 18x18 at ";
		// Each item is drawn one pixel inside its 18x18 slot frame, with the emerald and apple as
		// inputs, then the arrow and the iron axe as output.
		assertTrue(lines.containsAll(List.of(slot + "3,3", "item minecraft:emerald x1 at 4,4", "texture emi:textures/gui/widgets.png 82,0 13x13 at 24,6",
			slot + "45,3", "item minecraft:apple x1 at 46,4", "texture emi:textures/gui/widgets.png 44,0 24x17 at 75,3", slot + "107,3",
			"item minecraft:iron_axe x1 at 108,4", "text \"farmer\" at 1,23", "text \"Level 1\" at 1,32")), lines.toString());
		// The tooltip is drawn last, so it is the final line.
		assertEquals("tooltip Prices and items may vary in game at 10,30", lines.get(lines.size() - 1));
		// A wandering trader trade has no level, so no level line is drawn.
		assertTrue(draw(EmiStack.of(TestWorld.BIRCH_PLANKS), "emi:/discovery/trade/minecraft/wandering_trader/common/0", 0, 0).stream()
			.noneMatch(l -> l.startsWith("text \"Level")));
	}

	@Test
	void statusEffectPage() {
		List<String> lines = draw(new MobEffectEmiStack(TestWorld.SPEED), "emi:/discovery/effect/minecraft/speed", 5, 5);
		// The potion slot sits at the top, a small color fill beside it and the description below.
		assertTrue(lines.containsAll(List.of("item minecraft:potion x1 at 1,1", "fill 4x4 #FF33EBFF at 12,2", "text \"Moves faster\" at 0,52")), lines.toString());
		assertEquals("tooltip Speed | Press the recipe key to see its potions at 5,5", lines.get(lines.size() - 1));
	}

	@Test
	void everyDisplayClassOpensAndDraws() {
		Set<Class<?>> shown = new HashSet<>();
		// Stacks chosen so that together they open every recovered display class.
		for (EmiIngredient stack : List.of(EmiStack.of(TestWorld.COAL), EmiStack.of(TestWorld.IRON_PICKAXE), EmiStack.of(TestWorld.LEATHER_HELMET),
				EmiStack.of(TestWorld.APPLE), EmiStack.of(TestWorld.STICK), EmiStack.of(TestWorld.OAK_PLANKS), EmiStack.of(TestWorld.IRON_HELMET), EmiStack.of(Items.POTION))) {
			EmiApi.displayRecipes(stack);
			RecipeScreen screen = (RecipeScreen) Minecraft.getInstance().screen;
			GuiGraphicsExtractor draw = new GuiGraphicsExtractor();
			// Renders with the mouse at 0,0.
			screen.render(draw, 0, 0, 0);
			for (WidgetGroup group : screen.groups) {
				EmiRecipe recipe = group.recipe;
				shown.add(recipe.getClass());
				// Counts normal and large slot frames across the whole screen, which must be at
				// least this recipe's inputs.
				assertTrue(draw.lines.stream().filter(l -> l.startsWith("texture emi:textures/gui/widgets.png 0,0 18x18")
					|| l.startsWith("texture emi:textures/gui/widgets.png 18,0 26x26")).count() >= recipe.getInputs().size());
			}
		}
		assertTrue(shown.containsAll(List.of(EmiShapedRecipe.class, EmiShapelessRecipe.class, EmiCookingRecipe.class, EmiStonecuttingRecipe.class,
			EmiSmithingRecipe.class, EmiSmithingTrimRecipe.class, EmiBrewingRecipe.class, EmiTagRecipe.class,
			EmiFuelRecipe.class, EmiCompostingRecipe.class, EmiAnvilRecipe.class, EmiGrindstoneRecipe.class,
			EmiWorldInteractionRecipe.class, EmiCraftingRecipe.class)), shown.toString());
		// The discovery pages count here through their direct superclass.
		assertTrue(shown.stream().anyMatch(c -> c.getSuperclass() == EmiInfoRecipe.class), shown.toString());

		// A book of one level compares strictly, so it opens only its own enchantment's page; the plain book opens them all.
		EmiStack sharpnessTwo = Recipes.find("emi:/discovery/enchantment/minecraft/sharpness").getOutputs().get(1);
		assertEquals(List.of("emi:/discovery/enchantment/minecraft/sharpness"), shown(sharpnessTwo, "emi:/discovery/enchantment/"));
		assertEquals(3, shown(EmiStack.of(Items.ENCHANTED_BOOK), "emi:/discovery/enchantment/").size());
		// So does a potion: long swiftness, from its effect page or the index, opens only the speed page, and awkward only its brewing.
		EmiStack longSwiftness = Recipes.find("emi:/discovery/effect/minecraft/speed").getCatalysts().get(1).getEmiStacks().get(0);
		// The indexed copy of the same potion, found by strict comparison.
		EmiStack indexed = EmiStackList.stacks.stream().filter(s -> s.isEqual(longSwiftness, EmiPort.compareStrict())).findFirst().orElseThrow();
		for (EmiStack potion : List.of(longSwiftness, indexed)) {
			assertEquals(List.of("emi:/discovery/effect/minecraft/speed"), shown(potion, "emi:/"));
		}
		// The awkward potion is the first input of the swiftness brewing.
		EmiIngredient awkward = Recipes.find("emi:/brewing/datapack/minecraft/swiftness/0").getInputs().get(0);
		assertEquals(List.of("emi:/brewing/datapack/minecraft/swiftness/0"), shown(awkward, "emi:/"));
		// Trades sort by first input, then output, against the order they were registered in.
		assertEquals(List.of("emi:/discovery/trade/minecraft/wandering_trader/common/0", "emi:/discovery/trade/minecraft/farmer/1/2",
			"emi:/discovery/trade/minecraft/farmer/1/0"), shown(EmiStack.of(Items.EMERALD), "emi:/discovery/trade/"));
	}
}
