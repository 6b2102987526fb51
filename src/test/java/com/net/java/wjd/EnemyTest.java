/*
 * Checks enemy boats against the submarine. Each of the three boats fires as soon as it appears,
 * and a bullet that leaves the bottom is removed and scores 1. A hit at live 1 drops live to 0
 * with the lost sound while fishlive stays 2; a second hit at 0 brings fishlive to 1 with the
 * explode sound. The second test freezes the clock and sets the time by hand, expecting attack to
 * go 4000, 3000, 2000 at 0, 30 and 60 s.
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
public class EnemyTest {
	@Test
	public void bulletsHurtTheSubmarineOrScoreAtTheBottom(){
		Main main=Phone.launch();
		Phone.touch(100, 350);
		Fish fish=main.fish;
		fish.fishx=280;//离开星星出现的地方
		assertTrue(Phone.until(()->main.flash.ememy.size()==3, 5000));
		for(Enemy e:main.flash.ememy)//每艘船一出来就开火
			assertTrue(Phone.until(()->e.bullet.size()>0, 500));
		Bullet out=main.flash.ememy.get(2).bullet.get(0);
		out.y=main.screenHeight+1;//子弹到了底部，得1分
		assertTrue(Phone.until(()->main.score.score==1, 500));
		assertFalse(main.flash.ememy.get(2).bullet.contains(out));

		fish.live=1;
		// Boats 0 and 1 supply the two hits because boat 2's first bullet was already used for the
		// score.
		Bullet hit=main.flash.ememy.get(0).bullet.get(0);
		hit.x=fish.fishx;
		hit.y=fish.fishy;//打中潜艇，失去一级
		assertTrue(Phone.until(()->fish.live==0, 500));
		assertTrue(fish.music.playlost.isPlaying());
		assertEquals(2, fish.fishlive);

		hit=main.flash.ememy.get(1).bullet.get(0);
		hit.x=fish.fishx;
		hit.y=fish.fishy;//0级时打中就爆炸
		assertTrue(Phone.until(()->fish.fishlive==1, 500));
		assertTrue(fish.music.playexplode.isPlaying());
	}
	@Test
	public void fireSpeedsUpAt30And60Seconds(){
		Main main=Phone.launch();
		Phone.touch(100, 350);
		assertTrue(Phone.until(()->main.flash.ememy.size()==3, 5000));
		Enemy enemy=main.flash.ememy.get(0);
		// With TIMELIVE false the test writes time itself, so the 30 s and 60 s steps come at once
		// instead of after a minute of play.
		main.flash.time.TIMELIVE=false;//停住计时，由测试设定时间
		Phone.play(1100);
		assertEquals(4000, enemy.attack);
		main.flash.time.time=30;
		assertTrue(Phone.until(()->enemy.attack==3000, 500));
		main.flash.time.time=60;
		assertTrue(Phone.until(()->enemy.attack==2000, 500));
		// At 60 s the existing bullet's movetime is also expected to be 20.
		assertEquals(20, enemy.bullet.get(0).movetime);
	}
}
