/*
 * Decides on each call of tick whether to build, refresh or drop a client-side recipe map for a
 * remote server. The decision depends on the current connection, whether EMI is on the server, and
 * the server's recipe map. State lives in static fields that reset when the connection object
 * changes, the world is gone or an integrated server runs. After a grace period the bundled
 * vanilla recipes are loaded once per connection and merged with the server's by combine. A new
 * server map rebuilds the merge, detecting EMI on the server drops it, and each such change
 * triggers an EMI reload.
 */
package dev.emi.emi.runtime;

import dev.emi.emi.EmiSyncedRecipeMaps;
import dev.emi.emi.platform.EmiAgnos;
import dev.emi.emi.platform.EmiClient;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.ChatFormatting;
import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.crafting.RecipeHolder;
import net.minecraft.world.item.crafting.RecipeMap;

/**
 * Shows vanilla recipes in the EMI index client-side when connected to a remote
 * server without EMI installed. The recipes are parsed from the vanilla data
 * bundled with the client; recipes sent by the server replace bundled ones with
 * the same ID. If the bundled data cannot be loaded, the fallback stays empty.
 */
public final class EmiClientRecipeFallback {
    /**
     * Ticks to wait after joining before loading the bundled vanilla recipes,
     * giving the server time to announce EMI support.
     */
    private static final int GRACE_TICKS = 60;

    /**
     * Written only by tick and reset, but volatile so callers of getFallbackMap see the latest
     * published map.
     */
    private static volatile RecipeMap fallbackMap;
    private static RecipeMap vanillaMap;
    /**
     * Compared by reference, so only a new map object, not changed contents, triggers a rebuild.
     */
    private static RecipeMap lastServerMap;
    private static ClientPacketListener connection;
    /**
     * Counts calls since the last reset; attempted then limits loading to one try per connection,
     * even when that try fails.
     */
    private static int ticksWithoutRecipes;
    private static boolean attempted;

    private EmiClientRecipeFallback() {
    }

    public static void tick() {
        Minecraft client = Minecraft.getInstance();
        ClientPacketListener current = client.getConnection();
        if (current == null || client.level == null || client.getSingleplayerServer() != null) {
            reset();
            return;
        }

        // A different connection object means a different session, so everything from the previous
        // server is discarded first.
        if (current != connection) {
            reset();
            connection = current;
        }

        if (EmiClient.onServer) {
            if (fallbackMap != null) {
                fallbackMap = null;
                vanillaMap = null;
                VanillaRecipeTags.clear();
                EmiLog.info("EMI server detected; switched back to server-authoritative recipes");
                EmiReloadManager.reload();
            }
            return;
        }

        RecipeMap server = EmiAgnos.getRecipeMap();
        if (vanillaMap != null) {
            if (lastServerMap != server) {
                lastServerMap = server;
                fallbackMap = combine(vanillaMap, server);
                EmiLog.info("Refreshed client vanilla recipe display with updated server recipes");
                EmiReloadManager.reload();
            }
            return;
        }

        // With GRACE_TICKS at 60, the counter reaches 60 on the 60th call after a reset, which is
        // the first call allowed to load.
        if (attempted || ++ticksWithoutRecipes < GRACE_TICKS) {
            return;
        }
        attempted = true;

        RecipeMap vanilla = VanillaClientRecipeLoader.load(client.level.registryAccess());
        // Conditions are checked again after loading, so the result is dropped if the connection
        // changed, the world went away or EMI support appeared meanwhile.
        if (connection != current || client.level == null || EmiClient.onServer) {
            return;
        }
        if (vanilla == null || vanilla.values().isEmpty()) {
            VanillaRecipeTags.clear();
            EmiLog.warn("Unable to load bundled vanilla recipes for this remote server");
            return;
        }

        vanillaMap = vanilla;
        lastServerMap = EmiAgnos.getRecipeMap();
        fallbackMap = combine(vanilla, lastServerMap);
        EmiLog.warn("Using bundled vanilla recipe browser; server recipes take precedence, but unavailable server data may differ");
        if (client.player != null) {
            client.gui.hud.getChat().addClientSystemMessage(Component
                    .literal("[PF-EMI] Using vanilla recipe references; server-specific recipes or restrictions may differ.")
                    .withStyle(ChatFormatting.YELLOW));
        }
        EmiReloadManager.reload();
    }

    /**
     * Vanilla holders go in first and server holders second, so on a shared ID the server recipe
     * overwrites the vanilla one but keeps the vanilla entry's insertion position. A null or empty
     * server map returns the vanilla map unchanged.
     */
    private static RecipeMap combine(RecipeMap vanilla, RecipeMap server) {
        if (server == null || server.values().isEmpty()) {
            return vanilla;
        }
        Map<Identifier, RecipeHolder<?>> combined = new LinkedHashMap<>();
        for (RecipeHolder<?> holder : vanilla.values()) {
            combined.put(holder.id().identifier(), holder);
        }
        for (RecipeHolder<?> holder : server.values()) {
            combined.put(holder.id().identifier(), holder);
        }
        EmiLog.info("Serverless browser: " + vanilla.values().size() + " vanilla recipes, "
                + server.values().size() + " server recipes, " + combined.size()
                + " combined; server IDs win");
        return EmiSyncedRecipeMaps.fromHolders(combined.values());
    }

    /** Non-null only while the fallback is active. */
    public static RecipeMap getFallbackMap() {
        return fallbackMap;
    }

    public static boolean isUsingFallback() {
        return fallbackMap != null && !EmiClient.onServer;
    }

    public static void reset() {
        fallbackMap = null;
        vanillaMap = null;
        lastServerMap = null;
        connection = null;
        ticksWithoutRecipes = 0;
        attempted = false;
        VanillaRecipeTags.clear();
    }
}
