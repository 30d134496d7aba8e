/*
 * Animates a menu button with a dot at its top-right corner. After a 0.5 s delay it fades and
 * scales in together, and it can also be dimmed, shown at once, or parked off screen. update
 * counts the delay down, then raises alpha at 2.5 per second and mirrors it into scale, so the
 * button is fully shown about 0.9 s after appear(). setShow() skips to the end state at posInit,
 * and setHide() moves the button to (-1000, -1000).
 */
package com.tordavex;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.game.Assets;
import com.util.AbstractGameObject;

public class Boton4players extends AbstractGameObject {
	
	private float alpha;
	private float timeLeftToShow;
	
	private boolean enable;
	
	private TextureRegion reg, regDot;
	
	public Boton4players() {
		init();
	}

	public void init() {
		dimension.set(0.85f, 0.85f);
		origin.set(dimension.x * 0.5f, dimension.y * 0.5f);
		
		reg = Assets.instance.menuUI.boton4players;
		regDot = Assets.instance.levelDecoration.dot;
		
		bounds.set(0, 0, dimension.x * 0.6f,
				dimension.y * 0.6f);
		
		timeLeftToShow = 0.5f;
		alpha = 0f;
		scale.set(0f, 0f);
		
		enable = true;
	}
	
	@Override
	public void render(SpriteBatch batch) {
		batch.setColor(1f, 1f, 1f, alpha);
		
		// The offset (0.85, 0.85) equals the button's width and height, which puts the dot at the
		// top-right corner. Its origin (0.1, 0.1) is the centre of its 0.2 square, so it scales in
		// place.
		batch.draw(regDot.getTexture(), 
				0.85f + position.x, 
				0.85f + position.y, 
				0.1f, 
				0.1f, 
				0.2f, 
				0.2f,
				scale.x,
				scale.y,
				0, 
				regDot.getRegionX(), 
				regDot.getRegionY(), 
				regDot.getRegionWidth(), 
				regDot.getRegionHeight(),
				false, 
				false);
		
		// The tint is applied after the dot, so a disabled button darkens while its dot stays
		// untinted.
		if (!enable) {
			batch.setColor(0.2f, 0.2f, 0.2f, alpha);
		}
		
		batch.draw(reg.getTexture(), position.x, position.y,
				origin.x, origin.y, dimension.x, dimension.y,
				scale.x, scale.y, rotation,
				reg.getRegionX(), reg.getRegionY(), reg.getRegionWidth(),
				reg.getRegionHeight(), false, false);
		
		// Resets the shared batch colour to opaque white for whatever is drawn next.
		batch.setColor(1f, 1f, 1f, 1f);
	}
	
	@Override
	public void update(float deltaTime) {
		super.update(deltaTime);
		
		// Once the countdown passes zero it is pinned at -1, so the fade branch runs from then on.
		// A countdown that lands exactly on 0 also falls through to it.
		if (timeLeftToShow > 0) {
    		timeLeftToShow -= deltaTime;
			if (timeLeftToShow < 0) {
				timeLeftToShow = -1;
    		}
    	}
    	else {
    		if (alpha < 1.0f) {
    			alpha += deltaTime * 2.5f;
    			if (alpha >= 1.0f) { alpha = 1.0f; }
    			scale.set(alpha, alpha);
    		}
    	}
	}
	
	public void setShow() {
		alpha = 1f;
		scale.set(1f, 1f);
		position.set(posInit);
		timeLeftToShow = -1;
	}
	
	public void setHide() {
		alpha = 1f;
		position.set(-1000, -1000);
	}
	
	public void appear() {
		alpha = 0f;
		timeLeftToShow = 0.5f;
		position.set(posInit);
	}
	
	public void setEnable() {
		this.enable = true;
	}
	
	public void setDisable() {
		this.enable = false;
	}
	
	public boolean isEnable() {
		return enable;
	}
}
