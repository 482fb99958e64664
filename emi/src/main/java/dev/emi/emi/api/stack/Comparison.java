package dev.emi.emi.api.stack;

/** How two stacks are told apart: by kind alone, or by kind and components. */
public final class Comparison {
	public static final Comparison DEFAULT_COMPARISON = new Comparison(false);
	private static final Comparison COMPARE_COMPONENTS = new Comparison(true);
	private final boolean components;

	private Comparison(boolean components) {
		this.components = components;
	}

	public static Comparison compareComponents() {
		return COMPARE_COMPONENTS;
	}

	public boolean compare(EmiStack a, EmiStack b) {
		return a.getKey().equals(b.getKey()) && (!components || a.getComponentChanges().equals(b.getComponentChanges()));
	}
}
