package com.android.billingclient.api;

/**
 * Stand-in for Google Play Billing's purchase request: the product to buy.
 */
public class BillingFlowParams {
	private final String sku;

	private BillingFlowParams(String sku) {
		this.sku = sku;
	}

	public static Builder newBuilder() {
		return new Builder();
	}

	public String getSku() {
		return sku;
	}

	public static class Builder {
		private String sku;

		public Builder setSku(String sku) {
			this.sku = sku;
			return this;
		}

		public BillingFlowParams build() {
			return new BillingFlowParams(sku);
		}
	}
}
