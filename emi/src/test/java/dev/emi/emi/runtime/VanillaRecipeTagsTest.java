package dev.emi.emi.runtime;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dev.emi.emi.EmiPort;
import dev.emi.emi.TestWorld;

import java.util.List;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.server.packs.PackType;
import net.minecraft.server.packs.repository.ServerPacksSource;
import net.minecraft.server.packs.resources.FallbackResourceManager;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Item;
import org.junit.jupiter.api.Test;

class VanillaRecipeTagsTest {
	static TagKey<Item> tag(String path) {
		return TagKey.create(Registries.ITEM, EmiPort.id(path));
	}

	@Test
	void loadsResolvesAndClears() {
		FallbackResourceManager resources = new FallbackResourceManager(PackType.SERVER_DATA, "minecraft");
		resources.push(ServerPacksSource.createVanillaPackSource().fullResources());
		VanillaRecipeTags.load(resources);

		// Nested references resolve, the malformed entry alone is skipped, duplicates drop.
		assertEquals(List.of(TestWorld.OAK_PLANKS, TestWorld.BIRCH_PLANKS, TestWorld.STICK), VanillaRecipeTags.get(tag("wooden")));
		// The cycle gives nothing back to the tag that closes it; the first keeps its own entries.
		assertEquals(List.of(TestWorld.STICK), VanillaRecipeTags.get(tag("cycle_a")));
		assertEquals(List.of(), VanillaRecipeTags.get(tag("cycle_b")));
		assertEquals(List.of(), VanillaRecipeTags.get(tag("unknown")));
		assertNull(VanillaRecipeTags.get(tag("no_values")));
		assertTrue(VanillaRecipeTags.keys(BuiltInRegistries.ITEM).anyMatch(tag("planks")::equals));
		assertEquals(0, VanillaRecipeTags.keys(BuiltInRegistries.BLOCK).count());

		// A tag the registry has not bound answers from the bundled data.
		assertEquals(List.of(TestWorld.OAK_PLANKS, TestWorld.BIRCH_PLANKS), EmiTagKey.of(tag("planks")).getList());
		VanillaRecipeTags.clear();
		assertNull(VanillaRecipeTags.get(tag("planks")));
		assertEquals(List.of(), EmiTagKey.of(tag("planks")).getList());
	}
}
