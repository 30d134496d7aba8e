// Stand-in for Google Play services' GoogleApiClient: connects only once its owner (the GameHelper) has signed in.
package com.google.android.gms.common.api;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

public abstract class GoogleApiClient {
	private final List<ConnectionCallbacks> callbacks = new ArrayList<ConnectionCallbacks>();
	private Bundle connectionHint;
	private boolean connected;

	public interface ConnectionCallbacks {
		void onConnected(Bundle connectionHint);

		void onConnectionSuspended(int cause);
	}

	// Whether the account is signed in; the creator of the client answers.
	protected abstract boolean isAccountSignedIn();

	// Test hook: the Bundle handed to onConnected (e.g. holding an "invitation"); null by default.
	public void setConnectionHint(Bundle connectionHint) {
		this.connectionHint = connectionHint;
	}

	public void registerConnectionCallbacks(ConnectionCallbacks callback) {
		callbacks.add(callback);
	}

	// Without a signed-in account nothing happens; an already connected client stays as it is.
	public void connect() {
		if (connected || !isAccountSignedIn()) return;
		connected = true;
		for (ConnectionCallbacks callback : new ArrayList<ConnectionCallbacks>(callbacks))
			callback.onConnected(connectionHint);
	}

	public boolean isConnected() {
		return connected;
	}
}
