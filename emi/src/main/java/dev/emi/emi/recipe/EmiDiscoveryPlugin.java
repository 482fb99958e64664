/*
 * An EMI plugin that registers the mob-effect stack serializer at initialization. At registration
 * it runs recipe recovery, category registration and a series of discovery sections. Every section
 * except registerCategories goes through safely, so a failure in one is logged and the later
 * sections still run. The set of hidden items is computed once and shared by the sections that
 * follow. Under the client recipe fallback it also adds missing vanilla items and potion variants
 * to the stack index.
 */
package dev.emi.emi.recipe;

import dev.emi.emi.EmiPort;
import dev.emi.emi.api.EmiInitRegistry;
import dev.emi.emi.api.EmiPlugin;
import dev.emi.emi.api.EmiRegistry;
import dev.emi.emi.api.stack.EmiStack;
import dev.emi.emi.registry.EmiStackList;
import dev.emi.emi.registry.EmiTags;
import dev.emi.emi.runtime.EmiClientRecipeFallback;
import dev.emi.emi.runtime.EmiLog;
import dev.emi.emi.runtime.EmiReloadLog;
import dev.emi.emi.runtime.EmiTagKey;
import dev.emi.emi.stack.MobEffectEmiStack;
import dev.emi.emi.stack.serializer.MobEffectEmiStackSerializer;

import it.unimi.dsi.fastutil.objects.ObjectOpenCustomHashSet;

import java.util.Set;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.alchemy.Potion;

public final class EmiDiscoveryPlugin implements EmiPlugin {
	@Override
	public void initialize(EmiInitRegistry registry) {
		registry.addIngredientSerializer(MobEffectEmiStack.class, new MobEffectEmiStackSerializer());
	}

	@Override
	public void register(EmiRegistry registry) {
		safely("vanilla recipe categories", () -> EmiVanillaRecipeRecovery.register(registry));
		// This call is not wrapped in safely, so an exception here leaves register before any
		// later section runs.
		EmiVanillaDiscovery.registerCategories(registry);
		// Items carrying the hidden-from-recipe-viewers tag and disabled items are merged into one
		// set, which the sections below use to exclude those items.
		Set<Item> hiddenItems = Stream.concat(
			EmiTagKey.of(EmiPort.getItemRegistry(), EmiTags.HIDDEN_FROM_RECIPE_VIEWERS).stream(),
			EmiPort.getDisabledItems()
		).collect(Collectors.toSet());
		EmiLog.info("[EMI Discovery] Starting built-in 26.3 information plugin");
		safely("vanilla fallback index", () -> ensureCompleteVanillaIndex(registry, hiddenItems));
		safely("status effects", () -> EmiVanillaDiscovery.registerEffects(registry, hiddenItems));
		safely("enchantments", () -> EmiVanillaDiscovery.registerEnchantments(registry, hiddenItems));
		safely("villager professions", () -> EmiVanillaDiscovery.registerProfessions(registry, hiddenItems));
		safely("villager trades", () -> EmiVanillaDiscovery.registerTrades(registry, hiddenItems));
	}

	private static void ensureCompleteVanillaIndex(EmiRegistry registry, Set<Item> hiddenItems) {
		// This step only runs under the client recipe fallback.
		if (!EmiClientRecipeFallback.isUsingFallback()) {
			return;
		}
		// The set is seeded with the existing stack list and uses strict hashing, so a stack that
		// is already indexed makes add return false and is not registered twice.
		Set<EmiStack> indexed = new ObjectOpenCustomHashSet<>(new EmiStackList.StrictHashStrategy());
		indexed.addAll(EmiStackList.stacks);
		// Index 0 counts base items and index 1 counts potion variants. An array is used so the
		// lambdas can update them.
		int[] added = {0, 0};
		EmiPort.getItemRegistry().forEach(item -> {
			if (item == Items.AIR || hiddenItems.contains(item)) {
				return;
			}
			EmiStack stack = EmiStack.of(item);
			// Only items in the minecraft namespace are considered, and indexed.add both checks
			// for a duplicate and records the stack.
			if (!stack.isEmpty() && "minecraft".equals(stack.getId().getNamespace()) && indexed.add(stack)) {
				registry.addEmiStack(stack);
				added[0]++;
			}
		});
		EmiPort.getPotionRegistry().listElements().toList().forEach(potionHolder -> {
			Potion potion = potionHolder.value();
			// Each potion is tried on four item kinds, and hidden kinds are skipped. If tipped
			// arrows were hidden, each potion would add at most three stacks.
			Item[] variants = {Items.POTION, Items.SPLASH_POTION, Items.LINGERING_POTION, Items.TIPPED_ARROW};
			for (Item item : variants) {
				if (hiddenItems.contains(item)) {
					continue;
				}
				ItemStack stack = EmiPort.setPotion(new ItemStack(item), potion);
				// Strict comparison keeps the potion variants of the same item distinct.
				EmiStack emiStack = EmiStack.of(stack).comparison(EmiPort.compareStrict());
				if (!emiStack.isEmpty() && indexed.add(emiStack)) {
					registry.addEmiStack(emiStack);
					added[1]++;
				}
			}
		});
		// indexed.size() counts the pre-existing stacks plus those just added.
		EmiLog.info("[EMI] Vanilla serverless index: " + added[0] + " missing base items and "
			+ added[1] + " potion variants restored ("
			+ indexed.size() + " indexed stacks before filtering)");
	}

	/**
	 * Only RuntimeException and LinkageError are caught. Any other Throwable still propagates out
	 * of register.
	 */
	private static void safely(String section, Runnable task) {
		try {
			task.run();
		} catch (RuntimeException | LinkageError exception) {
			EmiReloadLog.warn("[EMI Discovery] Failed to register " + section + "; remaining sections will still be processed", exception);
		}
	}
}
