/*
 * Checks steering by tilt, starting from x 160 with 5 px per sensor report. At tilt 10, 20 and 30
 * the submarine moves left, at 5 it moves right, and at 0 it stays put. x is clamped between 0 and
 * screenWidth minus the image width.
 */
package com.net.java.wjd;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(shadows=Phone.Screen.class)
public class SteerTest {
	@Test
	public void tiltMovesTheSubmarineInsideTheScreen(){
		Main main=Phone.launch();
		Phone.touch(100, 350);
		Fish fish=main.fish;
		assertEquals(160, fish.fishx);
		Phone.tilt(10);//倾斜变大向左
		assertEquals(155, fish.fishx);
		Phone.play(100);//每次报告再走5
		// Five reports in 100 ms at tilt 10: 155 - 5*5 = 130.
		assertEquals(130, fish.fishx);
		Phone.tilt(0);//停
		int x=fish.fishx;
		Phone.play(100);
		assertEquals(x, fish.fishx);
		Phone.tilt(5);//倾斜变小向右
		assertEquals(x+5, fish.fishx);
		fish.fishx=2;
		Phone.tilt(20);
		assertEquals(0, fish.fishx);//左边不出界
		Phone.tilt(30);
		assertEquals(0, fish.fishx);
		// Two pixels from the right edge, so a 5 px step would overshoot and is clamped.
		fish.fishx=main.screenWidth-fish.img[0].getWidth()-2;
		Phone.tilt(10);
		assertEquals(main.screenWidth-fish.img[0].getWidth(), fish.fishx);//右边不出界
		Phone.tilt(5);
		assertEquals(main.screenWidth-fish.img[0].getWidth(), fish.fishx);
	}
}
