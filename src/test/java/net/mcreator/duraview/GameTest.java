package net.mcreator.duraview;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.io.Reader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Comparator;
import java.util.Properties;
import java.util.stream.Stream;

import net.minecraft.client.Minecraft;
import net.minecraft.client.main.Main;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;

/** Runs the stand-in client in a game folder under target/, as a fresh game each test. */
abstract class GameTest {
	static final Path GAME = Path.of("target/test-game");
	static final Path CONFIG = GAME.resolve("config/duraview.properties");
	private final PrintStream console = System.out;
	private final ByteArrayOutputStream out = new ByteArrayOutputStream();

	@BeforeEach
	void startGame() throws Exception {
		// Deleting before the start as well means a folder left by an earlier interrupted run
		// cannot bring in a settings file.
		deleteGame();
		// Autoflush is on, so each printed line reaches the buffer at once.
		System.setOut(new PrintStream(out, true, "UTF-8"));
		restart(480, 270);
	}

	@AfterEach
	void stopGame() throws IOException {
		System.setOut(console);
		deleteGame();
	}

	/** The game quits and starts again: the mod's state is only what its file holds. */
	void restart(int width, int height) throws Exception {
		Damage.enabled = true;
		Damage.alpha = 1.0f;
		Damage.kofiShown = false;
		// The defaults are copied into the existing three-entry array in place, one entry per
		// colour band, so barColors stays the same object.
		System.arraycopy(Damage.DEFAULT_COLORS, 0, Damage.barColors, 0, 3);
		Damage.fx = 0.80;
		Damage.fy = 0.60;
		Damage.scale = 0.8f;
		Damage.iconScale = 1.0f;
		Damage.textScale = 0.7f;
		Damage.barLength = 70;
		// The field is private, so it is cleared by reflection.
		var initialized = Damage.class.getDeclaredField("initialized");
		initialized.setAccessible(true);
		initialized.set(null, false);
		Main.start(width, height, GAME);
	}

	/** Typed commands; what they print. */
	String run(String... commands) {
		// Clearing the buffer first makes the result hold only this call's output.
		out.reset();
		for (String c : commands) Main.run(c);
		return out.toString(java.nio.charset.StandardCharsets.UTF_8);
	}

	Minecraft mc() {
		return Minecraft.m_91087_();
	}

	Properties saved() throws IOException {
		Properties p = new Properties();
		try (Reader r = Files.newBufferedReader(CONFIG)) {
			p.load(r);
		}
		return p;
	}

	void store(String settings) throws IOException {
		Files.createDirectories(CONFIG.getParent());
		Files.writeString(CONFIG, settings);
	}

	private static void deleteGame() throws IOException {
		if (!Files.exists(GAME)) return;
		try (Stream<Path> files = Files.walk(GAME)) {
			// Reverse order puts each path ahead of its parent folder, so folders are already
			// empty when deleted; a failed delete is ignored.
			files.sorted(Comparator.reverseOrder()).forEach(p -> p.toFile().delete());
		}
	}
}
