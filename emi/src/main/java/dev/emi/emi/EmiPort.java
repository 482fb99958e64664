/*
 * Static helpers that route id, text, registry, potion and recipe calls through one class.
 * getRecipeMap picks the fallback's map or the platform's each time it is called, and getId scans
 * whichever map that is, so a recipe's id depends on which source is live at that moment.
 * getDisabledItems reads the client's current level on every call instead of keeping it.
 */
package dev.emi.emi;

import dev.emi.emi.api.stack.Comparison;
import dev.emi.emi.platform.EmiAgnos;
import dev.emi.emi.runtime.EmiClientRecipeFallback;

import java.util.stream.Stream;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.core.Registry;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.resources.Identifier;
import net.minecraft.util.FormattedCharSequence;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.alchemy.Potion;
import net.minecraft.world.item.alchemy.PotionContents;
import net.minecraft.world.item.crafting.Recipe;
import net.minecraft.world.item.crafting.RecipeHolder;
import net.minecraft.world.item.crafting.RecipeMap;

/** Calls whose form changes between game versions, kept in one place. */
public final class EmiPort {
	private EmiPort() {}

	public static Identifier id(String namespace, String path) {
		return Identifier.fromNamespaceAndPath(namespace, path);
	}

	/**
	 * Parses the single-string form with namespace and path joined by a colon; the overload above
	 * takes the two parts separately.
	 */
	public static Identifier id(String id) {
		return Identifier.parse(id);
	}

	public static MutableComponent translatable(String key, Object... args) {
		return Component.translatable(key, args);
	}

	public static FormattedCharSequence ordered(Component text) {
		return new FormattedCharSequence(text);
	}

	/**
	 * Matches stacks by kind and by component changes, not by kind alone.
	 */
	public static Comparison compareStrict() {
		return Comparison.compareComponents();
	}

	public static Registry<Item> getItemRegistry() {
		return BuiltInRegistries.ITEM;
	}

	public static Registry<Potion> getPotionRegistry() {
		return BuiltInRegistries.POTION;
	}

	/** Items that the client world's feature flags leave disabled; none without a world. */
	public static Stream<Item> getDisabledItems() {
		ClientLevel level = Minecraft.getInstance().level;
		// Items are tested against the level's enabled feature set, so the result can change when
		// the player joins a different world.
		return level == null ? Stream.empty() : getItemRegistry().stream().filter(item -> !item.isEnabled(level.enabledFeatures()));
	}

	public static ItemStack setPotion(ItemStack stack, Potion potion) {
		// Replaces any potion contents already on the stack and returns that same stack, so the
		// caller must own it.
		stack.set(DataComponents.POTION_CONTENTS, new PotionContents(getPotionRegistry().wrapAsHolder(potion)));
		return stack;
	}

	/** The bundled vanilla recipes with the server's while the fallback is in use, else the game's. */
	public static RecipeMap getRecipeMap() {
		return EmiClientRecipeFallback.isUsingFallback() ? EmiClientRecipeFallback.getFallbackMap() : EmiAgnos.getRecipeMap();
	}

	public static ItemStack getOutput(Recipe<?> recipe) {
		return recipe.getResultItem();
	}

	/** The id of the holder that holds this recipe, or null when none does. */
	public static Identifier getId(Recipe<?> recipe) {
		RecipeMap map = getRecipeMap();
		if (map != null) {
			// A linear scan that matches by reference, so a recipe that equals the held one but is
			// a different object is not found.
			for (RecipeHolder<?> holder : map.values()) {
				if (holder.value() == recipe) {
					return holder.id().identifier();
				}
			}
		}
		// Reached both when no map is available and when no holder holds this exact object.
		return null;
	}
}
