/*
 * Holds the game's sound players, each created from a raw resource in the constructor, with the
 * welcome and game tracks set to loop. playmusic switches the background track by step: 0 plays
 * the welcome track, 1 plays the game track and any other value releases everything. The other
 * play methods start one-shot effects, and relase releases every player, so none of them may be
 * started afterwards.
 */
package com.net.java.wjd;

import android.content.Context;
import android.media.MediaPlayer;

public class Music {
	public int step=0;//播放什么歌曲的步骤
    public MediaPlayer mpwelcomemusic = new MediaPlayer();//欢迎音乐的对象
    public MediaPlayer playgamemusic = new MediaPlayer();
    public MediaPlayer playexplode = new MediaPlayer();//爆炸音乐
    public MediaPlayer playexspecil =new MediaPlayer();//闪光音乐
    public MediaPlayer playlost= new MediaPlayer();//丢失音乐
    public MediaPlayer playtimer= new MediaPlayer();//定时器音乐
    public MediaPlayer playstart=new MediaPlayer();//开始音乐
    Music(Context context){
    	mpwelcomemusic=MediaPlayer.create(context, R.raw.sound121);
    	playgamemusic=MediaPlayer.create(context, R.raw.sound2);
    	playexplode=MediaPlayer.create(context, R.raw.soundexplode);
    	playexspecil=MediaPlayer.create(context, R.raw.soundspecil);
    	playlost=MediaPlayer.create(context, R.raw.soundlost);
    	playtimer=MediaPlayer.create(context, R.raw.soundtimer);
    	playstart=MediaPlayer.create(context, R.raw.soundstart);
    	mpwelcomemusic.setLooping(true);
    	playgamemusic.setLooping(true);
    	playmusic();
    }
	public void playmusic(){		
		switch(step){
		case 0:
			mpwelcomemusic.start();
			break;
		case 1:
			// The welcome track is stopped first so the two looping tracks never overlap.
			mpwelcomemusic.stop();
			playgamemusic.start();
			break;
		// Any step other than 0 or 1 frees all players, just like onDestroy does.
		default:
			relase();
			break;
		}	
	}
	public void playexplode(){
		playexplode.start();
	}
	public void playspecil()
	{
		playexspecil.start();
	}
	public void playlost(){
		playlost.start();
	}
	public void playtimer(){
		playtimer.start();
	}
	public void playstart(){
		playstart.start();
	}
	public void relase(){
		mpwelcomemusic.stop();
		mpwelcomemusic.release();
		playgamemusic.release();
		playexplode.release();
		playexspecil.release();
		playlost.release();
		playtimer.release();
		playstart.release();
	}
}
