/*
 * Android activity that hosts the libGDX game over a banner and an interstitial ad, with Play
 * games sign-in and in-app billing. onCreate sets full-screen flags, builds the ads, GameHelper
 * and IabHelper, and wraps them in an AndroidInterface handed to DaddyGame. Billing setup finishes
 * asynchronously, then queries the store inventory and writes purchase ownership into
 * GamePreferences on the game thread. The lifecycle methods pause, resume and free the banner and
 * billing helper, and save preferences on destroy.
 */
package com.evrarix;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.beltenia.R;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.example.games.basegameutils.GameHelper;
import com.util.GamePreferences;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import util.IabHelper;
import util.IabResult;
import util.Inventory;

public class MainActivity extends AndroidApplication implements GameHelper.GameHelperListener {

	/**
	 * The tag is AndroidInterface's class name, so log lines from this activity carry that tag.
	 */
	public static final String TAG = AndroidInterface.class.getName();
	protected IabHelper bHelper;
	protected GameHelper gameHelper;
	protected AndroidInterface androidInterf;

	// Banner Ads
	protected com.google.android.gms.ads.AdView adView;

	// Full screen add
	protected InterstitialAd fullAdView;

	@SuppressLint("NewApi")
	@Override
	public void onCreate(Bundle savedInstanceState)  {
		// On API 14 and above the status bar is hidden. On KitKat (19) and above the next block
		// also runs, and its immersive flags replace these.
		if (Build.VERSION.SDK_INT >= 14){
			setContentView(R.layout.main);
			final int  mUIFlag = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_LOW_PROFILE;
			getWindow().getDecorView().setSystemUiVisibility(mUIFlag);
		}
		if(android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT){
			setContentView(R.layout.main);
			final int mUIFlag = View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
					| View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
			getWindow().getDecorView().setSystemUiVisibility(mUIFlag);
			final View decorView = getWindow().getDecorView();
			decorView.setOnSystemUiVisibilityChangeListener(new View.OnSystemUiVisibilityChangeListener() {
				@Override
				public void onSystemUiVisibilityChange(int i) {
					// Reapplies the flags whenever the fullscreen bit clears, for example after a
					// swipe shows the system bars.
					if ((i & View.SYSTEM_UI_FLAG_FULLSCREEN) == 0)
						decorView.setSystemUiVisibility(mUIFlag);
				}
			});
		}
		super.onCreate(savedInstanceState);
		AndroidApplicationConfiguration cfg = new AndroidApplicationConfiguration();
		// Keeps the screen awake while the game runs.
		cfg.useWakelock = true;

		RelativeLayout layout = new RelativeLayout(this);
		adView = new AdView(this);
		adView.setAdSize(AdSize.BANNER);
		adView.setAdUnitId(Const.banner_ID);
		// The banner is loaded below but starts GONE, so it takes no space until its visibility
		// changes.
		adView.setVisibility(View.GONE);

		fullAdView= new InterstitialAd(this);
		fullAdView.setAdUnitId(Const.inters_ID);
		// Each time an interstitial closes, a new one is requested so the next show has a loaded
		// ad.
		fullAdView.setAdListener(new AdListener(){
			@Override
			public void onAdClosed() {
				//prepare next ad
				AdRequest adRequest = new AdRequest.Builder().build();
				fullAdView.loadAd(adRequest);
			}
		});

		// A helper already present is kept; setup still runs on every onCreate.
		if (gameHelper == null) {
			gameHelper = new GameHelper(this, GameHelper.CLIENT_GAMES);
			gameHelper.enableDebugLog(true);
		}

		gameHelper.setup(this);

		// Must run before AndroidInterface is built: billing assigns bHelper at once, even though
		// its setup completes later.
		billing();//start billing

		androidInterf=new AndroidInterface(this,adView,fullAdView,bHelper,gameHelper);

		// The language goes in as an ISO 639-2 code, for example "eng" for English or "spa" for
		// Spanish.
		View gameView = initializeForView(new DaddyGame(androidInterf, Locale.getDefault().getISO3Language()), cfg);

		// Start loading the first ads
		AdRequest adRequest = new AdRequest.Builder().build();
		fullAdView.loadAd(adRequest);
		adView.loadAd(adRequest);

		layout.addView(gameView);
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
		RelativeLayout.LayoutParams.WRAP_CONTENT,
		RelativeLayout.LayoutParams.WRAP_CONTENT);
		params.addRule(RelativeLayout.ALIGN_TOP, RelativeLayout.TRUE);
		params.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
		// The banner is added after the game view, so it draws over it, centred at the top.
		layout.addView(adView, params);
		// This layout replaces the R.layout.main content set earlier.
		setContentView(layout);
	}

	@Override
	public void onActivityResult(int request, int response, Intent data) {
		// IabHelper returns true when the result belongs to its purchase flow; any other result
		// goes to the superclass and to AndroidInterface.
		if (!bHelper.handleActivityResult(request, response, data)) {
			super.onActivityResult(request, response, data);
			androidInterf.onActivityResult(request, response, data);
		}

	}

	protected void onStop() {
		androidInterf.leaveRoom();
		super.onStop();
	}

	public void onResume() {
		super.onResume();
		if (adView != null) {
			adView.resume();
		}
	}

	public void onPause() {
		if (adView != null){
			adView.pause();
		} 
		super.onPause();
	}

	public void onDestroy() {
		if (GamePreferences.instance != null) {GamePreferences.instance.save();}
		if (adView != null){adView.destroy();} 
		if (bHelper != null) {bHelper.dispose();}
		// Nulling the helper makes a late inventory callback return early after the activity is
		// destroyed.
		bHelper = null;
		super.onDestroy();
	}

	/**
	 * Both sign-in callbacks are required by GameHelperListener and do nothing here.
	 */
	@Override
	public void onSignInFailed() {
	}
	@Override
	public void onSignInSucceeded() {
	}


	private void billing(){
		//funcion para recuperar la informacin de la tienda de GooglePlay

		bHelper = new IabHelper(this, Const.base64EncodedPublicKey);

		bHelper.startSetup(new IabHelper.OnIabSetupFinishedListener() {

			public void onIabSetupFinished(IabResult result) {

				// On failure only a log line is written, so the stored purchase flags stay as they
				// were.
				if (!result.isSuccess()) {
					Gdx.app.debug(TAG, "Problema al configurar in-app billing: " + result);					
					return;
				}

				List<String> skulist = new ArrayList<String>();

				skulist.add(Const.PURCHASE_NO_ADS);

				// With 25 ids, i runs from 1 to 23, giving 24 SKUs together with the no-ads item.
				for(int i=1;i<(Const.PURCHASE_DADDY_ID.length)-1;i++){
					skulist.add(Const.PURCHASE_DADDY_ID[i]);
				}

				// The true flag asks for SKU details as well as owned purchases.
				bHelper.queryInventoryAsync(true,skulist,mGotInventoryListener);

			}
		});
	}

	IabHelper.QueryInventoryFinishedListener mGotInventoryListener = new IabHelper.QueryInventoryFinishedListener() {
		public void onQueryInventoryFinished(IabResult result, Inventory inventory) {
			Gdx.app.debug(TAG, "Query inventory finished.");
			// A null helper means onDestroy has already run.
			if (bHelper == null) return;

			if (result.isFailure()) {
				Gdx.app.debug(TAG, "failure query inventory: " + result);
				return;
			}
			if (GamePreferences.instance == null){
				Gdx.app.debug(TAG, "failure query inventory: GamePreferences not instanciated");
				return;
			}
			Gdx.app.debug(TAG, "Query inventory was successful.");
			// The preferences are shared with the game thread, so they are reloaded, set and saved
			// there, between two frames.
			Gdx.app.postRunnable(new Runnable() { public void run() {
				GamePreferences.instance.init();
				GamePreferences.instance.load();

				boolean VersionF=inventory.hasPurchase(Const.PURCHASE_NO_ADS);
				Gdx.app.debug(TAG, "INVENTORY: no ads "+VersionF);
				GamePreferences.instance.noAdsPurchase=VersionF;

				// Both outcomes are written, so an item no longer owned is reset to false; they are
				// saved at once, so that the game screen's load keeps them.
				for(int i=1;i<(Const.PURCHASE_DADDY_ID.length)-1;i++){
					// The slot index in daddyPurchase matches the index in PURCHASE_DADDY_ID, so
					// slot 0 is never written here.
					if(inventory.hasPurchase(Const.PURCHASE_DADDY_ID[i])){	
						Gdx.app.debug(TAG, "INVENTORY: daddy "+i+"true");
						GamePreferences.instance.daddyPurchase.set(i,true);
					} else {
						Gdx.app.debug(TAG, "INVENTORY: daddy "+i+"false");
						GamePreferences.instance.daddyPurchase.set(i,false);	
					}
				}
				GamePreferences.instance.save();
			}});
		}
	};

}
