// Stand-in for the loader's environment; whoever plays the loader sets the side.
package net.neoforged.fml.loading;

import net.neoforged.api.distmarker.Dist;

public final class FMLEnvironment {
	public static Dist dist;
}
