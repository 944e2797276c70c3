package org.cocos2dx.lib;

import android.app.Activity;
import android.util.Log;

/**
 * Stand-in for the Cocos2d-x engine's helper: it only logs the activity that the game runs in.
 */
public class Cocos2dxHelper {
	public static void init(Activity activity) {
		Log.i("Cocos2dxHelper", "init " + activity.getClass().getSimpleName());
	}
}
