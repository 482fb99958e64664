// Stand-in for Minecraft's repairable component: the items that repair this one.
package net.minecraft.world.item.component;

import net.minecraft.world.item.crafting.Ingredient;

public record Repairable(Ingredient items) {
}
