// Stand-in for the game's Screen: a titled screen with widgets that take the mouse.
package net.minecraft.client.gui.screens;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.network.chat.Component;

public abstract class Screen {
	/** Shift held, as the client's input sets it. */
	public static boolean shiftDown;
	protected final Component f_96539_;
	protected Minecraft f_96541_;
	public int f_96543_, f_96544_;
	protected Font f_96547_;
	private final List<AbstractWidget> widgets = new ArrayList<>();
	private AbstractWidget clicked;

	protected Screen(Component title) {
		this.f_96539_ = title;
	}

	/** Lays the screen out for a window of this GUI-scaled size. */
	public void m_6575_(Minecraft mc, int width, int height) {
		this.f_96541_ = mc;
		this.f_96547_ = mc.f_91062_;
		this.f_96543_ = width;
		this.f_96544_ = height;
		m_232761_();
	}

	protected void m_7856_() {
	}

	protected <T extends AbstractWidget> T m_142416_(T widget) {
		widgets.add(widget);
		return widget;
	}

	protected void m_232761_() {
		widgets.clear();
		m_7856_();
	}

	public void m_88315_(GuiGraphics g, int mouseX, int mouseY, float partialTick) {
		for (AbstractWidget w : widgets) w.render(g, f_96547_);
	}

	/**
	 * The game draws a dark gradient over a world and a dirt texture without one; this stub prints
	 * one flat fill.
	 */
	public void m_280273_(GuiGraphics g) {
		g.m_280509_(0, 0, f_96543_, f_96544_, 0xC0101010);
	}

	public void m_7379_() {
		f_96541_.m_91152_(null);
	}

	public boolean m_6375_(double mx, double my, int button) {
		clicked = null;
		for (AbstractWidget w : widgets) {
			if (w.m_6375_(mx, my, button)) {
				clicked = w;
				return true;
			}
		}
		return false;
	}

	public boolean m_7979_(double mx, double my, int button, double dx, double dy) {
		return clicked != null && clicked.m_7979_(mx, my, button, dx, dy);
	}

	public boolean m_6348_(double mx, double my, int button) {
		clicked = null;
		return false;
	}

	public boolean m_6050_(double mx, double my, double delta) {
		return false;
	}

	public static boolean m_96638_() {
		return shiftDown;
	}

	public boolean m_7043_() {
		return true;
	}
}
