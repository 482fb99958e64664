/*
 * Checks the discovery pages built when the client runs the fallback on a remote server without
 * the viewer, covering status effects, enchantments, villager professions and trades, and the
 * stack index they add. Each test reloads through the shared Recipes helpers, which join with
 * chosen dynamic registries, tick until the fallback loads and return the captured log. It then
 * reads the registered recipes back by id and by the text and items a render draws. The registries
 * passed in decide which pages exist, and a missing or failing registry gives a placeholder page
 * or a log line rather than an exception.
 */
package dev.emi.emi.recipe;

import static dev.emi.emi.recipe.Recipes.find;
import static dev.emi.emi.recipe.Recipes.ids;
import static dev.emi.emi.recipe.Recipes.reloadInFallback;
import static dev.emi.emi.recipe.Recipes.items;
import static dev.emi.emi.recipe.Recipes.texts;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dev.emi.emi.EmiPort;
import dev.emi.emi.TestWorld;
import dev.emi.emi.api.recipe.EmiRecipe;
import dev.emi.emi.api.stack.ItemEmiStack;
import dev.emi.emi.platform.EmiClient;
import dev.emi.emi.registry.EmiStackList;
import dev.emi.emi.runtime.EmiReloadManager;
import dev.emi.emi.stack.MobEffectEmiStack;

import java.util.List;
import java.util.Set;
import java.util.stream.Stream;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.flag.FeatureFlagSet;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.enchantment.Enchantment;
import org.junit.jupiter.api.Test;

class EmiVanillaDiscoveryTest {
	/**
	 * Compares keys by identity, so every component variant of the same item counts, such as each
	 * enchanted book level.
	 */
	static long indexed(Item item) {
		return EmiStackList.stacks.stream().filter(s -> s.getKey() == item).count();
	}

	@Test
	void effectPages() {
		// The returned log is kept so the partial-discovery line can be checked at the end.
		String log = reloadInFallback(TestWorld.ENCHANTMENTS, TestWorld.TRADE_SETS);
		EmiRecipe speed = find("emi:/discovery/effect/minecraft/speed");
		// The third line agrees with the two catalyst slots asserted below.
		assertEquals(List.of("Speed", "Beneficial effect", "Given by 2 potions", "Moves faster"), texts(speed));
		// Each potion is one slot cycling its visible forms; the tipped arrow is hidden.
		assertEquals(2, speed.getCatalysts().size());
		// The first catalyst slot cycles the three bottle forms of one potion, with no tipped
		// arrow among them.
		assertEquals(List.of("potion", "splash_potion", "lingering_potion"), speed.getCatalysts().get(0).getEmiStacks().stream().map(s -> s.getId().getPath()).toList());
		// An instant effect with no potion shows its raw translation key as its title.
		assertEquals(List.of("effect.minecraft.heal", "Neutral effect", "Applies instantly", "No potion gives this effect", "Heals at once"),
			texts(find("emi:/discovery/effect/minecraft/heal")));
		assertEquals("Harmful effect", texts(find("emi:/discovery/effect/minecraft/poison")).get(1));
		// The effect itself is indexed as a stack, so it can be looked up like an item.
		assertTrue(EmiStackList.stacks.stream().anyMatch(s -> s instanceof MobEffectEmiStack && s.getKey() == TestWorld.SPEED));
		// The failing page stops only itself.
		assertNull(find("emi:/discovery/effect/minecraft/broken"));
		// Four pages were tried and three registered, which matches speed, heal and poison being
		// found and broken being absent.
		assertTrue(log.contains("Status effect discovery incomplete: 3/4"));
	}

	@Test
	void enchantmentPages() {
		reloadInFallback(TestWorld.ENCHANTMENTS, TestWorld.TRADE_SETS);
		EmiRecipe sharpness = find("emi:/discovery/enchantment/minecraft/sharpness");
		// A cycling slot reports the stack shown now, so the first entry is the book and the rest
		// are items the enchantment applies to.
		assertEquals(List.of("enchanted_book", "carved_pumpkin", "skeleton_skull", "iron_helmet", "iron_pickaxe", "iron_axe"), items(sharpness));
		assertEquals(3, sharpness.getOutputs().size());
		// The lines after the weight list the enchantments that cannot be combined with this one,
		// here only smite.
		assertEquals(List.of("sharpness", "Maximum level: 3", "Weight: 10", "Cannot be combined with:", "smite"), texts(sharpness));
		assertTrue(texts(find("emi:/discovery/enchantment/minecraft/binding_curse")).contains("Curse"));
		// The plain book, and the book of each level once, told apart by their components.
		assertEquals(1 + 3 + 5 + 1, indexed(Items.ENCHANTED_BOOK));
		assertTrue(EmiStackList.aliases.stream().anyMatch(a -> a.getValue().getString().equals("sharpness")));

		// The world's registry is larger than the connection's, so it is used.
		Registry<Enchantment> one = new Registry<>(Registries.ENCHANTMENT);
		// A one-entry registry, so the connection offers a single enchantment.
		Registry.register(one, EmiPort.id("only"), new Enchantment(Component.literal("only"), 1, 1, List.of(), List.of()));
		// With no level that offers more, only the connection's one enchantment gets a page.
		reloadInFallback(one, TestWorld.TRADE_SETS);
		assertEquals(List.of("emi:/discovery/enchantment/minecraft/only"), ids("emi:/discovery/enchantment/"));
		// Installs a level whose registries hold the full test enchantment set, so a plain reload
		// can pick it over the connection's single entry.
		Minecraft.getInstance().level = new ClientLevel(new RegistryAccess(TestWorld.ENCHANTMENTS, TestWorld.TRADE_SETS), new FeatureFlagSet(Set.of()));
		EmiReloadManager.reload();
		assertEquals(3, ids("emi:/discovery/enchantment/").size());

		// No enchantment registry is passed at all, so the section registers a single unavailable
		// page instead of failing.
		reloadInFallback(TestWorld.TRADE_SETS);
		assertEquals(List.of("emi:/discovery/enchantment/unavailable"), ids("emi:/discovery/enchantment/"));
	}

	@Test
	void professionAndTradePages() {
		reloadInFallback(TestWorld.ENCHANTMENTS, TestWorld.TRADE_SETS);
		// Librarian is listed before farmer, in the order the pages were registered.
		assertEquals(List.of("emi:/discovery/profession/minecraft/librarian", "emi:/discovery/profession/minecraft/farmer"),
			ids("emi:/discovery/profession/"));
		assertEquals(List.of("villager_spawn_egg", "emerald", "composter"),
			items(find("emi:/discovery/profession/minecraft/farmer")));
		// The farmer has a job site block, the composter, drawn among its items; the librarian
		// below has none.
		assertEquals(List.of("farmer", "Job site blocks:", "Trades at levels 1 to 5"), texts(find("emi:/discovery/profession/minecraft/farmer")));
		assertEquals(List.of("librarian", "Job site blocks:", "No job site block"), texts(find("emi:/discovery/profession/minecraft/librarian")));

		// The hidden tipped arrow trade is skipped, and the index still counts it.
		assertEquals(List.of("emi:/discovery/trade/minecraft/farmer/1/0", "emi:/discovery/trade/minecraft/farmer/1/2",
			"emi:/discovery/trade/minecraft/wandering_trader/common/0"), ids("emi:/discovery/trade/"));
		// A constant count of 20 is shown as is.
		assertEquals(List.of(20L), find("emi:/discovery/trade/minecraft/farmer/1/0").getInputs().stream().map(i -> i.getAmount()).toList());
		// A constant 0 shows as 1, and a count that is not constant as 1.
		assertEquals(List.of(1L, 1L), find("emi:/discovery/trade/minecraft/farmer/1/2").getInputs().stream().map(i -> i.getAmount()).toList());

		// Without trade sets the trade section registers only its unavailable page.
		reloadInFallback(TestWorld.ENCHANTMENTS);
		assertEquals(List.of("emi:/discovery/trade/unavailable"), ids("emi:/discovery/trade/"));
	}

	@Test
	void fallbackIndexAddsMissingVanillaStacksOnce() {
		reloadInFallback(TestWorld.ENCHANTMENTS, TestWorld.TRADE_SETS);
		// A stick missing from the normal index is added once by the fallback.
		assertEquals(1, indexed(TestWorld.STICK));
		// Tipped arrows stay out of the index, as on the effect pages.
		assertEquals(0, indexed(Items.TIPPED_ARROW));
		// The plain bottles, and each potion in the three visible bottle forms.
		assertEquals(3 + 3 * 3, Stream.of(Items.POTION, Items.SPLASH_POTION, Items.LINGERING_POTION).mapToLong(EmiVanillaDiscoveryTest::indexed).sum());
		// Every item stack in the fallback index comes from the minecraft namespace.
		assertTrue(EmiStackList.stacks.stream().allMatch(s -> !(s instanceof ItemEmiStack) || s.getId().getNamespace().equals("minecraft")));

		// Once the server is known to run the viewer, the next tick leaves the fallback and its
		// added stacks are gone.
		EmiClient.onServer = true;
		TestWorld.tick(1);
		assertEquals(0, indexed(TestWorld.STICK));
	}

	@Test
	void aFailingSectionStopsOnlyItself() {
		// A registry whose listing throws, to make the enchantment section fail partway.
		Registry<Enchantment> failing = new Registry<>(Registries.ENCHANTMENT) {
			@Override
			public Stream<Holder.Reference<Enchantment>> listElements() {
				throw new IllegalStateException("unreadable");
			}
		};
		// Gives the failing registry one entry, taken from the shared test enchantments.
		Registry.register(failing, EmiPort.id("x"), TestWorld.ENCHANTMENTS.getOptional(EmiPort.id("smite")).orElseThrow());
		String log = reloadInFallback(failing, TestWorld.TRADE_SETS);
		assertTrue(log.contains("Failed to register enchantments; remaining sections will still be processed"));
		// The trade section still registers its usual three pages after the enchantment section
		// fails.
		assertEquals(3, ids("emi:/discovery/trade/").size());
	}
}
