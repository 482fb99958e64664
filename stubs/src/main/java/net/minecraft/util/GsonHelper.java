// Stand-in for Minecraft's JSON helpers: a member or its default.
package net.minecraft.util;

import com.google.gson.JsonObject;

/**
 * Wrong-typed members throw Gson's errors, not the game's JsonSyntaxException.
 */
public final class GsonHelper {
	public static String getAsString(JsonObject json, String key, String fallback) {
		return json.has(key) ? json.get(key).getAsString() : fallback;
	}

	public static long getAsLong(JsonObject json, String key, long fallback) {
		return json.has(key) ? json.get(key).getAsLong() : fallback;
	}

	public static float getAsFloat(JsonObject json, String key, float fallback) {
		return json.has(key) ? json.get(key).getAsFloat() : fallback;
	}
}
