// Stand-in for the game's AbstractWidget: a labelled box on a screen that takes left clicks.
package net.minecraft.client.gui.components;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;

public abstract class AbstractWidget {
	protected final int x, y, width, height;
	private Component message;

	protected AbstractWidget(int x, int y, int width, int height, Component message) {
		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;
		this.message = message;
	}

	public void m_93666_(Component message) {
		this.message = message;
	}

	public Component m_6035_() {
		return message;
	}

	/**
	 * Unlike the game's widget, there is no active or visible check and no click sound: any left
	 * press inside counts.
	 */
	public boolean m_6375_(double mx, double my, int button) {
		if (button != 0 || mx < x || mx >= x + width || my < y || my >= y + height) return false;
		onClick(mx);
		return true;
	}

	public boolean m_7979_(double mx, double my, int button, double dx, double dy) {
		return false;
	}

	protected abstract void onClick(double mx);

	public void render(GuiGraphics g, Font font) {
		g.m_280637_(x, y, width, height, 0xFFA0A0A0);
		g.m_280653_(font, message, x + width / 2, y + (height - 8) / 2, 0xFFFFFF);
	}
}
