package org.cocos2dx.cpp;

import android.os.Bundle;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.ironsource.mediationsdk.IronSource;

import java.util.List;

/**
 * Ads and purchases that Game asks for: the Facebook placements of FacebookAdActivity first, IronSource
 * after them, and Google Play Billing for the items.
 */
public class AdsAndBillingActivity extends PlayGamesActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		IronSource.init(this, FoxSimulator.ironSourceAppKey);
	}

	public boolean isVideoAdReady() {
		return isRewardedVideoReady() || isRewardedVideoMidReady() || isRewardedVideoLowReady();
	}

	public boolean isOfferwallReady() {
		return IronSource.isOfferwallAvailable();
	}

	/**
	 * Shows the first ready rewarded video: top, Mid, then Low.
	 */
	public void showVideoAd() {
		if (!tryShowRewardedVideo() && !tryShowRewardedVideoMid()) {
			tryShowRewardedVideoLow();
		}
	}

	/**
	 * Shows the first ready interstitial: top, Mid, Low, then IronSource's. None once no-ads was
	 * bought.
	 */
	public void showInterstitialAd() {
		if (FoxSimulator.mu_MouseAssemblyAds) {
			return;
		}
		if (tryShowInterstitialAd() || tryShowInterstitialAdMid() || tryShowInterstitialAdLow()) {
			return;
		}
		if (IronSource.isInterstitialReady()) {
			IronSource.showInterstitial();
		}
	}

	public void showUnaryAd() {
		showInterstitialAd();
	}

	/**
	 * "Show more": the game shows its own promotion.
	 */
	public void showMore() {
		Game.notifyShowOurBigAd(0);
	}

	/**
	 * The app's AdMob ad is the app-open ad, loaded once the app has come to the foreground.
	 */
	public void loadAdmobAds() {
		if (CJni.pr_LowMelbourne != null) {
			CJni.pr_LowMelbourne.fetchAd();
		}
	}

	/**
	 * Buys product "item" + item; a purchase that comes back paid is handed to the game.
	 */
	public void buyItem(final int item) {
		final String sku = "item" + item;
		final BillingClient billingClient = BillingClient.newBuilder(this).setListener(new PurchasesUpdatedListener() {
			@Override
			public void onPurchasesUpdated(int responseCode, List<Purchase> purchases) {
				if (responseCode != BillingClient.BillingResponse.OK || purchases == null) {
					return;
				}
				for (Purchase purchase : purchases) {
					if (sku.equals(purchase.getSku())) {
						Game.onItemBought(item);
					}
				}
			}
		}).build();
		billingClient.startConnection(new BillingClientStateListener() {
			@Override
			public void onBillingSetupFinished(int responseCode) {
				if (responseCode == BillingClient.BillingResponse.OK) {
					billingClient.launchBillingFlow(AdsAndBillingActivity.this, BillingFlowParams.newBuilder().setSku(sku).build());
				}
			}

			@Override
			public void onBillingServiceDisconnected() {
			}
		});
	}
}
