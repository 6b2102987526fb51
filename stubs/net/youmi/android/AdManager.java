package net.youmi.android;

/* Stand-in for the Youmi ad SDK's set-up: an ad service is not rebuilt here,
 * so init connects to nothing and no ad is fetched. */

public class AdManager {
	/**
	 * Empty body: ignores its arguments and sets nothing up.
	 */
	public static void init(String appId,String appSecret,int interval,boolean testMode){
	}
}
