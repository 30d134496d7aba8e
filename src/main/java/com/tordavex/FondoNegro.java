package com.tordavex;

import com.game.Assets;

/**
 * The darkness that covers the view once the light is off; the controllers place it.
 */
public class FondoNegro extends FondoRojo {

	public FondoNegro() {
		super(Assets.instance.levelDecoration.negro);
	}
}
