/*
 * Builds a recipe map from the vanilla recipe JSON bundled with the client. It mounts the vanilla
 * server-data pack in a resource manager and loads that pack's tags into VanillaRecipeTags and
 * into fresh registry lookups. It then decodes each recipe file against those lookups and wraps
 * the results in recipe holders. A file that fails is logged and skipped, while a setup failure or
 * zero decoded recipes returns null.
 */
package dev.emi.emi.runtime;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.mojang.serialization.JsonOps;

import dev.emi.emi.EmiSyncedRecipeMaps;

import java.io.Reader;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.SortedMap;
import java.util.TreeMap;

import net.minecraft.core.HolderLookup;
import net.minecraft.core.Registry;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.RegistryOps;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.packs.PackType;
import net.minecraft.server.packs.repository.ServerPacksSource;
import net.minecraft.server.packs.resources.FallbackResourceManager;
import net.minecraft.server.packs.resources.Resource;
import net.minecraft.tags.TagLoader;
import net.minecraft.world.item.crafting.Recipe;
import net.minecraft.world.item.crafting.RecipeHolder;
import net.minecraft.world.item.crafting.RecipeMap;
import net.minecraft.world.item.crafting.RecipeType;

/**
 * Loads the bundled vanilla recipe files as serverless recipe references.
 * This file never fabricates a result, ingredient, slot, or generic recipe.
 */
public final class VanillaClientRecipeLoader {
    private VanillaClientRecipeLoader() {
    }

    public static RecipeMap load(RegistryAccess registryAccess) {
        // The TreeMap keeps recipes sorted by ID, so holder order does not depend on the order in
        // which resources are listed.
        SortedMap<Identifier, Recipe<?>> recipes = new TreeMap<>();
        FallbackResourceManager resources = new FallbackResourceManager(
                PackType.SERVER_DATA, "minecraft");
        // Only the bundled vanilla pack is pushed, so every file read below comes from it.
        resources.push(ServerPacksSource.createVanillaPackSource().fullResources());

        try {
            VanillaRecipeTags.load(resources);
            // Tags from the bundled pack are bound onto a frozen copy of the client's registries.
            // The resulting lookups back the serialization context, so tag ingredients in recipe
            // JSON resolve to the bundled tag contents.
            RegistryAccess.Frozen frozen = registryAccess.freeze();
            List<Registry.PendingTags<?>> pending =
                    TagLoader.loadTagsForExistingRegistries(resources, frozen);
            List<HolderLookup.RegistryLookup<?>> lookups =
                    TagLoader.buildUpdatedLookups(frozen, pending);
            HolderLookup.Provider provider = HolderLookup.Provider.create(lookups.stream());
            RegistryOps<JsonElement> ops = provider.createSerializationContext(JsonOps.INSTANCE);
            Map<Identifier, Resource> files = resources.listResources("recipe",
                    id -> id.getPath().startsWith("recipe/") && id.getPath().endsWith(".json"));
            EmiLog.info("Found " + files.size()
                    + " bundled vanilla recipe JSON files in server-data resources");

            for (Map.Entry<Identifier, Resource> entry : files.entrySet()) {
                Identifier fileId = entry.getKey();
                String path = fileId.getPath();
                String id = path.substring("recipe/".length(),
                        path.length() - ".json".length());
                if (id.isEmpty()) {
                    continue;
                }
                Identifier recipeId = Identifier.fromNamespaceAndPath(fileId.getNamespace(), id);
                try (Reader reader = entry.getValue().openAsReader()) {
                    JsonElement json = JsonParser.parseReader(reader);

                // resultOrPartial logs the codec error yet still returns a partial result if one
                // exists, so a recipe can be stored even after a warning.
                Recipe.DIRECT_CODEC.parse(ops, json)
                        .resultOrPartial(message -> EmiLog.warn(
                                "Skipping vanilla recipe " + recipeId + ": " + message))
                        .ifPresent(recipe -> recipes.put(recipeId, recipe));
                } catch (Exception | LinkageError error) {
                    // A single unparsable recipe must not discard the whole fallback.
                    EmiLog.warn("Skipping vanilla recipe " + recipeId + ": " + error);
                }
            }
        } catch (Exception | LinkageError error) {
            // Failing to read the bundled data only disables the fallback.
            EmiLog.warn("Unable to parse client-bundled vanilla recipe fallback: " + error);
            return null;
        }

        // Each holder is keyed under the recipe registry with the file-derived ID, which is the ID
        // combine matches against server recipe IDs.
        List<RecipeHolder<?>> holders = new ArrayList<>(recipes.size());
        recipes.forEach((id, recipe) -> holders.add(new RecipeHolder<>(
                ResourceKey.create(Registries.RECIPE, id), recipe)));
        EmiLog.info("Loaded " + holders.size() + " bundled vanilla recipe fallbacks");
        if (holders.isEmpty()) {
            return null;
        }

        RecipeMap map = EmiSyncedRecipeMaps.fromHolders(holders);
        EmiLog.info("[EMI] Vanilla serverless recipes by type: "
                + "crafting=" + map.byType(RecipeType.CRAFTING).size()
                + ", smelting=" + map.byType(RecipeType.SMELTING).size()
                + ", blasting=" + map.byType(RecipeType.BLASTING).size()
                + ", smoking=" + map.byType(RecipeType.SMOKING).size()
                + ", campfire=" + map.byType(RecipeType.CAMPFIRE_COOKING).size()
                + ", stonecutting=" + map.byType(RecipeType.STONECUTTING).size()
                + ", smithing=" + map.byType(RecipeType.SMITHING).size()
                + ", brewing=" + map.byType(RecipeType.BREWING).size());
        return map;
    }
}
