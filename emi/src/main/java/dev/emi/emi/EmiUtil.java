package dev.emi.emi;

import net.minecraft.resources.Identifier;

public final class EmiUtil {
	private EmiUtil() {}

	/** "namespace/path", for building synthetic ids from a source id. */
	public static String subId(Identifier id) {
		return id.getNamespace() + "/" + id.getPath();
	}
}
