package org.cocos2dx.cpp;

import androidx.startup.InitializationProvider;

import org.robolectric.Robolectric;

/**
 * The application as Robolectric creates it: the host's part first, which Robolectric leaves out,
 * starting androidx.startup's provider from the manifest (it sets up ProcessLifecycleOwner).
 */
public class TestMyApplication extends MyApplication {
	@Override
	public void onCreate() {
		Robolectric.setupContentProvider(InitializationProvider.class);
		super.onCreate();
	}
}
