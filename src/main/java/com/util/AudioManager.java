/*
 * A single shared instance that forwards to libGDX: a Sound plays once, centred with pan 0, at the
 * given volume and pitch, and at pitch 1 when no pitch is given; a Music is set to loop and given
 * its volume before it plays.
 */
package com.util;

import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;

/**
 * Plays the game's sounds and its looping music.
 */
public class AudioManager {

	public static final AudioManager instance = new AudioManager();

	private AudioManager() {
	}

	public void play(Sound sound, float volume) {
		play(sound, volume, 1);
	}

	public void play(Sound sound, float volume, float pitch) {
		sound.play(volume, pitch, 0);
	}

	public void play(Music music, float volume) {
		music.setLooping(true);
		music.setVolume(volume);
		music.play();
	}

	public void pauseMusic(Music music) {
		music.pause();
	}

	public void stopMusic(Music music) {
		music.stop();
	}
}
