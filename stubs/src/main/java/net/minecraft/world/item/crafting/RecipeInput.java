// Stand-in for what a Minecraft recipe is matched against.
package net.minecraft.world.item.crafting;

public interface RecipeInput {
}
