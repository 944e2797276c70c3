package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

/**
 * Stand-in for Google sign-in (the sign-in service is not rebuilt here). The sign-in screen is
 * absent: its result signs in only when it carries the chosen account's name under
 * EXTRA_ACCOUNT, and that account stays signed in until sign-out.
 */
public class GoogleSignIn {
	public static final String EXTRA_ACCOUNT = "account";
	static final int SIGN_IN_CANCELLED = 12501;

	static GoogleSignInAccount signedIn;

	public static GoogleSignInClient getClient(Activity activity, GoogleSignInOptions options) {
		return new GoogleSignInClient();
	}

	public static GoogleSignInAccount getLastSignedInAccount(Context context) {
		return signedIn;
	}

	public static Task<GoogleSignInAccount> getSignedInAccountFromIntent(Intent data) {
		String name = data == null ? null : data.getStringExtra(EXTRA_ACCOUNT);
		if (name == null) {
			return Tasks.forException(new ApiException(new Status(SIGN_IN_CANCELLED)));
		}
		signedIn = new GoogleSignInAccount(name);
		return Tasks.forResult(signedIn);
	}
}
