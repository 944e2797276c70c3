package org.cocos2dx.cpp;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;

/**
 * The start (not a test; the README runs it): opens the manifest's launcher activity under
 * Robolectric, starts each activity that the app asks for, as the host would, runs the main
 * looper for ten seconds of app time and prints the app's log.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
	@Test
	public void run() throws Exception {
		ShadowLog.stream = System.out;
		Application app = RuntimeEnvironment.getApplication();
		Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		for (int step = 0; step < 100; step++) {
			if (intent != null) {
				System.out.println("start: " + intent.getComponent().getClassName());
				Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup();
			}
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			if (step % 10 == 9) {
				System.out.println("-- app time " + (step + 1) / 10 + " s");
			}
			intent = shadowOf(app).getNextStartedActivity();
		}
	}
}
