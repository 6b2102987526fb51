/*
 * Checks two ways of leaving the game. Back opens a confirm dialog; cancel closes it, and OK on a
 * second dialog calls System.exit(-1), which Phone turns into Exit. Pausing releases the wake lock
 * and the sensor listener. A surface destroyed and recreated stops and then restarts the paint and
 * view threads, and destroy releases the game music.
 */
package com.net.java.wjd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;

import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

@RunWith(RobolectricTestRunner.class)
@Config(shadows=Phone.Screen.class)
public class QuitTest {
	@Test
	public void backAsksBeforeEndingTheApp(){
		Main main=Phone.launch();
		Phone.back();
		assertFalse(main.isFinishing());
		AlertDialog dialog=ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		assertEquals("确认退出吗", shadowOf(dialog).getMessage());
		Phone.press(DialogInterface.BUTTON_NEGATIVE);//取消
		assertFalse(dialog.isShowing());
		Phone.back();
		try {
			Phone.press(DialogInterface.BUTTON_POSITIVE);//确认
			fail("no exit");
		} catch (Phone.Exit e) {
			assertEquals(-1, e.status);
		}
	}
	@Test
	public void pauseLetsTheScreenSleepAndTheGameGoesOnWhenItComesBack(){
		Main main=Phone.launch();
		Phone.touch(100, 350);
		Flash flash=main.flash;
		assertTrue(main.wakeLock.isHeld());
		Phone.app.pause();
		assertFalse(main.wakeLock.isHeld());
		assertFalse(shadowOf(Phone.sensors).hasListener(main));//暂停时不用传感器
		// Phone.Screen fires surface callbacks only on attach and detach, and pause doesn't detach
		// the view, so the test calls surfaceDestroyed itself.
		flash.surfaceDestroyed(flash.getHolder());//到后台，surface被销毁
		assertTrue(Phone.until(()->!flash.paint.isAlive()&&!flash.view.isAlive(), 500));
		Set<String> last=Phone.shown(flash);
		Phone.app.resume();
		flash.surfaceCreated(flash.getHolder());//回到前台
		assertTrue(shadowOf(Phone.sensors).hasListener(main));
		// The sets are compared by identity: a new set object means a new frame was posted even if
		// its text is the same.
		assertTrue(Phone.until(()->Phone.shown(flash)!=last, 500));//又在画了

		Phone.app.pause().stop();
		flash.surfaceDestroyed(flash.getHolder());
		Phone.app.destroy();
		// END is the MediaPlayer state after release.
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(main.music.playgamemusic).getState());//音乐已释放
	}
}
