/*
 * Checks when the client switches to its bundled recipe fallback on a remote server and when it
 * leaves it. Each tick counts toward a 60-tick grace period; at the end the fallback merges the
 * bundled recipes with the server's, posts one chat warning and reloads so the bundled tags are
 * listed. A changed server recipe map gives a new combined map on the next tick. Knowing the
 * server runs the viewer, or joining a new connection or a singleplayer world, ends the fallback
 * or restarts the count.
 */
package dev.emi.emi.runtime;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dev.emi.emi.EmiPort;
import dev.emi.emi.TestWorld;
import dev.emi.emi.platform.EmiClient;
import dev.emi.emi.registry.EmiTags;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.client.server.IntegratedServer;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.item.crafting.RecipeHolder;
import net.minecraft.world.item.crafting.RecipeMap;
import net.minecraft.world.item.crafting.ShapelessRecipe;
import org.junit.jupiter.api.Test;

class EmiClientRecipeFallbackTest {
	/**
	 * One shapeless recipe under the given id, with a single empty ingredient.
	 */
	static RecipeMap serverMap(String id, ItemStack result) {
		return RecipeMap.create(List.of(new RecipeHolder<>(ResourceKey.create(Registries.RECIPE, EmiPort.id(id)),
			new ShapelessRecipe(List.of(new Ingredient(List.of())), result))));
	}

	/**
	 * Bundled tags are spotted by a tag path of "planks".
	 */
	static boolean vanillaTagsListed() {
		return EmiTags.TAGS.stream().anyMatch(t -> t.raw().location().getPath().equals("planks"));
	}

	@Test
	void fallsBackAfterGraceTicksAndFollowsTheServer() {
		ClientPacketListener connection = TestWorld.joinRemote();
		connection.recipes = serverMap("stick", new ItemStack(TestWorld.COAL));
		List<Component> chat = Minecraft.getInstance().gui.hud.getChat().messages;
		chat.clear();

		// Fifty-nine ticks are not enough, and the sixtieth switches on the fallback.
		TestWorld.tick(59);
		assertFalse(EmiClientRecipeFallback.isUsingFallback());
		TestWorld.tick(1);
		assertTrue(EmiClientRecipeFallback.isUsingFallback());
		RecipeMap combined = EmiPort.getRecipeMap();
		assertSame(EmiClientRecipeFallback.getFallbackMap(), combined);
		// The bundled recipes count five in all, with the server's stick recipe taking the place
		// of the bundled stick.
		assertEquals(5, combined.values().size());
		// The server's recipe replaced the bundled one with its id.
		assertEquals(TestWorld.COAL, combined.values().stream().filter(h -> h.id().identifier().getPath().equals("stick"))
			.findFirst().orElseThrow().value().getResultItem().getItem());
		// One warning is posted, styled yellow.
		assertEquals(1, chat.size());
		assertEquals(ChatFormatting.YELLOW, ((MutableComponent) chat.get(0)).getStyle());
		assertTrue(vanillaTagsListed(), "the reload lists the bundled tags");

		// Replacing the server's map makes the next tick build a new combined map: the five
		// bundled recipes plus "extra" give 6.
		connection.recipes = serverMap("extra", new ItemStack(TestWorld.STICK));
		TestWorld.tick(1);
		assertNotSame(combined, EmiPort.getRecipeMap());
		assertEquals(6, EmiPort.getRecipeMap().values().size());

		// Once the server is known to run the viewer, the fallback map is dropped, the server's
		// map is used directly and no further chat message is posted.
		EmiClient.onServer = true;
		TestWorld.tick(1);
		assertNull(EmiClientRecipeFallback.getFallbackMap());
		assertSame(connection.recipes, EmiPort.getRecipeMap());
		assertFalse(vanillaTagsListed(), "the reload dropped the bundled tags");
		assertEquals(1, chat.size());
	}

	@Test
	void newConnectionOrSingleplayerStartsOver() {
		TestWorld.joinRemote();
		TestWorld.tick(60);
		assertTrue(EmiClientRecipeFallback.isUsingFallback());
		// A new connection restarts the count, so the fallback is off again until 60 more ticks
		// pass.
		Minecraft.getInstance().connection = new ClientPacketListener(new RegistryAccess());
		TestWorld.tick(59);
		assertFalse(EmiClientRecipeFallback.isUsingFallback());
		TestWorld.tick(1);
		assertTrue(EmiClientRecipeFallback.isUsingFallback());

		// A singleplayer server ends the fallback on the next tick.
		Minecraft.getInstance().singleplayerServer = new IntegratedServer(new RegistryAccess(), RecipeMap.create(List.of()));
		TestWorld.tick(1);
		assertFalse(EmiClientRecipeFallback.isUsingFallback());
		Minecraft.getInstance().singleplayerServer = null;
		// Leaving singleplayer restarts the count, so 59 ticks still keep the fallback off.
		TestWorld.tick(59);
		assertFalse(EmiClientRecipeFallback.isUsingFallback());
	}
}
