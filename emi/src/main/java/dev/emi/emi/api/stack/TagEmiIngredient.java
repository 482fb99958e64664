/*
 * A list ingredient built from the values of a tag, whose tooltip puts a line naming the tag
 * before the current item's own lines.
 */
package dev.emi.emi.api.stack;

import dev.emi.emi.EmiPort;
import dev.emi.emi.runtime.EmiTagKey;

import java.util.List;
import java.util.stream.Stream;

import net.minecraft.client.gui.screens.inventory.tooltip.ClientTooltipComponent;
import net.minecraft.tags.TagKey;
import net.minecraft.world.level.ItemLike;

/** Every item of a tag, shown in turn, with the tag named in the tooltip. */
public class TagEmiIngredient extends ListEmiIngredient {
	private final TagKey<?> key;

	public TagEmiIngredient(TagKey<?> key, long amount) {
		// The stacks are resolved once, here, so the ingredient keeps the tag's contents as they
		// were at that moment.
		super(stacks(key), amount);
		this.key = key;
	}

	private static List<EmiStack> stacks(TagKey<?> key) {
		// Values that are not ItemLike are dropped; each one kept becomes a count-one stack.
		return EmiTagKey.of(key).stream().flatMap(v -> v instanceof ItemLike item ? Stream.of(EmiStack.of(item)) : Stream.empty()).toList();
	}

	@Override
	public List<ClientTooltipComponent> getTooltip() {
		// The tag line comes first, as "#" followed by the tag's location, then the lines of
		// whichever item is showing.
		return Stream.concat(Stream.of(ClientTooltipComponent.create(EmiPort.ordered(EmiPort.translatable("emi.tag", "#" + key.location())))),
			super.getTooltip().stream()).toList();
	}
}
