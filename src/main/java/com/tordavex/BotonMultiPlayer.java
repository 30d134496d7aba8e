package com.tordavex;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.game.Assets;
import com.util.AbstractGameObject;

/**
 * Multiplayer menu button with the same delayed fade-in as the other menu buttons, plus an On and
 * an Off graphic.
 */
public class BotonMultiPlayer extends AbstractGameObject{
	
	private TextureRegion reg; //utiliza una region porque es un botón estático
	private TextureRegion regDot;
	private float alpha;
	private float timeLeftToShow;
	private boolean enable;
	private boolean shaking;
	
	public BotonMultiPlayer() {
		init();
	}

	public void init() {
		dimension.set(0.85f, 0.85f); 
		origin.set(dimension.x * 0.5f, dimension.y * 0.5f); // establecer el origen
		reg = Assets.instance.menuUI.botonMultiPlayerOff; // establecer el gráfico
		regDot = Assets.instance.levelDecoration.dot;    // establecer el gráfico

		bounds.set(0, 0, dimension.x,dimension.y);  // establecer límites
		// Enters last among the small buttons, 1 s after init or appear.
		timeLeftToShow = 1f;  // establecer tiempo inicial
		alpha = 0.0f;  // establecer aparición de este elemento
		scale.set(0,0); // escalar a cero
		
		enable = true;  // este bóton está activado
		shaking = false;  // y no tiembla
		rotation = 0; 
	}
	
	@Override
	public void render(SpriteBatch batch) {
		// The dot sits at (-0.2, 0.8) from the button's corner. Its 0.1 origin is its centre, so
		// it scales in place with the button.
		batch.setColor(1, 1, 1, alpha);
		// dibuja los decoradores
		batch.draw(regDot.getTexture(),	position.x-0.2f, position.y+0.8f,
							0.1f, 0.1f, 0.2f, 0.2f, scale.x, scale.y, 0,
							regDot.getRegionX(), regDot.getRegionY(),
							regDot.getRegionWidth(), regDot.getRegionHeight(), 
							false, false); 
		if(!enable){  // se esta DESACTIVADO el bóton
			batch.setColor(0.2f, 0.2f, 0.2f, alpha);  // colorear el Bóton
		}
		// dibujar el bóton
		batch.draw(reg.getTexture(),	position.x, position.y,
				 	origin.x, origin.y,	dimension.x, dimension.y, scale.x, scale.y, rotation,
					reg.getRegionX(), reg.getRegionY(),
					reg.getRegionWidth(), reg.getRegionHeight(), 
					false, false);
		batch.setColor(1, 1, 1, 1);
	}
	
	@Override
	public void update(float deltaTime){
		
		if(timeLeftToShow > 0){  // si el tiempo restante para mostrarse
			timeLeftToShow -= deltaTime;  // reducir con el tiempo el valor
			// Clamping to -1 keeps timeLeftToShow non-positive, so from then on only the fade
			// branch runs. Exactly 0 also skips the timer.
			if(timeLeftToShow<0) timeLeftToShow = -1;  // si el tiempo es menor que 0, establecer a -1
		}
		else if(alpha < 1){  // si se está ejecutando la actualizacion, y alfa es menro que uno
			alpha += 2.5f * deltaTime;  // incrementar el brillo con el tiempo
			if(alpha >=1 ) alpha = 1;  // si es mayar que 1 el brillo establecer visibilidad en 1
			scale.set(alpha, alpha);   // incrementar la escala en alfa
		}
		// Rotation wraps every 10 degrees. At 80 per second from 0, one 0.016 s frame gives -1.28,
		// and values past -10 restart near 0.
		if(shaking)
			// rotación 80 por segundo
			rotation = (rotation - 80f*deltaTime) % 10;
	}
	
	/**
	 * Swaps only the graphic. The enabled state and its grey tint are separate.
	 */
	public void setOn(){
		reg = Assets.instance.menuUI.botonMultiPlayerOn;
	}
	
	public void setOff(){
		reg = Assets.instance.menuUI.botonMultiPlayerOff;
	}
	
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
		// Resetting alpha and the timer replays the whole entrance.
		alpha = 0;
		timeLeftToShow = 1f;
		this.position.set(posInit);
	}
	
	public void setEnable(){
		enable = true;
	}
	
	public void setDisable(){
		enable = false;
	}
}
