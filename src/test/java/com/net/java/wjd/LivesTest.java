/*
 * Checks what happens when the submarine is destroyed. With a life left, it returns at x 0 with
 * fishlive 1. With no life left, a revive message is drawn, and only a tap at 5/8 of the screen
 * height brings the submarine back at 7/8 of the height and removes the message.
 */
package com.net.java.wjd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(shadows=Phone.Screen.class)
public class LivesTest {
	@Test
	public void destroyedSubmarineComesBackOrWaitsForATouch(){
		Main main=Phone.launch();
		Phone.touch(100, 350);
		Fish fish=main.fish;
		assertTrue(Phone.until(()->main.flash.ememy.size()==3, 5000));
		fish.FISHLIVE=false;//被击毁，还有命
		assertTrue(Phone.until(()->fish.FISHLIVE, 500));
		assertEquals(1, fish.fishlive);
		assertEquals(0, fish.fishx);//从最左边回来
		fish.fishlive=0;
		fish.FISHLIVE=false;//没有命了
		assertTrue(Phone.until(()->Phone.shown(main.flash).contains("不好意思你挂了，点击最下方宣传栏再点击我，就可以复活"), 500));
		// A quarter of the height is outside the revive zone, so after 100 ms the submarine must
		// still be down.
		Phone.touch(100, main.screenHeight/4);//不在复活的范围
		Phone.play(100);
		assertFalse(fish.FISHLIVE);
		Phone.touch(100, main.screenHeight/8*5);
		assertTrue(fish.FISHLIVE);
		assertEquals(main.screenHeight/8*7, fish.fishy);
		assertTrue(Phone.until(()->!Phone.shown(main.flash).contains("不好意思你挂了，点击最下方宣传栏再点击我，就可以复活"), 500));
	}
}
