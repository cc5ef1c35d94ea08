/*
 * The launching activity. onCreate first stores itself in Start.mContext and HTTRenderer.mStart,
 * which asset loading and the renderer use, then loads the sounds and records the screen's longer
 * and shorter sides. It then puts the renderer behind an OpenGL ES 2 GLSurfaceView whose three
 * callbacks forward to it. Touches go to the renderer, and the back key switches screens once the
 * renderer has its font.
 */
package com.daltezo.game24.trainsimulatorencr;

import android.app.Activity;
import android.content.Context;
import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.Toast;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/** The launcher: shows the renderer in a GLSurfaceView and hands it the touches. */
public class Start extends Activity {
	static Context mContext;
	GameAd mGameAd = new GameAd();
	HTTRenderer mRenderer;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mContext = this;
		HTTRenderer.mStart = this;
		M.load(this);
		DisplayMetrics metrics = getResources().getDisplayMetrics();
		// The longer side counts as the width whatever the device's orientation.
		M.ScreenWidth = Math.max(metrics.widthPixels, metrics.heightPixels);
		M.ScreenHieght = Math.min(metrics.widthPixels, metrics.heightPixels);
		mRenderer = new HTTRenderer(this);
		GLSurfaceView view = new GLSurfaceView(this);
		view.setEGLContextClientVersion(2);
		view.setRenderer(new GLSurfaceView.Renderer() {
			public void onSurfaceCreated(GL10 gl, EGLConfig config) {
				mRenderer.onRenderSurfaceCreated(config, gl, -1, -1);
			}

			public void onSurfaceChanged(GL10 gl, int width, int height) {
				mRenderer.onRenderSurfaceSizeChanged(gl, width, height);
			}

			public void onDrawFrame(GL10 gl) {
				mRenderer.onRenderFrame(gl);
			}
		});
		setContentView(view);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		mRenderer.onTouchEvent(event);
		// Every touch is consumed.
		return true;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// A null mFont means init has not run yet, so back gets its default handling. After that,
		// back on the menu (1) opens the exit screen (5), and back on any other screen returns to
		// the menu.
		if (keyCode == KeyEvent.KEYCODE_BACK && mRenderer.mFont != null) {
			mRenderer.root.changeScreen(M.GameScreen == 1 ? 5 : 1);
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	void ExitAgent() {
		finish();
	}

	void Dont(final String text) {
		// Posted to the UI thread, so it can be called from the render thread.
		runOnUiThread(new Runnable() {
			public void run() {
				Toast.makeText(Start.this, text, Toast.LENGTH_SHORT).show();
			}
		});
	}
}
