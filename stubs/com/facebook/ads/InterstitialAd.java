package com.facebook.ads;

import android.content.Context;

/**
 * Stand-in for Facebook Audience Network's interstitial placement (see FilledAd).
 */
public class InterstitialAd extends FilledAd<InterstitialAdListener> {
	public InterstitialAd(Context context, String placementId) {
		super(placementId);
	}

	@Override
	void played(InterstitialAdListener listener) {
		listener.onInterstitialDisplayed(this);
		listener.onLoggingImpression(this);
		listener.onInterstitialDismissed(this);
	}
}
