package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * Stand-in for Google Play Billing (a billing service is not rebuilt here). It connects on the
 * main looper and answers every purchase unpaid, as a cancelled purchase; only a test's own call
 * to payNextPurchaseOf makes the next purchase of that product come back paid.
 */
public class BillingClient {
	public interface BillingResponse {
		int OK = 0;
		int USER_CANCELED = 1;
	}

	private static final Set<String> paid = new HashSet<>();

	private final PurchasesUpdatedListener listener;
	private final Handler main = new Handler(Looper.getMainLooper());

	private BillingClient(PurchasesUpdatedListener listener) {
		this.listener = listener;
	}

	public static Builder newBuilder(Context context) {
		return new Builder();
	}

	/** For tests only. */
	public static void payNextPurchaseOf(String sku) {
		paid.add(sku);
	}

	public void startConnection(BillingClientStateListener stateListener) {
		main.post(() -> stateListener.onBillingSetupFinished(BillingResponse.OK));
	}

	public int launchBillingFlow(Activity activity, BillingFlowParams params) {
		String sku = params.getSku();
		Log.i("Billing", "purchase " + sku);
		main.post(() -> {
			if (paid.remove(sku)) {
				listener.onPurchasesUpdated(BillingResponse.OK, Collections.singletonList(new Purchase(sku)));
			} else {
				listener.onPurchasesUpdated(BillingResponse.USER_CANCELED, null);
			}
		});
		return BillingResponse.OK;
	}

	public static class Builder {
		private PurchasesUpdatedListener listener;

		public Builder setListener(PurchasesUpdatedListener listener) {
			this.listener = listener;
			return this;
		}

		public BillingClient build() {
			return new BillingClient(listener);
		}
	}
}
