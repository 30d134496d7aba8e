package com.tordavex;

import com.game.Assets;

/**
 * Yellow background covering the view, moved as the red one: moveDown brings it to rest on a new
 * best distance.
 */
public class FondoAmarillo extends FondoRojo {

	public FondoAmarillo() {
		super(Assets.instance.levelDecoration.amarillo);
	}
}
