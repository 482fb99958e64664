package dev.galvimex.slate.core.client;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Function;

import net.minecraft.client.gui.screens.Screen;

public final class CoreActions {
    /** Screen id to a factory that makes the screen over its parent. */
    public static final Map<String, Function<Screen, Screen>> SCREEN_FACTORIES = new HashMap<>();

    private CoreActions() {
    }
}
