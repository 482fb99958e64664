/*
 * Recipes place their widgets through a holder. Each add helper builds one widget at
 * recipe-relative coordinates, passes it to add and returns what add returns, so calls such as
 * recipeContext can be chained.
 */
package dev.emi.emi.api.widget;

import dev.emi.emi.api.render.EmiTexture;
import dev.emi.emi.api.stack.EmiIngredient;

import java.util.List;

import net.minecraft.network.chat.Component;

/** What a recipe adds its widgets to. */
public interface WidgetHolder {
	int getHeight();

	<T extends Widget> T add(T widget);

	default SlotWidget addSlot(EmiIngredient stack, int x, int y) {
		return add(new SlotWidget(stack, x, y));
	}

	default TextureWidget addTexture(EmiTexture texture, int x, int y) {
		return add(new TextureWidget(texture, x, y));
	}

	default TextWidget addText(Component text, int x, int y, int color, boolean shadow) {
		return add(new TextWidget(text, x, y, color, shadow));
	}

	/**
	 * Width and height set the size of the hover rectangle, which starts at x and y.
	 */
	default TooltipWidget addTooltipText(List<Component> text, int x, int y, int width, int height) {
		return add(new TooltipWidget(text, new Bounds(x, y, width, height)));
	}
}
