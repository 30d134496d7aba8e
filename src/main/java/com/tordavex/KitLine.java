package com.tordavex;

import com.game.Assets;
import com.util.Constants;

/**
 * Marker at the distance that unlocks a kit, with that kit's title.
 */
public class KitLine extends MeterLine {

	public KitLine(float x, float y) {
		position.set(x, y);
		if (x == Constants.KIT_METERS_TO_UNLOCK[1]) reg = Assets.instance.levelDecoration.summerKitTitulo;
		else if (x == Constants.KIT_METERS_TO_UNLOCK[2]) reg = Assets.instance.levelDecoration.winterKitTitulo;
		else reg = Assets.instance.levelDecoration.supermKitTitulo;
	}
}
