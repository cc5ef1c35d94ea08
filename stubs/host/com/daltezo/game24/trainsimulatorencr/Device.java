package com.daltezo.game24.trainsimulatorencr;

import android.os.SystemClock;
import android.view.MotionEvent;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;
import java.util.concurrent.TimeUnit;

/**
 * Stand-in for the device under Robolectric, which has no GL thread: starts Start in a fresh
 * process, plays the GL thread (surface created, surface sized, one onRenderFrame a frame of
 * 16 ms) and the touch screen (events through the activity).
 */
public class Device {
	public final Start start;
	public final HTTRenderer gr;

	public Device() {
		M.GameScreen = 0;
		M.SPD = 0;
		M.setValue = M.setMusic = true;
		Arrays.fill(M.mUntil, 0);
		start = Robolectric.buildActivity(Start.class).setup().get();
		gr = start.mRenderer;
		gr.onRenderSurfaceCreated(null, null, -1, -1);
		gr.onRenderSurfaceSizeChanged(null, M.ScreenWidth, M.ScreenHieght);
	}

	public void frames(int count) {
		for (int ii = 0; ii < count; ii++) {
			ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS);
			gr.onRenderFrame(null);
		}
	}

	/** Frames until the screen shows, at most max. */
	public void until(int screen, int max) {
		for (int ii = 0; ii < max && M.GameScreen != screen; ii++) frames(1);
	}

	public void touch(int action, float x, float y) {
		long now = SystemClock.uptimeMillis();
		MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
		start.dispatchTouchEvent(event);
		event.recycle();
	}

	public void tap(float x, float y) {
		touch(MotionEvent.ACTION_DOWN, x, y);
		touch(MotionEvent.ACTION_UP, x, y);
	}

	/** A tap at a point of Group's world coordinates (screen height spans -1..1). */
	public void tapWorld(double x, double y) {
		tap(pixelX(x), pixelY(y));
	}

	public static float pixelX(double x) {
		return (float) (M.ScreenWidth / 2f + x * M.ScreenHieght / 2f);
	}

	public static float pixelY(double y) {
		return (float) ((0.5 - y / 2) * M.ScreenHieght);
	}
}
