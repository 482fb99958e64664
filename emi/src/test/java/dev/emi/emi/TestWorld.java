/*
 * Builds a small, fixed game world for the tests from registered items, effects, potions,
 * enchantments, villager professions and trade sets, set up by static initializers when the class
 * is first used. Helper methods register each kind of entry under an EmiPort id. joinRemote puts
 * the client in the state of a remote connection whose server does not run the viewer. tick drives
 * the recipe fallback, and log captures what is written to System.err while a task runs.
 */
package dev.emi.emi;

import dev.emi.emi.platform.EmiClient;
import dev.emi.emi.registry.EmiTags;
import dev.emi.emi.runtime.EmiClientRecipeFallback;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.tags.EnchantmentTags;
import net.minecraft.tags.ItemTags;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.ai.village.poi.PoiType;
import net.minecraft.world.entity.npc.villager.VillagerProfession;
import net.minecraft.world.flag.FeatureFlagSet;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.ItemStackTemplate;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.alchemy.Potion;
import net.minecraft.world.item.component.CookingFuel;
import net.minecraft.world.item.component.Repairable;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.trading.TradeCost;
import net.minecraft.world.item.trading.TradeSet;
import net.minecraft.world.item.trading.VillagerTrade;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.ComposterBlock;
import net.minecraft.world.level.storage.loot.providers.number.ints.ConstantValue;
import net.minecraft.world.level.storage.loot.providers.number.ints.NumberProvider;
import net.minecraft.world.level.storage.loot.providers.number.ints.ResolvableInt;

/** A small game world in the stand-ins, shared by the tests; built once per test run. */
public final class TestWorld {
	/**
	 * Coal has a constant fuel value of 1600. Divided by the 200 that EmiFuelRecipe uses, that
	 * shows as 8.
	 */
	public static final Item COAL = item("coal", new Item.Properties()
		.component(DataComponents.COOKING_FUEL, new CookingFuel(new ResolvableInt.Constant(1600))));
	/**
	 * This fuel value is a ResolvableInt.Reference to a key rather than a number, so its value is
	 * not fixed here.
	 */
	public static final Item OAK_PLANKS = item("oak_planks", new Item.Properties().component(DataComponents.COOKING_FUEL,
		new CookingFuel(new ResolvableInt.Reference(ResourceKey.createRegistryKey(EmiPort.id("cooking/time_wood_blocks"))))));
	public static final Item BIRCH_PLANKS = item("birch_planks", new Item.Properties());
	public static final Item OAK_LOG = item("oak_log", new Item.Properties());
	public static final Item STICK = item("stick", new Item.Properties());
	public static final Item SUGAR = item("sugar", new Item.Properties());
	public static final Item IRON_INGOT = item("iron_ingot", new Item.Properties());
	/**
	 * This must come after IRON_INGOT because static fields initialize in order. The Repairable
	 * ingredient reads IRON_INGOT, which would still be null if it were declared below. The
	 * pickaxe has max damage 250 with iron as its repair material.
	 */
	public static final Item IRON_PICKAXE = item("iron_pickaxe", new Item.Properties().component(DataComponents.MAX_DAMAGE, 250)
		.component(DataComponents.REPAIRABLE, new Repairable(new Ingredient(List.of(BuiltInRegistries.ITEM.wrapAsHolder(IRON_INGOT))))));
	public static final Item IRON_AXE = item("iron_axe", new Item.Properties());
	public static final Item IRON_HELMET = item("iron_helmet", new Item.Properties());
	public static final Item SKELETON_SKULL = item("skeleton_skull", new Item.Properties());
	/**
	 * Damageable like the pickaxe, but with no repair component.
	 */
	public static final Item LEATHER_HELMET = item("leather_helmet", new Item.Properties().component(DataComponents.MAX_DAMAGE, 55));
	public static final Item APPLE = item("apple", new Item.Properties());
	public static final Item WHEAT = item("wheat", new Item.Properties());
	public static final MobEffect SPEED = effect("speed", new MobEffect(MobEffectCategory.BENEFICIAL, 0x33EBFF, false));
	public static final MobEffect POISON = effect("poison", new MobEffect(MobEffectCategory.HARMFUL, 0x87A363, false));
	public static final MobEffect HEAL = effect("heal", new MobEffect(MobEffectCategory.NEUTRAL, 0xF82423, true));
	/** An effect whose page fails to build. */
	public static final MobEffect BROKEN = effect("broken", new MobEffect(MobEffectCategory.HARMFUL, 0, false) {
		@Override
		public Component getDisplayName() {
			// Throws whenever the effect's display name is requested.
			throw new IllegalStateException("broken effect");
		}
	});
	public static final Potion AWKWARD = potion("awkward");
	/**
	 * Listing SPEED twice gives the potion two separate effect instances.
	 */
	public static final Potion SWIFTNESS = potion("swiftness", SPEED, SPEED);
	public static final Potion LONG_SWIFTNESS = potion("long_swiftness", SPEED);
	/**
	 * These are separate registries rather than entries of BuiltInRegistries, so they can be
	 * passed to joinRemote as its dynamic registries.
	 */
	public static final Registry<Enchantment> ENCHANTMENTS = new Registry<>(Registries.ENCHANTMENT);
	public static final Registry<TradeSet> TRADE_SETS = new Registry<>(Registries.TRADE_SET);

	static {
		// Order in this block matters: the composter block is registered before the POI that holds
		// its default state, and that POI before the professions whose predicate compares against
		// it.
		Item composter = Items.COMPOSTER;
		Block composterBlock = Registry.register(BuiltInRegistries.BLOCK, EmiPort.id("composter"), new Block(composter));
		PoiType farmerPoi = Registry.register(BuiltInRegistries.POINT_OF_INTEREST_TYPE, EmiPort.id("farmer"), new PoiType(Set.of(composterBlock.defaultBlockState())));
		// Registers four professions, and only farmer accepts the farmer POI and has trades: one
		// level-1 entry pointing at the farmer/1 key registered below. The others get an empty
		// trade map.
		for (String path : List.of("none", "nitwit", "librarian", "farmer")) {
			Map<Integer, ResourceKey<TradeSet>> trades = path.equals("farmer") ? Map.of(1, ResourceKey.create(Registries.TRADE_SET, EmiPort.id("farmer/1"))) : Map.of();
			Registry.register(BuiltInRegistries.VILLAGER_PROFESSION, EmiPort.id(path),
				new VillagerProfession(Component.literal(path), poi -> poi.value() == farmerPoi && path.equals("farmer"), trades));
		}
		// The second trade's output is hidden, so its page is skipped.
		Registry.register(TRADE_SETS, EmiPort.id("farmer/1"), new TradeSet(List.of(
			trade(cost(WHEAT, new ConstantValue(20)), null, Items.EMERALD),
			trade(cost(WHEAT, new ConstantValue(1)), null, Items.TIPPED_ARROW),
			trade(cost(Items.EMERALD, new ConstantValue(0)), cost(APPLE, new NumberProvider() {}), IRON_AXE))));
		// Unlike the farmer set, whose third trade has an additional APPLE cost counted by an
		// anonymous NumberProvider, this set holds one plain trade: 3 emeralds for birch planks.
		Registry.register(TRADE_SETS, EmiPort.id("wandering_trader/common"), new TradeSet(List.of(trade(cost(Items.EMERALD, new ConstantValue(3)), null, BIRCH_PLANKS))));
		// Smite has max level 5, no listed items and no exclusive set. Its holder is kept so
		// sharpness can name it as exclusive.
		Holder<Enchantment> smite = enchantment("smite", 5, List.of(), List.of());
		// Sharpness has max level 3, five listed items and smite as its only exclusive entry.
		enchantment("sharpness", 3, List.of(Items.CARVED_PUMPKIN, SKELETON_SKULL, IRON_HELMET, IRON_PICKAXE, IRON_AXE), List.of(smite));
		Holder<Enchantment> curse = enchantment("binding_curse", 1, List.of(), List.of());
		// Only binding_curse is bound to CURSE, in the separate enchantment registry.
		ENCHANTMENTS.bindTag(EnchantmentTags.CURSE, List.of(curse));
		BuiltInRegistries.ITEM.bindTag(ItemTags.SKULLS, List.of(holder(SKELETON_SKULL)));
		// The skull is in both SKULLS and HEAD_ARMOR, so it appears under two tags; the iron
		// helmet is only in HEAD_ARMOR.
		BuiltInRegistries.ITEM.bindTag(ItemTags.HEAD_ARMOR, List.of(holder(SKELETON_SKULL), holder(IRON_HELMET)));
		// The tipped arrow bound here is the item the second farmer trade gives.
		BuiltInRegistries.ITEM.bindTag(EmiTags.HIDDEN_FROM_RECIPE_VIEWERS, List.of(holder(Items.TIPPED_ARROW)));
		// The apple's compost chance is 0.65, which EmiCompostingRecipe rounds to 65.
		ComposterBlock.COMPOSTABLES.put(APPLE, 0.65f);
	}

	private TestWorld() {}

	static Item item(String path, Item.Properties properties) {
		// Registers under EmiPort.id(path) and returns the registered item, so each field holds
		// what the registry holds.
		return Registry.register(BuiltInRegistries.ITEM, EmiPort.id(path), new Item(properties));
	}

	static Holder<Item> holder(Item item) {
		return BuiltInRegistries.ITEM.wrapAsHolder(item);
	}

	static MobEffect effect(String path, MobEffect effect) {
		return Registry.register(BuiltInRegistries.MOB_EFFECT, EmiPort.id(path), effect);
	}

	static Potion potion(String path, MobEffect... effects) {
		// Each effect becomes a MobEffectInstance of its registry holder, in argument order. With
		// no arguments the potion has no effects, as AWKWARD does.
		return Registry.register(BuiltInRegistries.POTION, EmiPort.id(path), new Potion(List.of(effects).stream()
			.map(e -> new MobEffectInstance(BuiltInRegistries.MOB_EFFECT.wrapAsHolder(e))).toList()));
	}

	static Holder<Enchantment> enchantment(String path, int maxLevel, List<Item> items, List<Holder<Enchantment>> exclusive) {
		// Registers into ENCHANTMENTS and returns the holder, which exclusive lists and tag
		// bindings take.
		return ENCHANTMENTS.wrapAsHolder(Registry.register(ENCHANTMENTS, EmiPort.id(path), new Enchantment(Component.literal(path),
			maxLevel, 10, items.stream().map(TestWorld::holder).toList(), exclusive)));
	}

	static TradeCost cost(Item item, NumberProvider count) {
		return new TradeCost(holder(item), Holder.direct(count));
	}

	static Holder<VillagerTrade> trade(TradeCost wants, TradeCost also, Item gives) {
		// A null additional cost becomes an empty Optional. The given item is wrapped in a fresh
		// ItemStack template.
		return Holder.direct(new VillagerTrade(wants, Optional.ofNullable(also), new ItemStackTemplate(new ItemStack(gives))));
	}

	/** Joins a remote server without the viewer, as the game would: a connection, a world and a player. */
	public static ClientPacketListener joinRemote(Registry<?>... dynamic) {
		// Only the registries passed here are in the connection's and the level's RegistryAccess.
		RegistryAccess access = new RegistryAccess(dynamic);
		Minecraft client = Minecraft.getInstance();
		// Cleared so code that checks the integrated server first, as EmiAgnos.getRecipeMap does,
		// falls through to the connection.
		client.singleplayerServer = null;
		client.connection = new ClientPacketListener(access);
		client.level = new ClientLevel(access, new FeatureFlagSet(Set.of()));
		client.player = new LocalPlayer();
		// Set to false, as when no handshake arrived from a server that runs the viewer.
		EmiClient.onServer = false;
		// The fallback is reset last, after the connection, level, player and flag have all been
		// replaced.
		EmiClientRecipeFallback.reset();
		return client.connection;
	}

	/** Ticks the fallback as many times as the game would. */
	public static void tick(int ticks) {
		// Zero or negative ticks make no calls.
		for (int i = 0; i < ticks; i++) {
			EmiClientRecipeFallback.tick();
		}
	}

	/** What the program logs while task runs. */
	public static String log(Runnable task) {
		PrintStream err = System.err;
		ByteArrayOutputStream log = new ByteArrayOutputStream();
		// Only System.err is redirected, into an in-memory buffer; output on System.out is not
		// captured.
		System.setErr(new PrintStream(log, true));
		try {
			task.run();
		} finally {
			// System.err is restored in finally, so a task that throws still leaves it as it was.
			// The exception then propagates and no text is returned.
			System.setErr(err);
		}
		// The captured bytes are decoded with the platform's default charset.
		return log.toString();
	}
}
