package com.evrarix;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/**
 * The start command (README): runs MainActivity under Robolectric until the menu is up, printing
 * the game's own log. Not among the tests that the test command runs.
 */
@RunWith(RobolectricTestRunner.class)
public class StartRun {

	@Test
	public void run() {
		ShadowLog.stream = System.out;
		GameHarness harness = new GameHarness().startToMenu();
		harness.frames(60, 16);
		System.out.println("Menu up: " + harness.screen().getClass().getName());
	}
}
