package com.google.android.gms.games;

import android.util.Log;

/**
 * Stand-in for Google Play Games' events (see Games).
 */
public class EventsClient {
	public void increment(String eventId, int incrementAmount) {
		Games.events.merge(eventId, (long) incrementAmount, Long::sum);
		Log.i("Games", "event " + eventId + " +" + incrementAmount);
	}
}
