package dev.emi.emi.registry;

import dev.emi.emi.EmiPort;
import dev.emi.emi.runtime.EmiClientRecipeFallback;
import dev.emi.emi.runtime.EmiTagKey;
import dev.emi.emi.runtime.VanillaRecipeTags;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.Registries;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Item;

public final class EmiTags {
	public static final TagKey<Item> HIDDEN_FROM_RECIPE_VIEWERS = TagKey.create(Registries.ITEM, EmiPort.id("c", "hidden_from_recipe_viewers"));
	/** The item tags known at the last reload. */
	public static final List<EmiTagKey<?>> TAGS = new ArrayList<>();

	private EmiTags() {}

	/** The registry's bound item tags, plus the bundled vanilla ones while the fallback is in use. */
	public static void reload() {
		Registry<Item> items = EmiPort.getItemRegistry();
		Set<TagKey<Item>> keys = new LinkedHashSet<>(items.listTagIds().toList());
		if (EmiClientRecipeFallback.isUsingFallback()) {
			VanillaRecipeTags.keys(items).forEach(keys::add);
		}
		TAGS.clear();
		keys.forEach(key -> TAGS.add(EmiTagKey.of(items, key)));
	}
}
