/*
 * Runs the client-side durability HUD: persisted settings kept in static fields, their clamping,
 * loading and saving through a properties file, the key that opens the config screen, and
 * per-frame drawing of one row for each damageable equipped item. Settings load once, when key
 * mappings register. Placement stays uninitialized until a stored anchor is read or the first
 * overlay draw calls ensureInit, and save writes placement only after that. Each frame after the
 * hotbar overlay, rect turns the normalized anchor into an on-screen box, and drawRow draws icon,
 * count text and a ratio-coloured bar per row; ColorConfigScreen edits the same fields and calls
 * save.
 */
package net.mcreator.duraview;

import com.mojang.blaze3d.platform.InputConstants;
import com.mojang.blaze3d.systems.RenderSystem;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.inventory.InventoryMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.client.event.RenderGuiOverlayEvent;
import net.minecraftforge.client.gui.overlay.VanillaGuiOverlay;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.loading.FMLPaths;

import org.lwjgl.glfw.GLFW;

@Mod.EventBusSubscriber(modid = "duraview", bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public class Damage {

    /**
     * Order sets the order of the rows; the HUD skips slots with nothing damageable, so row index
     * and slot index can differ there.
     */
    public static final EquipmentSlot[] SLOTS = new EquipmentSlot[] {
            EquipmentSlot.HEAD, EquipmentSlot.CHEST, EquipmentSlot.LEGS, EquipmentSlot.FEET,
            EquipmentSlot.MAINHAND, EquipmentSlot.OFFHAND
    };
    public static final int SLOT_COUNT = SLOTS.length;
    /**
     * Holds six values, one for each entry of SLOTS.
     */
    public static final float[] PREVIEW_RATIOS = new float[] { 1.00f, 0.70f, 0.45f, 0.20f, 0.85f, 0.35f };

    public static final int ICON_SIZE = 16;
    public static final int GAP = 4;
    public static final int ROW_H = 13;

    static final int BAR_H = 4;
    static final int TEXT_BAR_GAP = 1;

    public static final float MIN_SCALE = 0.4f, MAX_SCALE = 4.0f;
    public static final float MIN_SUB = 0.3f, MAX_SUB = 3.0f;
    public static final int MIN_BAR = 10, MAX_BAR = 400;

    // Persisted color and opacity.
    public static final int[] DEFAULT_COLORS = {
            0xFF3CB043,
            0xFFE0A020,
            0xFFC0271E
    };
    /**
     * Indexed by zone: 0 for ratio above 0.5, 1 above 0.25, 2 otherwise (see colorFor).
     */
    public static final int[] barColors = { DEFAULT_COLORS[0], DEFAULT_COLORS[1], DEFAULT_COLORS[2] };
    public static boolean enabled = true;
    public static float alpha = 1.0f;

    public static boolean kofiShown = false;

    // Placement stored as a normalized anchor (fraction of the screen) so the
    // same spot is restored regardless of the GUI scale / resolution it was
    // saved under. fx = left edge / screen width, fy = bottom edge / screen
    // height.
    public static double fx = 0.80, fy = 0.60;
    public static float scale = 0.8f, iconScale = 1.0f, textScale = 0.7f;
    public static int barLength = 70;
    /**
     * Stays false until ensureInit runs or load reads a stored anchor; while false, save omits the
     * placement keys.
     */
    private static boolean initialized = false;

    public static KeyMapping openConfigKey;

    @SubscribeEvent
    public static void registerKeyMappings(RegisterKeyMappingsEvent event) {
        openConfigKey = new KeyMapping("key.duraview.open_damage_config",
                InputConstants.Type.KEYSYM, GLFW.GLFW_KEY_K, "key.categories.duraview");
        event.register(openConfigKey);
        // Loading here puts the stored settings in place before any overlay frame can call
        // ensureInit.
        load();
    }

    public static float clampScale(float v) { return Math.max(MIN_SCALE, Math.min(MAX_SCALE, v)); }
    public static float clampSub(float v) { return Math.max(MIN_SUB, Math.min(MAX_SUB, v)); }
    public static int clampBar(int v) { return Math.max(MIN_BAR, Math.min(MAX_BAR, v)); }
    public static float clampAlpha(float v) { return Math.max(0f, Math.min(1f, v)); }

    /**
     * Scales only the existing alpha byte, read unsigned through >>>; e.g. 0xFF404040 with a = 0.5
     * gives round(127.5) = 128, so 0x80404040.
     */
    public static int applyAlpha(int argb, float a) {
        int origA = argb >>> 24;
        int newA = Math.round(origA * a);
        return (newA << 24) | (argb & 0x00FFFFFF);
    }

    public static int widgetBaseWidth() { return ICON_SIZE + GAP + barLength; }
    public static int widgetBaseHeight() { return SLOT_COUNT * ROW_H; }

    /**
     * Returns {x, y, w, h} in screen pixels. E.g. sw 480, sh 270, scale 0.8, barLength 70 and 3
     * items: w = 90*0.8 = 72, h = 39*0.8 = 31.2, x = min(384, 408) = 384, and y = min(162-31.2,
     * 270-31.2) = 130.8.
     */
    public static double[] rect(int sw, int sh, int itemCount) {
        double w = widgetBaseWidth() * (double) scale;
        double h = itemCount * ROW_H * (double) scale;
        // Denormalize the anchor for this screen, then clamp so the box always
        // stays fully on-screen (the stored anchor is never rewritten, so the
        // saved spot is still restored at the proper size on a larger window).
        double x = Math.max(0, Math.min(fx * sw, Math.max(0, sw - w)));
        double bottomY = fy * sh;
        double y = Math.max(0, Math.min(bottomY - h, sh - h));
        return new double[] { x, y, w, h };
    }

    public static void ensureInit(int sw, int sh) {
        if (initialized) return;
        resetDefaults(sw, sh);
        initialized = true;
    }

    /**
     * Anchor example for sw 480 and sh 270: x = 240 + 91 + 6 = 337, so fx ≈ 0.702, and bottomY =
     * 266, so fy ≈ 0.985.
     */
    public static void resetDefaults(int sw, int sh) {
        scale = 0.8f;
        iconScale = 1.0f;
        textScale = 0.7f;
        barLength = 70;
        double hotbarHalfWidth = 91.0;
        // Anchor defaults: X slightly past the right hotbar edge,
        // Y 4 px above the bottom of the screen.
        double x = (sw / 2.0) + hotbarHalfWidth + 6.0;
        double bottomY = sh - 4;
        fx = x / sw;
        fy = bottomY / sh;
    }

    private static File configFile() {
        return new File(FMLPaths.CONFIGDIR.get().toFile(), "duraview.properties");
    }

    public static void load() {
        File file = configFile();
        // With no file, every field keeps its initial value and initialized stays false, so the
        // first render applies resetDefaults.
        if (!file.exists()) return;
        Properties props = new Properties();
        try (FileReader reader = new FileReader(file)) {
            props.load(reader);
            enabled = Boolean.parseBoolean(props.getProperty("enabled", "true"));
            alpha = clampAlpha((float) parseDouble(props.getProperty("alpha"), 1.0));
            kofiShown = Boolean.parseBoolean(props.getProperty("kofiShown", "false"));
            // A bad or missing colour keeps that zone's default rather than failing the whole
            // load.
            barColors[0] = parseHex(props.getProperty("colorHigh"), DEFAULT_COLORS[0]);
            barColors[1] = parseHex(props.getProperty("colorMid"),  DEFAULT_COLORS[1]);
            barColors[2] = parseHex(props.getProperty("colorLow"),  DEFAULT_COLORS[2]);
            // Without a stored anchor, placement and sizes stay uninitialized
            // and fall back to the defaults on first render.
            if (props.getProperty("fx") == null) return;
            fx = parseDouble(props.getProperty("fx"), fx);
            fy = parseDouble(props.getProperty("fy"), fy);
            scale = clampScale((float) parseDouble(props.getProperty("scale"), scale));
            iconScale = clampSub((float) parseDouble(props.getProperty("iconScale"), iconScale));
            textScale = clampSub((float) parseDouble(props.getProperty("textScale"), textScale));
            // Reaching this point means an anchor was stored, so placement counts as initialized
            // and later saves write it back.
            barLength = clampBar(parseInt(props.getProperty("barLength"), barLength));
            initialized = true;
        } catch (IOException e) {
            DuraviewMod.LOGGER.warn("[DuraView] Failed to load config: {}", e.getMessage());
        }
    }

    public static void save() {
        File file = configFile();
        File dir = file.getParentFile();
        if (dir != null && !dir.exists()) dir.mkdirs();

        Properties props = new Properties();
        props.setProperty("enabled", String.valueOf(enabled));
        props.setProperty("alpha", String.valueOf(alpha));
        props.setProperty("kofiShown", String.valueOf(kofiShown));
        // Save colors as hex ARGB
        props.setProperty("colorHigh", String.format("%08X", barColors[0]));
        props.setProperty("colorMid",  String.format("%08X", barColors[1]));
        props.setProperty("colorLow",  String.format("%08X", barColors[2]));

        // Placement is written only once initialized, so a save before the first draw (the
        // support flag at world join) leaves the next load to take the defaults.
        if (initialized) {
            props.setProperty("fx", String.valueOf(fx));
            props.setProperty("fy", String.valueOf(fy));
            props.setProperty("scale", String.valueOf(scale));
            props.setProperty("iconScale", String.valueOf(iconScale));
            props.setProperty("textScale", String.valueOf(textScale));
            props.setProperty("barLength", String.valueOf(barLength));
        }

        try (FileWriter writer = new FileWriter(file)) {
            props.store(writer, "DuraView settings");
        } catch (IOException e) {
            DuraviewMod.LOGGER.warn("[DuraView] Failed to save config: {}", e.getMessage());
        }
    }

    private static int parseInt(String s, int fallback) {
        if (s == null) return fallback;
        try { return Integer.parseInt(s.trim()); } catch (NumberFormatException e) { return fallback; }
    }

    private static double parseDouble(String s, double fallback) {
        if (s == null) return fallback;
        try { return Double.parseDouble(s.trim()); } catch (NumberFormatException e) { return fallback; }
    }

    private static int parseHex(String s, int fallback) {
        if (s == null) return fallback;
        // Parsing as long accepts eight hex digits above Integer.MAX_VALUE; the cast keeps the low
        // 32 bits, e.g. FFC0271E returns as a negative int with those same bits.
        try { return (int)Long.parseLong(s.trim(), 16); } catch (NumberFormatException e) { return fallback; }
    }

    @Mod.EventBusSubscriber(modid = "duraview", bus = Mod.EventBusSubscriber.Bus.FORGE, value = Dist.CLIENT)
    public static class ClientEvents {

        @SubscribeEvent
        public static void onClientTick(TickEvent.ClientTickEvent event) {
            if (event.phase != TickEvent.Phase.END) return;
            Minecraft mc = Minecraft.m_91087_();
            if (Damage.openConfigKey != null) {
                // The loop drains every queued press in the same tick; it opens the screen only
                // while f_91080_ is null, so a press while another screen is open does nothing.
                while (Damage.openConfigKey.m_90859_()) {
                    if (mc.f_91080_ == null) mc.m_91152_(new DamageConfigScreen());
                }
            }
        }

        @SubscribeEvent
        public static void onRenderGuiOverlay(RenderGuiOverlayEvent.Post event) {
            // Drawing after the hotbar overlay and only for it keeps the widget drawn once per
            // frame.
            if (event.getOverlay() != VanillaGuiOverlay.HOTBAR.type()) return;
            if (!enabled) return;
            Minecraft mc = Minecraft.m_91087_();
            if (mc.f_91074_ == null || mc.f_91073_ == null) return;
            if (mc.f_91066_.f_92062_) return;

            int sw = mc.m_91268_().m_85445_();
            int sh = mc.m_91268_().m_85446_();
            // Screen size is needed here because the default anchor depends on it.
            ensureInit(sw, sh);

            List<ItemStack> stacks = new ArrayList<>();
            for (EquipmentSlot slot : SLOTS) {
                ItemStack stack = mc.f_91074_.m_6844_(slot);
                // Only stacks that pass both checks become rows, so row i is the i-th drawable
                // slot, not SLOTS[i].
                if (stack.m_41619_() || !stack.m_41763_()) continue;
                stacks.add(stack);
            }
            if (stacks.isEmpty()) return;

            GuiGraphics g = event.getGuiGraphics();
            double[] r = rect(sw, sh, stacks.size());
            g.m_280168_().m_85836_();
            // Translating to the box corner and scaling lets drawRow work in unscaled widget-local
            // units.
            g.m_280168_().m_85837_(r[0], r[1], 0.0D);
            g.m_280168_().m_85841_(scale, scale, 1.0F);

            for (int i = 0; i < stacks.size(); i++) {
                ItemStack stack = stacks.get(i);
                int max = stack.m_41776_();
                int cur = max - stack.m_41773_();
                // E.g. max 250 with m_41773_ 50 gives cur 200, ratio 0.8 and text "200/250"; a max
                // of 0 counts as full to avoid dividing by zero.
                float ratio = max > 0 ? Math.max(0f, Math.min(1f, cur / (float) max)) : 1f;
                drawRow(g, mc, i, stack, ratio, cur + "/" + max, false);
            }

            // Pops the matrix pushed above, so later overlays are not shifted or scaled.
            g.m_280168_().m_85849_();
        }
    }

    /**
     * Boundaries are exclusive: exactly 0.5 picks the mid colour, and exactly 0.25 the low one.
     */
    public static int colorFor(float ratio) {
        if (ratio > 0.50f) return barColors[0];
        if (ratio > 0.25f) return barColors[1];
        return barColors[2];
    }

    /** Draws one icon+text+bar row in widget-local coordinates. Used by the HUD
     *  overlay and the config preview. {@code placeholder} draws an empty-slot
     *  sprite instead of the item. */
    public static void drawRow(GuiGraphics g, Minecraft mc, int rowIndex, ItemStack stack, float ratio, String text, boolean placeholder) {
        // Rows stack at ROW_H steps in the caller's translated, scaled space.
        int rowTop = rowIndex * ROW_H;

        float a = alpha;
        int colorFull = colorFor(ratio);
        int colorBar = applyAlpha(colorFull, a);

        int iconY = rowTop - 1;
        int iconX = 0;

        // Text on top, bar beneath it.
        int blockX = iconX + ICON_SIZE + GAP;
        // Text height at text scale
        int scaledTextH = Math.round(mc.f_91062_.f_92710_ * textScale);
        int blockH = scaledTextH + TEXT_BAR_GAP + BAR_H;
        // Centres text plus bar vertically in the row; e.g. with a font height of 9 and textScale
        // 0.7, scaledTextH = round(6.3) = 6, blockH = 11 and blockTop = rowTop + 1.
        int blockTop = rowTop + (ROW_H - blockH) / 2;

        boolean fade = a < 0.999f;
        // Icon and text cannot take an alpha-tinted colour, so they fade through the shader
        // colour; the bar below instead carries alpha in its fill colours.
        if (fade) {
            RenderSystem.enableBlend();
            RenderSystem.setShaderColor(1f, 1f, 1f, a);
        }

        // Item icon, scaled around its centre
        g.m_280168_().m_85836_();
        // Translating to the icon centre before scaling makes iconScale grow the icon around its
        // middle, so it is drawn at -8,-8.
        g.m_280168_().m_85837_(iconX + ICON_SIZE / 2.0, iconY + ICON_SIZE / 2.0, 0.0);
        g.m_280168_().m_85841_(iconScale, iconScale, 1.0F);
        if (placeholder) drawPlaceholderIcon(g, mc, rowIndex, -ICON_SIZE / 2, -ICON_SIZE / 2, a);
        else g.m_280480_(stack, -ICON_SIZE / 2, -ICON_SIZE / 2);
        g.m_280168_().m_85849_();

        // Text, scaled by textScale

        g.m_280168_().m_85836_();
        g.m_280168_().m_252880_(blockX, blockTop, 0.0F);
        g.m_280168_().m_85841_(textScale, textScale, 1.0F);
        g.m_280488_(mc.f_91062_, text, 0, 0, colorFull);
        g.m_280168_().m_85849_();

        // The shader colour goes back to opaque white before the bar, or the bar's alpha would be
        // applied twice, and later HUD drawing would stay faded.
        if (fade) {
        	g.m_280262_();
        	RenderSystem.setShaderColor(1f, 1f, 1f, 1f);
        }

        // Bar: dark frame, dark track, coloured fill by ratio
        int barY = blockTop + scaledTextH + TEXT_BAR_GAP;
        g.m_280509_(blockX - 1, barY - 1, blockX + barLength + 1, barY + BAR_H + 1, applyAlpha(0xFF000000, a));
        g.m_280509_(blockX, barY, blockX + barLength, barY + BAR_H, applyAlpha(0xFF404040, a));
        // E.g. barLength 70 and ratio 0.8 give 56 px; a ratio below about 0.007 rounds to 0, so no
        // fill is drawn.
        int fillW = Math.round(barLength * ratio);
        if (fillW > 0) g.m_280509_(blockX, barY, blockX + fillW, barY + BAR_H, colorBar);
    }

    private static void drawPlaceholderIcon(GuiGraphics g, Minecraft mc, int slotIndex, int x, int y, float a) {
        // Takes the row index passed from drawRow, so preview rows 0–3 and 5 get a sprite and row
        // 4 falls through to the outlined box.
        ResourceLocation sprite = switch (slotIndex) {
            case 0 -> InventoryMenu.f_39693_;
            case 1 -> InventoryMenu.f_39694_;
            case 2 -> InventoryMenu.f_39695_;
            case 3 -> InventoryMenu.f_39696_;
            case 5 -> InventoryMenu.f_39697_;
            default -> null;
        };
        if (sprite != null) {
            TextureAtlasSprite tas = mc.m_91258_(InventoryMenu.f_39692_).apply(sprite);
            g.m_280159_(x, y, 0, ICON_SIZE, ICON_SIZE, tas);
        } else {
            g.m_280509_(x, y, x + ICON_SIZE, y + ICON_SIZE, applyAlpha(0x66_FF_FF_FF, a));
            g.m_280637_(x, y, ICON_SIZE, ICON_SIZE, applyAlpha(0xAA_FF_FF_FF, a));
        }
    }
}
