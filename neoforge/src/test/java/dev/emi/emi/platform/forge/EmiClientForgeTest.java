/*
 * Starts both mods as NeoForge would on a client, then joins a remote server. Right after login,
 * recipes that need no server data, such as effect discovery, are present, while vanilla crafting
 * recipes are not yet. After 60 client ticks, the fallback has added vanilla recipes, including
 * fuel, and posted exactly one chat notice.
 */
package dev.emi.emi.platform.forge;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dev.emi.emi.TestWorld;
import dev.emi.emi.registry.EmiRecipes;
import dev.galvimex.slate.crafting.neoforge.SlateCraftingNeoForge;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.loading.FMLEnvironment;
import net.neoforged.neoforge.client.event.ClientPlayerNetworkEvent;
import net.neoforged.neoforge.client.event.ClientTickEvent;
import net.neoforged.neoforge.common.NeoForge;
import org.junit.jupiter.api.Test;

class EmiClientForgeTest {
	static boolean has(String id) {
		// String.valueOf turns a null id into "null", so a recipe without an id never matches.
		return EmiRecipes.getRecipes().stream().anyMatch(r -> id.equals(String.valueOf(r.getId())));
	}

	@Test
	void startsAsNeoForgeWouldAndFallsBackOnARemoteServer() {
		FMLEnvironment.dist = Dist.CLIENT;
		IEventBus modBus = BusBuilder.builder().build();
		new SlateCraftingNeoForge(modBus, new ModContainer("slate_crafting"));
		new EmiClientForge(modBus);
		TestWorld.joinRemote(TestWorld.ENCHANTMENTS, TestWorld.TRADE_SETS);
		// Minecraft is a shared singleton, so the chat is cleared first to make the final check
		// see only this run's messages.
		Minecraft.getInstance().gui.hud.getChat().messages.clear();

		NeoForge.EVENT_BUS.post(new ClientPlayerNetworkEvent.LoggingIn());
		assertTrue(has("emi:/discovery/effect/minecraft/speed"));
		assertTrue(!has("minecraft:stick"));
		// The fallback works from tick events, so the vanilla recipes show up only after ticks
		// have been posted.
		for (int i = 0; i < 60; i++) {
			NeoForge.EVENT_BUS.post(new ClientTickEvent.Post());
		}
		assertTrue(has("minecraft:stick") && has("emi:/fuel/item/minecraft/coal"));
		assertEquals(List.of("[PF-EMI] Using vanilla recipe references; server-specific recipes or restrictions may differ."),
			Minecraft.getInstance().gui.hud.getChat().messages.stream().map(c -> c.getString()).toList());
	}
}
