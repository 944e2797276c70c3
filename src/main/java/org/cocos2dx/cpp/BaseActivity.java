package org.cocos2dx.cpp;

import android.os.Bundle;
import android.util.Log;

import org.cocos2dx.lib.Cocos2dxActivity;

/**
 * Base activity. Every ad-ready or ad-shown query returns false and completion only logs, so
 * subclasses must override these to report real ads.
 */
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
	public boolean PleasureShowSmtpAd() {
		return false;
	}
	public boolean PleasureShowSmtpAdMid() {
		return false;
	}
	public boolean PleasureShowSmtpAdLow() {
		return false;
	}
	public void SomebodyAdComplete() { Log.e("", "SomebodyAdComplete");}
	public boolean isComboBloomReady() { return false; }
	public boolean isBeeVideoMidRank() { return false; }
	public boolean ComputerShowWaitingroomRewardVideo() { return false; }
	public boolean ComputerShowWaitingroomRewardVideoMid() { return false; }
	public boolean ComputerShowWaitingroomRewardVideoLow() { return false; }
	public boolean isFacebookLaunchCustomReady() { return false; }
}
