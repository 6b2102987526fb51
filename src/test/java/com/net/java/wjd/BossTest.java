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
public class BossTest {
	@Test
	public void bossComesAt500PointsFightsAndLosesHpToTheSubmarine(){
		Main main=Phone.launch();
		Phone.touch(100, 350);
		Fish fish=main.fish;
		Flash flash=main.flash;
		Boss boss=flash.boss;
		fish.fishx=280;//离开星星出现的地方
		assertTrue(Phone.until(()->flash.ememy.size()==3&&flash.ememy.get(2).bullet.size()>0, 5000));
		main.score.score=499;
		flash.ememy.get(2).bullet.get(0).y=main.screenHeight+1;//再得1分
		assertTrue(Phone.until(()->flash.ememy.isEmpty(), 500));//敌船清空
		assertEquals(1, flash.m_a1);
		assertTrue(Phone.until(()->Phone.shown(flash).contains("BOSS血量400"), 500));

		assertTrue(Phone.until(()->fish.bullets.size()>0, 1000));//潜艇自动开火
		FishBullet bullet=fish.bullets.get(0);
		bullet.x=boss.x+10;
		bullet.y=boss.y+10;//打中boss
		assertTrue(Phone.until(()->boss.boold==399, 500));
		assertFalse(fish.bullets.contains(bullet));

		assertTrue(boss.alpha1<255);//正在淡入
		boss.alpha1=1;
		assertTrue(Phone.until(()->boss.step==1&&boss.thunderlive, 2000));
		assertEquals(main.screenWidth-boss.img[1].getWidth(), boss.x, 4);//雷电从右边开始
		assertTrue(Phone.until(()->!boss.delay, 2500));
		int right=boss.x;
		fish.live=3;
		fish.fishx=boss.x+10;//潜艇在雷电下面
		assertTrue(Phone.until(()->fish.live<3, 500));
		assertTrue(fish.music.playlost.isPlaying());
		assertTrue(Phone.until(()->boss.x<right-10, 500));//向左扫
		boss.x=3;//雷电扫到左边
		assertTrue(Phone.until(()->!boss.thunderlive&&boss.bossBullets.size()>0, 2500));

		fish.live=1;
		fish.fishx=100;
		BossBullet hit=boss.bossBullets.get(0);
		hit.x=fish.fishx;
		hit.y=fish.fishy;//boss的子弹打中潜艇
		assertTrue(Phone.until(()->fish.live==0, 500));
		assertFalse(boss.bossBullets.contains(hit));
	}
}
