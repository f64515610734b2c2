// Stand-in for the game's KeyMapping: a named key binding that counts its presses.
package net.minecraft.client;

import com.mojang.blaze3d.platform.InputConstants;

public class KeyMapping {
	public final String name, category;
	public final int keyCode;
	private int clicks;

	public KeyMapping(String name, InputConstants.Type type, int keyCode, String category) {
		this.name = name;
		this.keyCode = keyCode;
		this.category = category;
	}

	/** A press of the bound key. */
	public void click() {
		clicks++;
	}

	public boolean m_90859_() {
		if (clicks == 0) return false;
		clicks--;
		return true;
	}
}
