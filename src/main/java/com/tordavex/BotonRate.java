package com.tordavex;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.game.Assets;
import com.util.AbstractGameObject;
import com.util.GamePreferences;

/**
 * Rate button with a dot and a vote sign. The sign shows until the game is marked as rated.
 */
public class BotonRate extends AbstractGameObject{
	
	private TextureRegion regRate; //utiliza una region porque es un botón estático
	private TextureRegion regDot;  // la region del circilo
	private TextureRegion regVote;  // la region del Texto
	private float alpha;
	private float timeLeftToShow;
	private boolean enable;
	private boolean shaking;
	
	public BotonRate() {
		init();
	}

	public void init() {
		dimension.set(0.85f, 0.85f); 
		origin.set(dimension.x * 0.5f, dimension.y * 0.5f); // establecer el origen
		regRate = Assets.instance.menuUI.botonRate; // establecer el gráfico
		
		// iOS gets the transparente region, so the sign is drawn there but not seen.
		regVote =  	Gdx.app.getType()==Application.ApplicationType.iOS?Assets.instance.menuUI.transparente:Assets.instance.levelDecoration.cartelVotar;
		
		regDot = Assets.instance.levelDecoration.dot;    // establecer el gráfico
		bounds.set(0, 0, dimension.x,dimension.y);  // establecer límites
		// A zero delay skips the timer branch at once, so the fade starts on the first update.
		timeLeftToShow = 0.0f;  // establecer tiempo inicial
		alpha = 0.0f;  // establecer aparición de este elemento
		scale.set(0,0); // escalar a cero
		
		enable = true;  // este bóton está activado
		shaking = false;  // y no tiembla
		rotation = 0; 
	}
	
	@Override
	public void render(SpriteBatch batch) {
		// The dot is at the top-right corner, (0.85, 0.85) from position.
		batch.setColor(1, 1, 1, alpha);
		// dibuja los decoradores
		batch.draw(regDot.getTexture(),	position.x+0.85f, position.y+0.85f,
					 	0.1f, 0.1f, 0.2f, 0.2f, scale.x, scale.y, 0,
						regDot.getRegionX(), regDot.getRegionY(),
						regDot.getRegionWidth(), regDot.getRegionHeight(), 
						false, false); 
		if(!enable){  // se esta DESACTIVADO el bóton
			batch.setColor(0.2f, 0.2f, 0.2f, alpha);  // colorear el Bóton
		}
		// dibujar el bóton
		batch.draw(regRate.getTexture(),	position.x, position.y,
				 	origin.x, origin.y,	dimension.x, dimension.y, scale.x, scale.y, rotation,
					regRate.getRegionX(), regRate.getRegionY(),
					regRate.getRegionWidth(), regRate.getRegionHeight(), 
					false, false);
		
		// The sign is drawn at scale 1, 2.2 by 1.6, from its corner at (0.5, -0.9). It does not
		// grow with the button but still takes the alpha, and the grey tint when disabled.
		if(!GamePreferences.instance.rated)
			batch.draw(regVote.getTexture(),	position.x+0.5f, position.y-0.9f,
					0, 0, 2.2f, 1.6f, 1, 1, 0,
					regVote.getRegionX(), regVote.getRegionY(),
					regVote.getRegionWidth(), regVote.getRegionHeight(), 
					false, false);

		batch.setColor(1, 1, 1, 1);
	}
	
	@Override
	public void update(float deltaTime){
		
		if(timeLeftToShow > 0){  // si el tiempo restante para mostrarse
			timeLeftToShow -= deltaTime;  // reducir con el tiempo el valor
			if(timeLeftToShow<0) timeLeftToShow = -1;  // si el tiempo es menor que 0, establecer a -1
		}
		else if(alpha < 1){  // si se está ejecutando la actualizacion, y alfa es menro que uno
			alpha += 2.5f * deltaTime;  // incrementar el brillo con el tiempo
			if(alpha >=1 ) alpha = 1;  // si es mayar que 1 el brillo establecer visibilidad en 1
			scale.set(alpha, alpha);   // incrementar la escala en alfa
		}
		// Rotation grows at 80 per second and wraps at 10, staying in [0, 10).
		if(shaking)		{
			// velocidad de rotación de 80 por segundo
			rotation = (rotation + 80f*deltaTime) % 10;
		}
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
		alpha = 0;
		// Restarts the fade with no delay.
		timeLeftToShow = 0.0f;
		this.position.set(posInit);
	}
	
	public void setEnable(){
		enable = true;
	}
	
	public void setDisable(){
		enable = false;
	}
}
