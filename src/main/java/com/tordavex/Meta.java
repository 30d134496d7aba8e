/*
 * Draws a two-part marker at a fixed spot: an animated frame placed above and to the right of its
 * position, plus a static region at the position itself. The constructor sets the position and
 * then calls init, which loads both regions from the shared Assets instance.
 */
package com.tordavex;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.game.Assets;
import com.util.AbstractGameObject;

public class Meta extends AbstractGameObject{

	private TextureRegion reg;
	private TextureRegion regAnim;
	
	public Meta(float posX,float posY){
		position.set(posX, posY);
		init();
	}

	public void init() {
		dimension.set(1.2f, 1.2f);
		origin.set(dimension.x*0.5f, dimension.y*0.5f);
		// The static region stays the same for the object's whole life. Only regAnim changes, once
		// per render call.
		reg=Assets.instance.levelDecoration.metaLine;
		regAnim=null;
		animation=Assets.instance.levelDecoration.metaBandera;
		setAnimation(animation);
		// Bounds are local (0, 0, 1.2, 1.2), so they cover only the static region at the object's
		// position, not the animated part drawn above it.
		bounds.set(0, 0, dimension.x, dimension.y);
	}
	
	@Override
	public void render(SpriteBatch batch) {
		regAnim=animation.getKeyFrame(stateTime);
		// The animated frame is offset by +0.5 in x and by the object's full height in y. For
		// example, at position (3, 0) it is drawn at (3.5, 1.2) with width 1.1.
		batch.draw(regAnim.getTexture(), (position.x+0.5f), (position.y+dimension.y), origin.x, origin.y, 1.1f, dimension.y, scale.x, scale.y, rotation, regAnim.getRegionX(), regAnim.getRegionY(), regAnim.getRegionWidth(), regAnim.getRegionHeight(), false, false);
		
		
		batch.draw(reg.getTexture(), position.x, position.y, origin.x, origin.y, dimension.x, dimension.y, scale.x, scale.y, rotation, reg.getRegionX(), reg.getRegionY(), reg.getRegionWidth(), reg.getRegionHeight(), false, false);
	}

}
