package com.daltezo.game24.trainsimulatorencr;

import android.opengl.GLES20;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowGLES20;

/**
 * Stand-in for the GPU under Robolectric: GL calls do nothing, but the engine asks GL for its
 * version, extensions and texture limits, which this answers.
 */
@Implements(GLES20.class)
public class ShadowGpu extends ShadowGLES20 {
	@Implementation
	protected static String glGetString(int name) {
		return name == GLES20.GL_VERSION ? "OpenGL ES 2.0" : "";
	}

	@Implementation
	protected static void glGetIntegerv(int name, int[] params, int offset) {
		params[offset] = 4096;
	}
}
