package dev.emi.emi;

import dev.emi.emi.api.EmiRegistry;
import dev.emi.emi.api.recipe.EmiRecipeCategory;
import dev.emi.emi.api.recipe.EmiWorldInteractionRecipe;
import dev.emi.emi.api.stack.EmiIngredient;
import dev.emi.emi.api.stack.EmiStack;
import dev.emi.emi.recipe.EmiAnvilRecipe;
import dev.emi.emi.recipe.EmiCompostingRecipe;
import dev.emi.emi.recipe.EmiFuelDiscovery;
import dev.emi.emi.recipe.EmiFuelRecipe;
import dev.emi.emi.recipe.EmiGrindstoneRecipe;

import java.util.List;
import java.util.Map;
import java.util.Set;

import net.minecraft.core.component.DataComponents;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.component.Repairable;
import net.minecraft.world.level.block.ComposterBlock;

/** Vanilla categories; the recovery calls the private helpers by name when a category is missing. */
public final class VanillaPlugin {
	public static final EmiRecipeCategory TAG = new EmiRecipeCategory(EmiPort.id("emi", "tag"), EmiStack.of(Items.NAME_TAG));

	private VanillaPlugin() {}

	/** Each damageable item: an anvil repair with its material where it has one, and a grindstone repair. */
	private static void addRepair(EmiRegistry registry, Set<Item> hiddenItems) {
		for (Item item : EmiPort.getItemRegistry()) {
			ItemStack stack = new ItemStack(item);
			if (hiddenItems.contains(item) || !stack.has(DataComponents.MAX_DAMAGE)) {
				continue;
			}
			Identifier id = EmiPort.getItemRegistry().getKey(item);
			Repairable repairable = stack.get(DataComponents.REPAIRABLE);
			if (repairable != null) {
				registry.addRecipe(new EmiAnvilRecipe(EmiStack.of(item), EmiIngredient.of(repairable.items()), synthetic("anvil/repairing/material", id)));
			}
			registry.addRecipe(new EmiGrindstoneRecipe(EmiStack.of(item), synthetic("grindstone/repairing", id)));
		}
	}

	/** A dyed item washed in a water cauldron gives the plain item back. */
	private static void addWorldInteraction(EmiRegistry registry, Set<Item> hiddenItems, List<Item> dyeable) {
		for (Item item : dyeable) {
			if (!hiddenItems.contains(item)) {
				ItemStack dyed = new ItemStack(item);
				// Blue dye's colour; undyed leather's own would show the input as undyed.
				dyed.set(DataComponents.DYED_COLOR, 0x3C44AA);
				registry.addRecipe(new EmiWorldInteractionRecipe(EmiStack.of(dyed), EmiStack.of(Items.CAULDRON), EmiStack.of(item),
					synthetic("world/cauldron_washing", EmiPort.getItemRegistry().getKey(item))));
			}
		}
	}

	private static void addFuel(EmiRegistry registry, Set<Item> hiddenItems) {
		Map<Item, Integer> fuels = EmiFuelDiscovery.getFuelMap();
		// Registry order keeps the pages in a stable order.
		for (Item item : EmiPort.getItemRegistry()) {
			if (fuels.containsKey(item) && !hiddenItems.contains(item)) {
				registry.addRecipe(new EmiFuelRecipe(EmiStack.of(item), fuels.get(item), synthetic("fuel/item", EmiPort.getItemRegistry().getKey(item))));
			}
		}
	}

	private static void addComposting(EmiRegistry registry, Set<Item> hiddenItems) {
		ComposterBlock.COMPOSTABLES.forEach((itemLike, chance) -> {
			Item item = itemLike.asItem();
			if (!hiddenItems.contains(item)) {
				registry.addRecipe(new EmiCompostingRecipe(EmiStack.of(item), chance, synthetic("composting", EmiPort.getItemRegistry().getKey(item))));
			}
		});
	}

	private static Identifier synthetic(String type, Identifier id) {
		return EmiPort.id("emi", "/" + type + "/" + EmiUtil.subId(id));
	}
}
