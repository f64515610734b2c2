/*
 * Runs two client-side support-link actions: on the first login it posts a clickable chat message
 * once, and openKofi opens the support page in the system browser. The one-time rule rests on the
 * Damage.kofiShown flag, which is set and saved before the message is built. The browser is
 * started on its own thread by a command chosen from the os.name property.
 */
package net.mcreator.duraview;

import java.util.Locale;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.ClickEvent;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.HoverEvent;
import net.minecraft.network.chat.MutableComponent;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.ClientPlayerNetworkEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * 開発者支援(Ko-fi)の2つ。
 *  1. 初回ワールド参加時にチャットへ支援リンクを一度だけ流す
 *  2. 設定画面の [♥ Ko-fi] 表示から Ko-fi ページを開く
 */
@Mod.EventBusSubscriber(modid = DuraviewMod.MODID, bus = Mod.EventBusSubscriber.Bus.FORGE, value = Dist.CLIENT)
public final class Support {
	private Support() {}

	/**
	 * Used as the chat link's click target, as its hover text and as the argument to the browser
	 * commands.
	 */
	public static final String KOFI_URL = "https://donate.example/author";

	// --- 初回ワールド参加アナウンス: チャットに一度流すだけ ---
	@SubscribeEvent
	public static void onLoggingIn(ClientPlayerNetworkEvent.LoggingIn event) {
		if (Damage.kofiShown || event.getPlayer() == null) return;
	        // The flag is set and saved before the message is sent, so later logins skip it.
	        Damage.kofiShown = true;
	        Damage.save();

	        // クリック可能なリンク
	        MutableComponent link = Component.m_264568_("gui.duraview.support_link", "[Support on Ko-fi]")
	                .m_130938_(s -> s.m_131140_(ChatFormatting.AQUA).m_131162_(true)
	                        .m_131142_(new ClickEvent(ClickEvent.Action.OPEN_URL, KOFI_URL))
	                        .m_131144_(new HoverEvent(HoverEvent.Action.f_130831_,
	                                Component.m_237113_(KOFI_URL))));
	        // The message is a prefix, a sentence, a space and then the link.
	        MutableComponent msg = Component.m_237113_("[DuraView] ").m_130940_(ChatFormatting.YELLOW)
	                .m_7220_(Component.m_264568_("gui.duraview.support_message",
	                                "Thanks for using DuraView! Support the developer:")
	                        .m_130940_(ChatFormatting.WHITE))
	                .m_7220_(Component.m_237113_(" "))
	                .m_7220_(link);
	        event.getPlayer().m_5661_(msg, false);
	    }

	    // --- 設定画面のKo-fiリンク: OSのコマンドで既定のブラウザを開く ---
	    public static void openKofi() {
	        // Lowercasing with Locale.ROOT keeps the match independent of the user's locale; a
	        // missing property yields "", which falls through to xdg-open.
	        String os = System.getProperty("os.name", "").toLowerCase(Locale.ROOT);
	        // A separate named thread keeps the process launch from blocking the caller.
	        new Thread(() -> {
	            try {
	                if (os.contains("mac")) {
	                    Runtime.getRuntime().exec(new String[] {"open", KOFI_URL});
	                } else if (os.contains("win")) {
	                    // explorer で開けなければ cmd の start で開く
	                    try {
	                        Runtime.getRuntime().exec(new String[] {"explorer", KOFI_URL});
	                    } catch (Throwable e) {
	                        // Used only if starting explorer throws; the empty argument fills
	                        // start's window-title slot so the URL is not taken as a title.
	                        Runtime.getRuntime().exec(new String[] {"cmd", "/c", "start", "", KOFI_URL});
	                    }
	                } else {
	                    Runtime.getRuntime().exec(new String[] {"xdg-open", KOFI_URL});
	                }
	            } catch (Throwable t) {
	                // Any failure is only logged as a warning and never rethrown.
	                DuraviewMod.LOGGER.warn("[DuraView] Failed to open Ko-fi link: {} ({})", KOFI_URL, t.toString());
	            }
	        }, "DuraView-Kofi").start();
	}
}
