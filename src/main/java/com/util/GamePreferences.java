/*
 * One shared instance mirrors the stored settings and progress. init opens the Preferences file
 * and must run before load or save. load reads every key with a default, and save writes all of
 * them and flushes.
 */
package com.util;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.utils.Array;

/**
 * The game's settings and progress, kept in libGDX Preferences.
 */
public class GamePreferences {

	public static final String TAG = GamePreferences.class.getName();
	public static final GamePreferences instance = new GamePreferences();

	public boolean sound;
	public boolean blood;
	public boolean rated;
	public boolean noAdsPurchase;
	public float score;
	public float lastScore;
	public int regalos;
	public int selectedDaddy;
	public int selectedKit;
	public Array<Boolean> daddyPurchase = new Array<Boolean>();
	public Array<Boolean> unlockAchievements = new Array<Boolean>();

	private Preferences prefs;

	private GamePreferences() {
		// These sizes are fixed here and drive load and save, so the keys run from daddyPurchase0
		// to daddyPurchase24 and from achievement0 to achievement2.
		for (int i = 0; i < 25; i++) daddyPurchase.add(false);
		for (int i = 0; i < 3; i++) unlockAchievements.add(false);
	}

	public void init() {
		prefs = Gdx.app.getPreferences("daddy.prefs");
	}

	public void load() {
		// With nothing stored yet, a first run has sound and blood on and everything else false or
		// 0.
		sound = prefs.getBoolean("sound", true);
		blood = prefs.getBoolean("blood", true);
		rated = prefs.getBoolean("rated", false);
		noAdsPurchase = prefs.getBoolean("noAdsPurchase", false);
		score = prefs.getFloat("score", 0);
		lastScore = prefs.getFloat("lastScore", 0);
		regalos = prefs.getInteger("regalos", 0);
		selectedDaddy = prefs.getInteger("selectedDaddy", 0);
		selectedKit = prefs.getInteger("selectedKit", 0);
		// Each flag reads its own indexed key and is false when that key is absent.
		for (int i = 0; i < daddyPurchase.size; i++) daddyPurchase.set(i, prefs.getBoolean("daddyPurchase" + i, false));
		for (int i = 0; i < unlockAchievements.size; i++) unlockAchievements.set(i, prefs.getBoolean("achievement" + i, false));
	}

	public void save() {
		prefs.putBoolean("sound", sound);
		prefs.putBoolean("blood", blood);
		prefs.putBoolean("rated", rated);
		prefs.putBoolean("noAdsPurchase", noAdsPurchase);
		prefs.putFloat("score", score);
		prefs.putFloat("lastScore", lastScore);
		prefs.putInteger("regalos", regalos);
		prefs.putInteger("selectedDaddy", selectedDaddy);
		prefs.putInteger("selectedKit", selectedKit);
		for (int i = 0; i < daddyPurchase.size; i++) prefs.putBoolean("daddyPurchase" + i, daddyPurchase.get(i));
		for (int i = 0; i < unlockAchievements.size; i++) prefs.putBoolean("achievement" + i, unlockAchievements.get(i));
		// Puts are held in memory until flush writes them out.
		prefs.flush();
	}
}
