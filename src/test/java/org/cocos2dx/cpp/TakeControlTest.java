/*
 * Checks the splash activity TakeControl. A normal launch raises start_times by one, stamps
 * start_time, and with no_ads at 10000 sets FoxSimulator.mu_MouseAssemblyAds. Game starts after
 * 200 ms, and a back press closes the splash after a further 3300 ms, 3.5 s in all. A launch
 * brought to the front finishes at once and counts nothing. The @After method clears the static
 * flag for later tests.
 */
package org.cocos2dx.cpp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TakeControlTest {
	private final Application app = RuntimeEnvironment.getApplication();
	private final SharedPreferences prefs = app.getSharedPreferences("config", 0);
	private final Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());

	@After
	public void adsBack() {
		FoxSimulator.mu_MouseAssemblyAds = false;
	}

	@Test
	public void launchCountsStartsGameAndClosesAfterThreeAndAHalfSeconds() {
		prefs.edit().putInt("start_times", 4).putInt("no_ads", 10000).commit();
		long before = System.currentTimeMillis();
		TakeControl splash = Robolectric.buildActivity(TakeControl.class, launch).create().get();
		// A stored start_times of 4 becomes 5.
		assertEquals(5, prefs.getInt("start_times", 0));
		assertTrue(prefs.getLong("start_time", 0) >= before);
		assertTrue(FoxSimulator.mu_MouseAssemblyAds);

		// At 199 ms nothing has started; the 200th millisecond starts Game.
		Run.millis(199);
		assertNull(shadowOf(splash).getNextStartedActivity());
		Run.millis(1);
		assertEquals(Game.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());

		splash.onBackPressed();
		Run.millis(3299);
		assertFalse(splash.isFinishing());
		Run.millis(1);
		assertTrue(splash.isFinishing());
	}

	@Test
	public void launchBroughtToTheFrontClosesAtOnce() {
		// With this flag the activity finishes during create, and start_times stays unwritten at
		// 0.
		launch.addFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
		TakeControl splash = Robolectric.buildActivity(TakeControl.class, launch).create().get();
		assertTrue(splash.isFinishing());
		assertEquals(0, prefs.getInt("start_times", 0));
	}
}
