package com.facebook.ads;

import android.content.Context;

/**
 * Stand-in for Facebook Audience Network's interstitial placement (see FilledAd).
 */
public class InterstitialAd extends FilledAd {
	private InterstitialAdListener listener;

	public InterstitialAd(Context context, String placementId) {
		super(placementId);
	}

	public InterstitialAdLoadConfigBuilder buildLoadAdConfig() {
		return new InterstitialAdLoadConfigBuilder();
	}

	public void loadAd(InterstitialLoadAdConfig config) {
		listener = config.listener;
		loadAd();
	}

	@Override
	void loaded() {
		if (listener != null) {
			listener.onAdLoaded(this);
		}
	}

	@Override
	void played() {
		if (listener != null) {
			listener.onInterstitialDisplayed(this);
			listener.onLoggingImpression(this);
			listener.onInterstitialDismissed(this);
		}
	}

	public static class InterstitialAdLoadConfigBuilder {
		private InterstitialAdListener listener;

		public InterstitialAdLoadConfigBuilder withAdListener(InterstitialAdListener listener) {
			this.listener = listener;
			return this;
		}

		public InterstitialLoadAdConfig build() {
			return new InterstitialLoadAdConfig(listener);
		}
	}

	public static class InterstitialLoadAdConfig {
		final InterstitialAdListener listener;

		InterstitialLoadAdConfig(InterstitialAdListener listener) {
			this.listener = listener;
		}
	}
}
