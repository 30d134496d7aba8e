/*
 * Animates a small menu button with a dot whose offset depends on the platform. After a 0.8 s
 * delay it fades and scales in together, and it can also wobble, be dimmed, be shown at once, or
 * be parked off screen. appear() restarts the delay at posInit and setShow() jumps to the fully
 * shown state. setHide() moves the button to (-1000, -1000) and clears the wobble. The hit box
 * covers the full drawn size.
 */
package com.tordavex;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.game.Assets;
import com.util.AbstractGameObject;

public class BotonCheckInvitations extends AbstractGameObject {
	
	private float alpha;
	private float timeLeftToShow;
	
	private boolean enable;
	private boolean shaking;
	
	private TextureRegion reg;
	private TextureRegion regDot;
	
	private float posXDot;
	private float posYDot;
	
	public BotonCheckInvitations() {
		init();
	}
	
	public void init() {
		dimension.set(0.85f, 0.85f);
		origin.set(dimension.x * 0.5f, dimension.y * 0.5f);
		
		reg = Assets.instance.menuUI.botonCheckInvitations;
		regDot = Assets.instance.levelDecoration.dot;
		
		bounds.set(0, 0, dimension.x, dimension.y);
		
		timeLeftToShow = 0.8f;
		alpha = 0f;
		scale.set(0f, 0f);
		
		enable = true;
		shaking = false;
		
		rotation = 0;
		
		// On iOS the dot sits at (-0.2, 0.8) from position. Elsewhere it sits at (-0.4, 0.325):
		// left of the button and centred vertically, since origin.y is 0.425 and the dot is 0.2
		// tall.
		if (Gdx.app.getType() == Application.ApplicationType.iOS) {
			posXDot = -0.2f;
			posYDot = 0.8f;
		}
		else {
			posXDot = -0.4f;
			posYDot = origin.y - 0.1f;
		}
	}
	
	@Override
	public void render(SpriteBatch batch) {
		
		batch.setColor(1f, 1f, 1f, alpha);
		
		// The dot is drawn at the platform's offset from position, set in init(). It is drawn
		// before the disabled tint, so it stays untinted.
		batch.draw(regDot.getTexture(), position.x + posXDot, posYDot + position.y, 0.1f, 0.1f, 0.2f, 0.2f, 
				scale.x, scale.y, 0, regDot.getRegionX(), regDot.getRegionY(), regDot.getRegionWidth(), 
				regDot.getRegionHeight(), false, false);
		
		if (!enable) {
			batch.setColor(0.2f, 0.2f, 0.2f, alpha);
		}
		
		batch.draw(reg.getTexture(), position.x, position.y,
				origin.x, origin.y, dimension.x, dimension.y,
				scale.x, scale.y, rotation,
				reg.getRegionX(), reg.getRegionY(), reg.getRegionWidth(),
				reg.getRegionHeight(), false, false);
		
		// Restores opaque white so later batch draws are neither faded nor darkened.
		batch.setColor(1f, 1f, 1f, 1f);
	}
	
	@Override
	public void update(float deltaTime) {
		// The 0.8 s delay runs first. After it, alpha rises at 2.5 per second, so the button is
		// fully shown about 1.2 s after appear(), with scale following alpha.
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
		
		// Adds 90 degrees per second and wraps at 10, giving a small repeating tilt of 0 to 10
		// degrees about the centre.
		if (shaking) {
			rotation = (rotation + (90f * deltaTime)) % 10.0f;
		}
	}
	
	public void setShaking() {
		shaking = true;
	}
	
	public void setShow() {
		alpha = 1f;
		scale.set(1f, 1f);
		position.set(posInit);
		timeLeftToShow = -1;
	}
	
	/**
	 * Clearing shaking and rotation here means a later appear() shows the button upright and
	 * still.
	 */
	public void setHide() {
		alpha = 1f;
		position.set(-1000, -1000);
		shaking = false;
		rotation = 0.0f;
	}
	
	public void appear() {
		alpha = 0f;
		timeLeftToShow = 0.8f;
		position.set(posInit);
	}
	
	public void setEnable() {
		this.enable = true;
	}
	
	public void setDisable() {
		this.enable = false;
	}
}
