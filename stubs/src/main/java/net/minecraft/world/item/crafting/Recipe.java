// Stand-in for a Minecraft recipe. DIRECT_CODEC reads the bundled recipe files by their "type".
package net.minecraft.world.item.crafting;

import com.google.gson.JsonElement;
import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.DynamicOps;

import net.minecraft.resources.RegistryOps;
import net.minecraft.world.item.ItemStack;

public interface Recipe<I extends RecipeInput> {
	Codec<Recipe<?>> DIRECT_CODEC = new Codec<>() {
		@Override
		public <T> DataResult<Recipe<?>> parse(DynamicOps<T> ops, T input) {
			try {
				return DataResult.success(new RecipeJson(((RegistryOps<T>) ops).lookups()).recipe(((JsonElement) input).getAsJsonObject()));
			} catch (RuntimeException e) {
				return DataResult.error(String.valueOf(e.getMessage()));
			}
		}
	};

	RecipeType<?> getType();

	/** The item the recipe makes, where it makes a fixed one. */
	default ItemStack getResultItem() {
		return ItemStack.EMPTY;
	}
}
