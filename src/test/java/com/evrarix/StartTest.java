/*
 * Starts the game to the menu with no purchases recorded and checks the state just after start.
 * The checks are: the game screen is up, 16 assets are loaded, the no-ads button shows its region,
 * the interstitial panel is showing, and Play and Share wait at y -1000 behind it. It also checks
 * that the billing answer stored noAdsPurchase, as false, in the preferences.
 */
package com.evrarix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.calrinia.GameScreen;
import com.game.Assets;
import com.game.WorldControllerGame;
import com.game.WorldRendererGame;
import com.tordavex.StaticBoton;
import com.util.GamePreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import util.IabHelper;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

	@Test
	public void startLoadsEverythingAndShowsTheAdPanelBeforeTheMenu() {
		// With no purchases, the inventory answer is unpaid, which the last two asserts depend on.
		IabHelper.clearPurchasesForTest();
		GameHarness harness = new GameHarness().startToMenu();
		harness.frames(3, 5);
		assertTrue(harness.screen() instanceof GameScreen);
		assertTrue(Assets.instance.assetManager.getAssetNames().size == 16);
		WorldControllerGame controller = (WorldControllerGame) GameHarness.field(harness.screen(), "worldController");
		WorldRendererGame renderer = (WorldRendererGame) GameHarness.field(harness.screen(), "worldRender");
		StaticBoton noAds = (StaticBoton) GameHarness.field(renderer, "btnNoAds");
		assertEquals(Assets.instance.menuUI.noAds, GameHarness.field(noAds, "reg"));
		assertTrue(controller.world.anuncioInter.isShow());
		// the menu waits behind the panel
		assertEquals(-1000f, controller.world.botonPlay.position.y, 0);
		assertEquals(-1000f, controller.world.botonShare.position.y, 0);
		// billing's inventory answer came, unpaid, and was saved
		assertTrue(harness.activity.getSharedPreferences("daddy.prefs", 0).contains("noAdsPurchase"));
		assertFalse(GamePreferences.instance.noAdsPurchase);
	}
}
