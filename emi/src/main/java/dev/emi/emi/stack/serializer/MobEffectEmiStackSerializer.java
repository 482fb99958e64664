/*
 * Converts mob effect stacks to and from JSON under the "emi:status_effect" type. Reading looks
 * the "id" up in the mob effect registry and builds a stack. It takes amount and chance from the
 * JSON, or 1 when a field is absent. Writing leaves out amount and chance when they equal 1, so
 * reading the result back restores the same values.
 */
package dev.emi.emi.stack.serializer;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import dev.emi.emi.EmiPort;
import dev.emi.emi.api.stack.EmiIngredient;
import dev.emi.emi.api.stack.EmiStack;
import dev.emi.emi.api.stack.serializer.EmiIngredientSerializer;
import dev.emi.emi.stack.MobEffectEmiStack;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.util.GsonHelper;

public final class MobEffectEmiStackSerializer implements EmiIngredientSerializer<MobEffectEmiStack> {

	@Override
	public String getType() {
		return "emi:status_effect";
	}

	@Override
	public EmiIngredient deserialize(JsonElement element) {
		// Non-object input gives EMPTY instead of throwing.
		if (!element.isJsonObject()) {
			return EmiStack.EMPTY;
		}
		JsonObject json = element.getAsJsonObject();
		// An id not found in the registry yields EMPTY.
		return BuiltInRegistries.MOB_EFFECT.getOptional(EmiPort.id(GsonHelper.getAsString(json, "id", "")))
				.map(e -> new MobEffectEmiStack(e)
						.setAmount(GsonHelper.getAsLong(json, "amount", 1))
						.setChance(GsonHelper.getAsFloat(json, "chance", 1)))
				.orElse(EmiStack.EMPTY);
	}

	@Override
	public JsonElement serialize(MobEffectEmiStack stack) {
		JsonObject json = new JsonObject();
		json.addProperty("type", this.getType());
		json.addProperty("id", stack.getId().toString());
		// Omitted at the default, e.g. amount 1 and chance 0.5 write only type, id and chance.
		if (stack.getAmount() != 1) {
			json.addProperty("amount", stack.getAmount());
		}
		if (stack.getChance() != 1) {
			json.addProperty("chance", stack.getChance());
		}
		return json;
	}

}
