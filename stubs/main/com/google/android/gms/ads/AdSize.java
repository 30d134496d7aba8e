// Stand-in for Google Mobile Ads' AdSize: only the BANNER size the game asks for.
package com.google.android.gms.ads;

public final class AdSize {
	public static final AdSize BANNER = new AdSize();

	private AdSize() {
	}
}
