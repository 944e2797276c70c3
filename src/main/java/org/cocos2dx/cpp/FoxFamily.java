/*
 * Posts a reminder notification from a broadcast, but not within an hour of the last app launch
 * and not within an hour of the previous notification. It shares state through the "config"
 * preferences: start_time is written by TakeControl on each launch, and last_notification_time and
 * notification_times are kept here. Once both time checks pass, it stores the new count and time
 * and picks one of eight title and text pairs at random. If the action matches
 * FoxSimulator.notificationActionPrefix, it posts a notification that opens TakeControl.
 */
package org.cocos2dx.cpp;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import androidx.core.app.NotificationCompat;

import java.util.Calendar;
import java.util.Random;

import lll.free.mahjong.connect.mahj.R;

/**
 * Android runs onReceive on the main thread, so the preference reads and the synchronous commit
 * below happen there.
 */
public class FoxFamily extends BroadcastReceiver{
		
	@Override
	public void onReceive(Context context, Intent intent) {		
		long curTime = Calendar.getInstance().getTimeInMillis();
		// Mode 0 is MODE_PRIVATE, and this is the same "config" file that TakeControl writes.
		SharedPreferences prefs = context.getSharedPreferences("config",0); 
		SharedPreferences.Editor editor = prefs.edit();
		// Missing keys read as 0, so a start_time that was never written makes diff the whole
		// epoch time and the first check passes.
		int notiTimes = prefs.getInt("notification_times", 0);
		long lastNotiTime = prefs.getLong("last_notification_time", 0);
		long startTime = prefs.getLong("start_time", 0);
		long diff = curTime - startTime; 
		// 1000*60*60 is 3,600,000 ms. Example: a launch at 10:00 and a broadcast at 10:40 give a
		// diff of 2,400,000, so the method returns with nothing stored or shown.
		if(diff<1000*60*60)
			return;

		// A zero last time means no notification has been recorded yet, so only the launch check
		// applies.
		if(lastNotiTime==0){
		}else{
			long diff2 = curTime - lastNotiTime;
			// The <= means a broadcast exactly one hour after the last notification is still
			// skipped, while the launch check lets exactly one hour through.
			if(diff2<=1000*60*60)
				return;
		}		
		// The count and time are saved before the action test below, so a broadcast with a
		// different action still restarts the one-hour wait.
		notiTimes++;
		editor.putInt("notification_times", notiTimes);
		editor.putLong("last_notification_time", curTime);
		editor.commit();
		// These are the first pair; the switch always replaces them because nextInt(8) only yields
		// 0 to 7.
		String content1 = context.getResources().getString(R.string.name1);
		String content2 = context.getResources().getString(R.string.des1);
		// Each of the eight pairs comes up once in 8.
		switch(new Random().nextInt(8)){
		case 0:
			content1 = context.getResources().getString(R.string.name1);
			content2 = context.getResources().getString(R.string.des1);
			break;
		case 1:
			content1 = context.getResources().getString(R.string.name2);
			content2 = context.getResources().getString(R.string.des2);
			break;
		case 2:
			content1 = context.getResources().getString(R.string.name3);
			content2 = context.getResources().getString(R.string.des3);
			break;
		case 3:
			content1 = context.getResources().getString(R.string.name4);
			content2 = context.getResources().getString(R.string.des4);
			break;
		case 4:
			content1 = context.getResources().getString(R.string.name5);
			content2 = context.getResources().getString(R.string.des5);
			break;
		case 5:
			content1 = context.getResources().getString(R.string.name6);
			content2 = context.getResources().getString(R.string.des6);
			break;
		case 6:
			content1 = context.getResources().getString(R.string.name7);
			content2 = context.getResources().getString(R.string.des7);
			break;
		case 7:
			content1 = context.getResources().getString(R.string.name8);
			content2 = context.getResources().getString(R.string.des8);
			break;
		default:
			break;
		}
		
		// The intent must carry an action. Only notificationActionPrefix + "_NOTIFICATION_MESSAGE", e.g.
		// "48_NOTIFICATION_MESSAGE", posts a notification.
		if(intent.getAction().equals(
	    		 FoxSimulator.notificationActionPrefix 
	    		 + "_NOTIFICATION_MESSAGE")){
						
	    NotificationManager myNotificationManager = (NotificationManager) 
	    				context.getSystemService(Context.NOTIFICATION_SERVICE);
		// CLEAR_TOP removes any activities above an existing TakeControl in the task instead of
		// stacking another copy on top.
		Intent myIntent = new Intent(context, TakeControl.class);
		myIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		// Request code 100 with FLAG_UPDATE_CURRENT reuses one PendingIntent and updates it rather
		// than creating a new one on each post.
		PendingIntent appIntent = PendingIntent.getActivity(context, 100, myIntent, 
									   PendingIntent.FLAG_UPDATE_CURRENT);
		// The app_name string is the channel id; from Android 8 on, a notification only appears if
		// a channel with that id exists.
		NotificationCompat.Builder mBuilder =
		        new NotificationCompat.Builder(context,context.getResources().getString(R.string.app_name))
		        		.setPriority(NotificationCompat.PRIORITY_DEFAULT)
		        		.setContentIntent(appIntent)
		        		.setSmallIcon(R.drawable.icon)
		                .setContentTitle(content1)
		                .setContentText(content2)
		                .setAutoCancel(true);
		// The fixed id 100 makes each new notification replace the one before it.
		myNotificationManager.notify(100, mBuilder.build());
		}	
		}
	}
