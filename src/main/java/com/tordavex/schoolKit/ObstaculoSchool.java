package com.tordavex.schoolKit;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.game.Assets;
import com.util.AbstractGameObject;

//Clase que se encarga de realizar los obstaculos de la pantalla de Principal School
public class ObstaculoSchool extends AbstractGameObject{
	//dibbuja la textura del reflejo
	private TextureRegion regReflex;
	//dibuja la textura del obstaculo
	private TextureRegion reg;

	//Constructor de la clase ObstaculoSchool
	public ObstaculoSchool(boolean random, int type){
		// init is public and can be called again to reuse the object. Each call overwrites
		// dimension, bounds, textures and vertices for the chosen type.
		init(random, type);
	}
	//Metodo que se encarga de inicializar la imagen y los valores para el colision de acuerdo a lo que se dibuje
	public void init(boolean random, int type){
		//Define si se es animado o no sk
		animated = false;
		//Define la dimension variable
		int obj;
		// animated is reset first so an object that was case 6 stops animating when reused.
		// MathUtils.random(0, 6) includes both ends, so a random pick can reach all seven cases.
		if(random)
			obj = MathUtils.random(0,6);
		else
			obj = type;
		//Define los valores del switch de acuerdo a la variable
		switch (obj) {
		// Each case fills four corners as x,y pairs in local units, starting at the bottom left,
		// because bounds begins at 0,0. Here the points are (0,0), (0.8,0), (0.48,0.64) and
		// (0,0.24).
		case 0:
			//Define la dimension
			dimension.set(0.8f, 0.8f);
			//Fija los limites
			bounds.set(0, 0, dimension.x, dimension.y);
			//Define la textura de dibujar
			reg = Assets.instance.levelDecoration.chincheta;
			// render draws the reflection at this same size, one full height below the object.
			regReflex = Assets.instance.levelDecoration.chinchetaReflex;
			//Define el area del poligono para el collide y fija la posicion
			vertices[0] = bounds.x;
			vertices[1] = bounds.y;
			vertices[2] = bounds.width;
			vertices[3] = bounds.y;
			vertices[4] = bounds.width * 0.6f;
			vertices[5] = bounds.height * 0.8f;
			vertices[6] = bounds.x;
			vertices[7] = bounds.height * 0.3f;
			break;
		case 1:
			//Define la dimension
			dimension.set(0.5f,0.5f);
			//Fija los limites
			bounds.set(0, 0, dimension.x, dimension.y);
			//Define la textura de dibujar
			reg = Assets.instance.levelDecoration.clip;
			regReflex = Assets.instance.levelDecoration.clipReflex;
			//Define el area del poligono para el collide y fija la posicion
			vertices[0] = bounds.x;
			vertices[1] = bounds.y;
			vertices[2] = bounds.width * 0.9f;
			vertices[3] = bounds.y;
			vertices[4] = bounds.width * 0.6f;
			vertices[5] = bounds.height * 0.57f;
			vertices[6] = bounds.width * 0.31f;
			vertices[7] = bounds.height * 0.8f;
			break;
		case 2:
			//Define la dimension
			dimension.set(0.4f, 0.7f);
			//Fija los limites
			bounds.set(0,0,dimension.x,dimension.y);
			//Define la textura de dibujar
			reg = Assets.instance.levelDecoration.cuter;
			regReflex = Assets.instance.levelDecoration.cuterReflex;
			//Define el area del poligono para el collide y fija la posicion
			vertices[0] = bounds.width * 0.37f;
			vertices[1] = bounds.y;
			vertices[2] = bounds.width * 0.6f;
			vertices[3] = bounds.y;
			vertices[4] = bounds.width * 0.4f;
			vertices[5] = bounds.height * 0.9f;
			vertices[6] = bounds.x;
			vertices[7] = bounds.height;
			break;
		case 3:
			//Define la dimension
			dimension.set(0.3f, 0.8f);
			//Fija los limites
			bounds.set(0,0,dimension.x,dimension.y);
			//Define la textura de dibujar
			reg = Assets.instance.levelDecoration.lapiz;
			regReflex = Assets.instance.levelDecoration.lapizReflex;
			//Define el area del poligono para el collide y fija la posicion
			vertices[0] = bounds.x;
			vertices[1] = bounds.y;
			vertices[2] = bounds.width;
			vertices[3] = bounds.y;
			vertices[4] = bounds.width * 0.6f;
			vertices[5] = bounds.height * 0.7f;
			vertices[6] = bounds.width * 0.5f;
			vertices[7] = bounds.height;
			break;
		case 4:
			//Define la dimension
			dimension.set(0.9f,0.95f);
			//Fija los limites
			bounds.set(0, 0, dimension.x, dimension.y);
			//Define la textura de dibujar
			reg = Assets.instance.levelDecoration.tigeras;
			regReflex = Assets.instance.levelDecoration.tigerasReflex;
			//Define el area del poligono para el collide y fija la posicion
			vertices[0] = bounds.x;
			vertices[1] = bounds.y;
			vertices[2] = bounds.width * 0.6f;
			vertices[3] = bounds.y;
			vertices[4] = bounds.width * 0.6f;
			vertices[5] = bounds.height;
			vertices[6] = bounds.x;
			vertices[7] = bounds.height * 0.8f;
			break;
		case 5:
			//Define la dimension
			dimension.set(0.65f, 0.9f);
			//Fija los limites
			bounds.set(0, 0, dimension.x, dimension.y);
			//Define la textura de dibujar
			reg = Assets.instance.levelDecoration.regla;
			regReflex = Assets.instance.levelDecoration.reglaReflex;
			//Define el area del poligono para el collide y fija la posicion
			vertices[0] = bounds.x;
			vertices[1] = bounds.y;
			vertices[2] = bounds.width * 0.6f;
			vertices[3] = bounds.y;
			vertices[4] = bounds.width * 0.8f;
			vertices[5] = bounds.height * 0.9f;
			vertices[6] = bounds.width * 0.3f;
			vertices[7] = bounds.height;
			break;
		case 6:
			//Define si es animacion o no sk
			animated = true;
			//Define la dimension
			dimension.set(0.9f,0.45f);
			//Fija los limites
			bounds.set(0, 0, dimension.x, dimension.y);
			//Define la textura de dibujar
			animation = Assets.instance.levelDecoration.goma;
			// reg is not set in this case. render takes it from the animation every frame, and
			// once the animation has finished it shows frame 0 again.
			setAnimation(animation);
			regReflex = Assets.instance.levelDecoration.gomaReflex;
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
	//Metodo que sobrecarga render y dibuja la imagen
	@Override
	public void render(SpriteBatch batch){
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
