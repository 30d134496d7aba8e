package com.tordavex.snowKit;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.game.Assets;
import com.util.AbstractGameObject;

//Clase que se encarga de dibujar los obstaculos para ella clase de Snow
public class ObstaculoSnow extends AbstractGameObject{
	//dibbuja la textura del reflejo
	private TextureRegion regReflex;
	//dibuja la textura del obstaculo
	private TextureRegion reg;
	
	//Constructor principal de la clase
	public ObstaculoSnow(boolean random, int type) {
 		//Carga el metodo encargado de inicializar la imagen
		init(random, type);
	}
	//Metodo que se encarga de inicializar la imagen y los valores para el colision de acuerdo a lo que se dibuje
	public void init(boolean random, int type){
		//Define si se es animado o no
		animated = false;
		//Define la dimension variable
		int obj;
		// init is public and can be called again to reuse the object, so animated is reset first.
		// MathUtils.random(0, 6) includes both ends, so a random pick can reach all seven cases.
		if(random)
			obj = MathUtils.random(0, 6);
		else
			obj = type;
		//Define los valores del switch de acuerdo a la variable
		switch (obj) {
		// Each case fills four corners as x,y pairs in local units, because bounds begins at 0,0.
		// Here the points are (0.14,0), (0.49,0), (0.35,0.3) and (0.07,0.6).
		case 0:
			//Define la dimension
			dimension.set(0.7f, 0.6f);
			//Fija los limites
			bounds.set(0, 0, dimension.x, dimension.y);
			//Define la textura de dibujar
			reg = Assets.instance.levelDecoration.helado;
			// render draws the reflection at this same size, one full height below the object.
			regReflex = Assets.instance.levelDecoration.heladoReflex;
			//Define el area del poligono para el collide y fija la posicion
			vertices[0] =  bounds.width * 0.2f;
			vertices[1] =  bounds.y;
			vertices[2] =  bounds.width * 0.7f;
			vertices[3] =  bounds.y;
			vertices[4] =  bounds.width * 0.5f;
			vertices[5] =  bounds.height * 0.5f;
			vertices[6] =  bounds.width * 0.1f;
			vertices[7] =  bounds.height;
			break;
		case 1:
			//Define la dimension
			dimension.set(1,0.9f);
			//Fija los limites
			bounds.set(0,0,dimension.x,dimension.y);
			//Define la textura de dibujar
			reg = Assets.instance.levelDecoration.trineo;
			regReflex = Assets.instance.levelDecoration.trineoReflex;
			//Define el area del poligono para el collide y fija la posicion
			vertices[0] = bounds.x;
			vertices[1] = bounds.y;
			vertices[2] = bounds.width * 0.9f;
			vertices[3] = bounds.y;
			vertices[4] = bounds.width * 0.5f;
			vertices[5] = bounds.height;
			vertices[6] = bounds.x;
			vertices[7] = bounds.height * 0.8f;
			break;
		case 2:
			//Define la dimension
			dimension.set(0.8f, 1.2f);
			//Fija los limites
			bounds.set(0,0,dimension.x,dimension.y);
			//Define la textura de dibujar
			reg = Assets.instance.levelDecoration.tablasnow;
			regReflex = Assets.instance.levelDecoration.tablasnowReflex;
			//Define el area del poligono para el collide y fija la posicion
			vertices[0] = bounds.x;
			vertices[1] = bounds.y;
			vertices[2] = bounds.width * 0.6f;
			vertices[3] = bounds.y;
			vertices[4] = bounds.width * 0.8f;
			vertices[5] = bounds.height * 0.9f;
			vertices[6] = bounds.width * 0.5f;
			vertices[7] = bounds.height;
			break;
		case 3:
			//Define la dimension
			dimension.set(1.3f,1.3f);
			// Bounds follow the dimension, so every vertex below scales with it.
			bounds.set(0, 0, dimension.x, dimension.y);
			//Define la textura de dibujar
			reg = Assets.instance.levelDecoration.paraguas;
			regReflex = Assets.instance.levelDecoration.paraguasReflex;
			//Define el area del poligono para el collide y fija la posicion
			vertices[0] = bounds.width * 0.2f;
			vertices[1] = bounds.y;
			vertices[2] = bounds.width;
			vertices[3] = bounds.height * 0.4f;
			vertices[4] = bounds.width * 0.7f;
			vertices[5] = bounds.height;
			vertices[6] = bounds.width * 0.2f;
			vertices[7] = bounds.height * 0.7f;
			break;
		case 4:
			//Define la dimension
			dimension.set(0.8f, 0.85f);
			//Fija los limites
			bounds.set(0, 0, dimension.x, dimension.y);
			//Define la textura de dibujar
			reg = Assets.instance.levelDecoration.palos;
			regReflex = Assets.instance.levelDecoration.palosReflex;
			//Define el area del poligono para el collide y fija la posicion
			vertices[0] = bounds.x;
			vertices[1] = bounds.y;
			vertices[2] = bounds.width * 0.8f;
			vertices[3] = bounds.y;
			vertices[4] = bounds.width * 0.6f;
			vertices[5] = bounds.height;
			vertices[6] = bounds.x;
			vertices[7] = bounds.height * 0.7f;
			break;
		case 5:
			//Define la dimension
			dimension.set(0.8f,0.8f);
			//Fija los limites
			bounds.set(0,0,dimension.x,dimension.y);
			//Define la textura de dibujar
			reg = Assets.instance.levelDecoration.cabeza;
			regReflex = Assets.instance.levelDecoration.cabezaReflex;
			//Define el area del poligono para el collide y fija la posicion
			vertices[0] = bounds.width * 0.1f;
			vertices[1] = bounds.y;
			vertices[2] = bounds.width * 0.8f;
			vertices[3] = bounds.y;
			vertices[4] = bounds.width;
			vertices[5] = bounds.height * 0.8f;
			vertices[6] = bounds.x;
			vertices[7] = bounds.height * 0.5f;
			break;
		case 6:
			//Define si es animado
			animated = true;
			//Define la dimension
			dimension.set(0.9f,0.45f);
			//Fija los limites
			bounds.set(0,0,dimension.x,dimension.y);
			//Define la textura de dibujar
			animation = Assets.instance.levelDecoration.bola;
			// reg is not set in this case. render takes it from the animation every frame, and
			// once the animation has finished it shows frame 0 again.
			setAnimation(animation);
			regReflex = Assets.instance.levelDecoration.bolaReflex;
			//Define el area del poligono para el collide y fija la posicion
			vertices[0] = bounds.width * 0.1f;
			vertices[1] = bounds.y;
			vertices[2] = bounds.width * 0.9f;
			vertices[3] = bounds.y;
			vertices[4] = bounds.width * 0.9f;
			vertices[5] = bounds.height;
			vertices[6] = bounds.width * 0.1f;
			vertices[7] = bounds.height;
			break;

		// Any other type leaves dimension, textures and vertices as they were before this call.
		default:
			break;
		}
		//Define el origen de la dimencion para su respectivo angulo
		origin.set(dimension.x / 2, dimension.y/2);
		//Define el area del poligono para el collide y fija la posicion
		poligono.setVertices(vertices);
		// The polygon is placed at the position held when init runs. Moving the object later does
		// not move the polygon from here.
		poligono.setPosition(position.x, position.y);
	}
	//Metodo que sobre carga al render y dibuja el obstaculo
	@Override
	public void render(SpriteBatch batch) {
		//dibuja la textura
		batch.draw(regReflex.getTexture(), position.x, position.y - dimension.y, origin.x, origin.y, dimension.x, dimension.y,
				scale.x, scale.y, rotation, regReflex.getRegionX(), regReflex.getRegionY(), regReflex.getRegionWidth(), regReflex.getRegionHeight(), false, false);
		//Si el objeto es animado
		if(animated){
			//Realiza la logica de la animacion
			if(animation.isAnimationFinished(stateTime))
				reg = animation.getKeyFrame(0);
			else
				reg = animation.getKeyFrame(stateTime);
		}
		//dibuja la textura
		batch.draw(reg.getTexture(), position.x, position.y, origin.x, origin.y, dimension.x, dimension.y,
				scale.x, scale.y, rotation, reg.getRegionX(), reg.getRegionY(), reg.getRegionWidth(), reg.getRegionHeight(), false, false);
	}

}
