/*
 * Checks stars. A star placed under the submarine is taken, adding 10 points, raising live to at
 * most 3 and playing the special sound. The first star, never touched, stays until about 5 s have
 * passed, then is removed and its blinking thread ends.
 */
package com.net.java.wjd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(shadows=Phone.Screen.class)
public class StarsTest {
	@Test
	public void touchedStarGivesPointsAndPowerUntouchedGoesAfter5s(){
		Main main=Phone.launch();
		Phone.touch(100, 350);
		Fish fish=main.fish;
		Flash flash=main.flash;
		fish.fishx=280;//离开星星出现的地方
		assertTrue(Phone.until(()->flash.ememy.size()==3, 5000));
		Stars first=flash.stars.get(0);//第一颗星星，没有碰到
		assertSame(first, flash.timers.get(0).starts);
		// Power 2 and then 3 shows both the rise and the cap: the score goes 0, 10, 20 and live
		// ends at 3 both times.
		for(int live=2;live<=3;live++){
			fish.live=live;
			Stars star=new Stars(flash, main.screenWidth, main.screenHeight);
			star.x=fish.fishx;//星星在潜艇下面
			synchronized(flash){//绘制线程也在用stars
				flash.stars.add(star);
			}
			assertTrue(Phone.until(()->!flash.stars.contains(star), 500));
			assertEquals(10*(live-1), main.score.score);
			assertEquals(3, fish.live);//最多3级
			assertTrue(fish.music.playexspecil.isPlaying());
		}
		assertTrue(flash.stars.contains(first));
		assertTrue(Phone.until(()->!flash.stars.contains(first), 5000));
		// The first timer's startstime is expected to be at least 5 once that star is gone.
		assertTrue(flash.timers.get(0).startstime>=5);
		assertTrue(Phone.until(()->!first.start.isAlive(), 500));//闪烁线程结束
	}
}
