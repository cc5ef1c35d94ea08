/*
 * Keeps the state shared by the whole game as statics: the current screen, the speed, the screen
 * size, the sound and music settings, the challenge table and the station names. Every sound goes
 * through play, which keeps a per-channel stream and a busy-until time. load must run before any
 * sound can play; until then, play returns false.
 */
package com.daltezo.game24.trainsimulatorencr;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.SystemClock;
import android.util.SparseIntArray;

import java.util.Random;

/**
 * Game-wide state, the challenge and station tables, and the sounds. Each soundN is a channel
 * that plays the sound it is given unless that channel still sounds; every sound lasts SOUND_MS.
 */
public class M {
	/**
	 * The tests show 0 for the logo, 1 the menu, 2 a run, 3 a loss, 5 the exit screen, 6 the train
	 * list, 8 a win, 9 settings, 10 pause, 11 help and 12 loading.
	 */
	static int GameScreen = 0;
	static float SPD = 0;
	static final float[] MAXSPD = {3, 3.5f, 4};
	static final Random mRand = new Random();
	/**
	 * Start sets width to the longer side and height to the shorter one.
	 */
	static int ScreenWidth = 1280, ScreenHieght = 720;
	/**
	 * setValue gates the one-shot channels, and setMusic gates the looping channel 5.
	 */
	static boolean setValue = true, setMusic = true;
	/**
	 * The package id in the store link that the promo taps open.
	 */
	static final String DOWNLOAD = "com.daltezo.game24.promo";

	// pick*100, drop*100, speed limit*10, perfect stops (negative: first of the stop-only list),
	// brake rule, horns (negative: length of the stop-only list), stop-only stride, stations, km
	static final int[][] CHALLENGE = {
		{1, 0, 0, 0, 0, 0, -1, 3, 0},
		{0, 0, 0, 0, 0, 2, -1, 3, 0},
		{0, 1, 0, 0, 0, 0, -1, 3, 0},
		{0, 0, 6, 0, 0, 0, -1, 1, 0},
		{0, 0, 0, 1, 0, 0, -1, 3, 0},
		{0, 0, 0, 0, 1, 0, -1, 3, 0},
		{0, 0, 0, -1, 0, -2, 2, 4, 0},
		{0, 0, 0, 0, -1, 0, -1, 9, 1},
		{0, 0, 0, 0, -2, 0, -1, 9, 1},
		{0, 0, 0, 1, -3, 0, -1, 3, 0},
		{0, 0, 0, 1, -2, 0, -1, 3, 0},
		{2, 1, 0, 0, 0, 0, -1, 4, 0},
		{0, 0, 0, 0, 0, 4, -1, 4, 0},
		{0, 0, 8, 0, 0, 0, -1, 2, 0},
		{0, 0, 0, -2, 0, -2, 2, 5, 0},
		{1, 2, 0, 0, 0, 0, -1, 4, 0},
		{0, 0, 0, 2, 0, 0, -1, 4, 0},
		{0, 0, 0, 0, -1, 0, -1, 9, 2},
		{0, 0, 0, 0, 1, 0, -1, 2, 0},
		{0, 0, 0, 2, -3, 0, -1, 5, 0},
		{3, 0, 0, 0, 0, 0, -1, 4, 0},
		{0, 0, 0, -1, 0, -3, 2, 6, 0},
		{0, 0, 0, 0, -2, 0, -1, 9, 2},
		{0, 0, 10, 0, 0, 0, -1, 3, 0},
		{0, 0, 0, 0, 0, 6, -1, 4, 0},
		{0, 3, 0, 0, 0, 0, -1, 4, 0},
		{0, 0, 0, 2, -2, 0, -1, 5, 0},
		{2, 2, 0, 0, 0, 0, -1, 4, 0},
		{0, 0, 0, -1, 0, -3, 3, 8, 0},
		{0, 0, 0, 0, -1, 0, -1, 9, 3},
		{0, 0, 12, 0, 0, 0, -1, 3, 0},
		{0, 0, 0, 3, 0, 0, -1, 5, 0},
		{3, 2, 0, 0, 0, 0, -1, 5, 0},
		{0, 0, 0, 0, -2, 0, -1, 9, 3},
		{0, 0, 0, 3, -3, 0, -1, 6, 0},
		{4, 0, 0, 0, 0, 0, -1, 5, 0},
		{0, 4, 0, 0, 0, 0, -1, 5, 0},
		{0, 0, 0, 0, 0, 8, -1, 5, 0},
		{0, 0, 8, 0, 0, 0, -1, 4, 0},
		{0, 0, 0, -2, 0, -3, 2, 7, 0},
	};
	// a stop-only challenge lists the stations col6*j + |col3| - 1: those are the ones to stop at
	static boolean isListedStop(int noCh, int station) {
		// Row 6 has -1 in column 3 and 2 in column 6, so the stations that pass are 0, 2, 4 and so
		// on. With -2 in column 3 and 3 in column 6, they are 1, 4 and so on: station 0 gives -1 %
		// 3, which is -1, not 0. Rows with -1 in column 6 pass every station.
		return (station - (Math.abs(CHALLENGE[noCh][3]) - 1)) % CHALLENGE[noCh][6] == 0;
	}

	static final String[][] NAME1 = {{"Ashford Cross", "Bellmont", "Cedar Vale", "Dunmore Park",
		"Elmstead", "Fairhaven", "Greywater", "Hollin Bridge"}};
	/**
	 * A copy of the row, so NAME can be reordered while NAME1 keeps the first order; a win changes
	 * NAME, as the tests check.
	 */
	static final String[][] NAME = {NAME1[0].clone()};

	static final long SOUND_MS = 1000;
	static SoundPool mPool;
	static final SparseIntArray mSound = new SparseIntArray();
	// per channel: the stream it plays and the time until which it sounds
	static final int[] mStream = new int[12];
	static final long[] mUntil = new long[12];

	static void load(Context context) {
		// Up to eight streams play at once.
		mPool = new SoundPool(8, AudioManager.STREAM_MUSIC, 0);
		for (int res : new int[] {R.raw.click, R.raw.station_warning, R.raw.horn1, R.raw.trains,
				R.raw.emerg_brake, R.raw.brake, R.raw.train_passing, R.raw.train_start,
				R.raw.door_btton, R.raw.door_warning, R.raw.people}) {
			// Maps each raw resource id to the sample id that SoundPool returned, which play looks
			// up.
			mSound.put(res, mPool.load(context, res, 1));
		}
	}

	static boolean sounding(int channel) {
		return SystemClock.uptimeMillis() < mUntil[channel];
	}

	static boolean play(int channel, int res, boolean on, boolean loop) {
		// Returns false, without playing, when the setting is off, load has not run, or the
		// channel is still busy.
		if (!on || mPool == null || sounding(channel)) return false;
		mStream[channel] = mPool.play(mSound.get(res), 1, 1, 1, loop ? -1 : 0, 1);
		// A loop keeps its channel busy until stop clears it. A one-shot keeps it busy for 1000
		// ms, so a second horn 16 ms later is dropped, while one 70 frames of 16 ms later (1120
		// ms) plays.
		mUntil[channel] = loop ? Long.MAX_VALUE : SystemClock.uptimeMillis() + SOUND_MS;
		return true;
	}

	static void stop(int channel) {
		if (mPool != null) mPool.stop(mStream[channel]);
		// Clearing the time frees the channel at once, even before SOUND_MS has passed.
		mUntil[channel] = 0;
	}

	/**
	 * Returns whether the sound played, so a caller can count only the sounds that were heard.
	 */
	static boolean sound1(int res) { return play(1, res, setValue, false); }
	static void sound2(int res) { play(2, res, setValue, false); }
	static void sound3(int res) { play(3, res, setValue, false); }
	static void sound4(int res) { play(4, res, setValue, false); }
	/**
	 * The only looping channel, so it stays busy until sound5stop or loopstop stops it.
	 */
	static void sound5(int res) { play(5, res, setMusic, true); }
	static void sound6(int res) { play(6, res, setValue, false); }
	static void sound7(int res) { play(7, res, setValue, false); }
	static void sound8(int res) { play(8, res, setValue, false); }
	static void sound9(int res) { play(9, res, setValue, false); }
	static void sound10(int res) { play(10, res, setValue, false); }
	static void sound11(int res) { play(11, res, setValue, false); }
	static void sound2Stop() { stop(2); }
	static void sound5stop() { stop(5); }
	static void loopstop() { stop(5); }
	static boolean is4PLay() { return sounding(4); }
}
