// Stand-in for Google Mobile Ads' InterstitialAd: loadAd makes it loaded at once; show() closes it at once.
package com.google.android.gms.ads;

import android.content.Context;

public final class InterstitialAd {
	private String adUnitId;
	private AdListener listener;
	private boolean loaded;

	public InterstitialAd(Context context) {
	}

	public void setAdUnitId(String adUnitId) {
		this.adUnitId = adUnitId;
	}

	public void setAdListener(AdListener listener) {
		this.listener = listener;
	}

	public void loadAd(AdRequest request) {
		loaded = true;
	}

	public boolean isLoaded() {
		return loaded;
	}

	// Nothing is displayed: the ad counts as shown and closed by the user straight away.
	public void show() {
		if (!loaded) return;
		loaded = false;
		if (listener != null) listener.onAdClosed();
	}
}
