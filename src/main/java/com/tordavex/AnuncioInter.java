/*
 * Places a promotional panel at a fixed world rectangle, draws it while it is shown, and turns
 * touch points into dismiss results. init() sets show once: false on iOS or when a no-ads purchase
 * is stored, and true otherwise. A hit in setGo or setQuit clears show and returns true, after
 * which render draws nothing and isShow reports false.
 */
package com.tordavex;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.game.Assets;
import com.util.GamePreferences;

public class AnuncioInter
{
	
	public Vector2								dimension;
	public Vector2								position;
	
	private TextureRegion						regFondo;	
	
	public String								packageName		= "";
	
	private boolean								show;
	


	public AnuncioInter()
	{
		init();
	}

	
	
	public void init()
	{
		regFondo = Assets.instance.levelDecoration.anuncioInterno;
		
		packageName = "com.glowing";
		
		if (Gdx.app.getType() == Application.ApplicationType.iOS)
		{
			show = false;
		}
		else
		{
			if (!GamePreferences.instance.noAdsPurchase) {
				show = true;
			}
			else {
				show = false;
			}
		}
		
		float ancho = 4.0f;
		float alto = 4.2f;
		
		dimension = new Vector2(ancho, alto);
		
		float posX = 1.4f;
		float posY = -2.3f;
		
		position = new Vector2(posX, posY);
	}	


	public void render(SpriteBatch batch) 
	{
		if(show) 
		{
			batch.draw(regFondo.getTexture(), position.x, position.y,
					0.0f, 0.0f, dimension.x, dimension.y, 1.0f, 1.0f,
					0.0f, regFondo.getRegionX(), regFondo.getRegionY(), 
					regFondo.getRegionWidth(), regFondo.getRegionHeight(), 
					false, false);
		}
	}
	
	public boolean setGo(float x, float y) 
	{
		boolean exit = false;
		
		// The hit area spans the full width but only the lower 60% of the height. With position
		// (1.4, -2.3) and size (4, 4.2), x must lie in (1.4, 5.4) and y in (-2.3, 0.22).
		if (this.position.x < x 
				&& this.position.y < y 
				&& this.position.x + dimension.x > x 
				&& this.position.y + dimension.y * 0.60f > y) 
		{
			show = false;
			
			exit = true;
		}
		
		return exit;
	}
	
	public boolean setQuit(float x, float y) 
	{
		boolean exit = false;
		
		// Only lower bounds are tested here, so a hit needs x above 5.0 and y above 1.48 with the
		// init() values. This never overlaps setGo's area.
		if (this.position.x + this.dimension.x * 0.9f < x 
				&& this.position.y + this.dimension.y * 0.9f < y) 
		{			
			show = false;
			
			exit = true;
		}
		
		return exit;
	}

	
	public boolean isShow()
	{
		return this.show;
	}
	
}
