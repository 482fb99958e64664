package dev.emi.emi.platform.forge;

import dev.emi.emi.runtime.EmiClientRecipeFallback;
import dev.emi.emi.runtime.EmiReloadManager;

import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.client.event.ClientPlayerNetworkEvent;
import net.neoforged.neoforge.client.event.ClientTickEvent;
import net.neoforged.neoforge.common.NeoForge;

/** The recipe viewer's client entry on NeoForge: reloads on joining a server, and ticks the serverless fallback. */
@Mod(value = "emi", dist = Dist.CLIENT)
public final class EmiClientForge {
	public EmiClientForge(IEventBus modBus) {
		NeoForge.EVENT_BUS.addListener(ClientTickEvent.Post.class, event -> EmiClientRecipeFallback.tick());
		NeoForge.EVENT_BUS.addListener(ClientPlayerNetworkEvent.LoggingIn.class, event -> EmiReloadManager.reload());
	}
}
