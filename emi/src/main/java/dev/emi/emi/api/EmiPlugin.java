package dev.emi.emi.api;

/** Adds content to the viewer at each reload: serializers first, then recipes and stacks. */
public interface EmiPlugin {
	default void initialize(EmiInitRegistry registry) {
	}

	void register(EmiRegistry registry);
}
