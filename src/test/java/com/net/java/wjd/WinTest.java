package com.net.java.wjd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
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
public class WinTest {
	@Test
	public void beatenBossOpensTheWinDialogAndOkStartsAFreshGame(){
		Main main=Phone.launch();
		Phone.touch(100, 350);
		Fish fish=main.fish;
		Flash flash=main.flash;
		Boss boss=flash.boss;
		fish.fishx=0;//子弹打不到右边的boss
		assertTrue(Phone.until(()->flash.ememy.size()==3&&flash.ememy.get(2).bullet.size()>0, 5000));
		main.score.score=499;
		flash.ememy.get(2).bullet.get(0).y=main.screenHeight+1;
		assertTrue(Phone.until(()->flash.m_a1==1, 500));
		boss.alpha1=1;
		assertTrue(Phone.until(()->boss.step==1, 2000));
		boss.boold=2;//只剩2点血
		while(boss.boold>=0){
			int hp=boss.boold;
			assertTrue(Phone.until(()->fish.bullets.size()>0, 1000));
			FishBullet bullet=fish.bullets.get(fish.bullets.size()-1);
			bullet.x=boss.x+10;
			bullet.y=boss.y+10;
			assertTrue(Phone.until(()->boss.boold<hp, 500));
		}
		assertTrue(Phone.until(()->!fish.firelive, 4000));//潜艇不再开火
		AlertDialog dialog=ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		assertEquals("你已经获得了游戏的胜利是否重新开始", shadowOf(dialog).getMessage());

		Phone.press(DialogInterface.BUTTON_POSITIVE);//确认，重新开始
		assertFalse(dialog.isShowing());
		assertTrue(main.flash.isAttachedToWindow());
		assertEquals(0, main.score.score);
		assertTrue(Phone.until(()->main.flash.ememy.size()==3, 5000));
		main.fish.fishlive=0;
		main.fish.FISHLIVE=false;//潜艇被击毁，没有命了
		assertTrue(Phone.until(()->main.fish.fishy<0, 500));
		Phone.touch(100, main.screenHeight/8*5);
		assertTrue(main.fish.FISHLIVE);
	}
}
