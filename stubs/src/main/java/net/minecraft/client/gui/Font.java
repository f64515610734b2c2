// Stand-in for the game's Font: every character 6 px wide, a § and the letter after it none.
package net.minecraft.client.gui;

public class Font {
	public final int f_92710_ = 9;

	public int m_92895_(String text) {
		return 6 * text.replaceAll("§.", "").length();
	}
}
