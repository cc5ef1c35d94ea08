package com.daltezo.game24.trainsimulatorencr;

import static org.junit.Assert.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest {
	@Test
	public void launchShowsLogoThenInitThenMenuTitle() {
		Device device = new Device();
		device.frames(2);
		assertEquals(0, M.GameScreen);
		assertTrue(device.gr.m2D_Logo.isVisible());
		assertNull(device.gr.mFont);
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
		assertEquals(font.mBit_Title.getPixel(300, 200), font.mBitmap[0].getPixel(300, 200));
	}
}
