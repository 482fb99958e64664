/*
 * Tests the mob-effect stack. A round trip through the registered serializers keeps the effect
 * key, amount and chance. Both a bare JSON string and an unknown effect id deserialize to
 * EmiStack.EMPTY. With the icon flag, rendering records a potion item and a small opaque swatch in
 * the effect's colour, and the tooltip names the effect.
 */
package dev.emi.emi.stack;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import dev.emi.emi.TestWorld;
import dev.emi.emi.api.stack.EmiIngredient;
import dev.emi.emi.api.stack.EmiStack;
import dev.emi.emi.registry.EmiIngredientSerializers;
import dev.emi.emi.registry.EmiInitRegistryImpl;
import dev.emi.emi.stack.serializer.MobEffectEmiStackSerializer;

import java.util.List;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import org.junit.jupiter.api.Test;

class MobEffectEmiStackTest {
	@Test
	void serializesThroughTheRegisteredSerializer() {
		// Registration has to come before the serialize and deserialize calls below, because those
		// look the serializer up from what was registered.
		new EmiInitRegistryImpl().addIngredientSerializer(MobEffectEmiStack.class, new MobEffectEmiStackSerializer());
		EmiStack stack = new MobEffectEmiStack(TestWorld.SPEED).setAmount(3).setChance(0.5f);
		EmiIngredient back = EmiIngredientSerializers.deserialize(EmiIngredientSerializers.serialize(stack));
		assertEquals(TestWorld.SPEED, ((EmiStack) back).getKey());
		assertEquals(3, back.getAmount());
		assertEquals(0.5f, back.getChance());
		// Given a JSON primitive rather than an object, the serializer gives the shared EMPTY
		// instance instead of throwing.
		assertSame(EmiStack.EMPTY, new MobEffectEmiStackSerializer().deserialize(new JsonPrimitive("minecraft:speed")));
		assertSame(EmiStack.EMPTY, EmiIngredientSerializers.deserialize(
			JsonParser.parseString("{\"type\":\"emi:status_effect\",\"id\":\"minecraft:nothing\"}")));
	}

	@Test
	void drawsPotionIconWithOpaqueSwatchAndTooltip() {
		GuiGraphicsExtractor draw = new GuiGraphicsExtractor();
		MobEffectEmiStack stack = new MobEffectEmiStack(TestWorld.SPEED);
		stack.render(draw, 10, 20, 0, EmiStack.RENDER_ICON);
		// The swatch colour is the effect's RGB 33EBFF with alpha FF added. Its 4x4 size is x2 -
		// x1 and y2 - y1 of the fill call, and it sits at 21,21, which is 11 right and 1 down from
		// the icon drawn at 10,20.
		assertEquals(List.of("item minecraft:potion x1 at 10,20", "fill 4x4 #FF33EBFF at 21,21"), draw.lines);
		assertEquals(List.of("Speed", "Press the recipe key to see its potions"),
			stack.getTooltip().stream().map(c -> c.text().text().getString()).toList());
	}
}
