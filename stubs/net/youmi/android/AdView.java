package net.youmi.android;

/* Stand-in for the Youmi ad SDK's banner: an ad service is not rebuilt here,
 * so the banner is a plain empty View that shows no ad. */

import android.content.Context;
import android.view.View;

public class AdView extends View {
	/**
	 * Only a context is taken; the view draws nothing.
	 */
	public AdView(Context context){
		super(context);
	}
}
