/*
 * Holds the serializers registered for ingredient classes and type names. EmiInitRegistryImpl
 * fills the two maps and each reload empties them. Serializing looks up the ingredient's exact
 * runtime class, so a subclass with no entry of its own gets JsonNull. Deserializing goes by the
 * type string instead.
 */
package dev.emi.emi.registry;

import com.google.gson.JsonElement;
import com.google.gson.JsonNull;

import dev.emi.emi.api.stack.EmiIngredient;
import dev.emi.emi.api.stack.EmiStack;
import dev.emi.emi.api.stack.serializer.EmiIngredientSerializer;

import java.util.HashMap;
import java.util.Map;

public final class EmiIngredientSerializers {
	static final Map<Class<?>, EmiIngredientSerializer<?>> BY_CLASS = new HashMap<>();
	static final Map<String, EmiIngredientSerializer<?>> BY_TYPE = new HashMap<>();

	private EmiIngredientSerializers() {}

	public static void clear() {
		BY_CLASS.clear();
		BY_TYPE.clear();
	}

	@SuppressWarnings("unchecked")
	public static JsonElement serialize(EmiIngredient ingredient) {
		EmiIngredientSerializer<EmiIngredient> serializer = (EmiIngredientSerializer<EmiIngredient>) BY_CLASS.get(ingredient.getClass());
		return serializer == null ? JsonNull.INSTANCE : serializer.serialize(ingredient);
	}

	/** An object names its serializer by "type"; anything else, or an unknown type, is empty. */
	public static EmiIngredient deserialize(JsonElement element) {
		if (element.isJsonObject() && element.getAsJsonObject().has("type")) {
			// A type value that is not a JSON string may throw from getAsString instead of
			// reaching the empty result.
			EmiIngredientSerializer<?> serializer = BY_TYPE.get(element.getAsJsonObject().get("type").getAsString());
			if (serializer != null) {
				return serializer.deserialize(element);
			}
		}
		return EmiStack.EMPTY;
	}
}
