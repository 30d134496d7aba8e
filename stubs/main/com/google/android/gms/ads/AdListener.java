// Stand-in for Google Mobile Ads' AdListener: the ad event the game overrides, empty by default.
package com.google.android.gms.ads;

public abstract class AdListener {
	public void onAdClosed() {
	}
}
