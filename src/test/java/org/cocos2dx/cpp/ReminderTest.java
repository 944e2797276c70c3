/*
 * Follows the daily reminder through the app. Starting Game schedules a single alarm, and
 * delivering that alarm or its action to FoxFamily posts notification 100 once the gates pass.
 * Tapping the notification opens TakeControl. The gates read start_time and last_notification_time
 * from the "config" preferences, which the tests write directly.
 */
package org.cocos2dx.cpp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.content.SharedPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

import java.util.Calendar;

import lll.free.mahjong.connect.mahj.R;

/**
 * The daily reminder: Game schedules it, FoxFamily posts it, a tap opens TakeControl.
 */
@RunWith(RobolectricTestRunner.class)
public class ReminderTest {
	/**
	 * One hour is 3,600,000 ms.
	 */
	private static final long HOUR = 60 * 60 * 1000L;
	private final Application app = RuntimeEnvironment.getApplication();
	private final SharedPreferences prefs = app.getSharedPreferences("config", 0);
	private final NotificationManager notifications = app.getSystemService(NotificationManager.class);

	@Test
	public void gameSetsOneDailyAlarmThatReachesFoxFamily() throws Exception {
		Run.game();
		AlarmManager alarms = app.getSystemService(AlarmManager.class);
		// Starting the game leaves exactly one alarm scheduled, and it repeats every day.
		assertEquals(1, shadowOf(alarms).getScheduledAlarms().size());
		ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(alarms).getNextScheduledAlarm();
		assertEquals(AlarmManager.INTERVAL_DAY, alarm.getIntervalMs());
		Calendar at = Calendar.getInstance();
		at.setTimeInMillis(alarm.getTriggerAtMs());
		// The hour depends on when the test runs: started at 07:30 the alarm fires at 10:00,
		// started at 09:00 it fires at 20:00, and the minute is always 0.
		assertEquals(Calendar.getInstance().get(Calendar.HOUR_OF_DAY) < 8 ? 10 : 20, at.get(Calendar.HOUR_OF_DAY));
		assertEquals(0, at.get(Calendar.MINUTE));

		// Setting the start two hours back passes the start gate. Sending the alarm's
		// PendingIntent then delivers it as the system would.
		prefs.edit().putLong("start_time", System.currentTimeMillis() - 2 * HOUR).commit();
		alarm.operation.send();
		Run.idle();
		Notification posted = shadowOf(notifications).getNotification(100);
		assertNotNull(posted);
		// The posted notification's channel must already exist.
		assertNotNull(notifications.getNotificationChannel(posted.getChannelId()));
	}

	@Test
	public void reminderPostsOneOfTheEightMessagesAndItsTapOpensTheSplash() {
		prefs.edit().putLong("start_time", System.currentTimeMillis() - 2 * HOUR).commit();
		new FoxFamily().onReceive(app, new Intent("48_NOTIFICATION_MESSAGE"));
		Notification posted = shadowOf(notifications).getNotification(100);
		String title = posted.extras.getString(Notification.EXTRA_TITLE);
		String text = posted.extras.getString(Notification.EXTRA_TEXT);
		int[][] pairs = {{R.string.name1, R.string.des1}, {R.string.name2, R.string.des2}, {R.string.name3, R.string.des3},
				{R.string.name4, R.string.des4}, {R.string.name5, R.string.des5}, {R.string.name6, R.string.des6},
				{R.string.name7, R.string.des7}, {R.string.name8, R.string.des8}};
		// The title and text must come from the same pair; a title from one pair with text from
		// another fails.
		boolean paired = false;
		for (int[] pair : pairs) {
			paired |= app.getString(pair[0]).equals(title) && app.getString(pair[1]).equals(text);
		}
		assertTrue(title + " / " + text, paired);
		// The content intent saved in the PendingIntent targets TakeControl.
		Intent tap = shadowOf(posted.contentIntent).getSavedIntent();
		assertEquals(TakeControl.class.getName(), tap.getComponent().getClassName());
	}

	@Test
	public void atMostOneReminderAnHourAndNoneWithinAnHourOfTheStart() {
		// Ten minutes after the start, the reminder action posts nothing.
		prefs.edit().putLong("start_time", System.currentTimeMillis() - 10 * 60 * 1000L).commit();
		new FoxFamily().onReceive(app, new Intent("48_NOTIFICATION_MESSAGE"));
		assertEquals(0, shadowOf(notifications).size());

		prefs.edit().putLong("start_time", System.currentTimeMillis() - 2 * HOUR).commit();
		// Any action other than the reminder's is ignored.
		new FoxFamily().onReceive(app, new Intent("another"));
		assertEquals(0, shadowOf(notifications).size());
		// Even with the start two hours back, nothing is posted until last_notification_time is
		// also two hours back.
		new FoxFamily().onReceive(app, new Intent("48_NOTIFICATION_MESSAGE"));
		assertEquals(0, shadowOf(notifications).size());

		prefs.edit().putLong("last_notification_time", System.currentTimeMillis() - 2 * HOUR).commit();
		new FoxFamily().onReceive(app, new Intent("48_NOTIFICATION_MESSAGE"));
		assertEquals(1, shadowOf(notifications).size());
		// Cancelling the posted notification does not reopen the hour; the post just made blocks
		// an immediate second one.
		notifications.cancelAll();
		new FoxFamily().onReceive(app, new Intent("48_NOTIFICATION_MESSAGE"));
		assertEquals(0, shadowOf(notifications).size());
	}
}
