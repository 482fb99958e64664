/*
 * Records a serializer under both its class and its getType name. A second registration with the
 * same key replaces the earlier one in that map.
 */
package dev.emi.emi.registry;

import dev.emi.emi.api.EmiInitRegistry;
import dev.emi.emi.api.stack.EmiIngredient;
import dev.emi.emi.api.stack.serializer.EmiIngredientSerializer;

public final class EmiInitRegistryImpl implements EmiInitRegistry {
	@Override
	public <T extends EmiIngredient> void addIngredientSerializer(Class<T> clazz, EmiIngredientSerializer<T> serializer) {
		EmiIngredientSerializers.BY_CLASS.put(clazz, serializer);
		EmiIngredientSerializers.BY_TYPE.put(serializer.getType(), serializer);
	}
}
