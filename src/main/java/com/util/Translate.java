package com.util;

/**
 * Keeps the player's language, a three-letter ISO 639-2 code.
 */
public class Translate {

	public static final Translate instance = new Translate();

	public String idioma;

	private Translate() {
	}

	public void init(String idioma) {
		this.idioma = idioma;
	}
}
