package net.mcreator.duraview;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import java.nio.file.Files;

import org.junit.jupiter.api.Test;

/** The rules that the jobs rest on. */
class RulesTest extends GameTest {
	@Test
	void settingsFileFallsBackOnBadValuesAndClampsOutOfRangeOnes() throws Exception {
		store("alpha=abc\ncolorHigh=zz\ncolorMid=80000000\nfx=0.5\nfy=0.5\nscale=abc\niconScale=9\nbarLength=1000\n");
		restart(480, 270);
		assertEquals(1.0f, Damage.alpha);
		assertArrayEquals(new int[] { 0xFF3CB043, 0x80000000, 0xFFC0271E }, Damage.barColors);
		assertEquals(0.8f, Damage.scale);
		assertEquals(Damage.MAX_SUB, Damage.iconScale);
		assertEquals(Damage.MAX_BAR, Damage.barLength);
		// Without a stored fx, sizes are not read and the placement defaults come at the first draw.
		store("alpha=1.5\nscale=2\n");
		restart(480, 270);
		assertEquals(1.0f, Damage.alpha);
		run("equip feet 100 0", "join", "frame");
		assertEquals(0.8f, Damage.scale);
		assertEquals(337 / 480.0, Damage.fx, 1e-9);
	}

	@Test
	void frameStaysWholeOnAScreenSmallerThanTheStoredPlace() throws Exception {
		store("fx=0.9\nfy=0.95\n");
		restart(200, 100);
		assertArrayEquals(new double[] { 128, 32.6, 72, 62.4 }, Damage.rect(200, 100, 6), 1e-5);
		assertEquals(0, Damage.rect(200, 50, 6)[1]);
		assertEquals(0.9, Damage.fx);
	}

	@Test
	void applyAlphaRoundsTheAlphaByte() {
		assertEquals(0x803CB043, Damage.applyAlpha(0xFF3CB043, 0.5f));
		assertEquals(0x33FFFFFF, Damage.applyAlpha(0x66FFFFFF, 0.5f));
	}

	@Test
	void colourBandsAreStrictAtHalfAndQuarter() {
		assertEquals(Damage.barColors[0], Damage.colorFor(0.51f));
		assertEquals(Damage.barColors[1], Damage.colorFor(0.50f));
		assertEquals(Damage.barColors[2], Damage.colorFor(0.25f));
	}

	@Test
	void snapTakesTheClosestLine() throws Exception {
		// Top 1.5 px under the centre line and bottom 1.1 px over the bottom edge: the bottom wins.
		restart(480, 130);
		run("key k", "click 370 90", "drag 370 92.9");
		assertEquals(1.0, Damage.fy, 1e-6);
	}

	@Test
	void barHandleTakesAPressWhereItOverlapsACorner() {
		run("key k");
		Damage.scale = 0.3f; // a frame 23.4 px tall: the bar handle and the top right corner overlap
		run("click 366 248.4", "drag 380 248.4");
		assertEquals(0.3f, Damage.scale);
		assertEquals(123, Damage.barLength);
	}

	@Test
	void pressOutsideTheFrameStartsNoDrag() {
		run("key k", "click 100 150", "drag 150 200", "release 150 200");
		assertEquals(337 / 480.0, Damage.fx, 1e-9);
		assertFalse(Files.exists(CONFIG));
	}
}
