/*
 * Lets the player edit the three durability-bar colours one channel at a time, and the overlay
 * opacity, by writing each change straight into the static fields of Damage and saving the config
 * after every change. Setup lays out three 156-px columns of R/G/B sliders, one column per colour
 * zone, then adds an opacity slider and reset and done buttons. The render pass draws a label and
 * a swatch of the current colour above each column, using the same layout arithmetic as setup.
 * Sliders keep no copy of the colour: each one reports a 0–255 value through a lambda that
 * rewrites one byte of Damage.barColors.
 */
package net.mcreator.duraview;

import java.util.function.IntConsumer;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.AbstractSliderButton;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

public class ColorConfigScreen extends Screen {
    private final Screen parent;
    /**
     * Translation keys for the column labels, indexed like Damage.barColors (0 high, 1 mid, 2
     * low).
     */
    private static final String[] GROUP_KEYS = {
            "gui.duraview.color_config.high",
            "gui.duraview.color_config.mid",
            "gui.duraview.color_config.low"
    };

    public ColorConfigScreen(Screen parent) {
        super(Component.m_237115_("gui.duraview.color_config.title"));
        this.parent = parent;
    }

    @Override
    protected void m_7856_() {
        super.m_7856_();
        int cx = this.f_96543_ / 2;

        int gap = 6;
        int colW = 156;
        // Centres the three columns as one block, e.g. total = 3*156 + 2*6 = 480, so the columns
        // start at cx-240, cx-78 and cx+84; the render method repeats this arithmetic, so the two
        // must change together.
        int total = 3 * colW + 2 * gap;
        int startX = cx - total / 2;
        int[] colX = {startX, startX + colW + gap, startX + 2 * (colW + gap)};

        // Group 0 = high (more durability), 2 = low (less) - matches the bar's
        // colour zones.
        for (int c = 0; c < 3; c++) {
            // A final copy of the loop index is needed because the lambdas below capture it.
            final int idx = c;
            int x = colX[c];
            // Each slider starts from the stored channel byte, shifted down by 16, 8 or 0 and
            // masked to 0–255.
            addSlider(x, 78,  colW, "R", (Damage.barColors[idx] >> 16) & 0xFF,
                    v -> setChannel(idx, 16, v));
            addSlider(x, 98,  colW, "G", (Damage.barColors[idx] >> 8)  & 0xFF,
                    v -> setChannel(idx, 8, v));
            addSlider(x, 118, colW, "B", Damage.barColors[idx] & 0xFF,
                    v -> setChannel(idx, 0, v));
        }

        // Opacity slider, centred below the colour columns.
        this.m_142416_(new AlphaSlider(cx - 160, 150, 320));

        // Reset to default palette and opacity
        this.m_142416_(Button.m_253074_(Component.m_237115_("gui.duraview.color_config.reset"), b -> {
            // Restores every zone colour and the opacity, then saves at once, so the file matches
            // the restored state.
            for (int i = 0; i < 3; i++) Damage.barColors[i] = Damage.DEFAULT_COLORS[i];
            Damage.alpha = 1.0f;
            Damage.save();
            this.m_232761_();
        }).m_252987_(cx - 155, 178, 150, 20).m_253136_());

        // Back
        this.m_142416_(Button.m_253074_(Component.m_237115_("gui.duraview.damage_config.done"), b -> this.m_7379_())
                .m_252987_(cx + 5, 178, 150, 20).m_253136_());
    }

    private void addSlider(int x, int y, int w, String name, int value0to255, IntConsumer setter) {
        this.m_142416_(new ChannelSlider(x, y, w, name, value0to255, setter));
    }

    /**
     * Replaces one byte of the ARGB colour and forces alpha to 0xFF; e.g. 0xFF112233 with shift 8
     * and v = 0xAB clears to 0xFF110033 and becomes 0xFF11AB33.
     */
    private void setChannel(int idx, int shift, int v) {
        int cleared = Damage.barColors[idx] & ~(0xFF << shift);
        Damage.barColors[idx] = 0xFF000000 | cleared | ((v & 0xFF) << shift);
        Damage.save();
    }

    @Override
    public void m_88315_(GuiGraphics g, int mouseX, int mouseY, float partialTick) {
        // Dark backdrop behind the widgets.
        this.m_280273_(g);
        super.m_88315_(g, mouseX, mouseY, partialTick);
        // Recomputes the same column positions as the setup method, so labels and swatches line up
        // with the sliders.
        int cx = this.f_96543_ / 2;
        g.m_280653_(this.f_96547_, this.f_96539_, cx, 20, 0xFFFFFF);

        int gap = 6, colW = 156;
        int startX = cx - (3 * colW + 2 * gap) / 2;
        int[] colX = {startX, startX + colW + gap, startX + 2 * (colW + gap)};

        for (int c = 0; c < 3; c++) {
            int x = colX[c];
            g.m_280430_(this.f_96547_, Component.m_237115_(GROUP_KEYS[c]), x, 52, 0xFFFFFF);

            int color = Damage.barColors[c];
            // A black rectangle drawn first and the colour drawn 1 px inside it gives each swatch
            // a 1-px frame.
            g.m_280509_(x, 64, x + colW, 74, 0xFF000000);
            g.m_280509_(x + 1, 65, x + colW - 1, 73, color);
        }
    }

    @Override
    public void m_7379_() {
        // Saves, then switches back to the screen given to the constructor when the client field
        // is non-null.
        Damage.save();
        if (this.f_96541_ != null) this.f_96541_.m_91152_(this.parent);
    }

    /**
     * Maps a 0–255 channel onto the slider's 0..1 position and reports edits through the setter
     * lambda, which holds the column and shift.
     */
    private static final class ChannelSlider extends AbstractSliderButton {
        private final String name;
        private final IntConsumer setter;
        ChannelSlider(int x, int y, int w, String name, int value0to255, IntConsumer setter) {
            // The label starts empty; the constructor's call to the label update fills it in. E.g.
            // 128/255.0 ≈ 0.502, and round(0.502*255) gives 128 back.
            super(x, y, w, 16, Component.m_237119_(), value0to255 / 255.0);
            this.name = name;
            this.setter = setter;
            this.m_5695_();
        }

        @Override
        protected void m_5695_() {
            this.m_93666_(Component.m_237113_(name + ": " + (int)Math.round(this.f_93577_ * 255)));
        }

        @Override
        protected void m_5697_() {
            setter.accept((int)Math.round(this.f_93577_ * 255));
        }
    }

    /** Opacity 0..100%. Writes Damage.alpha and saves on every change. */
    private static final class AlphaSlider extends AbstractSliderButton {
        AlphaSlider(int x, int y, int w) {
            // Damage.alpha is already 0..1 and serves directly as the slider position.
            super(x, y, w, 16, Component.m_237119_(), Damage.alpha);
            this.m_5695_();
        }

        @Override
        protected void m_5695_() {
            // E.g. a position of 0.456 shows as 46%.
            int pct = (int) Math.round(this.f_93577_ * 100);
            this.m_93666_(Component.m_237115_("gui.duraview.color_config.opacity")
                    .m_7220_(Component.m_237113_(": " + pct + "%")));
        }

        @Override
        protected void m_5697_() {
            // Clamp to the same 0..1 range the config loader enforces
            Damage.alpha = Damage.clampAlpha((float) this.f_93577_);
            Damage.save();
        }
    }
}
