package com.tordavex;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.game.Assets;
import com.util.AbstractGameObject;

/**
 * Red background covering the view: it rests at posInit, moveUp sends it out of view above and
 * moveDown brings it back down to rest (a run ended).
 */
public class FondoRojo extends AbstractGameObject {

	private final float SPEED = 40f;
	private TextureRegion reg;

	public FondoRojo() {
		this(Assets.instance.levelDecoration.rojo);
	}

	protected FondoRojo(TextureRegion reg) {
		this.reg = reg;
		dimension.set(11f, 6f);
	}

	public void moveUp() {
		velocity.y = 0;
		acceleration.y = SPEED;
	}

	public void moveDown() {
		velocity.y = 0;
		acceleration.y = -SPEED;
	}

	@Override
	public void update(float deltaTime) {
		super.update(deltaTime);
		// stops once back at rest, or once well out of view above
		if ((acceleration.y < 0 && position.y <= posInit.y) || (acceleration.y > 0 && position.y > posInit.y + 2 * dimension.y)) {
			if (acceleration.y < 0) position.y = posInit.y;
			velocity.y = 0;
			acceleration.y = 0;
		}
	}

	@Override
	public void render(SpriteBatch batch) {
		batch.draw(reg.getTexture(), position.x, position.y, origin.x, origin.y, dimension.x, dimension.y, scale.x, scale.y,
				rotation, reg.getRegionX(), reg.getRegionY(), reg.getRegionWidth(), reg.getRegionHeight(), false, false);
	}
}
