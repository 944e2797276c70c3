package com.ironsource.mediationsdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

/**
 * Stand-in for the IronSource mediation SDK (an ad network is not rebuilt here): it answers on
 * the main looper, fills every interstitial request, and has the offerwall once started.
 */
public class IronSource {
	private static boolean initialized;
	private static boolean interstitialReady;

	public static void init(Activity activity, String appKey) {
		new Handler(Looper.getMainLooper()).post(() -> initialized = true);
	}

	public static void loadInterstitial() {
		new Handler(Looper.getMainLooper()).post(() -> interstitialReady = true);
	}

	public static boolean isInterstitialReady() {
		return interstitialReady;
	}

	public static void showInterstitial() {
		if (interstitialReady) {
			interstitialReady = false;
			Log.i("IronSource", "show interstitial");
		}
	}

	public static boolean isOfferwallAvailable() {
		return initialized;
	}
}
