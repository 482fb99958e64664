// Stand-in for the game's recipe codecs: the JSON forms of the recipe types the project shows.
package net.minecraft.world.item.crafting;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import net.minecraft.core.Holder;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.Registry;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.ItemStackTemplate;
import net.minecraft.world.item.alchemy.Potion;
import net.minecraft.world.item.alchemy.PotionContents;

record RecipeJson(HolderLookup.Provider lookups) {
	Recipe<?> recipe(JsonObject json) {
		String type = json.get("type").getAsString();
		return switch (type) {
			case "minecraft:crafting_shaped" -> shaped(json);
			case "minecraft:crafting_shapeless" -> new ShapelessRecipe(ingredients(json.getAsJsonArray("ingredients")), result(json));
			case "minecraft:smelting" -> cooking(RecipeType.SMELTING, json);
			case "minecraft:blasting" -> cooking(RecipeType.BLASTING, json);
			case "minecraft:smoking" -> cooking(RecipeType.SMOKING, json);
			case "minecraft:campfire_cooking" -> cooking(RecipeType.CAMPFIRE_COOKING, json);
			case "minecraft:stonecutting" -> new StonecutterRecipe(ingredient(json.get("ingredient")), result(json));
			case "minecraft:smithing_transform" -> new SmithingTransformRecipe(optional(json, "template"),
				ingredient(json.get("base")), optional(json, "addition"), result(json));
			case "minecraft:smithing_trim" -> new SmithingTrimRecipe(optional(json, "template"),
				ingredient(json.get("base")), optional(json, "addition"));
			case "minecraft:brewing" -> new BrewingRecipe(potionIngredient(json.getAsJsonObject("input")),
				potionIngredient(json.getAsJsonObject("reagent")), new ItemStackTemplate(result(json)));
			default -> throw new IllegalArgumentException("Unknown recipe type " + type);
		};
	}

	private ShapedRecipe shaped(JsonObject json) {
		List<String> rows = new ArrayList<>();
		json.getAsJsonArray("pattern").forEach(row -> rows.add(row.getAsString()));
		int width = rows.stream().mapToInt(String::length).max().orElseThrow();
		List<Optional<Ingredient>> slots = new ArrayList<>();
		for (String row : rows) {
			for (int x = 0; x < width; x++) {
				// Short rows are padded with empty slots; the game rejects a pattern whose rows
				// differ in width.
				String symbol = x < row.length() ? row.substring(x, x + 1) : " ";
				slots.add(symbol.equals(" ") ? Optional.empty() : Optional.of(ingredient(json.getAsJsonObject("key").get(symbol))));
			}
		}
		// Blank outer rows and columns stay in the grid, where the game trims them off.
		return new ShapedRecipe(width, rows.size(), slots, result(json));
	}

	private CookingRecipe cooking(RecipeType<CookingRecipe> type, JsonObject json) {
		// Every cooking type defaults to 200 ticks and no experience; the game defaults blasting,
		// smoking and campfire cooking to 100 ticks.
		return new CookingRecipe(type, ingredient(json.get("ingredient")), result(json),
			json.has("experience") ? json.get("experience").getAsFloat() : 0, json.has("cookingtime") ? json.get("cookingtime").getAsInt() : 200);
	}

	private List<Ingredient> ingredients(JsonArray array) {
		List<Ingredient> list = new ArrayList<>();
		array.forEach(element -> list.add(ingredient(element)));
		return list;
	}

	private Optional<Ingredient> optional(JsonObject json, String key) {
		return json.has(key) ? Optional.of(ingredient(json.get(key))) : Optional.empty();
	}

	/** An item id, a #tag, or a list of either. */
	private Ingredient ingredient(JsonElement json) {
		List<Holder<Item>> items = new ArrayList<>();
		if (json.isJsonArray()) {
			ingredients(json.getAsJsonArray()).forEach(i -> items.addAll(i.values()));
		} else if (json.getAsString().startsWith("#")) {
			Identifier tag = Identifier.parse(json.getAsString().substring(1));
			items.addAll(lookup(Registries.ITEM).get(TagKey.create(Registries.ITEM, tag))
				.orElseThrow(() -> new IllegalArgumentException("Unknown tag " + tag)));
		} else {
			items.add(holder(Registries.ITEM, json.getAsString()));
		}
		return new Ingredient(items);
	}

	private PotionIngredient potionIngredient(JsonObject json) {
		Optional<List<Holder<Potion>>> potions = Optional.empty();
		if (json.has("potions")) {
			List<Holder<Potion>> list = new ArrayList<>();
			json.getAsJsonArray("potions").forEach(id -> list.add(holder(Registries.POTION, id.getAsString())));
			potions = Optional.of(list);
		}
		return new PotionIngredient(ingredient(json.get("items")), potions);
	}

	/** {"id", "count", "components": {"minecraft:potion_contents": id or {"potion": id}}}. */
	private ItemStack result(JsonObject json) {
		JsonObject result = json.getAsJsonObject("result");
		ItemStack stack = new ItemStack(holder(Registries.ITEM, result.get("id").getAsString()).value(),
			result.has("count") ? result.get("count").getAsInt() : 1);
		// Only the potion-contents component is read; the game applies every component given in
		// the result.
		JsonElement contents = result.has("components") ? result.getAsJsonObject("components").get("minecraft:potion_contents") : null;
		if (contents != null) {
			String potion = contents.isJsonObject() ? contents.getAsJsonObject().get("potion").getAsString() : contents.getAsString();
			stack.set(DataComponents.POTION_CONTENTS, new PotionContents(holder(Registries.POTION, potion)));
		}
		return stack;
	}

	private <T> HolderLookup.RegistryLookup<T> lookup(ResourceKey<? extends Registry<T>> registry) {
		return lookups.lookup(registry).orElseThrow(() -> new IllegalStateException("No registry " + registry.identifier()));
	}

	private <T> Holder<T> holder(ResourceKey<? extends Registry<T>> registry, String id) {
		return lookup(registry).get(ResourceKey.create(registry, Identifier.parse(id)))
			.orElseThrow(() -> new IllegalArgumentException("Unknown " + registry.identifier().getPath() + " " + id));
	}
}
