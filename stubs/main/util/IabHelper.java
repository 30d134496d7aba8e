// Stand-in for the Play billing sample's IabHelper: an unpaid store whose answers arrive later on the main thread; only skus a test adds are owned.
package util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class IabHelper {
	public static final String ACTION_PURCHASE = "com.android.vending.billing.PURCHASE";
	private static final Set<String> ownedSkus = new LinkedHashSet<String>();

	// The last purchase flow launched, for tests.
	public String lastPurchaseSku;
	public int lastPurchaseRequestCode = -1;

	private final Handler mainHandler = new Handler(Looper.getMainLooper());
	private OnIabPurchaseFinishedListener pendingListener;
	private String pendingSku;
	private int pendingRequestCode;
	private boolean disposed;

	public interface OnIabSetupFinishedListener {
		void onIabSetupFinished(IabResult result);
	}

	public interface QueryInventoryFinishedListener {
		void onQueryInventoryFinished(IabResult result, Inventory inventory);
	}

	public interface OnIabPurchaseFinishedListener {
		void onIabPurchaseFinished(IabResult result, Purchase purchase);
	}

	public interface OnConsumeFinishedListener {
		void onConsumeFinished(Purchase purchase, IabResult result);
	}

	public IabHelper(Context context, String base64PublicKey) {
	}

	// Test hook: from now on the sku is owned (in inventories) and its purchase flows succeed.
	public static void addPurchaseForTest(String sku) {
		ownedSkus.add(sku);
	}

	// Test hook: back to owning nothing.
	public static void clearPurchasesForTest() {
		ownedSkus.clear();
	}

	public void startSetup(final OnIabSetupFinishedListener listener) {
		post(new Runnable() { public void run() {
			listener.onIabSetupFinished(new IabResult(0, "Setup successful."));
		}});
	}

	// The inventory holds every owned sku, whatever the sku list asks details for.
	public void queryInventoryAsync(boolean querySkuDetails, List<String> moreSkus, final QueryInventoryFinishedListener listener) {
		post(new Runnable() { public void run() {
			Inventory inventory = new Inventory();
			for (String sku : ownedSkus) inventory.addPurchase(new Purchase(sku));
			listener.onQueryInventoryFinished(new IabResult(0, "Inventory refresh successful."), inventory);
		}});
	}

	// Like the real helper, it opens the store's purchase screen, whose result reaches handleActivityResult.
	public void launchPurchaseFlow(Activity act, String sku, int requestCode, OnIabPurchaseFinishedListener listener) {
		lastPurchaseSku = sku;
		lastPurchaseRequestCode = requestCode;
		if (disposed) return;
		pendingSku = sku;
		pendingRequestCode = requestCode;
		pendingListener = listener;
		act.startActivityForResult(new Intent(ACTION_PURCHASE).putExtra("sku", sku), requestCode);
	}

	// Takes only the result of the pending purchase flow: RESULT_OK for an owned sku brings a Purchase, anything else a failure.
	public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
		if (disposed || pendingListener == null || requestCode != pendingRequestCode) return false;
		final OnIabPurchaseFinishedListener listener = pendingListener;
		final String sku = pendingSku;
		final boolean bought = resultCode == Activity.RESULT_OK && ownedSkus.contains(sku);
		pendingListener = null;
		post(new Runnable() { public void run() {
			if (bought) listener.onIabPurchaseFinished(new IabResult(0, "Success"), new Purchase(sku));
			else listener.onIabPurchaseFinished(new IabResult(-1005, "No purchase made."), null);
		}});
		return true;
	}

	public void dispose() {
		disposed = true;
		pendingListener = null;
	}

	// Answers posted before dispose() are dropped too.
	private void post(final Runnable answer) {
		if (disposed) return;
		mainHandler.post(new Runnable() { public void run() {
			if (!disposed) answer.run();
		}});
	}
}
