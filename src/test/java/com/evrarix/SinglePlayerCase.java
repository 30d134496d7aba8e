package com.evrarix;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.utils.Array;
import com.game.WorldControllerGame;
import com.game.WorldGame;
import com.game.WorldRendererGame;
import com.google.android.gms.games.Games;
import com.util.AbstractGameObject;

import org.junit.Before;

import java.util.function.BooleanSupplier;

import util.IabHelper;

/** Shared steps of the single-player tests: the game up, its world, Play, jumps, GUI points. */
abstract class SinglePlayerCase {

	// GUI points (GUI units are screen pixels on the 800x480 view)
	static final int[] LEFT = {67, 243}, RIGHT = {727, 243}, OK = {400, 432}, DADDYS = {80, 22}, KITS = {160, 22},
			SOUND = {641, 32}, BLOOD = {753, 32};

	GameHarness h;
	WorldControllerGame c;
	WorldRendererGame r;
	WorldGame w;

	@Before
	public void clearStatics() {
		Games.Leaderboards.submittedScores.clear();
		Games.Achievements.unlocked.clear();
		Games.Achievements.incrementedSteps.clear();
		IabHelper.clearPurchasesForTest();
	}

	/** Starts the game up to the game screen (the ad panel up unless no-ads was bought). */
	void start() {
		h = new GameHarness().startToMenu();
		h.frames(2, 5);
		c = h.controller();
		r = h.renderer();
		w = c.world;
	}

	/** Starts, and closes the ad panel by its corner when it shows: the menu comes. */
	void menu() {
		start();
		h.menu();
	}

	void tapWorld(float x, float y) {
		h.touchWorld(h.camera(), x, y);
	}

	void tap(int[] gui) {
		h.touch(gui[0], gui[1]);
	}

	void swipe(int fromX, int toX) {
		h.down(fromX, 300);
		h.frame(5);
		h.up(toX, 300);
		h.frame(5);
	}

	/** Play: its hit box starts at 0.2 of its size. */
	void play() {
		tapWorld(w.botonPlay.position.x + 1.15f, w.botonPlay.position.y + 1.15f);
	}

	/** Moves the run's obstacles out of the character's way. */
	void clearWay() {
		for (AbstractGameObject obs : w.obstaculos) obs.position.x += 1000;
	}

	/** A touch held for some 10 ms frames, then released: returns the bar's width at the release. */
	float jump(int frames) {
		h.down(400, 240);
		h.frames(frames, 10);
		float width = (Float) GameHarness.field(r, "widthTouchDown");
		h.up(400, 240);
		h.frame(10);
		return width;
	}

	boolean until(BooleanSupplier condition) {
		for (int i = 0; i < 400 && !condition.getAsBoolean(); i++) h.frame(16);
		return condition.getAsBoolean();
	}

	/** Puts an object where the character is, to be met on the next frame. */
	void meet(AbstractGameObject obj) {
		obj.position.set(w.daddy.position.x + 0.2f, w.daddy.position.y + 0.4f);
	}

	boolean menuUp() {
		for (AbstractGameObject b : new AbstractGameObject[] {w.botonPlay, w.botonDaddys, w.botonRanking,
				w.botonMultiPlayer, w.botonMoreGames, w.botonRate, w.botonShare})
			if (b.position.y != b.posInit.y) return false;
		return true;
	}

	TextureRegion okRegion() {
		return (TextureRegion) GameHarness.field(GameHarness.field(r, "btnOk"), "reg");
	}

	Array<?> notifications() {
		return (Array<?>) GameHarness.field(w.notification, "stack");
	}

	/** The last queued notification as {type, index}. */
	int[] lastNotification() {
		Object last = notifications().peek();
		return new int[] {(Integer) GameHarness.field(last, "type"), (Integer) GameHarness.field(last, "index")};
	}
}
