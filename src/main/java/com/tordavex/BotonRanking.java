package com.tordavex;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.game.Assets;
import com.util.AbstractGameObject;

/**
 * Ranking menu button, shown 0.8 s after init or appear. Its dot offset depends on the platform.
 */
public class BotonRanking extends AbstractGameObject{
	
	private TextureRegion reg; //utiliza una region porque es un botón estático
	private TextureRegion regDot;
	private float alpha;
	private float timeLeftToShow;
	private boolean enable;
	private boolean shaking;
	private float posXDot;
	private float posYDot;
	
	public BotonRanking() {
		init();
	}

	public void init() {
		dimension.set(0.85f, 0.85f); 
		origin.set(dimension.x * 0.5f, dimension.y * 0.5f); // establecer el origen
		reg = Assets.instance.menuUI.botonRanking; // establecer el gráfico
		regDot = Assets.instance.levelDecoration.dot;    // establecer el gráfico

		// The hit area covers the full 0.85 square from position.
		bounds.set(0, 0, dimension.x,dimension.y);  // establecer límites
		timeLeftToShow = 0.8f;  // establecer tiempo inicial
		alpha = 0.0f;  // establecer aparición de este elemento
		scale.set(0,0); // escalar a cero
		
		enable = true;  // este bóton está activado
		shaking = false;  // y no tiembla
		rotation = 0; 

		// On iOS the dot goes above the left edge at (-0.2, 0.8). Elsewhere it sits further left
		// at mid-height, origin.y - 0.1 = 0.325.
		if(Gdx.app.getType()==Application.ApplicationType.iOS){
			posXDot=-0.2f;
			posYDot=0.8f;
		}else{
			posXDot=-0.4f;
			posYDot=origin.y-0.1f;
		}
	}
	
	@Override
	public void render(SpriteBatch batch) {
		// Alpha drives both the dot and the button, so both stay invisible during the delay.
		batch.setColor(1, 1, 1, alpha);
		// dibuja los decoradores
		batch.draw(regDot.getTexture(),	position.x+posXDot, position.y+posYDot,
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
		// Resets the colour so later sprites in the batch are drawn unchanged.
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
		// Rotation grows and wraps at 10, staying in [0, 10). At 90 per second it restarts about
		// nine times a second.
		if(shaking)		{
			// velocidad de rotación de 90 por segundo
			rotation = (rotation + 90f*deltaTime) % 10;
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
		// The off-screen position hides the button while alpha stays 1. appear or setShow bring it
		// back to posInit.
		position.set(-1000,-1000);
		
		shaking = false;
		rotation = 0;
	}
	
	public void appear(){  // reiniciar el temporizador, posición original, ocultar
		alpha = 0;
		timeLeftToShow = 0.8f;
		this.position.set(posInit);
	}
	
	public void setEnable(){
		enable = true;
	}
	
	public void setDisable(){
		enable = false;
	}
}
