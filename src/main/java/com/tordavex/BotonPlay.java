package com.tordavex;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.game.Assets;
import com.util.AbstractGameObject;

/**
 * Main play button. It is animated, larger than the others at 2.2 units, and the last to appear,
 * at 1.2 s.
 */
public class BotonPlay extends AbstractGameObject{

	private TextureRegion regPlay; // fotograma actual de la animación del bóton
	private float alpha;
	private float timeLeftToShow;
	private boolean enable;
	private boolean shaking;
	
	public BotonPlay() {
		init();
	}

	public void init() {
		dimension.set(2.2f, 2.2f); 
		origin.set(dimension.x * 0.5f, dimension.y * 0.5f); // establecer el origen
		setAnimation(Assets.instance.menuUI.botonPlay);  // arreglo de texturas del bóton
		
		// The hit area is 60% of the drawn size, 1.32 by 1.32, measured from position.
		bounds.set(0, 0, dimension.x*0.6f,dimension.y*0.6f);  // establecer límites
		timeLeftToShow = 1.2f;  // establecer tiempo inicial
		alpha = 0.0f;  // establecer aparición de este elemento
		scale.set(0,0); // escalar a cero
		
		enable = true;  // este bóton está activado
		shaking = false;  // y no tiembla
		rotation = 0; 
	}
	
	@Override
	public void render(SpriteBatch batch) {
		batch.setColor(1, 1, 1, alpha);

		// The frame is fetched from the animation on every render, so regPlay only holds the last
		// drawn frame.
		regPlay = animation.getKeyFrame(stateTime);
		if(!enable){  // si estas desactivado este bóton
			batch.setColor(0.2f, 0.2f, 0.2f, alpha);  // colorearlo
		}
		// dibuja el bóton
		batch.draw(regPlay.getTexture(),	position.x, position.y,
				 	origin.x, origin.y,	dimension.x, dimension.y, scale.x, scale.y, rotation,
					regPlay.getRegionX(), regPlay.getRegionY(),
					regPlay.getRegionWidth(), regPlay.getRegionHeight(), 
					false, false);
		batch.setColor(1, 1, 1, 1);
	}
	
	@Override
	public void update(float deltaTime){
		// Runs the base update before the show timer. Render reads the frame at stateTime.
		super.update(deltaTime);
		if(timeLeftToShow > 0){  // si el tiempo restante para mostrarse
			timeLeftToShow -= deltaTime;  // reducir con el tiempo el valor
			if(timeLeftToShow<0) timeLeftToShow = -1;  // si el tiempo es menor que 0, establecer a -1
		}
		else if(alpha < 1){  // si se está ejecutando la actualizacion, y alfa es menro que uno
			// Fades faster than the small buttons: at 3.5 per second it is fully shown in about
			// 0.29 s.
			alpha += 3.5f * deltaTime;  // incrementar el brillo con el tiempo
			if(alpha >=1 ) alpha = 1;  // si es mayar que 1 el brillo establecer visibilidad en 1
			scale.set(alpha, alpha);   // incrementar la escala en alfa
		}
		// si se esta ejecutando el tembleque
		if(shaking)		{
			// velocidad de rotación de 80 por segundo
			rotation = (rotation + 80f*deltaTime) % 10;
		}
	}
	
	/**
	 * Once set, shaking only stops through setHide or init. The growing rotation stays in [0, 10)
	 * because of the % 10.
	 */
	public void setShaking(){
		shaking = true;
	}
	
	public void setShow(){  // forzar aparición
		alpha = 1;
		scale.set(1, 1);  // escala completa
		position.set(posInit);
		timeLeftToShow = -1;  // detener el tiempo restante para mostrarse
	}
	
	public void setHide(){   // forzar desaparición
		alpha = 1;
		position.set(-1000,-1000);
		
		shaking = false;
		rotation = 0;
	}
	
	public void appear(){  // reiniciar el temporizador, posición original, ocultar
		alpha = 0;
		timeLeftToShow = 1.2f;
		this.position.set(posInit);
	}
	
	public void setEnable(){
		enable = true;
	}
	
	public void setDisable(){
		enable = false;
	}
	
	public boolean isEnable(){
		return enable;
	}
}
