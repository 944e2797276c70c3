package com.facebook.ads;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Log;

/**
 * Stand-in for what Facebook Audience Network's full-screen placements share: every load is
 * filled on the main looper, a loaded ad is invalidated an hour after it loaded, and a shown ad
 * plays to its end.
 */
abstract class FilledAd implements Ad {
	static final long VALID_MILLIS = 60 * 60 * 1000L;

	private final String placementId;
	private final Handler main = new Handler(Looper.getMainLooper());
	private long loadedAt = -1;
	private boolean destroyed;

	FilledAd(String placementId) {
		this.placementId = placementId;
	}

	public void loadAd() {
		main.post(() -> {
			if (!destroyed) {
				loadedAt = SystemClock.elapsedRealtime();
				loaded();
			}
		});
	}

	public boolean isAdLoaded() {
		return loadedAt >= 0;
	}

	public boolean isAdInvalidated() {
		return isAdLoaded() && SystemClock.elapsedRealtime() - loadedAt > VALID_MILLIS;
	}

	public boolean show() {
		if (!isAdLoaded() || destroyed) {
			return false;
		}
		loadedAt = -1;
		Log.i("AudienceNetwork", "show " + getClass().getSimpleName() + " " + placementId);
		main.post(this::played);
		return true;
	}

	public void destroy() {
		destroyed = true;
		loadedAt = -1;
	}

	abstract void loaded();

	abstract void played();
}
