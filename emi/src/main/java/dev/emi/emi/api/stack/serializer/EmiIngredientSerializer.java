package dev.emi.emi.api.stack.serializer;

import com.google.gson.JsonElement;

import dev.emi.emi.api.stack.EmiIngredient;

/** Reads and writes one kind of ingredient as JSON, named by its type. */
public interface EmiIngredientSerializer<T extends EmiIngredient> {
	String getType();

	EmiIngredient deserialize(JsonElement element);

	JsonElement serialize(T stack);
}
