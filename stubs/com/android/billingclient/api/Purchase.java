package com.android.billingclient.api;

/**
 * Stand-in for a Google Play Billing purchase.
 */
public class Purchase {
	private final String sku;

	Purchase(String sku) {
		this.sku = sku;
	}

	public String getSku() {
		return sku;
	}
}
