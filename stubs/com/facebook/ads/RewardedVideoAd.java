package com.facebook.ads;

import android.content.Context;

/**
 * Stand-in for Facebook Audience Network's rewarded video placement (see FilledAd): a shown video
 * is watched to its end, then closed.
 */
public class RewardedVideoAd extends FilledAd<RewardedVideoAdListener> {
	public RewardedVideoAd(Context context, String placementId) {
		super(placementId);
	}

	@Override
	void played(RewardedVideoAdListener listener) {
		listener.onLoggingImpression(this);
		listener.onRewardedVideoCompleted();
		listener.onRewardedVideoClosed();
	}
}
