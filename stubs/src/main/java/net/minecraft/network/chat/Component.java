// Stand-in for the game's Component: a piece of chat or screen text.
package net.minecraft.network.chat;

/**
 * Every factory builds a MutableComponent; texts resolve only on getString.
 */
public interface Component {
	String getString();

	static MutableComponent m_237115_(String key) {
		return new MutableComponent(null, key, null);
	}

	static MutableComponent m_237110_(String key, Object... args) {
		return new MutableComponent(null, key, null, args);
	}

	static MutableComponent m_237113_(String text) {
		return new MutableComponent(text, null, null);
	}

	static MutableComponent m_237119_() {
		return m_237113_("");
	}

	static MutableComponent m_264568_(String key, String fallback) {
		return new MutableComponent(null, key, fallback);
	}
}
