package dev.emi.emi.registry;

import dev.emi.emi.EmiPort;
import dev.emi.emi.api.stack.EmiIngredient;
import dev.emi.emi.api.stack.EmiStack;

import it.unimi.dsi.fastutil.Hash;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import net.minecraft.network.chat.Component;

/** The index: every stack the viewer lists, and the names they are also found by. */
public final class EmiStackList {
	public static final List<EmiStack> stacks = new ArrayList<>();
	public static final List<Map.Entry<EmiIngredient, Component>> aliases = new ArrayList<>();

	private EmiStackList() {}

	public static void clear() {
		stacks.clear();
		aliases.clear();
	}

	/** Stacks are the same when their kind and components are. */
	public static class StrictHashStrategy implements Hash.Strategy<EmiStack> {
		@Override
		public int hashCode(EmiStack stack) {
			return stack == null ? 0 : Objects.hash(stack.getKey(), stack.getComponentChanges());
		}

		@Override
		public boolean equals(EmiStack a, EmiStack b) {
			return a == b || a != null && b != null && a.isEqual(b, EmiPort.compareStrict());
		}
	}
}
