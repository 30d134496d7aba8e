// Stand-in for the Play Games samples' GameHelper: sign-in happens only when the user asks for it, and succeeds unless a test makes it fail.
package com.google.example.games.basegameutils;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.common.api.GoogleApiClient;

public class GameHelper {
	public static final int CLIENT_GAMES = 1;

	// Text of the last dialog made by makeSimpleDialog (nothing is shown).
	public String lastDialog;
	private GameHelperListener listener;
	private boolean signedIn;
	private boolean signInError;
	private boolean signInFails;
	private final GoogleApiClient client = new GoogleApiClient() {
		@Override
		protected boolean isAccountSignedIn() {
			return signedIn;
		}
	};

	public interface GameHelperListener {
		void onSignInFailed();

		void onSignInSucceeded();
	}

	public GameHelper(Activity activity, int clientsToUse) {
	}

	public void enableDebugLog(boolean enabled) {
	}

	// No automatic sign-in: the player stays signed out until beginUserInitiatedSignIn.
	public void setup(GameHelperListener listener) {
		this.listener = listener;
	}

	// Test hook: later sign-in attempts fail (true) or succeed (false, the default).
	public void setSignInFails(boolean fails) {
		signInFails = fails;
	}

	public GoogleApiClient getApiClient() {
		return client;
	}

	public boolean isSignedIn() {
		return signedIn;
	}

	public boolean hasSignInError() {
		return signInError;
	}

	// Sign-in finishes inside beginUserInitiatedSignIn, so it is never in progress.
	public boolean isConnecting() {
		return false;
	}

	public void beginUserInitiatedSignIn() {
		if (signInFails && !signedIn) {
			signInError = true;
			if (listener != null) listener.onSignInFailed();
			return;
		}
		signedIn = true;
		signInError = false;
		if (listener != null) listener.onSignInSucceeded();
		client.connect();
	}

	public void makeSimpleDialog(String text) {
		lastDialog = text;
	}

	// No sign-in screen is ever opened, so no result is awaited.
	public void onActivityResult(int requestCode, int responseCode, Intent data) {
	}
}
