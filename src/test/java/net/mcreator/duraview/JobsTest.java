package net.mcreator.duraview;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import net.minecraft.client.KeyMapping;

import org.junit.jupiter.api.Test;

/** One test a job of the mod, driven through the stand-in client's commands. */
class JobsTest extends GameTest {
	// At 480x270 with the defaults, the settings screen's frame spans 337..409 by 203.6..266.
	static final String HUD = "equip head 363 100", SWORD = "equip mainhand 1561 1500";

	@Test
	void loadRegistersEachSubscriberOnItsBus() {
		assertEquals(1, mc().f_91066_.keyMappings.size());
		assertTrue(run("join").startsWith("chat: "));
		run("key k");
		assertInstanceOf(DamageConfigScreen.class, mc().f_91080_);
	}

	@Test
	void keyIsRegisteredOnKAndSettingsAreReadAtStart() throws Exception {
		KeyMapping key = mc().f_91066_.keyMappings.get(0);
		// 75 is GLFW's code for K; Main matches a typed letter as GLFW_KEY_A plus its offset from
		// a.
		assertEquals(List.of("key.duraview.open_damage_config", "key.categories.duraview", 75),
				List.of(key.name, key.category, key.keyCode));
		store("enabled=false\n");
		restart(480, 270);
		assertFalse(Damage.enabled);
	}

	@Test
	void kOpensTheSettingsOnlyWhenNoScreenIsOpen() {
		run("key k");
		assertInstanceOf(DamageConfigScreen.class, mc().f_91080_);
		// 214,16 is the Colors button; the k press after it must not replace the open Colors
		// screen.
		run("click 214 16", "key k");
		assertInstanceOf(ColorConfigScreen.class, mc().f_91080_);
	}

	@Test
	void hudShowsOneRowAnItemThatTakesDamage() {
		// In equip, the numbers are the maximum and the current damage: 363 and 100 show as
		// 263/363, 1561 and 1500 as 61/1561, and a maximum of 0 gives the chest no row.
		assertEquals("", run(HUD, SWORD, "equip chest 0 0", "frame"), "outside a world");
		String frame = run("join", "frame");
		// 263/363 ≈ 0.72 takes the high colour and 61/1561 ≈ 0.04 the low one.
		assertTrue(frame.contains("text 353,246 x0.56 #FF3CB043 \"263/363\""), frame);
		// 70 × 263/363 ≈ 50.7 is drawn as 51 units, and times the scale 0.8 that is 40.8 px, so
		// 353 to 393.8; the sword's 2.7 becomes 3 units, or 2.4 px.
		assertTrue(frame.contains("fill 353,251.6 to 393.8,254.8 #FF3CB043"), frame);
		assertTrue(frame.contains("text 353,256.4 x0.56 #FFC0271E \"61/1561\""), frame);
		assertTrue(frame.contains("fill 353,262 to 355.4,265.2 #FFC0271E"), frame);
		assertEquals(2, frame.lines().filter(l -> l.startsWith("item")).count());
		assertEquals("", run("key f1", "frame"), "GUI hidden");
		assertEquals("", run("key f1", "equip head", "equip mainhand", "frame"), "no such item");
	}

	@Test
	void settingsAreSavedAndReadBackAtTheNextStart() throws Exception {
		run("join"); // saves the support flag before any draw: the placement is not stored yet
		restart(480, 270);
		run("key k");
		assertEquals(337 / 480.0, Damage.fx, 1e-9);
		// The drag from 370,230 to 100,100 moves the frame 270 px left, from 337 to 67; the click
		// at 0,80 on the Colors screen sets the high colour's red to 0.
		run("click 370 230", "drag 100 100", "release 100 100", "click 214 16", "click 0 80");
		restart(480, 270);
		assertEquals(0xFF00B043, Damage.barColors[0]);
		assertTrue(Damage.kofiShown);
		assertEquals(67 / 480.0, Damage.fx, 1e-9);
	}

	@Test
	void displayButtonTurnsTheHudOffAndItsLabelFollows() {
		String screen = run(HUD, "join", "key k", "click 115 16", "frame");
		assertFalse(Damage.enabled);
		assertTrue(screen.contains("\"Display: OFF\""));
		assertFalse(screen.contains("item 337"));
	}

	@Test
	void dragInsideTheFrameMovesItAndSnapsToTheCentreLine() throws Exception {
		// The frame's centre lands 2 px from the screen's centre: it snaps there, with a guide line.
		String frame = run("key k", "click 370 230", "drag 239 150", "frame");
		// Moving by -131 puts the frame at 206..278 with its centre at 242, 2 px right of 240, so
		// it snaps to 204..276 and the guide line is drawn at x 240.
		assertTrue(frame.contains("fill 240,0 to 241,270 #FF55FFFF"), frame);
		run("release 239 150");
		assertEquals(204 / 480.0, Double.parseDouble(saved().getProperty("fx")), 1e-6);
		// Dragging far past the corner clamps the 72 px frame to the right and bottom edges: left
		// 480 − 72 = 408, bottom fraction 1.
		run("click 230 130", "drag 900 900", "release 900 900");
		assertEquals(408 / 480.0, Damage.fx, 1e-6);
		assertEquals(1.0, Damage.fy, 1e-9);
	}

	@Test
	void cornerHandleScalesAboutTheOppositeCorner() throws Exception {
		// Pulling the corner 18 px right widens the frame from 72 to 90 px, 1.25 times, so the
		// scale goes from 0.8 to 1.0; the top left stays at 337, 203.6 and the height becomes 78.
		run("key k", "click 409 266", "drag 427 266", "release 427 266");
		assertEquals("1.0", saved().getProperty("scale"));
		assertEquals(337 / 480.0, Damage.fx, 1e-9);
		assertEquals((203.6 + 78) / 270, Damage.fy, 1e-6);
		run("click 427 270", "drag 337 192", "release 337 192");
		assertEquals(Damage.MIN_SCALE, Damage.scale);
	}

	@Test
	void barHandleSetsTheBarLength() throws Exception {
		run("key k", "click 414 235", "drag 437 235", "release 437 235");
		assertEquals("105", saved().getProperty("barLength"));
		run("click 442 235", "drag 0 235", "release 0 235");
		assertEquals(Damage.MIN_BAR, Damage.barLength);
	}

	@Test
	void wheelStepsTheZoneUnderTheMouse() throws Exception {
		// Each notch steps the zone under the pointer: the icons from 1.0 to 1.1, the text from
		// 0.7 to 0.8, the bar from 70 to 65, and with shift the whole scale from 0.8 to 0.9.
		run("key k", "scroll 340 206 1", "scroll 380 206 1", "scroll 380 212 -1");
		assertEquals(1.1f, Damage.iconScale, 1e-6);
		assertEquals(0.8f, Damage.textScale, 1e-6);
		assertEquals(65, Damage.barLength);
		run("shift", "scroll 380 212 1");
		assertEquals(0.9f, Damage.scale, 1e-6);
		assertEquals(String.valueOf(Damage.scale), saved().getProperty("scale"));
	}

	@Test
	void resetPutsPlacementAndSizesBack() throws Exception {
		run("key k", "click 370 230", "drag 100 100", "release 100 100", "scroll 380 212 1", "click 283 16");
		assertEquals(337 / 480.0, Double.parseDouble(saved().getProperty("fx")), 1e-9);
		assertEquals(266 / 270.0, Damage.fy, 1e-9);
		assertEquals(70, Damage.barLength);
	}

	@Test
	void doneOrEscapeClosesAndSaves() {
		run("key k", "click 362 16");
		assertNull(mc().f_91080_);
		assertTrue(Files.exists(CONFIG));
		run("key k", "scroll 380 212 1", "key escape");
		assertNull(mc().f_91080_);
		assertTrue(Files.exists(CONFIG));
	}

	@Test
	void previewShowsSampleRowsFrameHandlesAndLabels() {
		// A release with no press only moves the pointer, so the preview is drawn hovering the
		// zone at 350..421 by 204..209.
		String frame = run("key k", "release 380 206", "frame");
		for (String s : new String[] { "\"300/300\"", "\"210/300\"", "\"135/300\"", "\"60/300\"", "\"255/300\"",
				"\"105/300\"", "sprite 337,202.8 x0.8 minecraft:item/empty_armor_slot_helmet",
				"empty_armor_slot_shield", "outline 336,203 to 410,267 #FFFFFFFF",
				"fill 411,232 to 417,238 #FF55FFFF", "outline 350,204 to 421,209 #FFFFFF55",
				"\"Durability Display Settings\"", "\"Drag to move", "\"X:337 Y:204  Scale:0.80",
				"\"§d♥ Ko-fi\"", "\"Display: ON\"", "\"Colors\"", "\"Reset\"", "\"Done\"" })
			assertTrue(frame.contains(s), s);
	}

	@Test
	void supportLabelOpensTheSupportPage() throws Exception {
		// The PATH that the tests run with finds this recording xdg-open before any browser.
		Path bin = Path.of("target/fakebin"), opened = bin.resolve("opened");
		Files.createDirectories(bin);
		Files.deleteIfExists(opened);
		Files.writeString(bin.resolve("xdg-open"), "#!/bin/sh\necho \"$1\" > " + opened.toAbsolutePath() + "\n");
		bin.resolve("xdg-open").toFile().setExecutable(true);
		run("key k", "click 440 262");
		for (int i = 0; i < 100 && !Files.exists(opened); i++) Thread.sleep(50);
		assertEquals(Support.KOFI_URL, Files.readString(opened).trim());
	}

	@Test
	void colourSlidersSetEachChannelAndTheSwatchFollows() throws Exception {
		String frame = run("key k", "click 214 16", "click 0 80", "click 479 100", "frame");
		assertEquals("FF00B043", saved().getProperty("colorHigh"));
		assertEquals(0xFFC0FD1E, Damage.barColors[2]);
		assertTrue(frame.contains("fill 1,65 to 155,73 #FF00B043"), frame);
		assertTrue(frame.contains("\"R: 0\""), frame);
	}

	@Test
	void opacitySliderFadesTheHud() throws Exception {
		// 240,155 sets the opacity to 0.5, and 0xFF × 0.5 = 127.5 becomes alpha 0x80; the two
		// escapes go from Colors back to the settings screen and then close it.
		run(HUD, "join", "key k", "click 214 16", "click 240 155");
		assertEquals("0.5", saved().getProperty("alpha"));
		String frame = run("key escape", "key escape", "frame");
		assertTrue(frame.contains("item 337,254.8 x0.8 tint 0.5"), frame);
		assertTrue(frame.contains("fill 353,262 to 393.8,265.2 #803CB043"), frame);
	}

	@Test
	void colourResetRestoresDefaultsAndDoneGoesBack() throws Exception {
		String frame = run("key k", "click 214 16", "click 0 80", "click 80 155", "click 100 185", "frame");
		assertEquals(List.of(0xFF3CB043, 1.0f), List.of(Damage.barColors[0], Damage.alpha));
		assertTrue(frame.contains("\"R: 60\"") && frame.contains("\"Opacity: 100%\""), frame);
		// 300,185 is Done on the Colors screen, and it leads back to the settings screen, as
		// escape does.
		run("click 300 185");
		assertInstanceOf(DamageConfigScreen.class, mc().f_91080_);
		run("click 214 16", "key escape");
		assertInstanceOf(DamageConfigScreen.class, mc().f_91080_);
		assertEquals("FF3CB043", saved().getProperty("colorHigh"));
	}

	@Test
	void supportMessageShowsAtTheFirstJoinOnly() throws Exception {
		assertEquals("chat: [DuraView] Thanks for using DuraView! Support the developer: [Support on Ko-fi] -> "
				+ Support.KOFI_URL, run("join").trim());
		// Because the shown flag is saved, neither a second join nor a restart shows the message
		// again.
		assertEquals("", run("join"));
		restart(480, 270);
		assertEquals("", run("join"));
	}
}
