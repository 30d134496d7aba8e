/*
 * Spawns one randomly chosen obstacle kind and draws it with a reflection beneath it. init picks
 * one of seven kinds and sets its size, collision bounds and sprite regions. It also builds a
 * four-point collision polygon from fractions of those bounds. Only the seventh kind is animated:
 * render picks its frame from the elapsed state time each draw, and isTouchable rewinds that time
 * so the animation plays again. The constructor runs init once, and calling init again rerolls the
 * kind.
 */
package com.tordavex;

import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.game.Assets;
import com.util.AbstractGameObject;

public class Obstaculo extends AbstractGameObject{
	
	// collision polygon vertices (x, y pairs) relative to the object's position
	public float[]		vertices = new float[8];

	
	/**
	 * Main sprite region: fixed for static kinds, replaced on every render for the animated one.
	 */
	private TextureRegion	reg;
	private TextureRegion	regReflex;
	private boolean			animated;
	private Animation		anim;
	
	
	public Obstaculo(){
		
		init();
	}
	
	
	public void init(){
		animated = false;
		// MathUtils.random(int, int) includes both ends, so each value 0 to 6 reaches one of the
		// seven cases and every kind sets its size, bounds and reflection region.
		int ale = MathUtils.random(0, 6);
		switch(ale){
		case 0 :	dimension.set(0.3f, 0.45f);
					bounds.set(0, 0, dimension.x, dimension.y);
					reg = Assets.instance.levelDecoration.chincheta;
					regReflex = Assets.instance.levelDecoration.chinchetaReflex;
					// Vertices are fractions of the bounds. For case 0 (0.3 by 0.45) they come out
					// as (0,0), (0.15,0), (0.15,0.3105) and (0,0.45), where 0.45 times 0.69 gives
					// 0.3105.
					vertices[0] = bounds.x; vertices[1] = bounds.y;
					vertices[2] = bounds.width*0.5f; vertices[3] = bounds.y;
					vertices[4] = bounds.width*0.5f; vertices[5] = bounds.height*0.69f;
					vertices[6] = bounds.x; vertices[7] = bounds.height;
					break;
		case 1 :	dimension.set(0.5f, 0.5f);
					bounds.set(0, 0, dimension.x, dimension.y);
					reg = Assets.instance.levelDecoration.clip;
					regReflex = Assets.instance.levelDecoration.clipReflex;
					vertices[0] = bounds.x; vertices[1] = bounds.y;
					vertices[2] = bounds.width; vertices[3] = bounds.y;
					vertices[4] = bounds.width; vertices[5] = bounds.height*0.57f;
					vertices[6] = bounds.width*0.31f; vertices[7] = bounds.height*0.8f;
					break;
		case 2 : 	dimension.set(0.4f, 0.7f);
					bounds.set(0, 0, dimension.x, dimension.y);
					reg = Assets.instance.levelDecoration.cuter;
					regReflex = Assets.instance.levelDecoration.cuterReflex;
					vertices[0] = bounds.width*0.37f; vertices[1] = bounds.y;
					vertices[2] = bounds.width*0.6f; vertices[3] = bounds.y;
					vertices[4] = bounds.width*0.4f; vertices[5] = bounds.height*0.9f;
					vertices[6] = bounds.x; vertices[7] = bounds.height;
					break;
		case 3 :	dimension.set(0.3f, 0.8f);
					bounds.set(0, 0, dimension.x, dimension.y);
					reg = Assets.instance.levelDecoration.lapiz;
					regReflex = Assets.instance.levelDecoration.lapizReflex;
					vertices[0] = bounds.x; vertices[1] = bounds.y;
					vertices[2] = bounds.width; vertices[3] = bounds.y;
					vertices[4] = bounds.width*0.6f; vertices[5] = bounds.height*0.7f;
					vertices[6] = bounds.width*0.5f; vertices[7] = bounds.height;
					break;
		case 4 :	dimension.set(0.7f, 1f);
					bounds.set(0, 0, dimension.x, dimension.y);
					reg = Assets.instance.levelDecoration.tigeras;
					regReflex = Assets.instance.levelDecoration.tigerasReflex;
					vertices[0] = bounds.x; vertices[1] = bounds.y;
					vertices[2] = bounds.width*0.6f; vertices[3] = bounds.y;
					vertices[4] = bounds.width*0.6f; vertices[5] = bounds.height;
					vertices[6] = bounds.x; vertices[7] = bounds.height*0.8f;
					break;
		case 5 :	dimension.set(0.65f, 0.9f);
					bounds.set(0, 0, dimension.x, dimension.y);
					reg = Assets.instance.levelDecoration.regla;
					regReflex = Assets.instance.levelDecoration.reglaReflex;
					vertices[0] = bounds.x; vertices[1] = bounds.y;
					vertices[2] = bounds.width*0.6f; vertices[3] = bounds.y; 
					vertices[4] = bounds.width*0.8f; vertices[5] = bounds.height*0.9f;
					vertices[6] = bounds.width*0.3f; vertices[7] = bounds.height;
					break;
		// reg is not assigned in this case, because render takes it from the animation on each
		// draw.
		case 6 :	animated = true;
		
					dimension.set(0.9f, 0.45f);
					bounds.set(0, 0, dimension.x, dimension.y);
					anim = Assets.instance.levelDecoration.goma;
					setAnimation(anim);
					regReflex = Assets.instance.levelDecoration.gomaReflex;
					vertices[0] = bounds.width*0.1f; vertices[1] = bounds.y;
					vertices[2] = bounds.width*0.9f; vertices[3] = bounds.y;
					vertices[4] = bounds.width*0.9f; vertices[5] = bounds.height;
					vertices[6] = bounds.width*0.1f; vertices[7] = bounds.height;
					break;
		}
	
		// Origin is the centre, used as the pivot for scale and rotation. Case 0 gives (0.15,
		// 0.225).
		origin.set(dimension.x / 2, dimension.y / 2);
		
		// The vertex list is local to the object, and setPosition places the polygon at the
		// position held when init runs.
		poligono.setVertices(vertices);
		poligono.setPosition(position.x, position.y);
	}
	
	@Override
	public void render(SpriteBatch batch) {
		// reflection is drawn just below the object
		batch.draw(regReflex.getTexture(), position.x, position.y - dimension.y, origin.x, origin.y, 
				dimension.x, dimension.y, scale.x, scale.y, rotation, regReflex.getRegionX(), 
				regReflex.getRegionY(), regReflex.getRegionWidth(), regReflex.getRegionHeight(), false, false);
		// Frame selection has to happen before the main draw below so that reg holds the frame for
		// the current stateTime.
		if(animated){
			// Once the animation has finished, the first key frame is shown, so the object rests
			// on frame 0 until isTouchable sets stateTime back to zero.
			if(anim.isAnimationFinished(stateTime)) reg = animation.getKeyFrame(0);
			else	reg = animation.getKeyFrame(stateTime);
		}
		batch.draw(reg.getTexture(), position.x, position.y, origin.x, origin.y,
				dimension.x, dimension.y, scale.x, scale.y, rotation, reg.getRegionX(), 
				reg.getRegionY(), reg.getRegionWidth(), reg.getRegionHeight(), false, false);
	}
	

	// animated obstacles restart their animation when touched
	public boolean isTouchable(){
		// Resetting stateTime makes the next render start the animation from the beginning. Static
		// kinds return false and keep their state unchanged.
		if (animated){
			stateTime = 0;
			return true;
		}
		else	return false;
	}
	
	
	
	
}//class
