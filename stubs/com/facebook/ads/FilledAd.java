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
public abstract class FilledAd<L extends AdListener> implements Ad {
	static final long VALID_MILLIS = 60 * 60 * 1000L;

	private final String placementId;
	private final Handler main = new Handler(Looper.getMainLooper());
	private L listener;
	private long loadedAt = -1;
	private boolean destroyed;

	FilledAd(String placementId) {
		this.placementId = placementId;
	}

	public LoadAdConfigBuilder buildLoadAdConfig() {
		return new LoadAdConfigBuilder();
	}

	/** A load without a config carries no listener. */
	public void loadAd() {
		loadAd(buildLoadAdConfig().build());
	}

	public void loadAd(LoadAdConfig config) {
		listener = config.listener;
		main.post(() -> {
			if (!destroyed) {
				loadedAt = SystemClock.elapsedRealtime();
				if (listener != null) {
					listener.onAdLoaded(this);
				}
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
		if (!isAdLoaded()) {
			return false;
		}
		loadedAt = -1;
		Log.i("AudienceNetwork", "show " + getClass().getSimpleName() + " " + placementId);
		main.post(() -> {
			if (listener != null) {
				played(listener);
			}
		});
		return true;
	}

	public void destroy() {
		destroyed = true;
		loadedAt = -1;
	}

	abstract void played(L listener);

	public class LoadAdConfigBuilder {
		private L listener;

		public LoadAdConfigBuilder withAdListener(L listener) {
			this.listener = listener;
			return this;
		}

		public LoadAdConfig build() {
			return new LoadAdConfig(listener);
		}
	}

	public class LoadAdConfig {
		final L listener;

		LoadAdConfig(L listener) {
			this.listener = listener;
		}
	}
}
