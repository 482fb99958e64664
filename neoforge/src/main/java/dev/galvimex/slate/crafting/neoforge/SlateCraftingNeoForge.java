/*
 * Registers the crafting module at mod construction and, on the client, may add a mod list screen
 * factory for automated runs.
 */
package dev.galvimex.slate.crafting.neoforge;

import dev.galvimex.slate.core.client.CoreActions;
import dev.galvimex.slate.core.module.Modules;
import dev.galvimex.slate.crafting.SlateCrafting;

import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.loading.FMLEnvironment;
import net.neoforged.neoforge.client.gui.ModListScreen;

@Mod("slate_crafting")
public final class SlateCraftingNeoForge {

    public SlateCraftingNeoForge(IEventBus modBus, ModContainer container) {
        Modules.register(SlateCrafting.MODULE);
        // The nested class loads only behind this check, keeping client screen classes off the
        // server.
        if (FMLEnvironment.dist.isClient()) ClientSide.init();
    }

    /** Client-only — never class-loads on server. */
    private static final class ClientSide {
        /**
         * Continues when slate.autoScreens has any value, even empty, or slate.autoWorld is "true"
         * in any letter case.
         */
        static void init() {
            // The screen factory is only needed for automated screen or world runs.
            if (System.getProperty("slate.autoScreens") == null
                && !Boolean.getBoolean("slate.autoWorld")) return;
            CoreActions.SCREEN_FACTORIES.put("slate_crafting:mods", ModListScreen::new);
        }
    }
}
