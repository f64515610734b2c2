// Stand-in for the game's GuiGraphics: draws nothing, prints one line a call in screen coordinates.
package net.minecraft.client.gui;

import java.io.PrintStream;
import java.util.Locale;

import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;

public class GuiGraphics {
	private final PrintStream out;
	private final PoseStack pose = new PoseStack();

	public GuiGraphics(PrintStream out) {
		this.out = out;
	}

	public PoseStack m_280168_() {
		return pose;
	}

	public void m_280509_(int x1, int y1, int x2, int y2, int argb) {
		area("fill", x1, y1, x2, y2, argb);
	}

	public void m_280637_(int x, int y, int w, int h, int argb) {
		area("outline", x, y, x + w, y + h, argb);
	}

	public int m_280488_(Font font, String text, int x, int y, int rgb) {
		sized("text", x, y, String.format(" #%08X \"%s\"", rgb, text));
		return x + font.m_92895_(text);
	}

	public int m_280430_(Font font, Component text, int x, int y, int rgb) {
		return m_280488_(font, text.getString(), x, y, rgb);
	}

	public void m_280653_(Font font, Component text, int centreX, int y, int rgb) {
		String s = text.getString();
		m_280488_(font, s, centreX - font.m_92895_(s) / 2, y, rgb);
	}

	public void m_280480_(ItemStack stack, int x, int y) {
		sized("item", x, y, "");
	}

	/**
	 * The sprite's z, width and height are ignored here; the game draws the sprite stretched to w
	 * by h.
	 */
	public void m_280159_(int x, int y, int z, int w, int h, TextureAtlasSprite sprite) {
		sized("sprite", x, y, " " + sprite);
	}

	/**
	 * The game draws its buffered batches here; this stub only prints a line.
	 */
	public void m_280262_() {
		out.println("flush");
	}

	private void area(String what, int x1, int y1, int x2, int y2, int argb) {
		double[] a = pose.map(x1, y1), b = pose.map(x2, y2);
		out.println(String.format("%s %s,%s to %s,%s #%08X", what, num(a[0]), num(a[1]), num(b[0]), num(b[1]), argb));
	}

	/** Icons, sprites and text: their place, their scale and the shader tint where it is not opaque. */
	private void sized(String what, int x, int y, String rest) {
		double[] p = pose.map(x, y);
		float tint = RenderSystem.getShaderColor()[3];
		out.println(what + " " + num(p[0]) + "," + num(p[1]) + " x" + num(p[2])
				+ (tint < 1f ? " tint " + num(tint) : "") + rest);
	}

	private static String num(double v) {
		return String.format(Locale.ROOT, "%.2f", v).replaceAll("\\.?0+$", "");
	}
}
