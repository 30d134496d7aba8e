/*
 * A sprite button at a fixed position that can be moved or re-skinned, with a tolerant hit test.
 * It is drawn flipped vertically.
 */
package com.tordavex;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;
import com.util.AbstractGameObject;

public class StaticBoton extends AbstractGameObject
{
	private TextureRegion reg;
	private Rectangle r1 = new Rectangle(); 		//Objeto pequeño
	/**
	 * Both rectangles are reused on every hit test rather than allocated per call.
	 */
	private Rectangle r2 = new Rectangle();
	
	public StaticBoton(float posX, float posY, int dimensionX, int dimensionY, TextureRegion textureReg)
	{
		position.set(posX, posY);
		dimension.set(dimensionX, dimensionY);
		origin.set(dimension.x * 0.5f, dimension.y * 0.5f);
		
		reg = textureReg;
	}
	
	@Override
	public void render (SpriteBatch batch)
	{
		batch.draw(reg.getTexture(), position.x, position.y, origin.x, origin.y,
				dimension.x, dimension.y, scale.x, scale.y,
				rotation, reg.getRegionX(), reg.getRegionY(),reg.getRegionWidth(),
				reg.getRegionHeight(), false, true);
	}
	
	public boolean isTouched(float posX, float posY)
	{
		// The touch becomes a 20 by 20 square centred on the point, so touches up to 10 units
		// outside the button still count. For example, a button at (100,100) sized 50 by 50 is hit
		// by a touch at (95,120).
		r1.set(posX-10, posY-10, 20, 20);
		r2.set(position.x, position.y, dimension.x, dimension.y);
		return r1.overlaps(r2);
	}

	public void updatePosition(float posX, float posY)
	{
		position.set(posX, posY);
	}
	
	public void changeReg(TextureRegion newReg)
	{
		reg = newReg;
	}
}
