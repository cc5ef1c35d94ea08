package com.daltezo.game24.trainsimulatorencr;

import static org.robolectric.Shadows.shadowOf;

import android.view.MotionEvent;

import org.robolectric.shadows.ShadowCanvas;


/** The device with the moves of a player: menus to a run, throttle, brakes, doors, horn. */
public class Game extends Device {
	public Game() {
		until(1, 200);
		frames(6);
	}

	/** Menu, train 0, scene 0, loading, then the briefing of challenge noCh. */
	public void toBriefing(int noCh) {
		gr.noCh = noCh;
		tapWorld(1.4, -0.85);
		frames(2);
		tapWorld(-1.1, 0);
		frames(2);
		tapWorld(-1.1, 0);
		until(2, 400);
		frames(6);
	}

	/** The briefing's Play, then a tap that closes the help. */
	public void toRun(int noCh) {
		toBriefing(noCh);
		tapWorld(1.4, -0.85);
		tapWorld(0, 0);
		frames(1);
	}

	public void hold(double speed) {
		touch(MotionEvent.ACTION_DOWN, pixelX(1.5), pixelY(-0.7));
		touch(MotionEvent.ACTION_MOVE, pixelX(1.5), pixelY(speed / 5 - 0.7));
	}

	public void release() {
		touch(MotionEvent.ACTION_UP, pixelX(0), pixelY(0));
	}

	/** Drives at speed until the next station's stop board is at mStatin, then stops there. */
	public void stopAt(double speed, float mStatin, boolean emergency) {
		hold(speed);
		double decel = emergency ? 0.04 : 0.01;
		for (int ii = 0; ii < 5000 && !(gr.mStatin < 0 && gr.mStatin + M.SPD * M.SPD / (2 * decel) + M.SPD >= mStatin); ii++) {
			frames(1);
		}
		release();
		if (emergency) touch(MotionEvent.ACTION_DOWN, pixelX(0.9), pixelY(-0.7));
		for (int ii = 0; ii < 1000 && M.SPD > 0; ii++) frames(1);
		release();
	}

	/** Drives at speed until mStatin of this station, or else of the next, passes the value. */
	public void driveTo(double speed, float mStatin) {
		hold(speed);
		boolean placed = gr.mStatin < 0;
		for (int ii = 0; ii < 5000 && !(placed && gr.mStatin >= mStatin); ii++) {
			frames(1);
			placed |= gr.mStatin < 0;
		}
	}

	public void doors() {
		tapWorld(-1.6, -0.8);
		frames(1);
	}

	/** Opens the doors, waits until they may close, closes them. */
	public void stopAndServe() {
		doors();
		frames(100);
		doors();
	}

	public void horn() {
		tapWorld(-0.91, -0.75);
	}

	/** What AFont draws on a plane now: its text and pictures (LEGACY graphics mode). */
	public String draws(int plane) {
		ShadowCanvas canvas = shadowOf(gr.mFont.mCanvas[plane]);
		canvas.resetCanvasHistory();
		gr.mFont.update1Bitmap(plane, 0, 0, 0);
		StringBuilder all = new StringBuilder(canvas.getDescription());
		for (int ii = 0; ii < canvas.getTextHistoryCount(); ii++) {
			all.append('\n').append(canvas.getDrawnTextEvent(ii).text);
		}
		return all.append('\n').toString();
	}
}
