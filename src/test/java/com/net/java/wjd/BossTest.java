/*
 * Drives a game through Phone up to the 500-point boss and checks the fight from both sides.
 * bossComes launches the game, starts play with a tap and waits for the third boat to fire. It
 * then sets the score to 499 and pushes that boat's bullet past the bottom, so the next point
 * brings the boss. The first test covers hits on the boss, its sweeping thunder and its bullets
 * against the submarine. The second test leaves the boss one hit point, lands two bullets at once,
 * and checks the win dialog and the fresh game that follows.
 */
package com.net.java.wjd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
@Config(shadows=Phone.Screen.class)
public class BossTest {
	/**
	 * fishx is set before the boats fire so the submarine stays clear of the stars or, at 0, out
	 * of line with the boss. A score of 499 means one bottom-out bullet is enough to cross 500.
	 */
	Main bossComes(int fishx){//开始游戏，潜艇放在fishx，再得1分到500
		Main main=Phone.launch();
		Phone.touch(100, 350);
		Flash flash=main.flash;
		main.fish.fishx=fishx;
		// Both conditions are needed because the next steps move this boat's first bullet; the
		// 5000 ms covers the start countdown.
		assertTrue(Phone.until(()->flash.ememy.size()==3&&flash.ememy.get(2).bullet.size()>0, 5000));
		main.score.score=499;
		flash.ememy.get(2).bullet.get(0).y=main.screenHeight+1;
		assertTrue(Phone.until(()->flash.ememy.isEmpty(), 500));//敌船清空
		assertEquals(1, flash.m_bossout);
		return main;
	}
	static long bossThreads(){//在跑boss的移动、打中、开火、结束线程的数目
		// Counts live threads that have at least one stack frame from one of the four named Boss
		// inner classes. The second test compares this count with an earlier snapshot rather than
		// with a fixed number.
		return Thread.getAllStackTraces().values().stream().filter(s->Arrays.stream(s)
				.anyMatch(f->f.getClassName().matches("com\\.net\\.java\\.wjd\\.Boss\\$(BossMove|FishHit|Fire|End)"))).count();
	}
	@Test
	public void bossComesAt500PointsFightsAndLosesHpToTheSubmarine(){
		Main main=bossComes(280);//离开星星出现的地方
		Fish fish=main.fish;
		Flash flash=main.flash;
		Boss boss=flash.boss;
		assertTrue(Phone.until(()->Phone.shown(flash).contains("BOSS血量400"), 500));

		assertTrue(Phone.until(()->fish.bullets.size()>0, 1000));//潜艇自动开火
		FishBullet bullet=fish.bullets.get(0);
		bullet.x=boss.x+10;
		bullet.y=boss.y+10;//打中boss
		assertTrue(Phone.until(()->boss.boold==399, 500));
		assertFalse(fish.bullets.contains(bullet));
		assertTrue(Phone.until(()->fish.bullets.size()>0, 1000));
		FishBullet gone=fish.bullets.get(0);
		gone.y=1;//飞出屏幕上方
		assertTrue(Phone.until(()->!fish.bullets.contains(gone), 500));
		assertFalse(gone.move);//子弹的移动线程结束

		assertTrue(boss.alpha1<255);//正在淡入
		// With alpha1 forced low, the test expects the thunder phase (step 1) to begin within 2 s.
		boss.alpha1=1;
		assertTrue(Phone.until(()->boss.step==1&&boss.thunderlive, 2000));
		// The 4-pixel tolerance allows for the boss having moved a little between the start of the
		// thunder and this check.
		assertEquals(main.screenWidth-boss.img[1].getWidth(), boss.x, 4);//雷电从右边开始
		assertTrue(Phone.until(()->!boss.delay, 2500));
		int right=boss.x;
		// Resetting live to 3 first means any drop below 3 can only come from this thunder pass.
		fish.live=3;
		fish.fishx=boss.x+10;//潜艇在雷电下面
		assertTrue(Phone.until(()->fish.live<3, 500));
		assertTrue(fish.music.playlost.isPlaying());
		assertTrue(Phone.until(()->boss.x<right-10, 500));//向左扫
		// Jumping x to 3 reaches the left end at once; after that the thunder is expected to stop
		// and boss bullets to appear.
		boss.x=3;//雷电扫到左边
		assertTrue(Phone.until(()->!boss.thunderlive&&boss.bossBullets.size()>0, 2500));

		// Starting from live 1, a single hit must bring it to exactly 0.
		fish.live=1;
		fish.fishx=100;
		BossBullet hit=boss.bossBullets.get(0);
		hit.x=fish.fishx;
		hit.y=fish.fishy;//boss的子弹打中潜艇
		assertTrue(Phone.until(()->fish.live==0, 500));
		assertFalse(boss.bossBullets.contains(hit));
	}
	@Test
	public void beatenBossOpensTheWinDialogAndOkStartsAFreshGame(){
		Main main=bossComes(0);//子弹打不到右边的boss
		Fish fish=main.fish;
		Boss boss=main.flash.boss;
		boss.alpha1=1;
		assertTrue(Phone.until(()->boss.movethread, 2000));//boss开始移动和开火
		Phone.play(600);//淡入结束
		// Baseline taken once the boss moves and fires; the check after the kill is that exactly
		// three of these threads have ended.
		long jobs=bossThreads();
		boss.boold=1;//只剩1点血
		assertTrue(Phone.until(()->fish.bullets.size()>1, 1500));
		// With boold at 1, both bullets sit on the boss before the next frame, so the hits
		// together are expected to push boold below 0 rather than stop at 0.
		synchronized(fish){//两颗子弹在两帧之间一起打中
			for(int i=0;i<2;i++){
				fish.bullets.get(i).x=boss.x+10;
				fish.bullets.get(i).y=boss.y+10;
			}
		}
		assertTrue(Phone.until(()->boss.boold<0, 500));
		assertTrue(Phone.until(()->!fish.firelive, 4000));//潜艇不再开火
		// Using a difference from the snapshot keeps threads that were already present out of the
		// result.
		assertTrue(Phone.until(()->bossThreads()==jobs-3, 2000));//boss的线程都结束了
		AlertDialog dialog=ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		assertEquals("你已经获得了游戏的胜利是否重新开始", shadowOf(dialog).getMessage());

		Phone.press(DialogInterface.BUTTON_POSITIVE);//确认，重新开始
		assertFalse(dialog.isShowing());
		assertTrue(main.flash.isAttachedToWindow());
		assertEquals(0, main.score.score);
		assertTrue(Phone.until(()->main.flash.ememy.size()==3, 5000));
		// After the restart, the test ends the submarine's last life and checks that a tap at 5/8
		// of the screen height still revives it in the new game.
		main.fish.fishlive=0;
		main.fish.FISHLIVE=false;//潜艇被击毁，没有命了
		assertTrue(Phone.until(()->main.fish.fishy<0, 500));
		Phone.touch(100, main.screenHeight/8*5);
		assertTrue(main.fish.FISHLIVE);
	}
}
