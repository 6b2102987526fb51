/*
 * Launches Main and, after 300 ms, checks the welcome view. The view must be attached, pixel (5,5)
 * on its canvas must match the same pixel of the startbackground drawable, welcome music must
 * play, a wake lock must be held and Main must listen to the orientation sensor.
 */
package com.net.java.wjd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowPowerManager;

@RunWith(RobolectricTestRunner.class)
@Config(shadows=Phone.Screen.class)
public class LaunchTest {
	@Test
	public void launchShowsWelcomeScreen(){
		Main main=Phone.launch();
		Phone.play(300);
		assertTrue(main.show.isAttachedToWindow());
		Phone.Screen screen=Shadow.extract(main.show);
		Bitmap background=BitmapFactory.decodeResource(main.getResources(), R.drawable.startbackground);
		// A single-pixel comparison only works because Phone.Screen gives each SurfaceView a real
		// screen-sized bitmap to draw on.
		assertEquals(background.getPixel(5, 5), screen.holder.screen.getPixel(5, 5));//画的是开始背景
		assertTrue(main.music.mpwelcomemusic.isPlaying());
		assertTrue(ShadowPowerManager.getLatestWakeLock().isHeld());
		assertTrue(shadowOf(Phone.sensors).hasListener(main));
	}
}
