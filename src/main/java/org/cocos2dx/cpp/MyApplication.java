package org.cocos2dx.cpp;

import android.app.Application;

/**
 * The manifest's application. It sets up the app-open ad, which follows the activities and the
 * app coming to the foreground.
 */
public class MyApplication extends Application {
	@Override
	public void onCreate() {
		super.onCreate();
		new AppOpenManager(this);
	}
}
