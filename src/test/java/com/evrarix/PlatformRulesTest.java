/*
 * Checks what the platform features depend on: Google Play Games sign-in, the purchases that the
 * billing inventory lists at start, a first versus a repeated rate, when interstitials are
 * counted, the web fallback when no app handles an intent, and leaving a room on stop. signedOut()
 * lets sign-in fail only while the menu is set up, so a later tap can sign in. Static billing and
 * invitation state is reset before each test. Some tests swap MathUtils.random or turn on
 * Robolectric's activity checking to force one branch.
 */
package com.evrarix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.view.View;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.RandomXS128;
import com.game.Assets;
import com.game.WorldControllerGame;
import com.game.WorldGame;
import com.game.WorldRendererGame.MENU_STATE;
import com.google.android.gms.games.Games;
import com.google.android.gms.games.multiplayer.realtime.Room;
import com.tordavex.StaticBoton;
import com.tordavex.schoolKit.ObstaculoSchool;
import com.util.GamePreferences;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPackageManager;

import java.util.Arrays;
import java.util.Random;

import util.IabHelper;

/** What the leaderboard, multiplayer menu, pages, purchase, preferences and pause rest on: signed in or not, purchase found or not, first and later rate, interstitials. */
@RunWith(RobolectricTestRunner.class)
public class PlatformRulesTest {

	@Before
	public void reset() {
		IabHelper.clearPurchasesForTest();
		Games.Invitations.loadInvitationsCalls = 0;
	}

	/**
	 * Sign-in fails only while menu() runs, so the harness reaches the menu signed out; failures
	 * are switched off before returning, so the first button that asks for sign-in succeeds.
	 */
	private static GameHarness signedOut() {
		GameHarness h = new GameHarness().start();
		h.activity.gameHelper.setSignInFails(true);
		h.menu();
		assertFalse(h.activity.androidInterf.isSignedInGPGS());
		h.activity.gameHelper.setSignInFails(false);
		return h;
	}

	@Test
	public void rankingSignedOutStartsTheSignInInstead() {
		GameHarness h = signedOut();
		h.tap(h.controller().world.botonRanking);
		// Signed out, Ranking signs in and loads the invitations once, but opens no leaderboard.
		assertTrue(h.activity.gameHelper.isSignedIn());
		assertEquals(1, Games.Invitations.loadInvitationsCalls);
		assertNull(shadowOf(h.activity).getNextStartedActivityForResult());
	}

	@Test
	public void multiplayerSignedOutSignsInThenTheNextTapOpensItsMenu() {
		GameHarness h = signedOut();
		WorldGame world = h.controller().world;
		// The multiplayer button's reg follows sign-in: the Off region while signed out, the On
		// region after.
		assertEquals(Assets.instance.menuUI.botonMultiPlayerOff, GameHarness.field(world.botonMultiPlayer, "reg"));
		h.tap(world.botonMultiPlayer);
		assertTrue(h.activity.androidInterf.isSignedInGPGS());
		assertEquals(Assets.instance.menuUI.botonMultiPlayerOn, GameHarness.field(world.botonMultiPlayer, "reg"));
		// The first tap only signs in and leaves the menu NORMAL and enabled; only the second tap
		// opens the multiplayer menu.
		assertEquals(MENU_STATE.NORMAL, h.renderer().menuState);
		assertTrue(world.botonPlay.isEnable());
		h.tap(world.botonMultiPlayer);
		assertEquals(MENU_STATE.MULTIPLAYER, h.renderer().menuState);
	}

	@Test
	public void rateGivesGiftsOnlyTheFirstTime() {
		GameHarness h = new GameHarness().startToMenu().menu();
		SharedPreferences prefs = h.activity.getSharedPreferences("daddy.prefs", 0);
		h.tap(h.controller().world.botonRate);
		// The first rate writes rated=true and regalos=30 to daddy.prefs at once.
		assertTrue(prefs.getBoolean("rated", false));
		assertEquals(30, prefs.getInt("regalos", 0));
		// This pops the first rate's store intent, so the last assertion reads the intent of the
		// second tap.
		h.nextStarted();
		h.tap(h.controller().world.botonRate);
		assertEquals(30, GamePreferences.instance.regalos);
		assertEquals("market://details?id=com.beltenia", h.nextStarted().getDataString());
	}

	@Test
	public void inventoryAtStartSetsThePurchaseFlags() {
		// daddyPurchase5 is stored as bought but the inventory lists only no-ads and daddy_07, so
		// start clears flag 5 and sets the other two, both in memory and in storage.
		RuntimeEnvironment.getApplication().getSharedPreferences("daddy.prefs", 0).edit()
				.putBoolean("daddyPurchase5", true).commit();
		IabHelper.addPurchaseForTest("purchase_no_ads");
		IabHelper.addPurchaseForTest("daddy_07");
		GameHarness h = new GameHarness().startToMenu();
		GamePreferences p = GamePreferences.instance;
		assertTrue(p.noAdsPurchase && p.daddyPurchase.get(7));
		assertFalse(p.daddyPurchase.get(5));
		SharedPreferences prefs = h.activity.getSharedPreferences("daddy.prefs", 0);
		assertTrue(prefs.getBoolean("noAdsPurchase", false) && prefs.getBoolean("daddyPurchase7", false));
		assertFalse(prefs.getBoolean("daddyPurchase5", true));
		WorldGame world = h.controller().world;
		// With no-ads bought, the ad panel does not show at start and the menu is already in
		// place, so menu() is not called.
		assertFalse(world.anuncioInter.isShow());
		assertEquals(world.botonPlay.posInit.y, world.botonPlay.position.y, 0);
		// the Daddys menu, right arrow to skin 7 (bought, no gifts): 100%; left arrow on to the premium skin 24: its OK shows
		h.tap(world.botonDaddys);
		// Seven right-arrow taps go from skin 0 to 7; then eight left taps go 7 down to 0 in seven
		// steps and wrap to 24 on the eighth.
		for (int i = 0; i < 7; i++) h.touch(705 + 27, 216 + 27);
		assertEquals(7, p.selectedDaddy);
		assertEquals(100, h.renderer().charSkin.percentUnlocked);
		for (int i = 0; i < 8; i++) h.touch(40 + 27, 216 + 27);
		assertEquals(24, p.selectedDaddy);
		assertEquals(Assets.instance.menuUI.ok, GameHarness.field(GameHarness.field(h.renderer(), "btnOk"), "reg", StaticBoton.class));
	}

	@Test
	public void interstitialsShowOnlyUntilNoAdsIsBought() {
		GameHarness h = new GameHarness().startToMenu().menu();
		float timeInactive = h.controller().timeInactive; // a touch resets it to 11 s
		assertTrue(timeInactive > 10 && timeInactive <= 11);
		h.interstitials();
		// Three occasions, each counted once: the inactivity timeout, a run lost below the best
		// score, and leaving a race.
		assertEquals(3, interstitialsAfterIdleRunAndRace(h));
		h.menu();
		// The purchase is registered before the OK result, so this time the no-ads purchase
		// succeeds and is stored.
		IabHelper.addPurchaseForTest("purchase_no_ads");
		h.touch(752, 432);
		h.result(shadowOf(h.activity).getNextStartedActivityForResult().intent, Activity.RESULT_OK, null);
		assertTrue(h.activity.getSharedPreferences("daddy.prefs", 0).getBoolean("noAdsPurchase", false));
		// After the purchase, the same three occasions show no interstitial.
		assertEquals(0, interstitialsAfterIdleRunAndRace(h));
		assertFalse(h.controller().world.anuncioInter.isShow());
	}

	/** The inactivity timer running out, a run that ends below the best (the 1 in 3 draw made to come up), a race left for the menu. */
	private static int interstitialsAfterIdleRunAndRace(GameHarness h) {
		int before = h.interstitials();
		WorldControllerGame c = h.controller();
		// Just above zero, so two 5 ms frames run the inactivity timer out.
		c.timeInactive = 0.001f;
		h.frames(2, 5);
		// A best score of 50 makes the run, ended at the first obstacle, finish below it.
		GamePreferences.instance.score = 50;
		h.tap(c.world.botonPlay);
		ObstaculoSchool obstacle = (ObstaculoSchool) c.world.obstaculos.first();
		// The first obstacle is re-initialised at x 0 so the character meets it; the loop stops as
		// soon as the controller pauses, after at most 20 frames.
		obstacle.init(false, 0);
		obstacle.position.x = 0;
		for (int i = 0; i < 20 && !c.paused; i++) h.frame(5);
		assertTrue(c.world.daddy.isHited());
		Random random = MathUtils.random;
		// Returning n - 1 from nextInt forces the 1 in 3 draw to come up; finally restores the
		// generator even if a frame throws.
		MathUtils.random = new RandomXS128() {
			@Override
			public int nextInt(int n) {
				return n - 1;
			}
		};
		try {
			// Nearly zero, so the finish countdown ends within the two frames run while the forced
			// generator is in place.
			c.timeLeftFinish = 0.001f;
			h.frames(2, 5);
		} finally {
			MathUtils.random = random;
		}
		h.tap(c.world.botonMultiPlayer);
		h.tap(c.world.botonMultiplayer1vs1);
		// (780, 20) leaves the race screen for the menu; the skin test below uses the same point.
		h.touch(780, 20);
		h.frame(5);
		return h.interstitials() - before;
	}

	@Test
	public void withoutTheAppsThePagesOpenInTheBrowser() {
		GameHarness h = new GameHarness().startToMenu().menu();
		// With activity checking on, starting an intent that no activity resolves fails; the
		// browser registered for http and https makes only the web fallbacks startable.
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		ComponentName browser = new ComponentName("org.browser", "org.browser.Browser");
		IntentFilter web = new IntentFilter(Intent.ACTION_VIEW);
		web.addCategory(Intent.CATEGORY_DEFAULT);
		web.addDataScheme("http");
		web.addDataScheme("https");
		ShadowPackageManager packages = shadowOf(h.activity.getPackageManager());
		packages.addActivityIfNotPresent(browser);
		packages.addIntentFilterForActivity(browser, web);
		WorldGame world = h.controller().world;
		h.tap(world.botonMoreGames);
		assertEquals("https://play.google.com/store/search?q=Example studio", h.nextStarted().getDataString());
		h.tap(world.botonRate);
		assertEquals("https://play.google.com/store/apps/details?id=com.beltenia", h.nextStarted().getDataString());
		h.tap(world.botonShare);
		assertEquals("http://twitter.com/ExampleStudio", h.nextStarted().getDataString());
		AndroidInterface platform = h.activity.androidInterf;
		// Without their apps, both calls return false; the tweet starts nothing, while the
		// Facebook call opens the web sharer, which leaves exactly one intent.
		assertFalse(platform.sendTweet("t "));
		assertFalse(platform.sendFacebook("f "));
		assertEquals("https://www.facebook.com/sharer/sharer.php?u=http://play.google.com/store/apps/details?id=com.beltenia",
				h.nextStarted().getDataString());
		assertNull(h.nextStarted());
	}

	@Test
	public void shareTweetFacebookAndBannerWorkAsWritten() {
		// start() is enough, because these calls go straight to AndroidInterface without the menu.
		GameHarness h = new GameHarness().start();
		AndroidInterface platform = h.activity.androidInterf;
		platform.share("hi");
		Intent shared = h.nextStarted();
		assertEquals(Intent.ACTION_SEND, shared.getAction());
		assertEquals("hi", shared.getStringExtra(Intent.EXTRA_TEXT));
		// Activities are not checked, so the app intents start, the call returns true, and the
		// store link is appended to the text.
		assertTrue(platform.sendTweet("t "));
		Intent tweet = h.nextStarted();
		assertEquals("com.twitter.android.PostActivity", tweet.getComponent().getClassName());
		assertEquals("t https://play.google.com/store/apps/details?id=com.beltenia", tweet.getStringExtra(Intent.EXTRA_TEXT));
		assertTrue(platform.sendFacebook("f "));
		Intent post = h.nextStarted();
		assertEquals("com.facebook.katana", post.getComponent().getPackageName());
		assertEquals(Intent.ACTION_SEND, post.getAction());
		// The banner starts hidden; each showAd change appears only after the frame that follows
		// it.
		assertEquals(View.GONE, h.activity.adView.getVisibility());
		platform.showAd(true);
		h.frame();
		assertEquals(View.VISIBLE, h.activity.adView.getVisibility());
		platform.showAd(false);
		h.frame();
		assertEquals(View.GONE, h.activity.adView.getVisibility());
	}

	@Test
	public void stopLeavesTheRoomOfARace() {
		// The list of rooms left is static and is not cleared in reset(), so it is cleared here.
		Games.RealTimeMultiplayer.leftRoomIds.clear();
		GameHarness h = new GameHarness().startToMenu().menu();
		h.tap(h.controller().world.botonMultiPlayer);
		h.tap(h.controller().world.botonMultiplayer1vs1);
		// Creating room-1 with status 0 opens the waiting room for a result.
		h.activity.androidInterf.onRoomCreated(0, new Room("room-1"));
		assertEquals(Games.RealTimeMultiplayerApi.ACTION_SHOW_WAITING_ROOM,
				shadowOf(h.activity).getNextStartedActivityForResult().intent.getAction());
		h.pause();
		// Pause keeps the room; only stop leaves it.
		assertTrue(Games.RealTimeMultiplayer.leftRoomIds.isEmpty());
		h.controller.stop();
		assertEquals(Arrays.asList("room-1"), Games.RealTimeMultiplayer.leftRoomIds);
	}

	@Test
	public void leavingTheGameScreenKeepsABoughtSkinAndDropsALockedOne() {
		GameHarness h = new GameHarness().startToMenu().menu();
		GamePreferences p = GamePreferences.instance;
		// With regalos at 0 and skin 9 bought, entering a race keeps it; once its purchase flag is
		// cleared, leaving the race falls back to skin 0.
		p.regalos = 0;
		p.daddyPurchase.set(9, true);
		p.selectedDaddy = 9;
		h.tap(h.controller().world.botonMultiPlayer);
		h.tap(h.controller().world.botonMultiplayer1vs1);
		assertEquals(9, p.selectedDaddy);
		p.daddyPurchase.set(9, false);
		h.touch(780, 20);
		assertEquals(0, p.selectedDaddy);
	}
}
