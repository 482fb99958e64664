package dev.galvimex.slate.core.module;

import java.util.ArrayList;
import java.util.List;

/** The modules registered by the mod entries, in registration order. */
public final class Modules {
    public static final List<Object> REGISTERED = new ArrayList<>();

    private Modules() {
    }

    public static void register(Object module) {
        REGISTERED.add(module);
    }
}
