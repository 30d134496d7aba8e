/*
 * Animates a collectible that orbits a moving centre and is driven by a three-state machine. In
 * NORMAL it loops around posInit and jumps to a random nearby centre every 2 seconds. setCollected
 * switches it to COLLECTED, where it spins until it falls below y = -2. It then waits 15 seconds
 * in DISAPPEAR and returns to NORMAL with a sound. render skips drawing only in DISAPPEAR, and
 * isCollected reports true in both COLLECTED and DISAPPEAR.
 */
package com.tordavex;

import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.game.Assets;
import com.util.AbstractGameObject;
import com.util.AudioManager;
import com.util.GamePreferences;

public class Mosca extends AbstractGameObject{

	private TextureRegion reg;
	private Animation anim;
	
	private float rotX;
	private float rotY;
	
	private float timeLeftPosition;
	private float timeLeftToAppear;
	
	public enum VIEW_STATE{NORMAL,COLLECTED,DISAPPEAR};
	public VIEW_STATE viewState;
	/**
	 * Holds four x,y corner pairs for the polygon: (x,y), (width,y), (width,height), (x,height).
	 * Because bounds starts at 0,0, these are the corners of the local rectangle.
	 */
	public float [] vertices=new float[8];
	
	public Mosca(){
		init();
	}
	
	public void init() {
		dimension.set(0.35f, 0.3f);
		timeLeftPosition=2;
		timeLeftToAppear=15;
		rotX=0f;
		rotY=0f;
		reg=null;
		anim=Assets.instance.levelDecoration.mosca;
		setAnimation(anim);
		viewState=VIEW_STATE.NORMAL;
		bounds.set(0, 0, dimension.x, dimension.y);
		origin.set(dimension.x/2f, dimension.y/2f);
		
	
		vertices[0]=bounds.x;
		vertices[1]=bounds.y;
		vertices[2]=bounds.width;
		vertices[3]=bounds.y;
		vertices[4]=bounds.width;
		vertices[5]=bounds.height;
		vertices[6]=bounds.x;
		vertices[7]=bounds.height;
		
		poligono.setVertices(vertices);
		// The polygon is placed at the position as it stands when init runs. update does not move
		// the polygon afterwards.
		poligono.setPosition(position.x, position.y);
	}
	
	@Override
	public void render(SpriteBatch batch) {
		if(viewState!=VIEW_STATE.DISAPPEAR){
			reg=animation.getKeyFrame(stateTime,true);
			batch.draw(reg.getTexture(), position.x, position.y, origin.x, origin.y, dimension.x, dimension.y, scale.x, scale.y, rotation, reg.getRegionX(), reg.getRegionY(), reg.getRegionWidth(), reg.getRegionHeight(), false, false);
		}	
	}
	
	@Override
	public void update(float deltaTime) {
		super.update(deltaTime);
		switch (viewState) {
		case NORMAL:
			// The modulo limits only the step taken in one frame, so rotX and rotY keep growing
			// more negative. Y turns at 500 deg/s, twice the x rate of 250 deg/s, so y makes two
			// swings for each x swing, within 0.5 of posInit.
			rotX-=(250*deltaTime)%360;
			rotY-=(500*deltaTime)%360;
			
			position.x=posInit.x+(MathUtils.cosDeg(rotX)*0.5f);
			position.y=posInit.y+(MathUtils.sinDeg(rotY)*0.5f);
			// This zeroing also clears the -5 acceleration left over from setCollected once the
			// object returns to NORMAL.
			acceleration.y=0;
			velocity.y=0;
			
			//Cambiar de posicion la mosca cada cierto tiempo
			timeLeftPosition-=deltaTime;
			if(timeLeftPosition<0){
				// The new centre comes from the current orbit position, not from posInit. For
				// example, at (3, 1) the new x is in [2, 4], and the new y is drawn from [-1, 2]
				// and then clamped to [-0.5, 2].
				position.set(MathUtils.random(position.x-1f, position.x+1f),MathUtils.clamp(MathUtils.random(position.y-2f,position.y+1f), -0.5f, 2f));
				changePosition(position.x, position.y);
				timeLeftPosition=2;
			}
			break;
			
		case COLLECTED:
			// Spins at 720 deg/s. It moves to DISAPPEAR only once y drops below -2, which the
			// acceleration set in setCollected is there for.
			rotation-=(720*deltaTime)%360;
			if(position.y<-2){
				viewState=VIEW_STATE.DISAPPEAR;
			}
			break;
			
		case DISAPPEAR:
			//Esperar cierto tiempo antes de reaparecer
			timeLeftToAppear-=deltaTime;
			if(timeLeftToAppear<0){
				rotation=0f;
				timeLeftToAppear=15;
				viewState=VIEW_STATE.NORMAL;
				// Volume is 0.3 when the sound preference is on and 0 when it is off. The position
				// is not reset here, because the NORMAL branch rebuilds it from posInit on the
				// next update.
				AudioManager.instance.play(Assets.instance.sounds.mosca, 0.3f*(GamePreferences.instance.sound?1:0));
			}
			break;
		}
	}

	/**
	 * Ignored unless the state is NORMAL, so a collected or hidden object keeps its centre.
	 */
	public void changePosition(float x,float y){
		if(viewState==VIEW_STATE.NORMAL){
			posInit.set(x, y);
			position.set(x, y);
		}
	}
	
	public void setCollected(){
		acceleration.y=-5f;
		viewState=VIEW_STATE.COLLECTED;
	}
	
	public boolean isCollected(){
		// Stays true for the whole fall and the 15-second wait, until update sets NORMAL again.
		return viewState==VIEW_STATE.COLLECTED||viewState==VIEW_STATE.DISAPPEAR;
	}

	public boolean isDesappear(){
		return viewState==VIEW_STATE.DISAPPEAR;
	}

}
