/*
 * Runs both mods end to end outside the game. It first fills the item, effect, potion, enchantment
 * and villager registries. It then builds each @Mod class whose dist includes the client, passing
 * constructor arguments by reflection. Next it connects a client with a packet listener and no
 * singleplayer server, posts a login event and 60 tick events, and prints the chat. Last, it asks
 * for one item's recipes, prints the draw lines of any screen that opened and lists the registered
 * screen factories.
 */
package dev.galvimex.slate.example;

import dev.emi.emi.api.EmiApi;
import dev.emi.emi.api.stack.EmiStack;
import dev.emi.emi.platform.forge.EmiClientForge;
import dev.galvimex.slate.core.client.CoreActions;
import dev.galvimex.slate.crafting.neoforge.SlateCraftingNeoForge;

import java.lang.reflect.Constructor;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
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
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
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
import net.minecraft.world.level.storage.loot.providers.number.ints.ResolvableInt;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.loading.FMLEnvironment;
import net.neoforged.neoforge.client.event.ClientPlayerNetworkEvent;
import net.neoforged.neoforge.client.event.ClientTickEvent;
import net.neoforged.neoforge.common.NeoForge;

/**
 * Plays the loader, the game and the player: a small world, both mods started as NeoForge would
 * on a client, a remote server without the viewer joined, and one recipe lookup drawn.
 * -Dexample.stack=<item id> picks the stack asked about.
 */
public final class ExampleClient {
    /**
     * The enchantment and trade-set registries are not built-in ones; they reach the mods only
     * through the RegistryAccess that the connection and level carry.
     */
    private static final Registry<Enchantment> ENCHANTMENTS = new Registry<>(Registries.ENCHANTMENT);
    private static final Registry<TradeSet> TRADE_SETS = new Registry<>(Registries.TRADE_SET);

    public static void main(String[] args) throws Exception {
        buildWorld();
        // The dist has to be set before the loop, which builds only the mods whose annotation
        // lists it.
        FMLEnvironment.dist = Dist.CLIENT;
        IEventBus modBus = BusBuilder.builder().build();
        for (Class<?> type : List.of(SlateCraftingNeoForge.class, EmiClientForge.class)) {
            Mod mod = type.getAnnotation(Mod.class);
            // EmiClientForge declares dist CLIENT, so it passes this check.
            if (Arrays.asList(mod.dist()).contains(FMLEnvironment.dist)) {
                // Like NeoForge, hand each constructor parameter what its type asks for.
                Constructor<?> constructor = type.getConstructors()[0];
                // Only the first public constructor is used. A parameter of type IEventBus gets
                // the shared mod bus and any other gets a new ModContainer named after the mod's
                // id; for example, EmiClientForge(IEventBus) receives modBus.
                constructor.newInstance(Arrays.stream(constructor.getParameterTypes())
                        .map(p -> p == IEventBus.class ? modBus : new ModContainer(mod.value())).toArray());
            }
        }

        Minecraft client = Minecraft.getInstance();
        // One RegistryAccess backs both the connection and the level, so the two see the same
        // enchantments and trade sets.
        RegistryAccess access = new RegistryAccess(ENCHANTMENTS, TRADE_SETS);
        // A connection is set while singleplayerServer stays null, so getSingleplayerServer
        // returns null and the client looks joined to another machine.
        client.connection = new ClientPacketListener(access);
        client.level = new ClientLevel(access, new FeatureFlagSet(Set.of()));
        client.player = new LocalPlayer();
        // The player, level and connection are all set first, because the LoggingIn listener that
        // EmiClientForge adds calls EmiReloadManager.reload, which then runs against this joined
        // client.
        NeoForge.EVENT_BUS.post(new ClientPlayerNetworkEvent.LoggingIn());
        // Each Post tick calls EmiClientRecipeFallback.tick. EmiClientForgeTest finds the
        // fallback's vanilla recipes and its chat notice present after this many ticks.
        for (int tick = 0; tick < 60; tick++) {
            NeoForge.EVENT_BUS.post(new ClientTickEvent.Post());
        }
        // The fallback's notice, if one was posted, shows up here.
        client.gui.hud.getChat().messages.forEach(message -> System.out.println("[chat] " + message.getString()));

        // The default is minecraft:coal. The id must name an item registered in buildWorld, or
        // orElseThrow below throws NoSuchElementException.
        Identifier asked = Identifier.parse(System.getProperty("example.stack", "minecraft:coal"));
        System.out.println("[key] recipes of " + asked);
        EmiApi.displayRecipes(EmiStack.of(BuiltInRegistries.ITEM.getOptional(asked).orElseThrow()));
        // Drawing is skipped when displayRecipes left no screen open.
        if (client.screen != null) {
            GuiGraphicsExtractor draw = new GuiGraphicsExtractor();
            client.screen.render(draw, 20, 20, 0);
            draw.lines.forEach(line -> System.out.println("[draw] " + line));
        }
        // Each factory is handed the current screen as its parent, which may be null.
        CoreActions.SCREEN_FACTORIES.forEach((id, factory) ->
                System.out.println("[screen] " + id + " makes " + factory.apply(client.screen).getClass().getSimpleName()));
    }

    private static void buildWorld() {
        // Coal's burn time is the constant 1600.
        item("coal", new Item.Properties().component(DataComponents.COOKING_FUEL, new CookingFuel(new ResolvableInt.Constant(1600))));
        // The oak planks' burn time is a reference to a named key rather than a number, so
        // whatever reads it has to resolve that key.
        item("oak_planks", new Item.Properties().component(DataComponents.COOKING_FUEL, new CookingFuel(
                new ResolvableInt.Reference(ResourceKey.createRegistryKey(Identifier.parse("cooking/time_wood_blocks"))))));
        for (String path : List.of("birch_planks", "oak_log", "stick", "sugar", "wheat")) {
            item(path, new Item.Properties());
        }
        // The ingot is kept because the pickaxe's repair ingredient and the wandering trader's
        // offer both need it.
        Item ingot = item("iron_ingot", new Item.Properties());
        // The pickaxe has 250 durability and can be repaired with the iron ingot.
        Item pickaxe = item("iron_pickaxe", new Item.Properties().component(DataComponents.MAX_DAMAGE, 250)
                .component(DataComponents.REPAIRABLE, new Repairable(new Ingredient(List.of(holder(ingot))))));
        item("leather_helmet", new Item.Properties().component(DataComponents.MAX_DAMAGE, 55));
        // Apples get a composting chance of 0.65.
        ComposterBlock.COMPOSTABLES.put(item("apple", new Item.Properties()), 0.65f);

        MobEffect speed = Registry.register(BuiltInRegistries.MOB_EFFECT, Identifier.parse("speed"), new MobEffect(MobEffectCategory.BENEFICIAL, 0x33EBFF, false));
        MobEffect poison = Registry.register(BuiltInRegistries.MOB_EFFECT, Identifier.parse("poison"), new MobEffect(MobEffectCategory.HARMFUL, 0x87A363, false));
        Registry.register(BuiltInRegistries.POTION, Identifier.parse("awkward"), new Potion(List.of()));
        // The effects are registered first, so wrapAsHolder returns their registry references
        // instead of direct holders.
        Registry.register(BuiltInRegistries.POTION, Identifier.parse("swiftness"), new Potion(List.of(new MobEffectInstance(BuiltInRegistries.MOB_EFFECT.wrapAsHolder(speed)))));
        Registry.register(BuiltInRegistries.POTION, Identifier.parse("poison"), new Potion(List.of(new MobEffectInstance(BuiltInRegistries.MOB_EFFECT.wrapAsHolder(poison)))));
        // This enchantment lives only in ENCHANTMENTS, which the client reaches through
        // RegistryAccess, and it lists the pickaxe as the item it applies to.
        Registry.register(ENCHANTMENTS, Identifier.parse("efficiency"), new Enchantment(Component.literal("Efficiency"), 5, 10, List.of(holder(pickaxe)), List.of()));

        Block composter = Registry.register(BuiltInRegistries.BLOCK, Identifier.parse("composter"), new Block(Items.COMPOSTER));
        // The point of interest's only block state is the composter's default state.
        PoiType farmerSite = Registry.register(BuiltInRegistries.POINT_OF_INTEREST_TYPE, Identifier.parse("farmer"), new PoiType(Set.of(composter.defaultBlockState())));
        // The job-site predicate matches by identity against farmerSite. Level 1 trades come from
        // the farmer/1 trade set, which the line after next registers.
        Registry.register(BuiltInRegistries.VILLAGER_PROFESSION, Identifier.parse("farmer"), new VillagerProfession(Component.literal("Farmer"),
                site -> site.value() == farmerSite, Map.of(1, ResourceKey.create(Registries.TRADE_SET, Identifier.parse("farmer/1")))));
        // The farmer's level-1 trade takes 20 wheat and gives an emerald.
        Registry.register(TRADE_SETS, Identifier.parse("farmer/1"), new TradeSet(List.of(trade("wheat", 20, Items.EMERALD))));
        // The wandering trader's common set takes 3 emeralds and gives the iron ingot.
        Registry.register(TRADE_SETS, Identifier.parse("wandering_trader/common"), new TradeSet(List.of(trade("emerald", 3, ingot))));
    }

    private static Item item(String path, Item.Properties properties) {
        // The value is returned so callers can keep the item they just registered.
        return Registry.register(BuiltInRegistries.ITEM, Identifier.parse(path), new Item(properties));
    }

    private static Holder<Item> holder(Item item) {
        // A registered item gives back its registry reference, while an unregistered one gets a
        // direct holder with no key.
        return BuiltInRegistries.ITEM.wrapAsHolder(item);
    }

    private static Holder<VillagerTrade> trade(String wants, int count, Item gives) {
        // The wanted item is looked up by id and must already be registered, otherwise orElseThrow
        // throws. The count is wrapped in a constant number provider.
        TradeCost cost = new TradeCost(holder(BuiltInRegistries.ITEM.getOptional(Identifier.parse(wants)).orElseThrow()), Holder.direct(new ConstantValue(count)));
        // The trade has no second cost, and it gives a template built from one stack of the given
        // item.
        return Holder.direct(new VillagerTrade(cost, Optional.empty(), new ItemStackTemplate(new ItemStack(gives))));
    }
}
