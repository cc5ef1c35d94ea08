package com.daltezo.game24.trainsimulatorencr;

import android.graphics.Bitmap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * Stand-in for a device, for the start command: starts the game, waits for the menu, then gives
 * the taps of -Dtaps="x,y,frames x,y,frames" (screen pixels, frames to wait after each), prints
 * the screen reached and writes AFont's picture to target/screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DeviceRun {
	@Test
	public void run() throws Exception {
		Device device = new Device();
		device.until(1, 200);
		device.frames(5);
		for (String tap : System.getProperty("taps", "").trim().split("\\s+")) {
			if (tap.isEmpty()) continue;
			String[] part = tap.split(",");
			device.tap(Float.parseFloat(part[0]), Float.parseFloat(part[1]));
			device.frames(part.length > 2 ? Integer.parseInt(part[2]) : 10);
		}
		System.out.println("GameScreen " + M.GameScreen);
		try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
			device.gr.mFont.mBitmap[0].compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}
}
