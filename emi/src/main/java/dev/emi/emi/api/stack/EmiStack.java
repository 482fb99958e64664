/*
 * Base for single stacks. It holds a mutable amount, chance, comparison and remainder, changed
 * through setters that return this so calls can be chained. Equality is decided by the Comparison
 * in use, which looks at the key and, in strict mode, at component changes, never at amount or
 * chance.
 */
package dev.emi.emi.api.stack;

import java.util.List;

import net.minecraft.core.component.DataComponentPatch;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ItemLike;

/** A single kind of thing with an amount: an item, an effect, or nothing. */
public abstract class EmiStack implements EmiIngredient {
	/**
	 * One shared instance, so any setter called on it changes it for every holder.
	 */
	public static final EmiStack EMPTY = new EmptyEmiStack();
	protected long amount = 1;
	protected float chance = 1;
	/**
	 * By default two stacks are equal when their keys match, whatever their components.
	 */
	protected Comparison comparison = Comparison.DEFAULT_COMPARISON;
	private EmiStack remainder = EMPTY;

	public static EmiStack of(ItemStack stack) {
		// An empty game stack maps to the shared EMPTY instead of a new wrapper.
		return stack.isEmpty() ? EMPTY : new ItemEmiStack(stack);
	}

	public static EmiStack of(ItemLike item) {
		return of(new ItemStack(item));
	}

	public abstract EmiStack copy();

	public abstract boolean isEmpty();

	public abstract DataComponentPatch getComponentChanges();

	public abstract Object getKey();

	public abstract Identifier getId();

	public abstract Component getName();

	public abstract List<Component> getTooltipText();

	@Override
	public List<EmiStack> getEmiStacks() {
		// A single stack is an ingredient that stands for itself alone.
		return List.of(this);
	}

	@Override
	public long getAmount() {
		return amount;
	}

	@Override
	public EmiStack setAmount(long amount) {
		// Changes this object in place; call copy first when the stack is shared.
		this.amount = amount;
		return this;
	}

	@Override
	public float getChance() {
		return chance;
	}

	@Override
	public EmiStack setChance(float chance) {
		this.chance = chance;
		return this;
	}

	public EmiStack getRemainder() {
		return remainder;
	}

	public EmiStack setRemainder(EmiStack remainder) {
		this.remainder = remainder;
		return this;
	}

	public EmiStack comparison(Comparison comparison) {
		this.comparison = comparison;
		return this;
	}

	/** Compares with this stack's own comparison. */
	public boolean isEqual(EmiStack other) {
		// A strict comparison on this stack still applies when it is compared against a default
		// one, since only the receiver's comparison is used.
		return isEqual(other, comparison);
	}

	public boolean isEqual(EmiStack other, Comparison comparison) {
		// Delegates to the comparison, so amount and chance play no part.
		return comparison.compare(this, other);
	}
}
