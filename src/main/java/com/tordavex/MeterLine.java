/*
 * A floor marker drawn from one texture region at its position and size; subclasses such as
 * KitLine set reg in their constructors and reuse this render.
 */
package com.tordavex;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.game.Assets;
import com.util.AbstractGameObject;

/**
 * Marker on the floor every 5 metres.
 */
public class MeterLine extends AbstractGameObject {

	protected TextureRegion reg;

	public MeterLine() {
		reg = Assets.instance.levelDecoration.meterLine;
		// 1.2 by 1.2 world units, a size KitLine keeps.
		dimension.set(1.2f, 1.2f);
	}

	@Override
	public void render(SpriteBatch batch) {
		batch.draw(reg.getTexture(), position.x, position.y, origin.x, origin.y, dimension.x, dimension.y, scale.x, scale.y,
				rotation, reg.getRegionX(), reg.getRegionY(), reg.getRegionWidth(), reg.getRegionHeight(), false, false);
	}
}
