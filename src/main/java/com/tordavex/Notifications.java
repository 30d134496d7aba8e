/*
 * Shows queued pop-up panels one at a time. showNotificacion appends a (type, index) pair to stack
 * and starts the display only when that pair is the sole entry. showNextNotificacion launches the
 * panel upward and loads the head's images. update then runs the cycle GOINGUP → STOP (held 3 s) →
 * GOINGDONW. When the panel returns below posInit, update removes the head and launches the next
 * entry. render draws the background, a type-specific figure and the title only while stack is
 * non-empty, and a separate timer pair makes the type-1 image shake for 1 second, rest for 1
 * second, and repeat.
 */
package com.tordavex;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Array;
import com.game.Assets;
import com.util.AbstractGameObject;
import com.util.AudioManager;
import com.util.GamePreferences;

/**
 * 
 * index: la posicion de la imagen dentro de la lista de imagenes
 *
 */
public class Notifications extends AbstractGameObject {

	/**
	 * Works as a first-in, first-out queue. The first entry is the one on screen, and it is
	 * removed only when the panel finishes going down.
	 */
	private Array<InfoStack> stack;
	private TextureRegion regFondo;
	private TextureRegion regTitulo;
	private TextureRegion regIndex;
	private TextureRegion regLuz;
	private TextureRegion regPies;
	
	private Vector2 dimIndex;
	private Vector2 originIndex;
	
	private STATE state;
	/**
	 * A value of -1 means no countdown is running. update only counts down while the value is
	 * positive.
	 */
	private float timeLeftToDisappear;
	private float rotationLuz;
	private float rotationKit;
	/**
	 * timeLeftShaking and timeLeftStop take turns holding a positive value. The other one is -1.
	 */
	private float timeLeftShaking;
	private float timeLeftStop;
	
	private enum STATE{STOP,GOINGUP,GOINGDONW };
	
	public Notifications(){
		init();
	}


	public void init() {
		dimension.set(3f,3f);
		origin.set(dimension.x*0.5f, dimension.y*0.5f);
		regFondo=Assets.instance.levelDecoration.resume;
		regTitulo=Assets.instance.levelDecoration.blanco;
		regIndex=Assets.instance.levelDecoration.blanco;
		regLuz=Assets.instance.levelDecoration.luz;
		bounds.set(0, 0, dimension.x, dimension.y);
		// The resting point sits below the displayed height of y = -4.5. The panel rises from here
		// and is clamped back here.
		posInit.set(-10f,-7f);
		position.set(posInit);
		terminalVelocity.set(0f, 5f);
		velocity.set(0f,0f);
		acceleration.set(0f, 0f);
		
		state=STATE.STOP;
		timeLeftToDisappear=-1;
		
		dimIndex=new Vector2(0f,0f);
		originIndex=new Vector2(0f,0f);
		
		rotationLuz=0f;
		rotationKit=0f;
		timeLeftShaking=-1;
		timeLeftStop=-1;
		
		setAnimation(Assets.instance.levelDecoration.piesFlying);
		regPies=null;
		
		
		stack=new Array<Notifications.InfoStack>();
	}

	@Override
	public void render(SpriteBatch batch) {
		if(stack.size!=0){
			batch.draw(regFondo.getTexture(), position.x, position.y, origin.x, origin.y, dimension.x, dimension.y, scale.x, scale.y, rotation, regFondo.getRegionX(), regFondo.getRegionY(), regFondo.getRegionWidth(), regFondo.getRegionHeight(), false, false);
			
			// Each type matches a case in setNotificacionType. Any other value draws only the
			// background and the title.
			switch (stack.first().type) {
			case 0:
				batch.draw(regLuz.getTexture(), position.x, position.y+1.9f, 0.6f, 0.6f, 1.2f, 1.2f, scale.x, scale.y, rotationLuz, regLuz.getRegionX(), regLuz.getRegionY(), regLuz.getRegionWidth(), regLuz.getRegionHeight(), false, false);
				//Pies
				batch.setColor(0, 0, 0, 1);
				regPies=animation.getKeyFrame(stateTime);
				batch.draw(regPies.getTexture(), (position.x+0.5f), position.y+2f,origin.x,origin.y, 0.6f*dimIndex.x, 0.6f*dimIndex.y, scale.x, scale.y, rotation, regPies.getRegionX(), regPies.getRegionY(), regPies.getRegionWidth(), regPies.getRegionHeight(), false, false);
				//Daddy
				batch.draw(regIndex.getTexture(),(position.x+0.4f),position.y+2.2f, origin.x, origin.y, dimIndex.x, dimIndex.y, scale.x, scale.y, rotation, regIndex.getRegionX(), regIndex.getRegionY(), regIndex.getRegionWidth(), regIndex.getRegionHeight(), false, false);
				
				
				batch.setColor(1, 1, 1, 1);
				break;
			case 1:
				//Kit
				batch.draw(regIndex.getTexture(), position.x,position.y+2.0f, originIndex.x, originIndex.y, dimIndex.x, dimIndex.y, scale.x, scale.y, rotationKit, regIndex.getRegionX(), regIndex.getRegionY(), regIndex.getRegionWidth(), regIndex.getRegionHeight(), false, false);
				break;
			case 2:
				//Pies
				batch.setColor(0, 0, 0, 1);
				// Type 2 always shows frame 0, so its figure stays still instead of animating with
				// stateTime.
				regPies=animation.getKeyFrame(0);
				batch.draw(regPies.getTexture(), (position.x+0.5f), position.y+2f,origin.x,origin.y, 0.6f*dimIndex.x, 0.6f*dimIndex.y, scale.x, scale.y, rotation, regPies.getRegionX(), regPies.getRegionY(), regPies.getRegionWidth(), regPies.getRegionHeight(), false, false);
				batch.setColor(1, 1, 1, 1);
				//Abusado
				batch.draw(regIndex.getTexture(),(position.x+0.4f),position.y+2.2f, origin.x, origin.y, dimIndex.x, dimIndex.y, scale.x, scale.y, rotation, regIndex.getRegionX(), regIndex.getRegionY(), regIndex.getRegionWidth(), regIndex.getRegionHeight(), false, false);
				break;
			case 3:
				//Pies
				batch.setColor(0, 0, 0, 1);
				regPies=animation.getKeyFrame(stateTime);
				// This draw sets flipX to true, unlike cases 0 and 2, so the figure is mirrored
				// horizontally.
				batch.draw(regPies.getTexture(), (position.x+0.5f), position.y+2.05f,origin.x,origin.y, 0.6f*dimIndex.x, 0.6f*dimIndex.y, scale.x, scale.y, rotation, regPies.getRegionX(), regPies.getRegionY(), regPies.getRegionWidth(), regPies.getRegionHeight(), true, false);
				batch.setColor(1, 1, 1, 1);
				//Daddy
				batch.draw(regIndex.getTexture(),(position.x+0.4f),position.y+2.2f, origin.x, origin.y, dimIndex.x, dimIndex.y, scale.x, scale.y, rotation, regIndex.getRegionX(), regIndex.getRegionY(), regIndex.getRegionWidth(), regIndex.getRegionHeight(), false, false);
				break;
			}
			
			batch.draw(regTitulo.getTexture(), (position.x+1.5f), position.y+2.1f, origin.x, origin.y, 1.4f, 0.75f, scale.x, scale.y, rotation, regTitulo.getRegionX(), regTitulo.getRegionY(), regTitulo.getRegionWidth(), regTitulo.getRegionHeight(), false, false);
			
		}
	}
	
	@Override
	public void update(float deltaTime) {
		super.update(deltaTime);
		
		switch (state) {
		case STOP:
			// STOP covers two situations: resting with nothing counting down, and holding the
			// panel on screen. Once the 3-second countdown crosses zero, the panel starts down
			// with acceleration -3.
			if(timeLeftToDisappear>0){
				timeLeftToDisappear-=deltaTime;
				if(timeLeftToDisappear<0){
					timeLeftToDisappear=-1;
					acceleration.y=-3f;
					state=STATE.GOINGDONW;
				}
			}
			break;
		case GOINGUP:
			// Snaps to exactly -4.5 and cancels motion, so the panel holds at the same height each
			// time before the 3-second countdown.
			if(position.y>-4.5f){
				position.y=-4.5f;
				velocity.y=0;
				acceleration.y=0;
				timeLeftToDisappear=3;
				state=STATE.STOP;
			}
			break;
			
		case GOINGDONW:
			// After snapping back to rest, the head is removed. If the queue is now empty,
			// showNextNotificacion does nothing and the state stays STOP.
			if(position.y<posInit.y){
				position.y=posInit.y;
				velocity.y=0;
				acceleration.y=0;
				state=STATE.STOP;
				stack.removeIndex(0);
				showNextNotificacion();
			}
			break;
		}
		
		//Animacion rotativa de la luz que saldra detras de los pies
		rotationLuz+=(60*deltaTime);
		// Keeps the light angle in [0, 360) while it grows by 60 degrees per second.
		rotationLuz=rotationLuz%360;
		
		
		//Animacion para hacer que el Kit se menee
		if(timeLeftShaking>0){
			// MathUtils.sin reads rotationLuz as radians, so the kit angle swings within ±10
			// degrees about every 0.1 s (2π/60).
			rotationKit=MathUtils.sin(rotationLuz)*10;
			timeLeftShaking-=deltaTime;
			if(timeLeftShaking<0){
				timeLeftShaking=-1;
				timeLeftStop=1;
				rotationKit=0;
			}
		}
		// After 1 second of rest, shaking is switched back on for 1 second. Once started, this
		// loop never ends, and the kit angle is reset to 0 between bursts.
		if(timeLeftStop>0){
			timeLeftStop-=deltaTime;
			if(timeLeftStop<0){
				timeLeftStop=-1;
				timeLeftShaking=1;
			}
		}
	}
	
	/**
	 * If other entries are already queued, the new one waits until GOINGDONW has removed each
	 * earlier entry.
	 */
	public void showNotificacion(int type,int index){
		stack.add(new InfoStack(type, index));
		
		if(stack.size==1){
			setNotificacionType(type, index);
			showNextNotificacion();
		}
	}
	
	/**
	 * index selects an entry from the daddy list (type 0) or the kits list (type 1). Types 2 and 3
	 * ignore index and use fixed regions.
	 */
	private void setNotificacionType(int type,int index){
		switch (type) {
		case 0:
			//Daddy Nuevo
			regTitulo=Assets.instance.levelDecoration.newDaddy;
			regIndex=Assets.instance.daddys.daddy.get(index);
			
			dimIndex.set(0.6f, 0.6f);
			originIndex.set(dimIndex.x*0.5f, dimIndex.y*0.5f);
			
			break;
			
		case 1:
			//Kit Nuevo
			regTitulo=Assets.instance.levelDecoration.newKit;
			regIndex=Assets.instance.levelDecoration.kits.get(index);
			
			dimIndex.set(1.5f, 0.9f);
			originIndex.set(dimIndex.x*0.5f, dimIndex.y*0.5f);
			
			break;
			
		case 2:
			//No abusar
			regTitulo=Assets.instance.levelDecoration.noabusar;
			regIndex=Assets.instance.levelDecoration.abusado;
			
			dimIndex.set(0.7f,0.7f);
			originIndex.set(dimIndex.x*0.5f, dimIndex.y*0.5f);
			break;
			
		case 3:
			//Calificar la app
			regTitulo=Assets.instance.levelDecoration.commentandrate;
			regIndex=Assets.instance.levelDecoration.pleaseDaddy;
			
			dimIndex.set(0.7f,0.7f);
			originIndex.set(dimIndex.x*0.5f, dimIndex.y*0.5f);
			break;
		}
	
	}

	/**
	 * Starts the rise with upward velocity 5 and acceleration -4.5, and restarts the 1-second
	 * shake. The sound plays at full volume or at 0, depending on the sound preference.
	 */
	private void showNextNotificacion(){
		if(stack.size>0){
			state=STATE.GOINGUP;
			
			velocity.y=5;
			acceleration.y=-4.5f;
			timeLeftShaking=1;
			
			AudioManager.instance.play(Assets.instance.sounds.notification, GamePreferences.instance.sound?1:0);
			setNotificacionType(stack.first().type, stack.first().index);
		}
	}
	
	/**
	 * Pairs a notification type with the image index that setNotificacionType uses.
	 */
	private class InfoStack{
		int type;
		int index;
		
		public InfoStack(int type,int index){
			this.type=type;
			this.index=index;
		}
	}
}
