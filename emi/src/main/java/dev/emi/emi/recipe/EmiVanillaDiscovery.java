/*
 * Builds EMI info pages from game registries for status effects, enchantments, villager
 * professions and villager trades. registerCategories adds the four shared static categories with
 * their workstations, and each other register method fills one of them with pages. Effects and
 * professions read the built-in registries, while enchantments and trades read whatever registry
 * the running client currently exposes. Failures for a single entry are caught and logged so that
 * the remaining entries still register. Effects and enchantments compare the registered count with
 * the registry size and warn when the two differ.
 */
package dev.emi.emi.recipe;

import dev.emi.emi.EmiPort;
import dev.emi.emi.api.EmiRegistry;
import dev.emi.emi.api.recipe.EmiInfoRecipe;
import dev.emi.emi.api.recipe.EmiRecipeCategory;
import dev.emi.emi.api.recipe.EmiRecipeSorting;
import dev.emi.emi.api.stack.EmiIngredient;
import dev.emi.emi.api.stack.EmiStack;
import dev.emi.emi.api.stack.ListEmiIngredient;
import dev.emi.emi.mixin.accessor.VillagerTradeAccessor;
import dev.emi.emi.registry.EmiStackList;
import dev.emi.emi.runtime.EmiLog;
import dev.emi.emi.runtime.EmiReloadLog;
import dev.emi.emi.stack.MobEffectEmiStack;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;

import net.minecraft.ChatFormatting;
import net.minecraft.client.Minecraft;
import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.locale.Language;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.tags.EnchantmentTags;
import net.minecraft.tags.ItemTags;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.ai.village.poi.PoiType;
import net.minecraft.world.entity.npc.villager.VillagerProfession;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.alchemy.Potion;
import net.minecraft.world.item.alchemy.PotionContents;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.ItemEnchantments;
import net.minecraft.world.item.trading.TradeSet;
import net.minecraft.world.item.trading.VillagerTrade;
import net.minecraft.world.level.block.state.BlockState;

public final class EmiVanillaDiscovery {
	/**
	 * EFFECTS is compared by identity in DiscoveryInfoRecipe.getDisplayHeight, so the height cap
	 * there applies only to this exact instance.
	 */
	private static final EmiRecipeCategory EFFECTS = category("status_effects", Items.POTION);
	private static final EmiRecipeCategory ENCHANTMENTS = category("enchantments", Items.ENCHANTED_BOOK);
	private static final EmiRecipeCategory PROFESSIONS = category("villager_professions", Items.LECTERN);

	/**
	 * Unlike the other three categories, TRADES passes a separate simplified icon and a sort order
	 * that compares inputs first and then outputs.
	 */
	private static final EmiRecipeCategory TRADES = new EmiRecipeCategory(
			EmiPort.id("emi", "villager_trading"),
			EmiStack.of(Items.EMERALD),
			EmiStack.of(Items.EMERALD),
			EmiRecipeSorting.compareInputThenOutput());

	/**
	 * Holds only static registration helpers and is never instantiated.
	 */
	private EmiVanillaDiscovery() {
	}

	/**
	 * The id takes the given path under the "emi" namespace, and the icon item becomes the
	 * category's only icon stack.
	 */
	private static EmiRecipeCategory category(String path, Item icon) {
		return new EmiRecipeCategory(EmiPort.id("emi", path), EmiStack.of(icon));
	}

	public static void registerCategories(EmiRegistry registry) {
		registry.addCategory(EFFECTS);
		registry.addCategory(ENCHANTMENTS);
		registry.addCategory(PROFESSIONS);
		registry.addCategory(TRADES);

		registry.addWorkstation(EFFECTS, EmiStack.of(Items.POTION));
		registry.addWorkstation(EFFECTS, EmiStack.of(Items.SPLASH_POTION));
		registry.addWorkstation(EFFECTS, EmiStack.of(Items.LINGERING_POTION));
		registry.addWorkstation(ENCHANTMENTS, EmiStack.of(Items.ENCHANTING_TABLE));
		registry.addWorkstation(ENCHANTMENTS, EmiStack.of(Items.ENCHANTED_BOOK));
		registry.addWorkstation(PROFESSIONS, EmiStack.of(Items.VILLAGER_SPAWN_EGG));
		registry.addWorkstation(PROFESSIONS, EmiStack.of(Items.LECTERN));
		registry.addWorkstation(TRADES, EmiStack.of(Items.EMERALD));
		registry.addWorkstation(TRADES, EmiStack.of(Items.VILLAGER_SPAWN_EGG));
		registry.addWorkstation(TRADES, EmiStack.of(Items.WANDERING_TRADER_SPAWN_EGG));
	}

	/**
	 * Works in two passes: first it maps each effect to the potion families that contain it, then
	 * it builds one page for every registered effect, with or without potions.
	 */
	public static void registerEffects(EmiRegistry registry, Set<Item> hiddenItems) {
		// Insertion order follows the potion registry, so each effect page lists its potions in
		// registry order.
		Map<MobEffect, List<EmiIngredient>> potionsByEffect = new LinkedHashMap<>();
		for (Potion potion : BuiltInRegistries.POTION) {
			try {
				// A potion without effects would not be indexed under any effect, so it is skipped
				// before any stacks are built.
				if (potion.getEffects().isEmpty()) {
					continue;
				}
				// createItemStack needs a holder rather than the bare Potion, so the registry
				// wraps the potion here.
				Holder<Potion> holder = BuiltInRegistries.POTION.wrapAsHolder(potion);
				List<EmiIngredient> variants = new ArrayList<>();
				for (Item item : List.of(Items.POTION, Items.SPLASH_POTION, Items.LINGERING_POTION, Items.TIPPED_ARROW)) {
					if (!hiddenItems.contains(item)) {
						// Strict comparison keeps potions of one item apart, as with the books below.
						variants.add(EmiStack.of(PotionContents.createItemStack(item, holder)).comparison(EmiPort.compareStrict()));
					}
				}
				// If all four item forms are hidden, no family exists for this potion and it adds
				// nothing to the map.
				if (variants.isEmpty()) {
					continue;
				}
				// The amount of 1 makes one slot that cycles through the potion's visible item
				// forms.
				EmiIngredient family = new ListEmiIngredient(List.copyOf(variants), 1);
				Set<MobEffect> indexed = new LinkedHashSet<>();
				for (MobEffectInstance instance : potion.getEffects()) {
					// A potion listing the same effect twice adds its family to that effect only
					// once, so the potion counts appear correctly on the page.
					if (indexed.add(instance.getEffect().value())) {
						potionsByEffect.computeIfAbsent(instance.getEffect().value(), e -> new ArrayList<>()).add(family);
					}
				}
			} catch (RuntimeException | LinkageError e) {
				EmiReloadLog.warn("Failed to index potion "
						+ BuiltInRegistries.POTION.getKey(potion)
						+ "; remaining potions and all independent effects will still register", e);
			}
		}

		int count = 0;
		// Every registered effect gets a page, including effects that no potion carries.
		for (MobEffect effect : BuiltInRegistries.MOB_EFFECT) {
			Identifier id = BuiltInRegistries.MOB_EFFECT.getKey(effect);
			// An effect skipped here is still counted in expected, so the incomplete-discovery
			// warning below fires.
			if (id == null) {
				continue;
			}
			try {
				List<Component> description = new ArrayList<>();
				description.add(effect.getDisplayName().copy().withStyle(ChatFormatting.GOLD));
				// Any category other than BENEFICIAL or HARMFUL falls back to the neutral text.
				String classification = switch (effect.getCategory()) {
					case BENEFICIAL -> "beneficial";
					case HARMFUL -> "harmful";
					default -> "neutral";
				};
				description.add(EmiPort.translatable("emi.discovery.effect." + classification));
				if (effect.isInstantaneous()) {
					description.add(EmiPort.translatable("emi.discovery.effect.instant"));
				}
				// Each entry is one potion family, so size() counts potions rather than item
				// forms; a potion with all four forms visible adds 1.
				List<EmiIngredient> stacks = potionsByEffect.getOrDefault(effect, List.of());
				if (stacks.isEmpty()) {
					description.add(EmiPort.translatable("emi.discovery.effect.no_potion"));
				} else {
					description.add(EmiPort.translatable("emi.discovery.effect.potions", stacks.size()));
				}
				// For minecraft:speed the key is "effect.minecraft.speed", and
				// addOptionalDescription uses the first of the three derived keys that the current
				// language defines.
				String key = "effect." + id.getNamespace() + "." + id.getPath();
				addOptionalDescription(description,
						key + ".description",
						key + ".desc",
						"emi.discovery.effect.description." + id.getNamespace() + "." + id.getPath());
				// The same stack is added to the index and set as the page's output, so searching
				// for the effect finds this page.
				MobEffectEmiStack effectStack = new MobEffectEmiStack(effect);
				List<EmiIngredient> display = new ArrayList<>();
				display.add(effectStack);
				display.addAll(stacks);
				registry.addEmiStack(effectStack);
				registry.addRecipe(new EffectInfoRecipe(display, stacks, effectStack, description, synthetic("effect", id)));
				count++;
			} catch (RuntimeException | LinkageError e) {
				EmiReloadLog.warn("Failed to register effect page " + id, e);
			}
		}
		int expected = BuiltInRegistries.MOB_EFFECT.size();
		EmiLog.info("[EMI Discovery] Status effects: " + count + "/" + expected
				+ " registered; " + potionsByEffect.size() + " effects have matching potion variants");
		if (count != expected) {
			EmiReloadLog.warn("Status effect discovery incomplete: " + count + "/" + expected
					+ " effect entries registered; see preceding registration errors");
		}
	}

	/**
	 * Picks the largest enchantment registry among the connection, the world and the integrated
	 * server, then builds one page per enchantment with a book for each level.
	 */
	public static void registerEnchantments(EmiRegistry registry, Set<Item> hiddenItems) {
		Minecraft minecraft = Minecraft.getInstance();
		// Use whichever available registry source exposes the most enchantments
		Registry<Enchantment> enchantments = null;
		String registrySource = "unavailable";
		if (minecraft.getConnection() != null) {
			enchantments = minecraft.getConnection().registryAccess()
					.lookup(Registries.ENCHANTMENT).orElse(null);
			if (enchantments != null) {
				registrySource = "client connection";
			}
		}
		// A later source replaces the current one only when it is strictly larger. For example,
		// with connection 40 and world 40 the connection is kept, and an integrated server with 42
		// then wins.
		if (minecraft.level != null) {
			Registry<Enchantment> worldRegistry = minecraft.level.registryAccess()
					.lookup(Registries.ENCHANTMENT).orElse(null);
			if (worldRegistry != null
					&& (enchantments == null || worldRegistry.size() > enchantments.size())) {
				enchantments = worldRegistry;
				registrySource = "client world";
			}
		}
		if (minecraft.getSingleplayerServer() != null) {
			Registry<Enchantment> serverRegistry = minecraft.getSingleplayerServer().registryAccess()
					.lookup(Registries.ENCHANTMENT).orElse(null);
			if (serverRegistry != null
					&& (enchantments == null || serverRegistry.size() > enchantments.size())) {
				enchantments = serverRegistry;
				registrySource = "integrated server";
			}
		}
		EmiLog.info("[EMI Discovery] Enchantment registry source: " + registrySource
				+ ", entries=" + (enchantments == null ? 0 : enchantments.size()));
		// With no data, a single placeholder page with a fixed id is registered and no enchantment
		// pages follow.
		if (enchantments == null || enchantments.size() == 0) {
			EmiReloadLog.warn("No enchantment registry entries available for EMI discovery; "
					+ "the Enchantments category will show an unavailable-data message");
			registry.addRecipe(new DiscoveryInfoRecipe(ENCHANTMENTS,
					List.of(EmiStack.of(Items.ENCHANTED_BOOK)),
					List.of(EmiPort.translatable("emi.discovery.enchantment.unavailable")),
					EmiPort.id("emi", "/discovery/enchantment/unavailable")));
			return;
		}
		int expected = enchantments.size();
		int count = 0;
		// toList() takes a snapshot of the entries before iteration starts.
		for (Holder.Reference<Enchantment> holder : enchantments.listElements().toList()) {
			Identifier id = holder.key().identifier();
			try {
				Enchantment enchantment = holder.value();
				List<EmiStack> books = new ArrayList<>();
				// Makes one book per level from 1 to the maximum level. A maximum of 3 yields
				// three books, and a maximum below 1 yields none.
				for (int level = 1; level <= enchantment.getMaxLevel(); level++) {
					try {
						ItemStack book = new ItemStack(Items.ENCHANTED_BOOK);
						// Each level starts from an empty builder, so every book stores exactly
						// one enchantment at that level.
						ItemEnchantments.Mutable builder = new ItemEnchantments.Mutable(ItemEnchantments.EMPTY);
						builder.upgrade(holder, level);
						book.set(DataComponents.STORED_ENCHANTMENTS, builder.toImmutable());
						// Strict comparison keeps books of different levels as distinct stacks.
						EmiStack variant = EmiStack.of(book).comparison(EmiPort.compareStrict());
						books.add(variant);
						// If indexing fails, the book stays in the list; only a failure in
						// building the book itself (outer catch) drops that level.
						try {
							// Scans the full stack list for each book so that a book already
							// present is not indexed twice; the alias is added either way.
							if (EmiStackList.stacks.stream().noneMatch(st -> st.isEqual(variant, EmiPort.compareStrict()))) {
								registry.addEmiStack(variant);
							}
							registry.addAlias(variant, enchantment.description());
						} catch (RuntimeException | LinkageError e) {
							EmiReloadLog.warn("Failed to index enchantment book variant "
									+ id + " level " + level + "; keeping the info recipe", e);
						}
					} catch (RuntimeException | LinkageError e) {
						EmiReloadLog.warn("Failed to create enchantment book variant "
								+ id + " level " + level, e);
					}
				}
				// The page is skipped and not counted, which later triggers the incomplete
				// warning.
				if (books.isEmpty()) {
					EmiReloadLog.warn("No valid book variants for enchantment " + id
							+ "; cannot create a searchable recipe");
					continue;
				}
				List<EmiIngredient> display = new ArrayList<>();
				List<EmiIngredient> compatible = new ArrayList<>();
				// The first display slot cycles through all level books.
				display.add(new ListEmiIngredient(List.copyOf(books), 1));
				// Items are grouped by enchantmentDisplayFamily into one cycling slot per family,
				// in first-seen order. For example, every sword shares the "type/sword" slot.
				Map<String, List<EmiIngredient>> families = new LinkedHashMap<>();
				// The outer catch covers failure to iterate the supported-item set itself, and the
				// inner catch covers one item at a time.
				try {
					for (Holder<Item> supportedHolder : enchantment.getSupportedItems()) {
						try {
						Item item = supportedHolder.value();
						if (!hiddenItems.contains(item)) {
							EmiStack supported = EmiStack.of(item);
							String family = enchantmentDisplayFamily(supportedHolder);
							families.computeIfAbsent(family, ignored -> new ArrayList<>()).add(supported);
							// compatible stays a flat list; EnchantmentInfoRecipe turns it into
							// the recipe's single input slot.
							compatible.add(supported);
						}
						} catch (RuntimeException | LinkageError e) {
							EmiReloadLog.warn("Failed to index supported item of enchantment " + id, e);
						}
					}
				} catch (RuntimeException | LinkageError e) {
					EmiReloadLog.warn("Could not resolve supported-item set for " + id
							+ "; still registering its book and information", e);
				}
				for (List<EmiIngredient> family : families.values()) {
					display.add(EmiIngredient.of(family));
				}
				List<Component> description = new ArrayList<>();
				description.add(enchantment.description().copy().withStyle(ChatFormatting.GOLD));
				description.add(EmiPort.translatable("emi.discovery.enchantment.max_level", enchantment.getMaxLevel()));
				description.add(EmiPort.translatable("emi.discovery.enchantment.weight", enchantment.getWeight()));
				if (holder.is(EnchantmentTags.CURSE)) {
					description.add(EmiPort.translatable("emi.discovery.enchantment.curse").withStyle(ChatFormatting.RED));
				}
				// Checks for at least one exclusive enchantment before adding the heading, then
				// lists each one in dark gray.
				if (enchantment.exclusiveSet().iterator().hasNext()) {
					description.add(EmiPort.translatable("emi.discovery.enchantment.exclusive"));
					for (Holder<Enchantment> other : enchantment.exclusiveSet()) {
						description.add(other.value().description().copy().withStyle(ChatFormatting.DARK_GRAY));
					}
				}
				// Unlike effects, enchantments try only one description key.
				addOptionalDescription(description,
						"enchantment." + id.getNamespace() + "." + id.getPath() + ".desc");
				registry.addRecipe(new EnchantmentInfoRecipe(display, compatible, books, description,
						synthetic("enchantment", id)));
				count++;
			} catch (RuntimeException | LinkageError e) {
				EmiReloadLog.warn("Failed to register enchantment page " + id, e);
			}
		}
		EmiLog.info("[EMI Discovery] Enchantments: " + count + "/" + expected + " registered");
		if (count != expected) {
			EmiReloadLog.warn("Enchantment discovery incomplete: " + count + "/" + expected
					+ " enchantments registered; see preceding registration errors");
		}
	}

	// Groups a supported item into a display family, first by tag, then by item id suffix
	private static String enchantmentDisplayFamily(Holder<Item> holder) {
		// Checked before any tag so the carved pumpkin always keeps a family of its own.
		if (holder.value() == Items.CARVED_PUMPKIN) {
			return "single/minecraft:carved_pumpkin";
		}
		// The first match wins, so an item tagged as both a skull and head armor is grouped as a
		// skull.
		if (holder.is(ItemTags.SKULLS)) {
			return "type/skull";
		}
		if (holder.is(ItemTags.HEAD_ARMOR)) {
			return "type/helmet";
		}
		if (holder.is(ItemTags.CHEST_ARMOR)) {
			return "type/chestplate";
		}
		if (holder.is(ItemTags.LEG_ARMOR)) {
			return "type/leggings";
		}
		if (holder.is(ItemTags.FOOT_ARMOR)) {
			return "type/boots";
		}
		if (holder.is(ItemTags.SWORDS)) {
			return "type/sword";
		}
		if (holder.is(ItemTags.AXES)) {
			return "type/axe";
		}
		if (holder.is(ItemTags.SPEARS)) {
			return "type/spear";
		}
		if (holder.is(ItemTags.PICKAXES)) {
			return "type/pickaxe";
		}
		if (holder.is(ItemTags.SHOVELS)) {
			return "type/shovel";
		}
		if (holder.is(ItemTags.HOES)) {
			return "type/hoe";
		}
		// The fallback for untagged items uses the same "type/" keys as the tags, so untagged and
		// tagged items of one kind merge into one slot.
		Identifier id = BuiltInRegistries.ITEM.getKey(holder.value());
		String path = id.getPath();
		for (String suffix : List.of("helmet", "chestplate", "leggings", "boots", "sword", "axe", "spear", "pickaxe", "shovel", "hoe", "horse_armor")) {
			// The leading underscore stops partial matches. For example, "diamond_pickaxe" does
			// not end with "_axe", so it reaches "pickaxe" instead of "axe".
			if (path.endsWith("_" + suffix)) {
				return "type/" + suffix;
			}
		}
		if (path.endsWith("_head") || path.endsWith("_skull")) {
			return "type/skull";
		}
		// Any item that matches nothing gets its own family keyed by its full id.
		return "single/" + id;
	}

	/**
	 * One page per profession, listing the job-site blocks found by testing every
	 * point-of-interest type against the profession's predicate.
	 */
	public static void registerProfessions(EmiRegistry registry, Set<Item> hiddenItems) {
		int count = 0;
		for (VillagerProfession profession : BuiltInRegistries.VILLAGER_PROFESSION) {
			Identifier id = BuiltInRegistries.VILLAGER_PROFESSION.getKey(profession);
			// Professions with the path "none" or "nitwit" are skipped in any namespace.
			if (id == null || "none".equals(id.getPath()) || "nitwit".equals(id.getPath())) {
				continue;
			}
			try {
				Set<Item> sites = new LinkedHashSet<>();
				for (PoiType poi : BuiltInRegistries.POINT_OF_INTEREST_TYPE) {
					if (profession.heldJobSite().test(BuiltInRegistries.POINT_OF_INTEREST_TYPE.wrapAsHolder(poi))) {
						for (BlockState state : poi.matchingStates()) {
							// A block without an item form gives AIR and is left out. The set
							// collapses the many states of one block into a single item.
							Item item = state.getBlock().asItem();
							if (item != Items.AIR && !hiddenItems.contains(item)) {
								sites.add(item);
							}
						}
					}
				}
				// The display starts with a spawn egg and an emerald, followed by the site items
				// in the order they were found.
				List<EmiIngredient> stacks = new ArrayList<>();
				stacks.add(EmiStack.of(Items.VILLAGER_SPAWN_EGG));
				stacks.add(EmiStack.of(Items.EMERALD));
				for (Item item : sites) {
					stacks.add(EmiStack.of(item));
				}
				List<Component> description = new ArrayList<>();
				description.add(profession.name().copy().withStyle(ChatFormatting.GOLD));
				description.add(EmiPort.translatable("emi.discovery.profession.sites"));
				if (sites.isEmpty()) {
					description.add(EmiPort.translatable("emi.discovery.profession.no_site"));
				}
				if (!profession.tradeSetsByLevel().isEmpty()) {
					description.add(EmiPort.translatable("emi.discovery.profession.trade_levels"));
				}
				registry.addRecipe(new DiscoveryInfoRecipe(PROFESSIONS, stacks, description, synthetic("profession", id)));
				count++;
			} catch (RuntimeException e) {
				EmiReloadLog.warn("Failed to register villager profession page " + id, e);
			}
		}
		// Unlike effects and enchantments, there is no expected count here, so skipped or failed
		// professions cause no warning.
		EmiLog.info("[EMI Discovery] Villager professions: " + count + " registered");
	}

	/**
	 * Builds trade pages from the trade-set registry. Without a world it returns without adding
	 * any page, not even the placeholder.
	 */
	public static void registerTrades(EmiRegistry registry, Set<Item> hiddenItems) {
		Minecraft minecraft = Minecraft.getInstance();
		if (minecraft.level == null) {
			return;
		}
		// The integrated server is consulted only when the world's registry lacks trade sets.
		Optional<Registry<TradeSet>> tradeSets = minecraft.level.registryAccess().lookup(Registries.TRADE_SET);
		if (tradeSets.isEmpty() && minecraft.getSingleplayerServer() != null) {
			tradeSets = minecraft.getSingleplayerServer().registryAccess().lookup(Registries.TRADE_SET);
		}
		if (tradeSets.isEmpty()) {
			addTradeUnavailablePage(registry);
			EmiLog.info("[EMI Discovery] Trade sets unavailable on client; no offers guessed");
			return;
		}

		Registry<TradeSet> sets = tradeSets.get();
		int count = 0;
		for (VillagerProfession profession : BuiltInRegistries.VILLAGER_PROFESSION) {
			Identifier id = BuiltInRegistries.VILLAGER_PROFESSION.getKey(profession);
			if (id == null) {
				continue;
			}
			// Levels 1 to 5 are queried; a null key or a key absent from the registry adds
			// nothing.
			for (int level = 1; level <= 5; level++) {
				ResourceKey<TradeSet> key = profession.getTrades(level);
				if (key == null) {
					continue;
				}
				Optional<TradeSet> set = sets.getOptional(key);
				if (set.isPresent()) {
					// The path keeps trade ids unique per profession and level. For example,
					// minecraft:farmer at level 2 gives "minecraft/farmer/2".
					count += addTradeSet(registry, set.get(), id.getNamespace() + "/" + id.getPath() + "/" + level,
							level, profession.name(), hiddenItems);
				}
			}
		}
		// Wandering trader sets are found by path prefix across all entries and are recorded with
		// level 0.
		for (Map.Entry<ResourceKey<TradeSet>, TradeSet> entry : sets.entrySet()) {
			Identifier id = entry.getKey().identifier();
			if (id.getPath().startsWith("wandering_trader/")) {
				count += addTradeSet(registry, entry.getValue(), id.getNamespace() + "/" + id.getPath(), 0,
						EmiPort.translatable("entity.minecraft.wandering_trader"), hiddenItems);
			}
		}
		// The placeholder appears when no trade passed the filters, not only when the registry is
		// missing.
		if (count == 0) {
			addTradeUnavailablePage(registry);
		}
		EmiLog.info("[EMI Discovery] Villager trade templates: " + count + " registered");
	}

	/**
	 * Returns how many trades in the set became pages. index advances for every trade, including
	 * skipped or failed ones, so each id reflects the trade's position in the set.
	 */
	private static int addTradeSet(EmiRegistry registry, TradeSet set, String path, int level,
			Component traderName, Set<Item> hiddenItems) {
		int count = 0;
		int index = 0;
		for (Holder<VillagerTrade> holder : set.trades()) {
			try {
				// Reads the trade's fields through the mixin accessor interface, which must be
				// applied to VillagerTrade for this cast to succeed.
				VillagerTradeAccessor trade = (VillagerTradeAccessor) holder.value();
				ItemStack output = trade.emi$getGives().create();
				// A trade is dropped if its output is empty or if the output, the wanted item or
				// the optional second wanted item is hidden. An absent second item counts as
				// allowed.
				if (!output.isEmpty()
						&& !hiddenItems.contains(output.getItem())
						&& !hiddenItems.contains(trade.emi$getWants().item().value())
						&& trade.emi$getAdditionalWants().map(c -> !hiddenItems.contains(c.item().value())).orElse(true)) {
					registry.addRecipe(new EmiVillagerTradeRecipe(TRADES,
							EmiPort.id("emi", "/discovery/trade/" + path + "/" + index),
							trade.emi$getWants(), trade.emi$getAdditionalWants().orElse(null),
							EmiStack.of(output), level, traderName));
					count++;
				}
			} catch (RuntimeException e) {
				EmiReloadLog.warn("Failed to register trade template " + path + "/" + index, e);
			}
			index++;
		}
		return count;
	}

	private static void addTradeUnavailablePage(EmiRegistry registry) {
		registry.addRecipe(new DiscoveryInfoRecipe(TRADES, List.of(EmiStack.of(Items.EMERALD)),
				List.of(EmiPort.translatable("emi.discovery.trade.unavailable")),
				EmiPort.id("emi", "/discovery/trade/unavailable")));
	}

	/**
	 * Adds at most one line: the first key that the current language defines. If none is defined,
	 * nothing is added.
	 */
	private static void addOptionalDescription(List<Component> description, String... keys) {
		for (String key : keys) {
			if (Language.getInstance().has(key)) {
				description.add(Component.translatable(key));
				return;
			}
		}
	}

	/**
	 * For ("effect", minecraft:speed) the path is "/discovery/effect/minecraft/speed" under the
	 * "emi" namespace.
	 */
	private static Identifier synthetic(String type, Identifier id) {
		return EmiPort.id("emi", "/discovery/" + type + "/" + id.getNamespace() + "/" + id.getPath());
	}

	/**
	 * A plain info page that reports whichever category it was built with, used for placeholders
	 * and profession pages.
	 */
	private static final class DiscoveryInfoRecipe extends EmiInfoRecipe {
		private final EmiRecipeCategory category;

		private DiscoveryInfoRecipe(EmiRecipeCategory category, List<EmiIngredient> items, List<Component> description, Identifier id) {
			super(items, description, id);
			this.category = category;
		}

		@Override
		public EmiRecipeCategory getCategory() {
			return category;
		}

		@Override
		public int getDisplayHeight() {
			// The display height is capped at 144 only when the category is the EFFECTS instance.
			return category == EFFECTS ? Math.min(144, super.getDisplayHeight()) : super.getDisplayHeight();
		}
	}

	/**
	 * An effect page with no inputs, the potion families as catalysts and the effect stack as its
	 * only output.
	 */
	private static final class EffectInfoRecipe extends EmiInfoRecipe {
		private final EmiStack effect;
		private final List<EmiIngredient> potions;

		private EffectInfoRecipe(List<EmiIngredient> display, List<EmiIngredient> potions, EmiStack effect, List<Component> description, Identifier id) {
			super(display, description, id);
			this.effect = effect;
			this.potions = List.copyOf(potions);
		}

		@Override
		public EmiRecipeCategory getCategory() {
			return EFFECTS;
		}

		@Override
		public List<EmiIngredient> getInputs() {
			return List.of();
		}

		@Override
		public List<EmiIngredient> getCatalysts() {
			return potions;
		}

		@Override
		public List<EmiStack> getOutputs() {
			return List.of(effect);
		}

		@Override
		public int getDisplayHeight() {
			// The display height is always capped at 144, however tall the description makes the
			// parent's height.
			return Math.min(144, super.getDisplayHeight());
		}
	}

	/**
	 * An enchantment page whose inputs are the compatible items and whose outputs are every level
	 * book.
	 */
	private static final class EnchantmentInfoRecipe extends EmiInfoRecipe {
		private final List<EmiStack> books;
		private final List<EmiIngredient> supportedItems;

		private EnchantmentInfoRecipe(List<EmiIngredient> display, List<EmiIngredient> compatible, List<EmiStack> books, List<Component> description, Identifier id) {
			super(display, description, id);
			this.books = List.copyOf(books);
			// All compatible items share one cycling input slot; with none, the page has no
			// inputs.
			this.supportedItems = compatible.isEmpty() ? List.of() : List.of(new ListEmiIngredient(List.copyOf(compatible), 1));
		}

		@Override
		public EmiRecipeCategory getCategory() {
			return ENCHANTMENTS;
		}

		@Override
		public List<EmiIngredient> getInputs() {
			return supportedItems;
		}

		@Override
		public List<EmiStack> getOutputs() {
			return books;
		}
	}
}
