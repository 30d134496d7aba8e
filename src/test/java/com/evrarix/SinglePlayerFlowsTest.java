/*
 * Plays single-player flows with SinglePlayerCase's helpers: following or closing the ad panel, a
 * run from Play to a hit that sets a new best, paging through and confirming character skins, and
 * switching obstacle kits. Each test starts the game fresh with start() or menu(), touches world
 * or GUI points, runs frames, and reads world, renderer and GamePreferences state, some of it
 * reflectively through GameHarness.field.
 */
package com.evrarix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.badlogic.gdx.Gdx;
import com.game.Assets;
import com.game.WorldRendererGame.MENU_STATE;
import com.google.android.gms.games.Games;
import com.tordavex.beachKit.ObstaculoBeach;
import com.tordavex.marioKit.ObstaculoMario;
import com.tordavex.mineKit.ObstaculoMine;
import com.tordavex.schoolKit.ObstaculoSchool;
import com.tordavex.snowKit.ObstaculoSnow;
import com.util.AbstractGameObject;
import com.util.GamePreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import util.IabHelper;

/** The ad panel, a run, the character menu and the kit menu, each from the player's touches to its result. */
@RunWith(RobolectricTestRunner.class)
public class SinglePlayerFlowsTest extends SinglePlayerCase {

	@Test
	public void adPanelBodyOpensThePromotedGameAndItsCornerClosesIt() {
		start();
		// World point (3.4, -1) is on the panel body and opens the promoted game's page; after a
		// restart, (5.2, 1.7) hits the corner, which closes the panel without an intent.
		tapWorld(3.4f, -1f);
		assertEquals("market://details?id=com.glowing", h.nextStarted().getDataString());
		assertFalse(w.anuncioInter.isShow());
		assertTrue(menuUp());
		start();
		tapWorld(5.2f, 1.7f);
		assertNull(h.nextStarted());
		assertFalse(w.anuncioInter.isShow());
		assertTrue(menuUp());
	}

	@Test
	public void runJumpsWithTheBarAndEndsOnAnObstacleWithANewBest() {
		menu();
		play();
		// Play sends the menu buttons to y -1000 and builds the default School kit's 50 obstacles,
		// 10 regalos and 10 meter lines.
		assertEquals(-1000f, w.botonPlay.position.y, 0);
		assertEquals(-1000f, w.botonShare.position.y, 0);
		assertEquals(50, w.obstaculos.size);
		for (AbstractGameObject obs : w.obstaculos) assertTrue(obs instanceof ObstaculoSchool);
		assertEquals(10, w.regalos.size);
		assertEquals(10, w.meterLines.size);
		// The obstacles are moved away so the jump and the landing are not cut short by a hit.
		clearWay();
		float width = jump(15);
		assertTrue(width > 0);
		// vy = 10 x the bar's fraction of 250 px, less one frame of gravity, at most 10
		assertEquals(Math.min(10f * width / 250 - 10 * Gdx.graphics.getDeltaTime(), 10), w.daddy.velocity.y, 1e-4);
		assertEquals(4, c.jumpCount);
		assertTrue(until(() -> w.daddy.isGround()));
		float x = w.daddy.position.x;
		assertTrue(x > 0);
		// init(false, 0) and meet put the obstacle on the character, so the next 16 ms frame
		// registers the hit.
		ObstaculoSchool chincheta = (ObstaculoSchool) w.obstaculos.first();
		chincheta.init(false, 0);
		meet(chincheta);
		h.frame(16);
		assertTrue(c.paused);
		assertTrue(w.daddy.isHited());
		// The score becomes the distance run, within 0.05, and is submitted once, scaled by 100
		// and rounded, so 12.345 becomes 1235.
		assertEquals(x, GamePreferences.instance.score, 0.05f);
		assertEquals(1, Games.Leaderboards.submittedScores.size());
		assertEquals(Math.round(GamePreferences.instance.score * 100.0), Games.Leaderboards.submittedScores.get(0).score);
		assertTrue(w.bocadillo.isAppear());
		assertSame(Assets.instance.levelDecoration.clap, GameHarness.field(w.bocadillo, "reg"));
		// The yellow background settles before the menu buttons; until gives up after 400 frames
		// of 16 ms.
		assertTrue(until(() -> w.fondoAmarillo.position.y == w.fondoAmarillo.posInit.y));
		assertFalse(menuUp());
		assertTrue(until(this::menuUp));
	}

	@Test
	public void characterMenuWalksTheSkinsKeepsUnlockedAndBuysLocked() {
		menu();
		GamePreferences.instance.regalos = 7;
		h.tap(w.botonDaddys);
		assertEquals(MENU_STATE.CHARACTER, r.menuState);
		// Skin 1 is unlocked at 100 % and shows ok; a leftward swipe moves to skin 2, which stands
		// at 70 % with 7 regalos and shows the buy region.
		tap(RIGHT);
		assertEquals("Mommy", r.charSkin.name);
		assertEquals(100, r.charSkin.percentUnlocked);
		assertSame(Assets.instance.menuUI.ok, okRegion());
		swipe(500, 300);
		assertEquals(2, GamePreferences.instance.selectedDaddy);
		assertEquals(70, r.charSkin.percentUnlocked);
		assertSame(Assets.instance.menuUI.btnBuy, okRegion());
		// The swipe back and two left taps go 2, 1, 0 and wrap to the premium skin 24, whose
		// button is transparent.
		swipe(300, 500);
		tap(LEFT);
		tap(LEFT);
		assertEquals(24, GamePreferences.instance.selectedDaddy);
		assertEquals("Premium", r.charSkin.name);
		assertSame(Assets.instance.menuUI.transparente, okRegion());
		// Two right taps wrap from 24 to 0 and then 1; OK on an unlocked skin keeps it and starts
		// no purchase.
		tap(RIGHT);
		tap(RIGHT);
		tap(OK);
		assertEquals(MENU_STATE.NORMAL, r.menuState);
		assertEquals(1, GamePreferences.instance.selectedDaddy);
		assertSame(Assets.instance.daddys.daddy.get(1), w.daddy.reg);
		assertNull(h.activity.bHelper.lastPurchaseSku);
		h.tap(w.botonDaddys);
		// From skin 1, one right tap reaches the locked skin 2; OK falls back to skin 0 and starts
		// the daddy_02 purchase, which the cancel leaves unbought.
		tap(RIGHT);
		tap(OK);
		assertEquals(0, GamePreferences.instance.selectedDaddy);
		assertSame(Assets.instance.daddys.daddy.get(0), w.daddy.reg);
		assertEquals("daddy_02", h.activity.bHelper.lastPurchaseSku);
		Intent purchase = h.nextStarted();
		assertEquals(IabHelper.ACTION_PURCHASE, purchase.getAction());
		h.result(purchase, Activity.RESULT_CANCELED, null);
		assertFalse(GamePreferences.instance.daddyPurchase.get(2));
		h.tap(w.botonDaddys);
		// SOUND sets the fondo and mosca volumes to 0; tapping it again brings fondo back to 1.
		tap(SOUND);
		assertFalse(GamePreferences.instance.sound);
		assertEquals(0f, Assets.instance.sounds.fondo.getVolume(), 0);
		assertEquals(0f, Assets.instance.sounds.mosca.getVolume(), 0);
		tap(SOUND);
		assertEquals(1f, Assets.instance.sounds.fondo.getVolume(), 0);
		tap(BLOOD);
		assertFalse(GamePreferences.instance.blood);
	}

	@Test
	public void kitMenuRebuildsTheObstaclesFromTheChosenKit() {
		menu();
		GamePreferences.instance.score = 60;
		// Indexed by kit % 4: kits 1 to 3 build their own obstacle class, while kit 4 (Mine, 75 %
		// at score 60) falls back to School because 4 % 4 = 0.
		Class<?>[] kits = {ObstaculoSchool.class, ObstaculoBeach.class, ObstaculoSnow.class, ObstaculoMario.class};
		for (int kit = 1; kit <= 4; kit++) {
			h.tap(w.botonDaddys);
			tap(KITS);
			assertEquals(MENU_STATE.OBSTACLES, r.menuState);
			tap(RIGHT);
			assertEquals(kit, GamePreferences.instance.selectedKit);
			assertEquals(new String[] {"Beach", "Snow", "Super", "Mine"}[kit - 1], r.obstSkin.name);
			assertEquals(kit < 4 ? 100 : 75, r.obstSkin.percentUnlocked);
			tap(OK);
			assertEquals(MENU_STATE.NORMAL, r.menuState);
			// the locked Mine kit falls back to School
			assertEquals(kit < 4 ? kit : 0, GamePreferences.instance.selectedKit);
			assertEquals(50, w.obstaculos.size);
			for (AbstractGameObject obs : w.obstaculos) assertSame(kits[kit % 4], obs.getClass());
		}
		h.tap(w.botonDaddys);
		tap(KITS);
		// The loop leaves kit 0 selected, so LEFT wraps to kit 4.
		tap(LEFT);
		assertEquals(4, GamePreferences.instance.selectedKit);
		assertEquals("Mine", r.obstSkin.name);
	}
}
