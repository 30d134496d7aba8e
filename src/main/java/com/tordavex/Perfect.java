/*
 * Shows a short-lived badge made of a spinning glow with a fixed label drawn over it. appear
 * places the badge, sets velocity.y to 0.8 for the base update, restarts a 3-second timer, adds
 * one to the regalos preference counter and plays a sound. update counts the timer down while
 * SHOW, turns the glow and fades both sprites during the last second. render draws nothing while
 * HID.
 */
package com.tordavex;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.game.Assets;
import com.util.AbstractGameObject;
import com.util.AudioManager;
import com.util.GamePreferences;

public class Perfect extends AbstractGameObject
{	
	private TextureRegion regBrillo;
	private TextureRegion regPerfect;
	/**
	 * Seconds left before hiding; it is set to -1 once the countdown passes zero, so the countdown
	 * check stops running.
	 */
	private float timeLeftToHid;
	/**
	 * Opacity applied to both sprites, kept within 0 to 1.
	 */
	private float alpha;
	private VIEW_STATE viewState;

	public Perfect ()
	{
		init();
	}

	public void init()
	{
		dimension.set(1, 1);
		timeLeftToHid = 3.0f;
		alpha = 1.0f;
		rotation = 0;
		viewState = VIEW_STATE.HID;
		terminalVelocity.set(1, 1);
		regBrillo = Assets.instance.levelDecoration.luz;
		regPerfect = Assets.instance.levelDecoration.perfect;
		origin.set(dimension.x/2, dimension.y/2);
	}

	

	@Override
	public void render (SpriteBatch batch)
	{
		if(viewState != VIEW_STATE.HID)
		{
			batch.setColor(1, 1, 1, alpha);
			
			batch.draw(regBrillo.getTexture(), position.x, position.y, origin.x, origin.y,
				dimension.x, dimension.y, scale.x, scale.y,
				rotation, regBrillo.getRegionX(), regBrillo.getRegionY(),regBrillo.getRegionWidth(),
				regBrillo.getRegionHeight(), false, false);
			
			// The label has its own offset and size and rotation 0, so it stays upright while the
			// glow turns. It still uses the glow's origin and scale.
			batch.draw(regPerfect.getTexture(), position.x + 0.15f, position.y + 0.3f, origin.x, origin.y,
				0.80f, 0.35f, scale.x, scale.y,
				0, regPerfect.getRegionX(), regPerfect.getRegionY(),regPerfect.getRegionWidth(),
				regPerfect.getRegionHeight(), false, false);
			
			// Restores opaque white so later draws through the same batch are not faded.
			batch.setColor(1, 1, 1, 1);
		}
	}

	@Override
	public void update(float deltaTime)
	{
		super.update(deltaTime);
		
		switch(viewState)
		{
			case SHOW:
				// Turns 60 degrees per second clockwise; Java's % keeps the value in (-360, 0],
				// reaching about -180 by the time the 3-second timer ends.
				rotation = (rotation - 60 * Gdx.graphics.getDeltaTime()) % 360;
				
				// Fading starts once under 1 second remains, so alpha falls by about 1 per second;
				// for example, with 0.5 s left and a 0.016 s frame, alpha goes from 0.5 to 0.484.
				if(timeLeftToHid < 1.0f)
				{
					alpha -= deltaTime;
					alpha = MathUtils.clamp(alpha, 0.0f, 1.0f);
				}
				
				if(timeLeftToHid > 0.0f)
				{
					timeLeftToHid -= deltaTime;
					// Clears the vertical motion and the rotation so the next appear starts from a
					// still, unrotated badge.
					if(timeLeftToHid < 0.0f)
					{
						timeLeftToHid = -1.0f;
						velocity.y = 0.0f;
						rotation = 0.0f;
						viewState = VIEW_STATE.HID;
					}
				}
			break;
		default:
			break;
		}
	}
	
	public void appear(float x, float y)
	{
		position.set(x, y);
		velocity.y = 0.8f;
		timeLeftToHid = 3f;
		alpha = 1f;
		viewState = VIEW_STATE.SHOW;
		
		GamePreferences.instance.regalos++;
		
		// Volume is 0.5 when sound is enabled in the preferences and 0 otherwise.
		AudioManager.instance.play(Assets.instance.sounds.glass, GamePreferences.instance.sound ? 0.5f : 0f, 2.0f);
	}

	public enum VIEW_STATE
	{
		HID, SHOW
	}
}
