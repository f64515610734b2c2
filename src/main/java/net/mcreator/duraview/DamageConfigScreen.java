/*
 * Shows an editing screen with a live preview of the durability rows at their saved place, and
 * lets the user move, resize and tune them with drags and the wheel. Every setting lives in static
 * fields of Damage, and rect() reads them back each frame, so edits appear at once. A press picks
 * a Mode, with the bar handle tested first, then the corners, then the frame body. Drag events
 * apply that mode, and release sets it back to NONE and calls Damage.save(). The hover zone is
 * recomputed on every frame and every wheel event, so a wheel turn edits the row part under the
 * pointer.
 */
package net.mcreator.duraview;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;

/**
 * 耐久表示のプレビュー兼リアルタイム設定画面。
 *  ・表示ON/OFFトグル
 *  ・ドラッグで移動(画面の端・中央線に吸着)
 *    - 白い枠: つかむと移動、四隅のハンドルをドラッグすると拡縮
 *    - 右側のハンドルで耐久バーの長さを調整、離したときに保存
 *  ・ホバーしたゾーン(アイコン/文字列/バー)でホイール拡縮、
 *    [色変更]ボタンで ColorConfigScreen を開いて色変更。
 */
public class DamageConfigScreen extends Screen {

	public DamageConfigScreen() {
		super(Component.m_237115_("gui.duraview.damage_config.title"));
	}

	/**
	 * Snapping happens only when a distance is strictly below this many pixels.
	 */
	private static final double SNAP = 5.0;
	/**
	 * Acts as the half-size of each handle's hit area in near() and as the full side of the square
	 * drawn by drawHandle().
	 */
	private static final int HANDLE = 6;

	/**
	 * Set on press and read by the drag handler; NONE hands drags to the superclass.
	 */
	private enum Mode {
		NONE, MOVE, SCALE, BAR
	}

	private enum Zone {
		ICON, TEXT, BAR
	}

	private Mode mode = Mode.NONE;
	private Zone hoverZone;
	// ホバーゾーンの画面座標 {x,y,w,h}(プレビュー枠は rect() と同期しているので毎フレーム再計算して重ねる)
	private double[] hoverBox;
	/**
	 * Pointer minus the frame's top-left at press time, so a moved frame keeps the same spot under
	 * the pointer.
	 */
	private double grabOffX, grabOffY;
	/**
	 * Corner diagonal to the grabbed one, which stays still while scaling.
	 */
	private double fixedX, fixedY;
	private int scaleCorner;
	private Double guideX = null, guideY = null; // スマートガイド(吸着時に表示)

	@Override
	protected void m_7856_() {
		super.m_7856_();
		Damage.ensureInit(this.f_96543_, this.f_96544_);
		// Buttons are laid out from the horizontal center; for example, with cx = 240 the toggle
		// spans x 50 to 180.
		int cx = this.f_96543_ / 2;
		// 上部に横並び: 表示トグル・色変更・リセット・完了
		this.m_142416_(Button
				.m_253074_(displayLabel(), b -> {
					// Relabels the pressed button itself so its text follows the flag, and saves
					// at once.
					Damage.enabled = !Damage.enabled;
					b.m_93666_(displayLabel());
					Damage.save();
				})
				.m_252987_(cx - 190, 6, 130, 20).m_253136_());
		this.m_142416_(Button
				.m_253074_(Component.m_237115_("gui.duraview.damage_config.colors"),
						b -> this.f_96541_.m_91152_(new ColorConfigScreen(this)))
				.m_252987_(cx - 56, 6, 60, 20).m_253136_());
		this.m_142416_(Button
				.m_253074_(Component.m_237115_("gui.duraview.damage_config.reset"), b -> {
					Damage.resetDefaults(this.f_96543_, this.f_96544_);
					Damage.save();
				})
				.m_252987_(cx + 8, 6, 70, 20).m_253136_());
		this.m_142416_(Button
				.m_253074_(Component.m_237115_("gui.duraview.damage_config.done"),
						b -> this.m_7379_())
				.m_252987_(cx + 82, 6, 80, 20).m_253136_());
	}

	private Component displayLabel() {
		return Component.m_237110_("gui.duraview.damage_config.display",
				Component.m_237115_(Damage.enabled
						? "gui.duraview.damage_config.on"
						: "gui.duraview.damage_config.off"));
	}

	/** 画面ドラッグ可能なダメージ表示ブロック全体の矩形 {x,y,w,h}(Damage.rect に委譲)。 */
	private double[] rect() {
		return Damage.rect(this.f_96543_, this.f_96544_, Damage.SLOT_COUNT);
	}

	// 四隅: 0=左上 1=右上 2=左下 3=右下
	private double cornerX(double[] r, int c) {
		// Corners 1 and 3 are on the right and 2 and 3 on the bottom, so 3 - c is always the
		// diagonal corner (0↔3, 1↔2).
		return (c == 1 || c == 3) ? r[0] + r[2] : r[0];
	}

	private double cornerY(double[] r, int c) {
		return (c == 2 || c == 3) ? r[1] + r[3] : r[1];
	}

	// 耐久バー延長ハンドル(枠の右端の少し外側・縦中央)
	private double barHandleX(double[] r) {
		return r[0] + r[2] + 5;
	}

	private double barHandleY(double[] r) {
		return r[1] + r[3] / 2.0;
	}

	private boolean near(double mx, double my, double px, double py) {
		// Square hit test: within HANDLE on both axes, which makes a 13 by 13 pixel area.
		return Math.abs(mx - px) <= HANDLE && Math.abs(my - py) <= HANDLE;
	}

	@Override
	public boolean m_6375_(double mx, double my, int button) {
		if (super.m_6375_(mx, my, button)) return true; // ボタン等
		if (button != 0) return false;
		if (isOverKofi(mx, my)) {
			Support.openKofi();
			return true;
		}
		// The order matters, because the corner handles lie on the frame edge: testing the body
		// first would turn every corner grab into a move.
		double[] r = rect();
		if (near(mx, my, barHandleX(r), barHandleY(r))) {
			mode = Mode.BAR;
			return true;
		}
		for (int c = 0; c < 4; c++) {
			if (near(mx, my, cornerX(r, c), cornerY(r, c))) {
				mode = Mode.SCALE;
				scaleCorner = c;
				int opp = 3 - c; // 対角
				fixedX = cornerX(r, opp);
				fixedY = cornerY(r, opp);
				return true;
			}
		}
		if (mx >= r[0] && mx <= r[0] + r[2] && my >= r[1] && my <= r[1] + r[3]) {
			mode = Mode.MOVE;
			grabOffX = mx - r[0];
			grabOffY = my - r[1];
			return true;
		}
		// A left press on empty space still returns true, so the screen consumes every left press.
		mode = Mode.NONE;
		return true;
	}

	@Override
	public boolean m_7979_(double mx, double my, int button, double dragX, double dragY) {
		if (mode == Mode.NONE) return super.m_7979_(mx, my, button, dragX, dragY);
		double[] r = rect();
		switch (mode) {
			case MOVE -> {
				// Snap first, then clamp, so the frame stays fully on screen even if a snap would
				// push it off.
				double newX = mx - grabOffX;
				double newTop = my - grabOffY;
				double[] snapped = applySnap(newX, newTop, r[2], r[3]);
				newX = snapped[0];
				newTop = snapped[1];
				newX = Math.max(0, Math.min(newX, this.f_96543_ - r[2]));
				newTop = Math.max(0, Math.min(newTop, this.f_96544_ - r[3]));
				// Position is stored as fractions of the screen with fy at the bottom edge; e.g.
				// width 400, newX 100 gives fx 0.25; newTop 50, h 30, height 300 gives fy 0.267.
				Damage.fx = newX / this.f_96543_;
				Damage.fy = (newTop + r[3]) / this.f_96544_;
			}
			case SCALE -> {
				int baseW = Damage.widgetBaseWidth();
				int baseH = Damage.widgetBaseHeight();
				// Scale is the larger of the two ratios of pointer distance to base size; e.g.
				// base 100×50 with distances 150 and 60 gives max(1.5, 1.2) = 1.5 before clamping.
				float newScale = Damage.clampScale((float) Math.max(
						Math.abs(mx - fixedX) / baseW,
						Math.abs(my - fixedY) / baseH));
				double w = baseW * newScale;
				double h = baseH * newScale;
				boolean grabRight = (scaleCorner == 1 || scaleCorner == 3);
				boolean grabBottom = (scaleCorner == 2 || scaleCorner == 3);
				// If a right corner is grabbed, the fixed corner is on the left and becomes x0;
				// otherwise the frame extends left of it.
				double x0 = grabRight ? fixedX : fixedX - w;
				double y0 = grabBottom ? fixedY : fixedY - h;
				Damage.scale = newScale;
				Damage.fx = x0 / this.f_96543_;
				Damage.fy = (y0 + h) / this.f_96544_; // 下辺基準で保存
			}
			case BAR -> {
				// バー左端の画面座標
				double barLeftScreen = r[0] + (Damage.ICON_SIZE + Damage.GAP) * Damage.scale;
				// マウスx座標がバーの右端になるように長さを算出
				int newBar = (int) Math.round((mx - barLeftScreen) / Damage.scale);
				// Bar length is in unscaled units; e.g. r[0] 100, scale 2, ICON_SIZE + GAP of 20
				// and pointer x 260 gives (260 - 140) / 2 = 60 before clampBar.
				Damage.barLength = Damage.clampBar(newBar);
			}
			default -> {
			}
		}
		return true;
	}

	/** 枠の端・中央が画面の端・中央に SNAP 未満まで近づいたら吸着させ、ガイド線の位置を設定する。 */
	private double[] applySnap(double newX, double newY, double w, double h) {
		// Each axis tests three frame anchors (start, middle, end) against three screen targets
		// (0, half, full) and keeps the closest pair under SNAP; e.g. width 400, w 100, x 148:
		// middle 198 is 2 from 200, so x becomes 150 and guideX 200.
		guideX = null;
		guideY = null;
		double[] xAnchors = {0, w / 2.0, w};
		double[] xTargets = {0.0, this.f_96543_ / 2.0, this.f_96543_};
		double bestXd = SNAP;
		double startX = newX; // distances are measured from the unsnapped place
		for (double off : xAnchors) {
			for (double t : xTargets) {
				double d = Math.abs((startX + off) - t);
				// Strict comparison: a distance of exactly SNAP does not snap, and ties keep the
				// first pair found.
				if (d < bestXd) {
					bestXd = d;
					newX = t - off;
					guideX = t;
				}
			}
		}
		double[] yAnchors = {0, h / 2.0, h};
		double[] yTargets = {0.0, this.f_96544_ / 2.0, this.f_96544_};
		double bestYd = SNAP;
		double startY = newY; // distances are measured from the unsnapped place
		for (double off : yAnchors) {
			for (double t : yTargets) {
				double d = Math.abs((startY + off) - t);
				if (d < bestYd) {
					bestYd = d;
					newY = t - off;
					guideY = t;
				}
			}
		}
		return new double[] { newX, newY };
	}

	/** マウス座標下にあるズーム対象ゾーンと、そのハイライト用の画面座標矩形({x,y,w,h})を設定する。
	 *  行内: 左がアイコン、右の上半分が文字列、下半分がバー。Shift中はゾーン判定しない。 */
	private void updateHover(double mx, double my) {
		hoverZone = null;
		hoverBox = null;
		if (m_96638_()) return;
		double[] r = rect();
		// ホバーはブロック範囲(+右側の余白)だけ反応
		if (mx < r[0] || mx > r[0] + r[2] + 12
				|| my < r[1] || my > r[1] + r[3]) return;
		double iconRight = r[0] + Damage.ICON_SIZE * Damage.scale;
		double rowH = Damage.ROW_H * Damage.scale;
		// Row comes from the pointer offset over the scaled row height, clamped to the last row;
		// e.g. row height 20 and offset 45 give row 2, top at r[1] + 40.
		int rowIndex = (int) ((my - r[1]) / rowH);
		rowIndex = Math.max(0, Math.min(Damage.SLOT_COUNT - 1, rowIndex));
		double rowTop = r[1] + rowIndex * rowH;
		double rowMidY = rowTop + rowH / 2.0;
		double zoneRight = r[0] + r[2] + 12;
		// Left of the icon's right edge is ICON; otherwise the upper half of the row is TEXT and
		// the lower half BAR, both reaching 12 px past the frame.
		if (mx < iconRight) {
			hoverZone = Zone.ICON;
			hoverBox = new double[] { r[0], rowTop, Damage.ICON_SIZE * Damage.scale, rowH };
		} else if (my < rowMidY) {
			hoverZone = Zone.TEXT;
			hoverBox = new double[] { iconRight, rowTop, zoneRight - iconRight, rowH / 2.0 };
		} else {
			hoverZone = Zone.BAR;
			hoverBox = new double[] { iconRight, rowMidY, zoneRight - iconRight, rowH / 2.0 };
		}
	}

	@Override
	public boolean m_6050_(double mx, double my, double delta) {
		updateHover(mx, my); // 最新のホバー状態を反映しておく
		// Only the sign of delta counts: scales step by 0.1, and bar length by 5.
		float dir = delta > 0 ? 1f : -1f;
		if (hoverZone == null) {
			// Shift+ホイールがブロック範囲内なら全体スケールを調整
			double[] r = rect();
			boolean insideGroup = mx >= r[0] && mx <= r[0] + r[2]
					&& my >= r[1] && my <= r[1] + r[3];
			// With no zone, only Shift with the pointer inside the frame changes the overall
			// scale; anything else goes to the superclass.
			if (!m_96638_() || !insideGroup) return super.m_6050_(mx, my, delta);
			Damage.scale = Damage.clampScale(Damage.scale + dir * 0.1f);
		} else {
			switch (hoverZone) {
				case ICON -> Damage.iconScale = Damage.clampSub(Damage.iconScale + dir * 0.1f);
				case TEXT -> Damage.textScale = Damage.clampSub(Damage.textScale + dir * 0.1f);
				case BAR -> Damage.barLength = Damage.clampBar(Damage.barLength + (int) dir * 5);
				default -> {}
			}
		}
		// Wheel edits save on every step, while drags save once on release.
		Damage.save();
		return true;
	}

	@Override
	public boolean m_6348_(double mx, double my, int button) {
		// Ends any drag, clears the guide lines and saves once.
		if (mode != Mode.NONE) {
			mode = Mode.NONE;
			guideX = null;
			guideY = null;
			Damage.save();
			return true;
		}
		return super.m_6348_(mx, my, button);
	}

	@Override
	public void m_88315_(GuiGraphics g, int mouseX, int mouseY, float partialTick) {
		this.m_280273_(g);
		// Recomputed each frame so the highlight follows the frame after it moves or is scaled.
		updateHover(mouseX, mouseY);
		if (this.f_96541_ != null) {
			double[] r = rect();
			// プレビュー用のサンプル行を描画
			g.m_280168_().m_85836_();
			g.m_280168_().m_85837_(r[0], r[1], 0);
			g.m_280168_().m_85841_(Damage.scale, Damage.scale, 1.0f);
			for (int i = 0; i < Damage.SLOT_COUNT; i++) {
				// Preview ratios repeat by modulo when there are fewer than SLOT_COUNT; a ratio of
				// 0.5 shows "150/300".
				float ratio = Damage.PREVIEW_RATIOS[i % Damage.PREVIEW_RATIOS.length];
				String text = Math.round(ratio * 300f) + "/300";
				Damage.drawRow(g, this.f_96541_, i, ItemStack.f_41583_, ratio, text, true);
			}
			g.m_280168_().m_85849_();
			// 吸着時のガイド線
			if (guideX != null) {
				int gx = (int) Math.round(guideX);
				g.m_280509_(gx, 0, gx + 1, this.f_96544_, 0xFF55FFFF);
			}
			if (guideY != null) {
				int gy = (int) Math.round(guideY);
				g.m_280509_(0, gy, this.f_96543_, gy + 1, 0xFF55FFFF);
			}
			// ドラッグ可能な領域のマーカー
			int x = (int) Math.round(r[0]);
			int y = (int) Math.round(r[1]);
			int w = (int) Math.round(r[2]);
			int h = (int) Math.round(r[3]);
			// The outline sits one pixel outside the frame on each side.
			g.m_280637_(x - 1, y - 1, w + 2, h + 2, 0xFFFFFFFF);
			for (int c = 0; c < 4; c++) {
				drawHandle(g, cornerX(r, c), cornerY(r, c), 0xFFFFFFFF);
			}
			drawHandle(g, barHandleX(r), barHandleY(r), 0xFF55FFFF);
			// ズーム対象ゾーンのハイライト
			if (hoverBox != null) {
				int hx = (int) Math.round(hoverBox[0]);
				int hy = (int) Math.round(hoverBox[1]);
				int hw = (int) Math.round(hoverBox[2]);
				int hh = (int) Math.round(hoverBox[3]);
				g.m_280637_(hx, hy, hw, hh, 0xFFFFFF55);
			}
		}
		super.m_88315_(g, mouseX, mouseY, partialTick); // ボタン類を最前面に
		int cx = this.f_96543_ / 2;
		g.m_280653_(this.f_96547_, this.f_96539_, cx, 32, 0xFFFFFF);
		g.m_280653_(this.f_96547_,
				Component.m_237115_("gui.duraview.damage_config.hint"),
				cx, 44, 0xA0A0A0);
		// 座標・スケール値
		double[] r = rect();
		String info = String.format("X:%d Y:%d  Scale:%.2f  Icon:%.2f  Txt:%.2f  Bar:%d",
				Math.round(r[0]), Math.round(r[1]), Damage.scale,
				Damage.iconScale, Damage.textScale, Damage.barLength);
		g.m_280488_(this.f_96547_, info, 8, this.f_96544_ - 14, 0xFFFFFF);
		// Ko-fiリンク(クリックで開く)
		g.m_280430_(this.f_96547_, Component.m_237113_("§d\u2665 Ko-fi"),
				kofiX() + 2, kofiY() + 1, 0xFFFF55FF);
	}

	/** 右下に出す Ko-fi リンクの表示文字列。 */
	private static final String KOFI_LABEL = "\u2665 Ko-fi";

	private int kofiWidth() {
		// Its hit box is the label width plus 4, 4 px from the right edge and 10 px tall, starting
		// 12 px above the bottom.
		return this.f_96547_.m_92895_(KOFI_LABEL) + 4; // 少しだけパディングを足す
	}

	private int kofiX() {
		return this.f_96543_ - kofiWidth() - 4;
	}

	private int kofiY() {
		return this.f_96544_ - 12;
	}

	/** マウス位置がKo-fi文字列上にあればtrue。クリック時はハンドルや枠より先にこれをチェックする。 */
	private boolean isOverKofi(double mx, double my) {
		return mx >= kofiX() && mx <= kofiX() + kofiWidth()
				&& my >= kofiY() && my <= kofiY() + 10;
	}

	/**
	 * Fills a HANDLE-sized square centered on the point, then outlines it in black.
	 */
	private void drawHandle(GuiGraphics g, double px, double py, int color) {
		int half = HANDLE / 2;
		int x = (int) Math.round(px) - half;
		int y = (int) Math.round(py) - half;
		g.m_280509_(x, y, x + HANDLE, y + HANDLE, color);
		g.m_280637_(x, y, HANDLE, HANDLE, 0xFF000000);
	}

	@Override
	public boolean m_7043_() {
		return false;
	}

	@Override
	public void m_7379_() {
		// Saves before closing, so the Done button and any other close path both persist the
		// settings.
		Damage.save();
		super.m_7379_();
	}
}
