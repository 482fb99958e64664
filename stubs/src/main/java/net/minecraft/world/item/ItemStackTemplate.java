// Stand-in for Minecraft's item stack template: a stack description that makes fresh stacks.
package net.minecraft.world.item;

public record ItemStackTemplate(ItemStack stack) {
	public ItemStack create() {
		return stack.copy();
	}
}
