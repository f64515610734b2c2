// Stand-in for the game's Style: colour, underline and click and hover actions of a text.
package net.minecraft.network.chat;

import net.minecraft.ChatFormatting;

/**
 * Setters return new Styles.
 */
public final class Style {
	static final Style EMPTY = new Style(null, false, null, null);
	final ChatFormatting color;
	final boolean underlined;
	final ClickEvent click;
	final HoverEvent hover;

	private Style(ChatFormatting color, boolean underlined, ClickEvent click, HoverEvent hover) {
		this.color = color;
		this.underlined = underlined;
		this.click = click;
		this.hover = hover;
	}

	public Style m_131140_(ChatFormatting color) {
		return new Style(color, underlined, click, hover);
	}

	/**
	 * Null throws here, unlike the game, where it leaves underlining unset.
	 */
	public Style m_131162_(Boolean underlined) {
		return new Style(color, underlined, click, hover);
	}

	public Style m_131142_(ClickEvent click) {
		return new Style(color, underlined, click, hover);
	}

	public Style m_131144_(HoverEvent hover) {
		return new Style(color, underlined, click, hover);
	}
}
