package com.tordavex;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.game.Assets;
import com.util.AbstractGameObject;

/**
 * Share button drawn with the botonTwitter region. It appears 0.2 s after init or appear, second
 * only to Rate.
 */
public class BotonShare extends AbstractGameObject{
	
	private TextureRegion reg; //utiliza una region porque es un botón estático
	private TextureRegion regDot;
	private float alpha;
	private float timeLeftToShow;
	private boolean enable;
	private boolean shaking;
	
	public BotonShare() {
		init();
	}

	public void init() {
		dimension.set(0.85f, 0.85f); 
		origin.set(dimension.x * 0.5f, dimension.y * 0.5f); // establecer el origen
		reg = Assets.instance.menuUI.botonTwitter; // establecer el gráfico
		regDot = Assets.instance.levelDecoration.dot;    // establecer el gráfico

		bounds.set(0, 0, dimension.x,dimension.y);  // establecer límites
		timeLeftToShow = 0.2f;  // establecer tiempo inicial
		alpha = 0.0f;  // establecer aparición de este elemento
		scale.set(0,0); // escalar a cero
		
		enable = true;  // este bóton está activado
		shaking = false;  // y no tiembla
		rotation = 0; 
	}
	
	@Override
	public void render(SpriteBatch batch) {
		// The dot sits right of the button at x + 1.1 and at y + 0.325, which is origin.y 0.425
		// minus 0.1.
		batch.setColor(1, 1, 1, alpha);
		// dibuja los decoradores
		batch.draw(regDot.getTexture(),	position.x+1.1f, position.y+origin.y-0.1f,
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
			if(timeLeftToShow<0) timeLeftToShow = -1;  // si el tiempo es menor que 0, establecer a -1
		}
		else if(alpha < 1){  // si se está ejecutando la actualizacion, y alfa es menro que uno
			// The full fade and growth take 0.4 s at 2.5 per second.
			alpha += 2.5f * deltaTime;  // incrementar el brillo con el tiempo
			if(alpha >=1 ) alpha = 1;  // si es mayar que 1 el brillo establecer visibilidad en 1
			scale.set(alpha, alpha);   // incrementar la escala en alfa
		}
		// A negative step with % keeps rotation in (-10, 0]. For example, -9.5 minus 1.44 gives
		// -10.94, which wraps to -0.94.
		if(shaking)		{
			// velocidad de rotación de 90 por segundo
			rotation = (rotation - 90f*deltaTime) % 10;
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
	
	/**
	 * Hiding relies on position alone. Shaking and rotation are reset so the button comes back
	 * upright.
	 */
	public void setHide(){   // forzar desaparición
		alpha = 1;
		position.set(-1000,-1000);
		
		shaking = false;
		rotation = 0;
	}
	
	public void appear(){  // reiniciar el temporizador, posición original, ocultar
		// Alpha 0 hides it again until the 0.2 s delay runs out.
		alpha = 0;
		timeLeftToShow = 0.2f;
		this.position.set(posInit);
	}
	
	public void setEnable(){
		enable = true;
	}
	
	public void setDisable(){
		enable = false;
	}
}
