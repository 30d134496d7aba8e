/*
 * Holds the shared constants for in-app billing and ads: the store public key, a request code, the
 * product ids for the no-ads purchase and for each daddy item, and the banner and interstitial ad
 * unit ids.
 */
package com.evrarix;

public class Const {

	public final static String base64EncodedPublicKey="YOUR_BASE64_ENCODED_PUBLIC_KEY";
	public final static int rc_request=10001;
	
	final static public String PURCHASE_NO_ADS="purchase_no_ads";
	/**
	 * Has 25 entries, and the billing loops in MainActivity read only indices 1 to 23 (daddy_01 to
	 * daddy_23).
	 */
	final static public String PURCHASE_DADDY_ID[]={"daddy_00","daddy_01","daddy_02","daddy_03","daddy_04","daddy_05","daddy_06","daddy_07","daddy_08","daddy_09","daddy_10","daddy_11","daddy_12","daddy_13","daddy_14","daddy_15","daddy_16", "daddy_17", "daddy_18", "daddy_19","daddy_20", "daddy_21", "daddy_22", "daddy_23", "daddy_00"};
	
	public final static String banner_ID="YOUR_BANNER_AD_UNIT_ID";
	public final static String inters_ID="YOUR_INTERSTITIAL_AD_UNIT_ID";
}
