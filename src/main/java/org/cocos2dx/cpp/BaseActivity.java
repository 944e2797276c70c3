/*
 * A Cocos2d-x activity base whose ad hooks are placeholders: each ready check and show attempt
 * returns false, and videoAdComplete only logs. Subclasses override them; Game, for one, overrides
 * videoAdComplete, calls this version first and then reports the watched video to native code.
 */
package org.cocos2dx.cpp;

import android.os.Bundle;
import android.util.Log;

import org.cocos2dx.lib.Cocos2dxActivity;

public class BaseActivity extends Cocos2dxActivity{

	private final String TAG = "BaseActivity";

	protected void onCreate(final Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
	public boolean tryShowInterstitialAd() {
		return false;
	}
	public boolean tryShowInterstitialAdMid() {
		return false;
	}
	public boolean tryShowInterstitialAdLow() {
		return false;
	}
	public void videoAdComplete() { Log.e("", "videoAdComplete");}
	public boolean isRewardedVideoReady() { return false; }
	public boolean isRewardedVideoMidReady() { return false; }
	public boolean tryShowRewardedVideo() { return false; }
	public boolean tryShowRewardedVideoMid() { return false; }
	public boolean tryShowRewardedVideoLow() { return false; }
	public boolean isRewardedVideoLowReady() { return false; }
}
