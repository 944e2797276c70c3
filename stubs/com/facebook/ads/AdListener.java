package com.facebook.ads;

/**
 * Stand-in for what Facebook Audience Network's ad listeners share.
 */
public interface AdListener {
	void onError(Ad ad, AdError adError);

	void onAdLoaded(Ad ad);

	void onAdClicked(Ad ad);

	void onLoggingImpression(Ad ad);
}
