/*
 * Drives single-player runs frame by frame under Robolectric and checks the game's rules through
 * the world, controller and preferences objects. The rules covered are obstacle hits, the light
 * and blindfold timers, gift counting and skin-unlock notifications, achievements, recycling of
 * the world's objects, the skin and kit selection screens, and the inactivity interstitial. Each
 * test opens the menu, taps Play and then sets state directly, such as scores, gift counts and
 * positions, before meeting objects, so the order of these steps matters. The Play Games and Ads
 * classes used here only record what the game hands them, and the tests read those records.
 */
package com.evrarix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.game.Assets;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.games.Games;
import com.tordavex.Regalo;
import com.tordavex.schoolKit.ObstaculoSchool;
import com.util.AbstractGameObject;
import com.util.GamePreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import util.IabHelper;

/** The rules a single-player run and its menus rest on. */
@RunWith(RobolectricTestRunner.class)
public class SinglePlayerRulesTest extends SinglePlayerCase {

	@Test
	public void animatedObstacleBouncesOthersEndTheRunAndBelowTheBestNothingIsSaved() {
		menu();
		play();
		clearWay();
		ObstaculoSchool obs = (ObstaculoSchool) w.obstaculos.first();
		// With this init, meeting the obstacle keeps the run going, makes the character jump and
		// adds one step to one achievement.
		obs.init(false, 6);
		meet(obs);
		h.frame(16);
		assertFalse(c.paused);
		assertEquals(com.tordavex.Daddy.VIEW_STATE.JUMPING, w.daddy.viewState);
		assertEquals(1, (int) Games.Achievements.incrementedSteps.get("CgkI9v7eyvwDEAIQCg"));
		// Moves the obstacle 1000 units along x so it cannot be met again while the character
		// lands.
		obs.position.x += 1000;
		assertTrue(until(() -> w.daddy.isGround()));
		// A best of 50 keeps this crash's distance below it, so the best stays 50, lastScore takes
		// the character's x and no score is submitted.
		GamePreferences.instance.score = 50;
		obs.init(false, 3);
		meet(obs);
		h.frame(16);
		assertTrue(c.paused);
		assertTrue(w.daddy.isHited());
		assertEquals(50f, GamePreferences.instance.score, 0);
		assertEquals(w.daddy.position.x, GamePreferences.instance.lastScore, 0);
		assertTrue(Games.Leaderboards.submittedScores.isEmpty());
		assertSame(Assets.instance.levelDecoration.zas, GameHarness.field(w.bocadillo, "reg"));
		// After the crash the red background returns to its start, while the yellow one is still
		// above its own start.
		assertTrue(until(() -> w.fondoRojo.position.y == w.fondoRojo.posInit.y));
		assertTrue(w.fondoAmarillo.position.y > w.fondoAmarillo.posInit.y);
		assertTrue(until(this::menuUp));
	}

	@Test
	public void lightRunsOutOnTheGroundAfterAJumpIntoDarkness() {
		menu();
		play();
		clearWay();
		// Right after the jump the light is on, the dark background sits at its start, and the
		// light timer lies in (0.4, 2].
		jump(3);
		assertTrue((Boolean) GameHarness.field(w.daddy, "luz"));
		assertEquals(w.fondoNegro.posInit.y, w.fondoNegro.position.y, 0);
		assertTrue(c.timeLeftLuz > 0.4f && c.timeLeftLuz <= 2f);
		// Once the dark background reaches y = -3, the light has gone out and the character is
		// back on the ground.
		assertTrue(until(() -> w.fondoNegro.position.y == -3));
		assertFalse((Boolean) GameHarness.field(w.daddy, "luz"));
		assertTrue(w.daddy.isGround());
		jump(3);
		assertTrue((Boolean) GameHarness.field(w.daddy, "luz"));
		assertEquals(w.fondoNegro.posInit.y, w.fondoNegro.position.y, 0);
	}

	@Test
	public void eachJumpUsesOneOfFiveTheBlindfoldComesAtZeroAndTheFlyGivesFiveBack() {
		menu();
		play();
		clearWay();
		// Trace: jumps 1 to 6 leave jumpCount at 4, 3, 2, 1, 0, 0, and the blindfold is on from
		// the fifth jump onward.
		for (int jumps = 1; jumps <= 6; jumps++) {
			jump(2);
			assertEquals(Math.max(5 - jumps, 0), c.jumpCount);
			assertEquals(jumps >= 5, GameHarness.field(w.daddy, "venda"));
			assertTrue(until(() -> w.daddy.isGround()));
		}
		// Meeting the fly restores all five jumps and removes the blindfold.
		meet(w.mosca);
		h.frame(16);
		assertEquals(5, c.jumpCount);
		assertFalse((Boolean) GameHarness.field(w.daddy, "venda"));
		assertTrue(w.mosca.isCollected());
	}
	@Test
	public void giftsAddTheirValueAndOneCrossingASkinsThresholdQueuesThatSkin() {
		menu();
		play();
		clearWay();
		// Notes the queue size first, so only notifications added by this run are counted.
		int queued = notifications().size;
		GamePreferences.instance.regalos = 0;
		Regalo first = w.regalos.get(0), second = w.regalos.get(1), third = w.regalos.get(2);
		// skin 0 needs no gifts: a first gift of 3 unlocks nothing new
		first.valor = 3;
		meet(first);
		h.frames(2, 16);
		assertEquals(3, GamePreferences.instance.regalos);
		assertEquals(queued, notifications().size);
		// Sets the count so that the second gift's value lands on exactly 10, which queues one
		// entry reading [0, 2].
		GamePreferences.instance.regalos = 10 - second.valor;
		meet(second);
		h.frame(16);
		assertEquals(10, GamePreferences.instance.regalos);
		assertEquals(queued + 1, notifications().size);
		assertEquals("[0, 2]", Arrays.toString(lastNotification()));
		// Starting from 61, the third gift's value crosses no threshold, so no entry is queued.
		GamePreferences.instance.regalos = 61;
		meet(third);
		h.frame(16);
		assertEquals(61 + third.valor, GamePreferences.instance.regalos);
		assertEquals(queued + 1, notifications().size);
	}

	@Test
	public void kitsBeyondTheBestNotifyAchievementsUnlockOnceAndTheWorldIsRecycled() {
		menu();
		play();
		// Drops every obstacle to y = -50 so none stops the run while the character is moved.
		for (AbstractGameObject obs : w.obstaculos) obs.position.y = -50;
		GamePreferences.instance.score = 20;
		// every skin already unlocked: gifts met on the way queue nothing
		GamePreferences.instance.regalos = 1000;
		int queued = notifications().size;
		// The character is placed at each x in turn and given three frames to react; with a best
		// of 20 this queues one kit entry and unlocks three achievements, in the listed order.
		for (float x : new float[] {15, 21, 30, 61, 91}) {
			w.daddy.position.x = x;
			h.frames(3, 16);
		}
		assertEquals(queued + 1, notifications().size);
		assertEquals("[1, 2]", Arrays.toString(lastNotification()));
		assertEquals(Arrays.asList("CgkI9v7eyvwDEAIQAw", "CgkI9v7eyvwDEAIQAg", "CgkI9v7eyvwDEAIQBA"), Games.Achievements.unlocked);
		assertEquals("[true, true, true]", GamePreferences.instance.unlockAchievements.toString());
		// Forty more frames unlock nothing new, because the unlockAchievements flags keep each
		// unlock to a single one.
		h.frames(40, 16);
		assertEquals(3, Games.Achievements.unlocked.size());
		float x = w.daddy.position.x;
		assertTrue(c.cameraHelper.getPosition().x > 60);
		// Recycling keeps the counts at 10 lines, 50 obstacles and 10 gifts. None lies more than
		// 10 units behind the character, lines are 5 apart, gifts are 10 apart and obstacles rise
		// in x.
		assertEquals(10, w.meterLines.size);
		assertEquals(50, w.obstaculos.size);
		assertEquals(10, w.regalos.size);
		for (int i = 0; i < 10; i++) {
			assertTrue(w.meterLines.get(i).position.x + 10 >= x);
			assertTrue(w.regalos.get(i).position.x + 10 >= x);
			if (i > 0) assertEquals(5, w.meterLines.get(i).position.x - w.meterLines.get(i - 1).position.x, 1e-3);
			if (i > 0) assertEquals(10, w.regalos.get(i).position.x - w.regalos.get(i - 1).position.x, 1e-3);
		}
		for (int i = 0; i < 50; i++) {
			assertTrue(w.obstaculos.get(i).position.x + 10 >= x);
			if (i > 0) assertTrue(w.obstaculos.get(i).position.x > w.obstaculos.get(i - 1).position.x);
		}
	}

	@Test
	public void skinUnlockPercentFollowsTheGiftsAndALockedSkinFallsBackWithoutBuyingFromTheKits() {
		// Both purchases are registered before the menu starts, so they are in the inventory the
		// game receives.
		IabHelper.addPurchaseForTest("daddy_03");
		IabHelper.addPurchaseForTest("purchase_no_ads");
		menu();
		h.tap(w.botonDaddys);
		// skin 0 with no gifts at all
		assertEquals(100, r.charSkin.percentUnlocked);
		// OK on an unlocked skin selects it and starts no purchase.
		tap(OK);
		assertNull(h.activity.bHelper.lastPurchaseSku);
		GamePreferences.instance.regalos = 10;
		h.tap(w.botonDaddys);
		// Index 0 is never read, because the loop checks skins 1 to 4.
		int[] percents = {100, 100, 100, 100, 50};
		for (int skin = 1; skin <= 4; skin++) {
			tap(RIGHT);
			// 10 gifts: skin 2 (10) just unlocked, skin 3 (15) bought, skin 4 (20) half way
			assertEquals(percents[skin], r.charSkin.percentUnlocked);
			// A usable skin shows its picture and the OK button; skin 4, at 50%, shows the Buy
			// button instead.
			assertEquals(skin < 4, r.charSkin.imgCharShow);
			assertSame(skin < 4 ? Assets.instance.menuUI.ok : Assets.instance.menuUI.btnBuy, okRegion());
		}
		// Trace: four taps take skin 4 to skin 0, and the fifth wraps round to skin 24.
		tap(LEFT);
		tap(LEFT);
		tap(LEFT);
		tap(LEFT);
		tap(LEFT);
		// the premium skin's OK shows once no-ads was bought
		assertEquals(24, GamePreferences.instance.selectedDaddy);
		assertSame(Assets.instance.menuUI.ok, okRegion());
		// Three more taps leave skin 21 on show. The test then switches to kits and taps OK there,
		// which puts the selected skin back to 0 without starting a purchase.
		tap(LEFT);
		tap(LEFT);
		tap(LEFT);
		tap(KITS);
		tap(LEFT);
		assertSame(Assets.instance.menuUI.ok, okRegion());
		tap(OK);
		assertEquals(0, GamePreferences.instance.selectedDaddy);
		assertNull(h.activity.bHelper.lastPurchaseSku);
	}
	@Test
	public void kitUnlockPercentFollowsTheBestAndALockedKitFallsBackFromTheCharacters() {
		menu();
		h.tap(w.botonDaddys);
		tap(KITS);
		// kit 0 with no distance at all
		assertEquals(100, r.obstSkin.percentUnlocked);
		// With a best of 20, the second kit reads 100 and the third reads 66.
		GamePreferences.instance.score = 20;
		tap(RIGHT);
		assertEquals(100, r.obstSkin.percentUnlocked);
		tap(RIGHT);
		assertEquals(66, r.obstSkin.percentUnlocked);
		// Tapping OK from the characters view resets the selected kit to 0, and the world is
		// rebuilt with school obstacles.
		tap(DADDYS);
		tap(OK);
		assertEquals(0, GamePreferences.instance.selectedKit);
		assertTrue(w.obstaculos.first() instanceof ObstaculoSchool);
	}

	@Test
	public void inactivityTimerRunningOutShowsTheInterstitialUnlessNoAds() {
		menu();
		// A one-element array, so that the listener can count closes.
		int[] shown = {0};
		h.activity.fullAdView.setAdListener(new AdListener() {
			@Override
			public void onAdClosed() {
				shown[0]++;
				// Reloads after each close so that a later show is possible.
				h.activity.fullAdView.loadAd(null);
			}
		});
		// The timer starts at 1 before Play; the touch that starts the run sets it to 11.
		c.timeInactive = 1;
		play();
		clearWay();
		assertTrue(c.timeInactive > 10 && c.timeInactive <= 11); // a touch resets it to 11 s
		c.timeInactive = 0.05f;
		assertTrue(until(() -> shown[0] == 1));
		assertTrue(c.timeInactive > 14); // 15 s again after an interstitial
		// With no-ads bought, running the timer out again shows nothing in ten frames.
		GamePreferences.instance.noAdsPurchase = true;
		c.timeInactive = 0.05f;
		h.frames(10, 16);
		assertEquals(1, shown[0]);
		// after the timer's ad the run's end brings the menu at once, at full size, though Play
		// was tapped before the menu had grown in
		ObstaculoSchool chincheta = (ObstaculoSchool) w.obstaculos.first();
		// With this init, meeting the obstacle ends the run.
		chincheta.init(false, 0);
		meet(chincheta);
		assertTrue(until(this::menuUp));
		assertEquals(1f, w.botonPlay.scale.x, 0);
		assertEquals(1f, w.botonShare.scale.y, 0);
	}
}
