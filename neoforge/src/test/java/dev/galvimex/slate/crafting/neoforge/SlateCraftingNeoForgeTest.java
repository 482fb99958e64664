/*
 * Checks what building the crafting mod registers. It always registers the module. It registers
 * the "slate_crafting:mods" factory, which makes a ModListScreen over the given parent, only in
 * the client cases asserted below. registersScreen resets the factory map, sets the dist and both
 * properties, builds the mod, clears the properties in finally and reports whether the factory
 * appeared.
 */
package dev.galvimex.slate.crafting.neoforge;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dev.galvimex.slate.core.client.CoreActions;
import dev.galvimex.slate.core.module.Modules;
import dev.galvimex.slate.crafting.SlateCrafting;

import net.minecraft.client.gui.screens.Screen;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.loading.FMLEnvironment;
import net.neoforged.neoforge.client.gui.ModListScreen;
import net.neoforged.neoforge.common.NeoForge;
import org.junit.jupiter.api.Test;

class SlateCraftingNeoForgeTest {
    static boolean registersScreen(Dist dist, String autoScreens, String autoWorld) {
        // The map is cleared so that each call reports only the registration made by this
        // construction.
        CoreActions.SCREEN_FACTORIES.clear();
        FMLEnvironment.dist = dist;
        set("slate.autoScreens", autoScreens);
        set("slate.autoWorld", autoWorld);
        try {
            new SlateCraftingNeoForge(NeoForge.EVENT_BUS, new ModContainer("slate_crafting"));
        } finally {
            set("slate.autoScreens", null);
            set("slate.autoWorld", null);
        }
        // The outcome is read right after construction, because the properties are cleared in the
        // finally block.
        return CoreActions.SCREEN_FACTORIES.containsKey("slate_crafting:mods");
    }

    static void set(String key, String value) {
        if (value == null) {
            // A null value clears the property, because System.setProperty throws
            // NullPointerException on a null value.
            System.clearProperty(key);
        } else {
            System.setProperty(key, value);
        }
    }

    @Test
    void registersModuleAndScreenFactoryOnlyForAutomatedClientRuns() {
        // The module list is cleared so that index 0 holds this test's first registration; later
        // calls to registersScreen add more entries.
        Modules.REGISTERED.clear();
        assertTrue(registersScreen(Dist.CLIENT, "false", null));
        assertEquals(SlateCrafting.MODULE, Modules.REGISTERED.get(0));
        // Applying the factory to null gives a screen with no parent.
        ModListScreen made = (ModListScreen) CoreActions.SCREEN_FACTORIES.get("slate_crafting:mods").apply(null);
        Screen parent = made;
        // Each call builds a new screen whose parent field is exactly the screen passed in.
        assertSame(made, ((ModListScreen) CoreActions.SCREEN_FACTORIES.get("slate_crafting:mods").apply(parent)).parent);
        assertTrue(registersScreen(Dist.CLIENT, null, "TRUE"));
        // "yes" does not count, while "TRUE" above does, so the case of the letters is ignored but
        // the word itself is not.
        assertEquals(false, registersScreen(Dist.CLIENT, null, "yes"));
        assertEquals(false, registersScreen(Dist.CLIENT, null, null));
        // On a dedicated server nothing is registered, even with autoWorld set to true.
        assertEquals(false, registersScreen(Dist.DEDICATED_SERVER, "", "true"));
    }
}
