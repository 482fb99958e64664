package dev.emi.emi;

import dev.emi.emi.platform.EmiClient;
import dev.emi.emi.runtime.EmiClientRecipeFallback;

import java.util.List;
import java.util.Set;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.Registry;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.flag.FeatureFlagSet;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.alchemy.Potion;
import net.minecraft.world.item.component.CookingFuel;
import net.minecraft.world.level.storage.loot.providers.number.ints.ResolvableInt;

/** A small game world in the stand-ins, shared by the tests; built once per test run. */
public final class TestWorld {
	public static final Item POTION = Items.POTION;
	public static final Item COAL = item("coal", new Item.Properties()
		.component(DataComponents.COOKING_FUEL, new CookingFuel(new ResolvableInt.Constant(1600))));
	public static final Item OAK_PLANKS = item("oak_planks", new Item.Properties().component(DataComponents.COOKING_FUEL,
		new CookingFuel(new ResolvableInt.Reference(ResourceKey.createRegistryKey(EmiPort.id("cooking/time_wood_blocks"))))));
	public static final Item BIRCH_PLANKS = item("birch_planks", new Item.Properties());
	public static final Item OAK_LOG = item("oak_log", new Item.Properties());
	public static final Item STICK = item("stick", new Item.Properties());
	public static final Item SUGAR = item("sugar", new Item.Properties());
	public static final MobEffect SPEED = Registry.register(BuiltInRegistries.MOB_EFFECT, EmiPort.id("speed"),
		new MobEffect(MobEffectCategory.BENEFICIAL, 0x33EBFF, false));
	public static final Potion AWKWARD = potion("awkward");
	public static final Potion SWIFTNESS = potion("swiftness", SPEED);

	private TestWorld() {}

	static Item item(String path, Item.Properties properties) {
		return Registry.register(BuiltInRegistries.ITEM, EmiPort.id(path), new Item(properties));
	}

	static Potion potion(String path, MobEffect... effects) {
		return Registry.register(BuiltInRegistries.POTION, EmiPort.id(path), new Potion(List.of(effects).stream()
			.map(e -> new MobEffectInstance(BuiltInRegistries.MOB_EFFECT.wrapAsHolder(e))).toList()));
	}

	/** Joins a remote server without EMI, as the game would: a connection, a world and a player. */
	public static ClientPacketListener joinRemote(Registry<?>... dynamic) {
		RegistryAccess access = new RegistryAccess(dynamic);
		Minecraft client = Minecraft.getInstance();
		client.singleplayerServer = null;
		client.connection = new ClientPacketListener(access);
		client.level = new ClientLevel(access, new FeatureFlagSet(Set.of()));
		client.player = new LocalPlayer();
		EmiClient.onServer = false;
		EmiClientRecipeFallback.reset();
		return client.connection;
	}

	/** Ticks the fallback as many times as the game would. */
	public static void tick(int ticks) {
		for (int i = 0; i < ticks; i++) {
			EmiClientRecipeFallback.tick();
		}
	}
}
