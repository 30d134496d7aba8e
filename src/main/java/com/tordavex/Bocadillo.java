/*
 * Draws a pop-up bubble that follows a given point and grows in when one of its three images is
 * chosen. setZas, setYou and setClap pick the region and make it appear. update must then be
 * called each frame with the anchor point: it copies that point into position, grows scale toward
 * 1 at 1.5 per second (full size after about 0.67 s), and runs the optional hide timer.
 */
package com.tordavex;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.game.Assets;
import com.util.AbstractGameObject;

public class Bocadillo extends AbstractGameObject {

	private TextureRegion reg;
	
	private float timeLeftToDisappear;
	
	private boolean appear;
	
	public Bocadillo() {
		init();
	}
	
	public void init() {
		
		dimension.set(1.2f, 0.9f);
		
		origin.set(0, 0);
		
		reg = Assets.instance.levelDecoration.zas;
		
		scale.set(0, 0);
		
		bounds.set(0, 0, dimension.x,
				dimension.y);
		
		appear = false;
		timeLeftToDisappear = -1;
	}
	
	@Override
	public void render(SpriteBatch batch) {
		if (appear) {
			batch.draw(reg.getTexture(), position.x, position.y,
					origin.x, origin.y, dimension.x, dimension.y,
					scale.x, scale.y, rotation,
					reg.getRegionX(), reg.getRegionY(), reg.getRegionWidth(),
					reg.getRegionHeight(), false, false);
		}
	}

	public void update(float deltaTime, float posX, float posY) {
		super.update(deltaTime);
		
		position.set(posX, posY);
		
		// timeLeftToDisappear is -1 while idle. setTimeYou arms it at 5 seconds, and once it drops
		// below zero reset() hides the bubble and zeroes its scale, so the next appearance grows
		// in again.
		if (timeLeftToDisappear > 0) {
    		timeLeftToDisappear -= deltaTime;
			if (timeLeftToDisappear < 0) {
    			timeLeftToDisappear = -1;
    			reset();
    		}
    	}
		
		if (appear) {
			scale.set(
					MathUtils.clamp(scale.x + deltaTime * 1.5f, 0, 1f), 
					MathUtils.clamp(scale.y + deltaTime * 1.5f, 0, 1f));
		}
	}
	
	public void reset() {
		appear = false;
		position.set(0, 0);
		scale.set(0, 0);
	}
	
	/**
	 * The image setters leave scale alone, so switching image while the bubble is shown keeps its
	 * current size instead of growing in again.
	 */
	public void setZas(float posX, float posY) {
		reg = Assets.instance.levelDecoration.zas;
		
		appear = true;
		
		position.set(posX, posY);
	}
	
	public void setYou(float posX, float posY) {
		reg = Assets.instance.levelDecoration.you;
		
		appear = true;
		
		position.set(posX, posY);
	}
	
	public void setTimeYou() {
		timeLeftToDisappear = 5;
	}
	
	public void setClap(float posX, float posY) {
		reg = Assets.instance.levelDecoration.clap;
		
		appear = true;
		
		position.set(posX, posY);
	}
	
	public boolean isAppear() {
		return appear;
	}
}
