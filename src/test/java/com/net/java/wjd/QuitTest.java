package com.net.java.wjd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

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
	public void pauseLetsTheScreenSleep(){
		Main main=Phone.launch();
		assertTrue(main.wakeLock.isHeld());
		Phone.app.pause();
		assertFalse(main.wakeLock.isHeld());
	}
}
