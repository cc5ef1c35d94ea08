/*
 * Plays whole runs through Game under Robolectric with LEGACY graphics, where ShadowCanvas records
 * the text that AFont draws, so briefings, speeds and reasons can be read as strings. The tests
 * cover the briefing, throttle, stops, doors, horn, each kind of challenge, each losing rule,
 * pause, sound settings and mission text. Statics in M outlive each Game, so any test that edits
 * the shared table puts it back in a finally block.
 */
package com.daltezo.game24.trainsimulatorencr;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowSoundPool;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.LEGACY)
public class RunTest {
	static Game run(int noCh) {
		Game game = new Game();
		game.toRun(noCh);
		return game;
	}

	static void assertShows(Game game, int plane, String... lines) {
		// The plane is drawn twice and both results are searched, so text that appears on either
		// of two successive draws counts.
		String drawn = game.draws(plane) + game.draws(plane);
		for (String line : lines) {
			// The added newline makes each line match the end of one drawn entry, not text in the
			// middle of a longer one.
			assertTrue(line + " in " + drawn, drawn.contains(line + "\n"));
		}
	}

	/** The win or loss countdown, then the result screen. */
	static void assertEnds(Game game, int screen) {
		// 101 frames let the win or loss countdown finish before the screen is checked, and 50
		// more let the result screen settle.
		game.frames(101);
		assertEquals(screen, M.GameScreen);
		game.frames(50);
	}

	@Test
	public void briefingThenDriveStopServeAndWin() {
		Game game = new Game();
		// Naming the approach sign's bitmap makes its drawing show up in the canvas description as
		// "approach sign at (x,y)".
		shadowOf(game.gr.mFont.mBit_Stop[0]).setDescription("approach sign");
		// A fixed seed makes the run repeat the same way each time.
		M.mRand.setSeed(2);
		game.toBriefing(0);
		Player player = game.gr.mPlayer;
		assertEquals(-1, player.Gameover);
		assertTrue(game.gr.m2D_Play.isVisible() && game.gr.m2D_Back.isVisible());
		assertShows(game, 0, "Pick 100 Passenger", "within 3 stations.");
		game.tapWorld(1.4, -0.85);
		assertEquals(0, player.Gameover);
		// While the help is open the throttle does nothing, so the speed stays 0 until the tap
		// below closes it.
		game.hold(2);
		game.frames(20);
		assertEquals(0, M.SPD, 0);
		game.tapWorld(0, 0);
		double far = game.gr.m3D_Road[0].getZ();
		game.hold(2);
		game.frames(150);
		// Holding the throttle at 2 for 150 frames settles the speed at 1.5.
		assertEquals(1.5, M.SPD, 0.01);
		assertTrue(game.gr.m3D_Road[0].getZ() < far - 200);
		// The gauge shows the speed × 90, so 1.5 reads as 135. The distance reads as km with one
		// decimal: an mADis of 2345 shows "2" and "3", as 2.3.
		assertShows(game, 0, "" + (int) (M.SPD * 90), "" + (int) (game.gr.mADis / 1000) + "." + (int) (game.gr.mADis % 1000 / 100), "Next Station", M.NAME[0][0]);
		game.driveTo(2, -290);
		assertShows(game, 0, "approach sign at (383,276)");
		assertFalse(game.draws(0).contains("Next Station"));
		assertShows(game, 1, M.NAME[0][0]);
		game.stopAt(2, -20, false);
		assertEquals(1, player.StationCount);
		assertShows(game, 0, "Open Door");
		game.doors();
		// Light above 90 means the door countdown has just started from 100.
		assertTrue(player.Light > 90 && shadowOf(M.mPool).wasResourcePlayed(R.raw.door_btton));
		game.frames(100);
		assertShows(game, 0, "Close Door");
		assertTrue(player.mPic >= 100);
		game.doors();
		assertEquals(-1, player.Light);
		assertTrue(player.GameWin > 0);
		assertEnds(game, 8);
		assertEquals(1, game.gr.noCh);
		assertEquals(1, game.gr.noCh4Train);
		// The win reorders the station names, so NAME no longer matches NAME1.
		assertFalse(Arrays.equals(M.NAME1[0], M.NAME[0]));
		game.tapWorld(1.4, -0.86);
		assertEquals(2, M.GameScreen);
		assertEquals(-1, player.Gameover);
		game.tapWorld(-1.4, -0.85);
		assertEquals(1, M.GameScreen);
	}

	@Test
	public void fiveWinsOpenTheSecondTrain() {
		Game game = new Game();
		// Starting at 4 wins, so this single win makes the fifth.
		game.gr.noCh4Train = 4;
		game.toRun(1);
		game.horn();
		// 70 frames of 16 ms is 1120 ms, longer than SOUND_MS, so the second horn is not dropped.
		game.frames(70);
		game.horn();
		assertEnds(game, 8);
		assertEquals(5, game.gr.noCh4Train);
		game.tapWorld(-1.4, -0.86);
		assertEquals(1, M.GameScreen);
		game.tapWorld(1.4, -0.85);
		game.tapWorld(0, 0);
		assertEquals(4, M.GameScreen);
		assertEquals(1, game.gr.mPlayer.Train);
	}

	@Test
	public void eachKindOfChallengeIsWon() {
		// Row 3 sets a limit of 60 kmph (6 × 10) for 1 station; a throttle of 0.6 stays under it.
		Game game = run(3);
		game.driveTo(0.6, 5);
		assertEquals(8, M.GameScreen);

		for (int noCh : new int[] {2, 4, 9}) {
			game = run(noCh);
			game.stopAt(2, -20, false);
			game.stopAndServe();
			assertEnds(game, 8);
		}
		// Rows 5 and 10 have a brake rule, so these stops use the emergency brake.
		for (int noCh : new int[] {5, 10}) {
			game = run(noCh);
			game.stopAt(1, -20, true);
			game.stopAndServe();
			assertEnds(game, 8);
		}

		// Row 6 lists stations 0 and 2, so station 1 is driven past before the second stop.
		game = run(6);
		game.stopAt(2, -20, false);
		game.stopAndServe();
		game.driveTo(2, 100);
		game.driveTo(2, 100);
		game.stopAt(2, -20, false);
		assertEquals(3, game.gr.mPlayer.StationCount);
		game.stopAndServe();
		assertEnds(game, 8);

		// Column 3 -2 with column 6 3: the briefing lists stations 1 and 4, the warning and the stop follow it.
		M.CHALLENGE[14][6] = 3;
		try {
			game = run(14);
			game.driveTo(2, -200);
			assertTrue(game.draws(0).contains("Next Station"));
			game.driveTo(2, 5);
			game.driveTo(2, -200);
			assertFalse(game.draws(0).contains("Next Station"));
			game.stopAt(2, -20, false);
			game.stopAndServe();
			assertEquals(1, game.gr.mPlayer.mStation);
			assertEquals(0, game.gr.mPlayer.Gameover);
		} finally {
			// M.CHALLENGE is shared by every test, so the row is put back even if an assertion
			// fails.
			M.CHALLENGE[14][6] = 2;
		}

		game = run(7);
		game.stopAt(2, -20, false);
		game.stopAndServe();
		game.hold(2);
		game.frames(500);
		assertEquals(1, game.gr.mPlayer.GameWin > 0 ? 1 : 0);
		assertEnds(game, 8);

		game = run(8);
		game.hold(2);
		game.frames(700);
		assertEnds(game, 8);
	}

	@Test
	public void eachBrokenRuleShowsItsReasonThenLoses() {
		Game game = run(3);
		// The train first slows to the limit, then a throttle of 1 breaks it.
		game.driveTo(0.6, -200);
		game.hold(1);
		game.frames(60);
		assertShows(game, 0, "You Cross Speed Limit.");
		assertEnds(game, 3);
		game.tapWorld(1.4, -0.86);
		assertEquals(2, M.GameScreen);
		assertEquals(-1, game.gr.mPlayer.Gameover);
		assertEquals(3, game.gr.noCh);

		game = run(0);
		game.driveTo(2, 10);
		assertShows(game, 0, "You missed a station.");
		assertEnds(game, 3);

		game = run(9);
		// Row 9 forbids the emergency brake, so a single press loses.
		game.tapWorld(0.9, -0.7);
		game.frames(1);
		assertShows(game, 0, "You pressed emergency brake.");
		assertEnds(game, 3);

		game = run(8);
		game.stopAt(2, -20, false);
		game.doors();
		game.frames(100);
		assertShows(game, 0, "Dont stop train.");
		assertEnds(game, 3);

		game = run(1);
		for (int station = 0; station < 3; station++) game.driveTo(2, 5);
		assertShows(game, 0, "You Cross Max Station.");
		assertEnds(game, 3);

		game = run(6);
		// Stopping at station 1, which row 6 does not list, loses the run.
		game.driveTo(2, 5);
		game.stopAt(2, -20, false);
		game.doors();
		game.frames(100);
		assertEquals(3, M.GameScreen);
	}

	@Test
	public void pauseKeepsTheRun() {
		Game game = run(0);
		game.hold(1.5);
		game.frames(100);
		game.tapWorld(-1.54, 0.8);
		assertEquals(10, M.GameScreen);
		// Pause freezes the world: neither the stop board's distance nor the speed moves over the
		// 60 frames that follow.
		float mStatin = game.gr.mStatin, speed = M.SPD;
		game.frames(60);
		assertEquals(mStatin, game.gr.mStatin, 0);
		game.tapWorld(1.4, -0.86);
		assertEquals(2, M.GameScreen);
		assertEquals(0, game.gr.mPlayer.Gameover);
		assertEquals(speed, M.SPD, 0);
		game.tapWorld(-1.54, 0.8);
		game.tapWorld(-1.4, -0.86);
		assertEquals(1, M.GameScreen);
	}

	@Test
	public void soundsFollowTheSettings() {
		Game game = run(1);
		ShadowSoundPool pool = shadowOf(M.mPool);
		game.horn();
		// The second horn comes within SOUND_MS and is not played, so mBlow counts one.
		game.horn();
		assertEquals(1, game.gr.mPlayer.mBlow);
		assertEquals(1, pool.getResourcePlaybacks(R.raw.horn1).size());
		game.frames(70);
		M.setValue = false;
		// With sound off the horn neither plays nor counts.
		game.horn();
		assertEquals(1, game.gr.mPlayer.mBlow);
		assertEquals(1, pool.getResourcePlaybacks(R.raw.horn1).size());
		M.setMusic = false;
		game.hold(1);
		game.frames(100);
		assertFalse(pool.wasResourcePlayed(R.raw.train_start) || pool.wasResourcePlayed(R.raw.trains));
		M.setMusic = true;
		// One frame after music is turned back on, the running sound starts.
		game.frames(1);
		assertTrue(pool.wasResourcePlayed(R.raw.trains));
		M.setValue = true;
		game.release();
		game.frames(1);
		assertTrue(pool.wasResourcePlayed(R.raw.brake));
	}

	@Test
	public void missionTextFollowsTheColumns() {
		Game game = new Game();
		game.toBriefing(3);
		// Row 3: column 2 (6) × 10 gives 60 kmph, and column 7 gives 1 station.
		assertShows(game, 0, "Do not drive above", "60 kmph for 1 stations.");
		game.gr.noCh = 6;
		assertShows(game, 0, "Stop Only At ", "1. " + M.NAME[0][0], "2. " + M.NAME[0][2]);
		game.gr.noCh = 7;
		assertShows(game, 0, "Drive for 1 kms in one gameplay,", "Do no miss any station.");
		game.gr.noCh = 8;
		assertShows(game, 0, "without stopping at any station.");
		game.gr.noCh = 9;
		assertShows(game, 0, "Make 1 Perfect Stop", "without using emergency brake", "within 3 stations.");
		game.gr.noCh = 5;
		assertShows(game, 0, "Use Emergency brake once", "to stop the train", "within 3 stations.");
		game.gr.noCh = 11;
		assertShows(game, 0, "Pick 200 Passenger", "Drop 100 Passenger", "within 4 stations.", "without missing a station.");
		game.gr.noCh = 35;
		// Row 35 has a station count of 5, yet the briefing names no limit.
		assertFalse(game.draws(0).contains("within"));
	}
}
