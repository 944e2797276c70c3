package com.facebook.ads;

/**
 * Stand-in for Facebook Audience Network's load error. The stand-in fills every request, so none
 * is made.
 */
public class AdError {
	private final String errorMessage;

	public AdError(String errorMessage) {
		this.errorMessage = errorMessage;
	}

	public String getErrorMessage() {
		return errorMessage;
	}
}
