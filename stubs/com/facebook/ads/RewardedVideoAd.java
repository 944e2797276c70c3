package com.facebook.ads;

import android.content.Context;

/**
 * Stand-in for Facebook Audience Network's rewarded video placement (see FilledAd): a shown video
 * is watched to its end, then closed.
 */
public class RewardedVideoAd extends FilledAd {
	private RewardedVideoAdListener listener;

	public RewardedVideoAd(Context context, String placementId) {
		super(placementId);
	}

	public RewardedVideoAdLoadConfigBuilder buildLoadAdConfig() {
		return new RewardedVideoAdLoadConfigBuilder();
	}

	public void loadAd(RewardedVideoLoadAdConfig config) {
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
			listener.onLoggingImpression(this);
			listener.onRewardedVideoCompleted();
			listener.onRewardedVideoClosed();
		}
	}

	public static class RewardedVideoAdLoadConfigBuilder {
		private RewardedVideoAdListener listener;

		public RewardedVideoAdLoadConfigBuilder withAdListener(RewardedVideoAdListener listener) {
			this.listener = listener;
			return this;
		}

		public RewardedVideoLoadAdConfig build() {
			return new RewardedVideoLoadAdConfig(listener);
		}
	}

	public static class RewardedVideoLoadAdConfig {
		final RewardedVideoAdListener listener;

		RewardedVideoLoadAdConfig(RewardedVideoAdListener listener) {
			this.listener = listener;
		}
	}
}
