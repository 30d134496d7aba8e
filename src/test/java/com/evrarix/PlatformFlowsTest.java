/*
 * Drives the main menu, the no-ads icon, preference storage and pause/resume through GameHarness
 * the way a touch or the activity lifecycle would, then checks the started intents, menu state,
 * button positions and stored preferences. Each test reaches the menu with startToMenu().menu()
 * and then taps world buttons or raw GUI points. Started intents are popped from the Robolectric
 * shadow activity, so each assertion reads the intent of the tap just before it. Billing purchases
 * and the invitation counter are static, so reset() clears them before every test.
 */
package com.evrarix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.badlogic.gdx.audio.Music;
import com.beltenia.R;
import com.game.Assets;
import com.game.WorldControllerGame;
import com.game.WorldGame;
import com.game.WorldRendererGame.MENU_STATE;
import com.google.android.gms.games.Games;
import com.tordavex.StaticBoton;
import com.util.GamePreferences;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

import util.IabHelper;

/** The leaderboard, multiplayer menu, pages, purchase, preferences and pause, each from a player's touch (or the activity's lifecycle) to its result. */
@RunWith(RobolectricTestRunner.class)
public class PlatformFlowsTest {

	@Before
	public void reset() {
		// The test purchase list outlives a single test; without clearing it, the daddy_03
		// purchase added in the preferences test would appear in another test's inventory.
		IabHelper.clearPurchasesForTest();
		Games.Invitations.loadInvitationsCalls = 0;
	}

	@Test
	public void rankingOpensTheLeaderboard() {
		GameHarness h = new GameHarness().startToMenu().menu();
		WorldGame world = h.controller().world;
		h.tap(world.botonRanking);
		// getNextStartedActivityForResult removes the oldest queued intent, so this is the one the
		// ranking tap produced.
		IntentForResult started = shadowOf(h.activity).getNextStartedActivityForResult();
		assertEquals(Games.LeaderboardsApi.ACTION_SHOW_LEADERBOARD, started.intent.getAction());
		assertEquals(h.activity.getString(R.string.high_score_id),
				started.intent.getStringExtra(Games.LeaderboardsApi.EXTRA_LEADERBOARD_ID));
		assertEquals(100, started.requestCode);
		// Opening the leaderboard disables the menu, Play included, until the game resumes.
		assertFalse(world.botonPlay.isEnable());
		// while the menu is disabled a tap elsewhere does not act as the last button again
		h.touch(400, 240);
		assertNull(shadowOf(h.activity).getNextStartedActivityForResult());
		// back from the leaderboard
		h.pause();
		h.result(started.intent, Activity.RESULT_CANCELED, null);
		h.controller.resume();
		h.frame(5);
		assertTrue(world.botonPlay.isEnable());
	}

	@Test
	public void multiplayerShowsItsMenuAndBackBringsTheMainOne() {
		GameHarness h = new GameHarness().startToMenu().menu();
		WorldGame world = h.controller().world;
		// In the multiplayer state, Play is parked at y -1000 off screen and the four multiplayer
		// buttons sit at their initial positions; Back reverses both.
		h.tap(world.botonMultiPlayer);
		assertEquals(MENU_STATE.MULTIPLAYER, h.renderer().menuState);
		assertEquals(-1000f, world.botonPlay.position.y, 0);
		assertEquals(world.botonMultiplayer1vs1.posInit.y, world.botonMultiplayer1vs1.position.y, 0);
		assertEquals(world.botonMultiplayer4players.posInit.y, world.botonMultiplayer4players.position.y, 0);
		assertEquals(world.botonInviteFriends.posInit.y, world.botonInviteFriends.position.y, 0);
		assertEquals(world.botonCheckInvitations.posInit.y, world.botonCheckInvitations.position.y, 0);
		h.tap(world.botonBackMenu);
		assertEquals(MENU_STATE.NORMAL, h.renderer().menuState);
		assertEquals(-1000f, world.botonMultiplayer1vs1.position.y, 0);
		assertEquals(world.botonPlay.posInit.y, world.botonPlay.position.y, 0);
		assertTrue(world.botonPlay.isEnable());
	}

	@Test
	public void moreGamesRateAndShareOpenTheirPages() {
		GameHarness h = new GameHarness().startToMenu().menu();
		WorldGame world = h.controller().world;
		h.tap(world.botonMoreGames);
		// Robolectric does not check activities here, so the store intent is started as is,
		// without the web fallback tested in PlatformRulesTest.
		assertEquals("market://search?q=Example studio", h.nextStarted().getDataString());
		h.tap(world.botonRate);
		Intent rate = h.nextStarted();
		assertEquals(Intent.ACTION_VIEW, rate.getAction());
		assertEquals("market://details?id=com.beltenia", rate.getDataString());
		// The first rate leaves regalos at 30.
		assertEquals(30, GamePreferences.instance.regalos);
		h.tap(world.botonShare);
		Intent follow = h.nextStarted();
		assertEquals("com.twitter.android.ProfileActivity", follow.getComponent().getClassName());
		assertEquals("ExampleStudio", follow.getStringExtra("screen_name"));
		// Each tap started exactly one intent, so none is left.
		assertNull(h.nextStarted());
	}

	@Test
	public void noAdsIconStartsThePurchaseThatStaysUnpaid() {
		GameHarness h = new GameHarness().startToMenu().menu();
		// (752, 432) is the GUI point of the no-ads icon; touching it starts the purchase_no_ads
		// flow.
		h.touch(752, 432);
		IabHelper billing = h.activity.bHelper;
		assertEquals("purchase_no_ads", billing.lastPurchaseSku);
		// field reads a private member reflectively; while the purchase runs, the icon's reg is
		// the transparent region.
		Object icon = GameHarness.field(h.renderer(), "btnNoAds");
		assertEquals(Assets.instance.menuUI.transparente, GameHarness.field(icon, "reg", StaticBoton.class));
		IntentForResult started = shadowOf(h.activity).getNextStartedActivityForResult();
		assertEquals(IabHelper.ACTION_PURCHASE, started.intent.getAction());
		// No purchase was registered with addPurchaseForTest, so even a RESULT_OK leaves
		// noAdsPurchase false.
		h.result(started.intent, Activity.RESULT_OK, null);
		h.frame(5);
		assertFalse(GamePreferences.instance.noAdsPurchase);
		h.tap(h.controller().world.botonPlay);
		// After the next tap, the icon is back to its noAds region.
		assertEquals(Assets.instance.menuUI.noAds, GameHarness.field(icon, "reg", StaticBoton.class));
	}

	@Test
	public void preferencesOfOneRunAreReadBackByTheNext() {
		GameHarness first = new GameHarness().startToMenu().menu();
		GamePreferences p = GamePreferences.instance;
		// Every value differs from its default, so reading it back later proves a real write and
		// read.
		p.score = 42.5f; p.lastScore = 12.25f; p.regalos = 57; p.selectedDaddy = 5; p.selectedKit = 2;
		p.sound = false; p.blood = false; p.rated = true; p.unlockAchievements.set(1, true);
		// The purchase is listed so that the next start's inventory check keeps daddyPurchase 3;
		// PlatformRulesTest shows an unlisted flag being cleared.
		IabHelper.addPurchaseForTest("daddy_03"); // bought, and still listed by the store
		p.daddyPurchase.set(3, true);
		// Pause, stop and destroy store the preferences; the next lines wipe the values in memory,
		// so only storage can bring them back.
		first.pause().controller.stop().destroy();
		p.score = p.lastScore = p.regalos = p.selectedDaddy = p.selectedKit = 0;
		p.sound = p.blood = true; p.rated = false; p.unlockAchievements.set(1, false); p.daddyPurchase.set(3, false);
		// The new harness loads storage into the same GamePreferences.instance that p still refers
		// to.
		new GameHarness().startToMenu();
		assertEquals(42.5f, p.score, 0);
		assertEquals(12.25f, p.lastScore, 0);
		assertEquals(57, p.regalos);
		assertEquals(5, p.selectedDaddy);
		assertEquals(2, p.selectedKit);
		assertFalse(p.sound || p.blood);
		assertTrue(p.rated && p.unlockAchievements.get(1) && p.daddyPurchase.get(3));
	}

	@Test
	public void pauseStopsTheWorldAndResumeGoesOn() {
		GameHarness h = new GameHarness().startToMenu().menu();
		WorldControllerGame c = h.controller();
		h.tap(c.world.botonPlay);
		// Five frames of 10 ms each get the run going with its music.
		h.frames(5, 10);
		Music music = Assets.instance.sounds.fondo;
		assertTrue(music.isPlaying());
		// This value is set just before pause, so finding it in daddy.prefs proves that pause
		// saved it.
		GamePreferences.instance.regalos = 9;
		h.pause();
		assertTrue(c.totalPause);
		assertFalse(c.world.botonPlay.isEnable());
		assertFalse(music.isPlaying());
		assertEquals(9, h.activity.getSharedPreferences("daddy.prefs", 0).getInt("regalos", 0));
		// The character's x is kept to show that pausing did not move the world; after resume and
		// a 5 ms frame it stays within 0.01.
		float x = c.world.daddy.position.x;
		h.controller.resume();
		h.frame(5);
		assertFalse(c.totalPause || c.paused);
		assertTrue(music.isPlaying());
		assertEquals(x, c.world.daddy.position.x, 0.01f);
		h.pause().controller.stop();
		// This second write happens after stop, so it reaches storage only through destroy.
		GamePreferences.instance.regalos = 11;
		// Kept in a local because destroy sets bHelper to null; the helper's disposed field is
		// read from it afterwards.
		IabHelper billing = h.activity.bHelper;
		h.controller.destroy();
		assertEquals(11, h.activity.getSharedPreferences("daddy.prefs", 0).getInt("regalos", 0));
		assertNull(h.activity.bHelper);
		assertEquals(true, GameHarness.field(billing, "disposed"));
	}
}
