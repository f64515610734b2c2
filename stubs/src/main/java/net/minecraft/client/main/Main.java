// Stand-in for the game's client start: loads the mod as Forge does, then plays typed input to it.
package net.minecraft.client.main;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.stream.Stream;

import com.mojang.blaze3d.platform.Window;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.locale.Language;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.ClientPlayerNetworkEvent;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.client.event.RenderGuiOverlayEvent;
import net.minecraftforge.client.gui.overlay.VanillaGuiOverlay;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.fml.loading.FMLPaths;

import org.lwjgl.glfw.GLFW;

public class Main {
	private static Minecraft mc;
	private static LocalPlayer player;
	private static double mouseX, mouseY;

	/** Arguments: --width W --height H (GUI-scaled, 480 by 270 by default), --gameDir DIR. */
	public static void main(String[] args) throws Exception {
		// The game's main takes many more options and opens a window; this one starts at a size
		// already GUI-scaled, then plays commands from standard input until the input ends or a
		// line reads quit.
		Map<String, String> opts = new HashMap<>();
		for (int i = 0; i + 1 < args.length; i += 2) opts.put(args[i], args[i + 1]);
		start(Integer.parseInt(opts.getOrDefault("--width", "480")), Integer.parseInt(opts.getOrDefault("--height", "270")),
				Path.of(opts.getOrDefault("--gameDir", ".")));
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		for (String line; (line = in.readLine()) != null && !line.trim().equals("quit");) {
			try {
				if (!line.isBlank()) run(line.trim());
			} catch (RuntimeException e) {
				System.out.println("bad command: " + line + " (" + e + ")");
			}
		}
	}

	/** A new game of this GUI-scaled size in gameDir, with the mod loaded as Forge loads it. */
	public static void start(int width, int height, Path gameDir) throws Exception {
		FMLPaths.loadAbsolutePaths(gameDir);
		MinecraftForge.EVENT_BUS = new IEventBus();
		mc = new Minecraft(new Window(width, height));
		player = new LocalPlayer();
		Screen.shiftDown = false;
		try (InputStream lang = Main.class.getResourceAsStream("/assets/duraview/lang/en_us.json")) {
			Language.load(lang);
		}
		// The mod's classes: everything beside its META-INF/mods.toml.
		Path root = Path.of(Main.class.getResource("/META-INF/mods.toml").toURI()).getParent().getParent();
		List<Class<?>> classes = new ArrayList<>();
		try (Stream<Path> files = Files.walk(root)) {
			for (Path f : (Iterable<Path>) files.filter(p -> p.toString().endsWith(".class"))::iterator) {
				String name = root.relativize(f).toString().replace(File.separatorChar, '.');
				classes.add(Class.forName(name.substring(0, name.length() - 6), false, Main.class.getClassLoader()));
			}
		}
		FMLJavaModLoadingContext.begin();
		for (Class<?> c : classes)
			if (c.isAnnotationPresent(Mod.class)) c.getConstructor().newInstance();
		IEventBus modBus = FMLJavaModLoadingContext.get().getModEventBus();
		for (Class<?> c : classes) {
			Mod.EventBusSubscriber s = c.getAnnotation(Mod.EventBusSubscriber.class);
			if (s != null && Arrays.asList(s.value()).contains(Dist.CLIENT))
				(s.bus() == Mod.EventBusSubscriber.Bus.MOD ? modBus : MinecraftForge.EVENT_BUS).register(c);
		}
		modBus.post(new RegisterKeyMappingsEvent(mc.f_91066_));
	}

	/** One typed command, doing what the game does with that input. */
	public static void run(String line) {
		String[] a = line.split("\\s+");
		switch (a[0]) {
			case "equip" -> player.m_8061_(EquipmentSlot.valueOf(a[1].toUpperCase(Locale.ROOT)), a.length < 4
					? ItemStack.f_41583_ : new ItemStack(Integer.parseInt(a[2]), Integer.parseInt(a[3])));
			case "join" -> {
				mc.f_91074_ = player;
				mc.f_91073_ = new ClientLevel();
				MinecraftForge.EVENT_BUS.post(new ClientPlayerNetworkEvent.LoggingIn(player));
			}
			case "key" -> {
				press(a[1].toLowerCase(Locale.ROOT));
				MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.START));
				MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.END));
			}
			case "click", "drag", "release", "scroll" -> mouse(a);
			case "shift" -> Screen.shiftDown = !Screen.shiftDown;
			case "frame" -> {
				GuiGraphics g = new GuiGraphics(System.out);
				// Only the hotbar's Post event is fired, once, where the game fires Pre and Post
				// for each overlay it draws.
				MinecraftForge.EVENT_BUS.post(new RenderGuiOverlayEvent.Post(VanillaGuiOverlay.HOTBAR.type(), g));
				if (mc.f_91080_ != null) mc.f_91080_.m_88315_(g, (int) mouseX, (int) mouseY, 0f);
			}
			default -> throw new IllegalArgumentException("unknown command");
		}
	}

	private static void press(String key) {
		if (key.equals("escape")) {
			// Escape closes any open screen without asking it, and does nothing when no screen is
			// open; the game checks the screen's escape setting and opens the pause menu in a
			// world.
			if (mc.f_91080_ != null) mc.f_91080_.m_7379_();
		} else if (key.equals("f1")) {
			mc.f_91066_.f_92062_ = !mc.f_91066_.f_92062_;
		} else if (key.matches("[a-z]")) {
			for (KeyMapping k : mc.f_91066_.keyMappings)
				if (k.keyCode == GLFW.GLFW_KEY_A + key.charAt(0) - 'a') k.click();
		} else {
			throw new IllegalArgumentException("unknown key");
		}
	}

	private static void mouse(String[] a) {
		double x = Double.parseDouble(a[1]), y = Double.parseDouble(a[2]);
		double dx = x - mouseX, dy = y - mouseY;
		mouseX = x;
		mouseY = y;
		Screen s = mc.f_91080_;
		if (s == null) return;
		switch (a[0]) {
			case "click" -> s.m_6375_(x, y, 0);
			case "drag" -> s.m_7979_(x, y, 0, dx, dy);
			case "release" -> s.m_6348_(x, y, 0);
			default -> s.m_6050_(x, y, Double.parseDouble(a[3]));
		}
	}
}
