/*
 * A beach obstacle of one of seven kinds, picked at random or by type. Each kind sets its size,
 * its sprite, a reflection sprite and four collision corners. The corners are given as fractions
 * of the bounds, so the polygon hugs the visible shape rather than the full rectangle. Kind 6 is
 * an animated ball whose frame is chosen in render. render draws the reflection directly below the
 * object, then the object over it.
 */
package com.tordavex.beachKit;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.game.Assets;
import com.util.AbstractGameObject;

public class ObstaculoBeach extends AbstractGameObject
{
	private TextureRegion reg;
	private TextureRegion regReflex;
	
	
	public ObstaculoBeach(boolean random, int type)
	{
		init(random, type);
	}

	public void init(boolean random, int type) 
	{
		// Cleared first so that re-initialising as a non-ball kind switches animation off.
		animated = false;
		
		int obj;
		
		if(random)
		{
			// Both ends are inclusive, so every kind from 0 to 6 can be chosen.
			obj = MathUtils.random(0, 6);
		}
		else
		{
			obj = type;
		}
		
		// Any type outside 0 to 6 changes nothing here, so size, sprites and vertices keep their
		// earlier values.
		switch (obj) 
		{
		case 0:		
			
			dimension.set(0.35f, 0.55f);
			bounds.set(0, 0, dimension.x, dimension.y);
			reg = Assets.instance.levelDecoration.rastrillo;
			regReflex = Assets.instance.levelDecoration.rastrilloReflex;
			
			// For 0.35 by 0.55 the corners are (0.105,0), (0.21,0), (0.28,0.55) and (0.035,0.44),
			// a narrow shape around the handle.
			vertices[0] = (bounds.width * 0.3f);
			vertices[1] = bounds.y;
			vertices[2] = (bounds.width * 0.6f);
			vertices[3] = bounds.y;
			vertices[4] = (bounds.width * 0.8f);
			vertices[5] = bounds.height;
			vertices[6] = (bounds.width * 0.1f);
			vertices[7] = (bounds.height * 0.8f);
			
			break;
		case 1:		
		
			dimension.set(0.4f, 0.7f);
			bounds.set(0, 0, dimension.x, dimension.y);
			reg = Assets.instance.levelDecoration.copa;
			regReflex = Assets.instance.levelDecoration.copaReflex;
			
			vertices[0] = (bounds.width * 0.3f);
			vertices[1] = bounds.y;
			vertices[2] = (bounds.width * 0.6f);
			vertices[3] = bounds.y;
			vertices[4] = (bounds.width * 0.8f);
			vertices[5] = bounds.height;
			vertices[6] = (bounds.width * 0.1f);
			// Same pattern as case 0, but the last corner sits at 70% of the height instead of
			// 80%.
			vertices[7] = (bounds.height * 0.7f);
			
			break;
			
		case 2:
			
			dimension.set(0.5f,0.6f);
			bounds.set(0, 0, dimension.x, dimension.y);
			reg = Assets.instance.levelDecoration.concha;
			regReflex = Assets.instance.levelDecoration.conchaReflex;
			
			// The corners lean left: the top corner is at 20% of the width and the right base
			// corner at 90%.
			vertices[0] = (bounds.width * 0.37f);
			vertices[1] = bounds.y;
			vertices[2] = (bounds.width * 0.90f);
			vertices[3] = bounds.y;
			vertices[4] = (bounds.width * 0.30f);
			vertices[5] = (bounds.height * 0.90f);
			vertices[6] = (bounds.width * 0.20f);
			vertices[7] = bounds.height;
			
			break;
			
		case 3:
			
			dimension.set(0.6f, 0.8f);
			bounds.set(0, 0, dimension.x, dimension.y);
			reg = Assets.instance.levelDecoration.cubo;
			regReflex = Assets.instance.levelDecoration.cuboReflex;
			
			// The base spans 40% to 80% of the width, and the top corner sits to the left at 20%.
			vertices[0] = (bounds.width * 0.4f);
			vertices[1] = bounds.y;
			vertices[2] = (bounds.width * 0.8f);
			vertices[3] = bounds.y;
			vertices[4] = (bounds.width * 0.9f);
			vertices[5] = (bounds.height * 0.6f);
			vertices[6] = (bounds.width * 0.2f);
			vertices[7] = bounds.height;
			
			break;
			
		case 4:
			
			dimension.set(1.2f, 1.2f);
			bounds.set(0, 0, dimension.x, dimension.y);
			reg = Assets.instance.levelDecoration.sombrilla;
			regReflex = Assets.instance.levelDecoration.sombrillaReflex;
			
			// The polygon starts at 30% height rather than at the base. With 1.2 by 1.2 the
			// corners are (0.12,0.36), (0.96,0), (0.84,0.84) and (0.12,1.08).
			vertices[0] = (bounds.width * 0.1f);
			vertices[1] = (bounds.height * 0.3f);
			vertices[2] = (bounds.width * 0.8f);
			vertices[3] = bounds.y;
			vertices[4] = (bounds.width * 0.7f);
			vertices[5] = (bounds.height * 0.7f);
			vertices[6] = (bounds.width * 0.1f);
			vertices[7] = (bounds.height * 0.9f);
			
			break;
			
		case 5:
			
			dimension.set(0.75f, 1.15f);
			bounds.set(0, 0, dimension.x, dimension.y);
			reg = Assets.instance.levelDecoration.tabla;
			regReflex = Assets.instance.levelDecoration.tablaReflex;
			
			// The only kind whose polygon starts at the bounds' own corner.
			vertices[0] = bounds.x;
			vertices[1] = bounds.y;
			vertices[2] = (bounds.width * 0.90f);
			vertices[3] = bounds.y;
			vertices[4] = (bounds.width * 0.80f);
			vertices[5] = (bounds.height * 0.50f);
			vertices[6] = (bounds.width * 0.30f);
			vertices[7] = bounds.height;
			
			break;
			
		case 6:
			
			animated = true;
			
			dimension.set(0.9f, 0.45f);
			bounds.set(0, 0, dimension.x, dimension.y);
			// reg is left unset here; render takes each frame from the animation instead.
			animation = Assets.instance.levelDecoration.pelota;
			setAnimation(animation);
			
			regReflex = Assets.instance.levelDecoration.pelotaReflex;
			
			vertices[0] = (bounds.width * 0.1f);
			vertices[1] = bounds.y;
			vertices[2] = (bounds.width * 0.9f);
			vertices[3] = bounds.y;
			vertices[4] = (bounds.width * 0.7f);
			vertices[5] = (bounds.height * 0.7f);
			vertices[6] = (bounds.width * 0.3f);
			vertices[7] = (bounds.height * 0.8f);
			
			break;
			
		default:
		break;
		}
		
		// Set after the switch because dimension depends on the chosen kind; the polygon is placed
		// at the current position.
		origin.set(dimension.x/2, dimension.y/2);
		poligono.setVertices(vertices);
		poligono.setPosition(position.x, position.y);
	}
	
	@Override
	public void render(SpriteBatch batch) 
	{
		// The reflection is the same size and rotation as the object and sits one full height
		// below it. It is drawn first so the object covers any overlap.
		batch.draw(regReflex.getTexture(), position.x, position.y - dimension.y, origin.x, origin.y,
				dimension.x, dimension.y, scale.x, scale.y,
				rotation, regReflex.getRegionX(), regReflex.getRegionY(),regReflex.getRegionWidth(),
				regReflex.getRegionHeight(), false, false);
		
		if(animated)
		{
			// Once the animation has run past its end, the ball rests on its first frame instead
			// of the last.
			if(animation.isAnimationFinished(stateTime)) 
			{
				reg = animation.getKeyFrame(0.0f);	
			}
			else
			{
				reg = animation.getKeyFrame(stateTime);	
			}
		}	
	
		batch.draw(reg.getTexture(), position.x, position.y, origin.x, origin.y,
				dimension.x, dimension.y, scale.x, scale.y,
				rotation, reg.getRegionX(), reg.getRegionY(),reg.getRegionWidth(),
				reg.getRegionHeight(), false, false);
	}

}
