// Stand-in for the game's AbstractSliderButton: a 0..1 value set from the mouse's x across its width.
package net.minecraft.client.gui.components;

import net.minecraft.network.chat.Component;

public abstract class AbstractSliderButton extends AbstractWidget {
	protected double f_93577_;

	public AbstractSliderButton(int x, int y, int w, int h, Component message, double value) {
		super(x, y, w, h, message);
		this.f_93577_ = value;
	}

	protected abstract void m_5695_();

	protected abstract void m_5697_();

	@Override
	protected void onClick(double mx) {
		f_93577_ = Math.max(0, Math.min(1, (mx - x) / width));
		m_5697_();
		m_5695_();
	}

	@Override
	public boolean m_7979_(double mx, double my, int button, double dx, double dy) {
		onClick(mx);
		return true;
	}
}
