// Stand-in for a Minecraft fluid.
package net.minecraft.world.level.material;

public class Fluid {
}
