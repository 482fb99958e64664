/*
 * Holds the shared category constants that built-in recipes point at. Each one is made by the
 * helper below from a namespace, a path and an item that serves as both icon and simplified icon.
 * These are single instances, and recipes keep references to them, so a recipe's category is the
 * object itself.
 */
package dev.emi.emi.api.recipe;

import dev.emi.emi.EmiPort;
import dev.emi.emi.api.stack.EmiStack;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;

public final class VanillaEmiRecipeCategories {
	/**
	 * Game recipe types use the "minecraft" namespace; categories the viewer makes up itself, from
	 * ANVIL_REPAIRING on, use "emi".
	 */
	public static final EmiRecipeCategory CRAFTING = category("minecraft", "crafting", Items.CRAFTING_TABLE);
	public static final EmiRecipeCategory SMELTING = category("minecraft", "smelting", Items.FURNACE);
	public static final EmiRecipeCategory BLASTING = category("minecraft", "blasting", Items.BLAST_FURNACE);
	public static final EmiRecipeCategory SMOKING = category("minecraft", "smoking", Items.SMOKER);
	public static final EmiRecipeCategory CAMPFIRE_COOKING = category("minecraft", "campfire_cooking", Items.CAMPFIRE);
	public static final EmiRecipeCategory STONECUTTING = category("minecraft", "stonecutting", Items.STONECUTTER);
	public static final EmiRecipeCategory SMITHING = category("minecraft", "smithing", Items.SMITHING_TABLE);
	public static final EmiRecipeCategory BREWING = category("minecraft", "brewing", Items.BREWING_STAND);
	public static final EmiRecipeCategory ANVIL_REPAIRING = category("emi", "anvil_repairing", Items.ANVIL);
	public static final EmiRecipeCategory GRINDING = category("emi", "grinding", Items.GRINDSTONE);
	public static final EmiRecipeCategory WORLD_INTERACTION = category("emi", "world_interaction", Items.CAULDRON);
	/**
	 * Has the same icon as SMELTING but is a separate category because its id differs.
	 */
	public static final EmiRecipeCategory FUEL = category("emi", "fuel", Items.FURNACE);
	public static final EmiRecipeCategory COMPOSTING = category("emi", "composting", Items.COMPOSTER);
	/**
	 * The category that EmiInfoRecipe passes to its super constructor.
	 */
	public static final EmiRecipeCategory INFO = category("emi", "info", Items.LECTERN);

	private VanillaEmiRecipeCategories() {}

	/**
	 * Uses the two-argument constructor, so every category here has the sorter that keeps recipes
	 * in the order they were added.
	 */
	private static EmiRecipeCategory category(String namespace, String path, Item icon) {
		return new EmiRecipeCategory(EmiPort.id(namespace, path), EmiStack.of(icon));
	}
}
