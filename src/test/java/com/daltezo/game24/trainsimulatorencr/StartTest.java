/*
 * Checks the launcher, the menus and the settings under Robolectric with NATIVE graphics, so the
 * bitmaps that AFont fills hold real pixels to compare. A test either builds a bare Device to step
 * through the logo and init frame by frame, or builds a Game, which starts on the menu. Store and
 * web links are read from the next started activity. Messages for locked items and failed links
 * are read from the latest toast.
 */
package com.daltezo.game24.trainsimulatorencr;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.MotionEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest {
	/**
	 * The data URI of the next activity the app started, or null when none was started.
	 */
	static String opened(Game game) {
		Intent intent = shadowOf(game.start).getNextStartedActivity();
		return intent == null ? null : intent.getDataString();
	}

	static int pixel(Game game, int x, int y) {
		return game.gr.mFont.mBitmap[0].getPixel(x, y);
	}

	@Test
	public void launchShowsLogoThenInitThenMenuTitle() {
		// A bare Device, because Game would already have waited for the menu.
		Device device = new Device();
		device.frames(2);
		assertEquals(0, M.GameScreen);
		assertTrue(device.gr.m2D_Logo.isVisible());
		assertNull(device.gr.mFont);
		// Five frames in, init has run and the font exists; about 100 frames in, the menu takes
		// over.
		device.frames(3);
		AFont font = device.gr.mFont;
		assertNotNull(font);
		device.frames(90);
		assertEquals(0, M.GameScreen);
		device.frames(10);
		assertEquals(1, M.GameScreen);
		assertSame(font, device.gr.mFont);
		device.frames(6);
		assertTrue(font.mPlan[0].isVisible());
		assertTrue(device.gr.m2D_PlayS.isVisible());
		assertFalse(device.gr.m2D_Logo.isVisible());
		// The menu copies the title bitmap into plane 0's bitmap, pixel for pixel.
		assertEquals(font.mBit_Title.getPixel(300, 200), font.mBitmap[0].getPixel(300, 200));
	}

	@Test
	public void menuButtonsOpenTheirScreensAndPages() {
		Game game = new Game();
		game.tapWorld(-1.2, -0.85);
		assertEquals("market://details?id=com.daltezo.game24.trainsimulatorencr", opened(game));
		game.tapWorld(-0.11, -0.85);
		assertTrue(opened(game).contains("developer"));
		game.tapWorld(0.65, -0.85);
		assertTrue(opened(game).contains("plus.google"));
		// With activity checks on, a link that nothing can open fails, and the app shows a toast.
		shadowOf(game.start.getApplication()).checkActivities(true);
		game.tapWorld(-1.2, -0.85);
		assertEquals("No app can open this link.", ShadowToast.getTextOfLatestToast());
		shadowOf(game.start.getApplication()).checkActivities(false);
		game.tapWorld(1.4, -0.85);
		assertEquals(6, M.GameScreen);
		game.tapWorld(-1.5, -0.85);
		assertEquals(1, M.GameScreen);
		game.tapWorld(0.99, -0.85);
		assertEquals(9, M.GameScreen);
	}

	@Test
	public void settingsToggleSoundAndMusicAndOpenHelp() {
		Game game = new Game();
		game.tapWorld(0.99, -0.85);
		game.frames(6);
		int off = game.gr.mFont.mBit_off.getPixel(24, 24);
		// The sound toggle is drawn at (594,190) and the music toggle at (594,258) on plane 0.
		assertNotEquals(off, pixel(game, 594, 190));
		game.tapWorld(0.3, 0.3);
		game.frames(1);
		assertFalse(M.setValue);
		assertEquals(off, pixel(game, 594, 190));
		assertNotEquals(off, pixel(game, 594, 258));
		game.tapWorld(0.3, 0);
		game.frames(1);
		assertFalse(M.setMusic);
		assertEquals(off, pixel(game, 594, 258));
		game.tapWorld(0.3, 0.3);
		game.frames(1);
		assertTrue(M.setValue);
		assertNotEquals(off, pixel(game, 594, 190));
		game.tapWorld(0.3, -0.28);
		assertEquals(11, M.GameScreen);
		game.tapWorld(0, 0);
		assertEquals(1, M.GameScreen);
		game.tapWorld(0.99, -0.85);
		game.tapWorld(-1.4, -0.86);
		assertEquals(1, M.GameScreen);
		game.tapWorld(0.99, -0.85);
		game.tapWorld(1.4, -0.86);
		assertEquals(4, M.GameScreen);
	}

	@Test
	public void lockedTrainsAndScenesSayWhy() {
		Game game = new Game();
		game.tapWorld(1.4, -0.85);
		game.tapWorld(1.1, 0);
		game.frames(1);
		assertEquals(6, M.GameScreen);
		// The second train needs more than 10 wins and the first scene more than 5, and a locked
		// tap stays on screen 6.
		assertEquals("Complete more than 10 Challenges.", ShadowToast.getTextOfLatestToast());
		game.tapWorld(0, 0);
		game.frames(1);
		assertEquals("Complete more than 5 Challenges.", ShadowToast.getTextOfLatestToast());
		game.tapWorld(-1.1, 0);
		assertEquals(4, M.GameScreen);
		assertEquals(0, game.gr.mPlayer.Train);
		game.tapWorld(1.1, 0);
		game.frames(1);
		// A scene that is not built yet says so in a toast.
		assertEquals("Up Coming", ShadowToast.getTextOfLatestToast());
		game.tapWorld(-1.5, -0.85);
		assertEquals(6, M.GameScreen);
	}

	@Test
	public void sceneLoadsTheRunAndItsPromoLinks() {
		Game game = new Game();
		game.tapWorld(1.4, -0.85);
		game.tapWorld(-1.1, 0);
		game.tapWorld(-1.1, 0);
		assertEquals(12, M.GameScreen);
		game.tapWorld(0, 0);
		assertEquals("market://details?id=" + M.DOWNLOAD, opened(game));
		// The loading screen stays up for at least 250 frames before the run begins.
		game.frames(250);
		assertEquals(12, M.GameScreen);
		assertTrue(game.gr.mTex_Loading.isVisible());
		game.until(2, 10);
		assertEquals(2, M.GameScreen);
		assertEquals(-1, game.gr.mPlayer.Gameover);
	}

	@Test
	public void backOnTheMenuOpensTheExitScreen() {
		Game game = new Game();
		game.start.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertEquals(5, M.GameScreen);
		game.frames(6);
		// The exit screen copies its bitmaps 5 and 2 to (260,90) and (620,420) on plane 0.
		assertEquals(game.gr.mFont.mBit_sExit[5].getPixel(10, 10), pixel(game, 260, 90));
		assertEquals(game.gr.mFont.mBit_sExit[2].getPixel(10, 10), pixel(game, 620, 420));
		game.tapWorld(0, 0.2);
		assertEquals("market://details?id=" + M.DOWNLOAD, opened(game));
		game.tapWorld(0, -0.7);
		assertEquals("market://details?id=com.daltezo.game24.trainsimulatorencr", opened(game));
		game.tapWorld(-0.7, -0.7);
		assertEquals(1, M.GameScreen);
		game.start.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		// The exit screen's right button ends the activity.
		game.tapWorld(0.7, -0.7);
		assertTrue(game.start.isFinishing());
	}

	@Test
	public void cornerKeysNudgeTheDebugOffsets() {
		Game game = new Game();
		game.touch(MotionEvent.ACTION_DOWN, 10, 10);
		// A press in the top-left corner lowers sy by 1, the bottom-right corner raises sx, and
		// the right edge raises sz.
		assertEquals(-1, game.gr.root.sy, 0);
		game.touch(MotionEvent.ACTION_DOWN, 1270, 710);
		assertEquals(1, game.gr.root.sx, 0);
		game.touch(MotionEvent.ACTION_DOWN, 1270, 300);
		assertEquals(1, game.gr.root.sz, 0);
		// Only presses nudge the offsets; lifting the finger leaves sz at 1.
		game.touch(MotionEvent.ACTION_UP, 1270, 300);
		assertEquals(1, game.gr.root.sz, 0);
	}
}
