/*
 * Checks the welcome screen's tap zones. A tap at (10,10) does nothing, (100,350) starts the game,
 * and (100,400) exits with status -1 while step stays 0. Starting the game swaps the welcome view
 * for the game view, shows a steering toast and switches the music. After the countdown (startview
 * at step 3, no longer live), three boats appear along with the score text and the boss-at-500
 * text.
 */
package com.net.java.wjd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(shadows=Phone.Screen.class)
public class WelcomeTest {
	@Test
	public void touchOnStartAreaStartsTheGame(){
		Main main=Phone.launch();
		Phone.touch(10, 10);//点空了
		assertEquals(0, main.step);
		assertTrue(main.show.isAttachedToWindow());
		Phone.touch(100, 350);
		assertTrue(main.flash.isAttachedToWindow());
		// The submarine is moved at once so it can't take a star during the countdown, which would
		// change the 得分0 checked below.
		main.fish.fishx=280;//离开星星出现的地方，分数不变
		assertFalse(main.show.isAttachedToWindow());
		assertEquals("轻微的左右摆动手机，就能操作潜艇，祝您通关", ShadowToast.getTextOfLatestToast());
		assertTrue(main.music.playgamemusic.isPlaying());
		assertFalse(main.music.mpwelcomemusic.isPlaying());
		assertTrue(Phone.until(()->main.flash.ememy.size()==3, 5000));//倒计时后出现三艘敌船
		assertEquals(3, main.flash.startview.step);
		assertFalse(main.flash.startview.live);
		assertTrue(Phone.until(()->Phone.shown(main.flash).contains("得分0"), 1000));
		assertTrue(Phone.shown(main.flash).contains("到达500分BOSS就会出现"));
	}
	@Test
	public void touchOnExitAreaEndsTheApp(){
		Main main=Phone.launch();
		try {
			Phone.touch(100, 400);
			fail("no exit");
		} catch (Phone.Exit e) {
			assertEquals(-1, e.status);
		}
		assertEquals(0, main.step);
	}
}
