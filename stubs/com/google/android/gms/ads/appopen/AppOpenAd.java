package com.google.android.gms.ads.appopen;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;

/**
 * Stand-in for AdMob's app-open ad (an ad network is not rebuilt here): every load is filled on
 * the main looper, and a shown ad plays to its end and is dismissed.
 */
public class AppOpenAd {
	public static final int APP_OPEN_AD_ORIENTATION_PORTRAIT = 1;

	private final Context context;
	private final String adUnitId;
	private FullScreenContentCallback callback;

	private AppOpenAd(Context context, String adUnitId) {
		this.context = context;
		this.adUnitId = adUnitId;
	}

	public static void load(Context context, String adUnitId, AdRequest request, int orientation, AppOpenAdLoadCallback loadCallback) {
		Log.i("AdMob", "load app-open ad " + adUnitId);
		new Handler(Looper.getMainLooper()).post(() -> loadCallback.onAdLoaded(new AppOpenAd(context, adUnitId)));
	}

	public void setFullScreenContentCallback(FullScreenContentCallback callback) {
		this.callback = callback;
	}

	/** Shown over the activity; with none, from the context that loaded it. */
	public void show(Activity activity) {
		Context host = activity != null ? activity : context;
		Log.i("AdMob", "show app-open ad " + adUnitId + " over " + host.getClass().getSimpleName());
		new Handler(Looper.getMainLooper()).post(() -> {
			if (callback != null) {
				callback.onAdShowedFullScreenContent();
				callback.onAdDismissedFullScreenContent();
			}
		});
	}

	public abstract static class AppOpenAdLoadCallback {
		public void onAdLoaded(AppOpenAd ad) {
		}
	}
}
