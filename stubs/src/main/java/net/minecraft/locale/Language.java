// Stand-in for the game's Language: the texts of the loaded lang files, by key.
package net.minecraft.locale;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import com.google.gson.JsonParser;

public final class Language {
	private static final Map<String, String> TABLE = new HashMap<>();

	public static void load(InputStream in) {
		JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject()
				.entrySet().forEach(e -> TABLE.put(e.getKey(), e.getValue().getAsString()));
	}

	public static String getOrDefault(String key, String fallback) {
		return TABLE.getOrDefault(key, fallback);
	}
}
