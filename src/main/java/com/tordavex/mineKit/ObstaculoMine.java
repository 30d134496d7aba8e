/*
 * Builds one of seven fixed obstacle kinds for the Mine level set and draws it over a reflected
 * copy. The kind is either the requested type or a random one. init picks the kind and fills in
 * the size, the regions or animation, and four collision vertices derived from the bounds. It then
 * centers the origin and hands the vertices to poligono at the current position. render depends on
 * those fields being set, which the constructor ensures by calling init.
 */
package com.tordavex.mineKit;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.game.Assets;
import com.util.AbstractGameObject;

/**
 * Clase Obstaculo para los niveles del kit Mine
 */
public class ObstaculoMine extends AbstractGameObject {

    /**
     * Region for the object itself; for the animated kind render replaces it each frame.
     */
    private TextureRegion reg;
    /**
     * Reflection region drawn under the object; it does not animate, even for the animated kind.
     */
    private TextureRegion regReflex;

    /**
     * Delegates to init so the obstacle is complete as soon as it exists.
     */
    public ObstaculoMine(boolean random, int type) {
        init(random,type);
    }

    /**
     * Reusable to switch an existing object to another kind. With random false, a type outside 0
     * to 6 hits no case and keeps the previous size, regions and vertices.
     */
    public void init (boolean random, int type) {
        // Reset before the switch so an object that was previously animated returns to drawing its
        // fixed region.
        animated = false;
        int objeto;
        // MathUtils.random includes both ends here, giving seven equally possible kinds.
        if (random) objeto = MathUtils.random(0,6);
        else objeto=type;
        // Each case sets bounds at 0,0 to the same size as dimension, so the vertex pairs are
        // local offsets inside that box, in the order x0,y0 through x3,y3.
        switch (objeto) {
            //Clase Pico
            case 0:
                dimension.set(0.65f,0.6f);
                bounds.set(0,0,dimension.x,dimension.y);
                reg = Assets.instance.levelDecoration.pico;
                regReflex = Assets.instance.levelDecoration.picoReflex;
                //Vertices colision poligonal
                vertices[0] = bounds.width*0.1f;
                vertices[1] = bounds.y;
                vertices[2] = bounds.width*0.6f;
                vertices[3] = bounds.y;
                vertices[4] = bounds.width*0.8f;
                vertices[5] = bounds.height;
                vertices[6] = bounds.width*0.1f;
                vertices[7] = bounds.height*0.8f;
                break; 
            //Clase Cartel
            case 1:
                dimension.set(0.8f,0.8f);
                bounds.set(0,0,dimension.x,dimension.y);
                reg = Assets.instance.levelDecoration.cartel;
                regReflex = Assets.instance.levelDecoration.cartelReflex;
                //Vertices colision poligonal
                vertices[0] = bounds.width*0.3f;
                vertices[1] = bounds.y;
                vertices[2] = bounds.width*0.7f;
                vertices[3] = bounds.y;
                vertices[4] = bounds.width*0.8f;
                vertices[5] = bounds.height;
                vertices[6] = bounds.width*0.2f;
                vertices[7] = bounds.height;
                break;      
            //Clase Acha
            case 2:
                // The narrow 0.5 by 0.6 kind has a skewed shape: (0.185,0), (0.45,0), (0.25,0.6)
                // and (0.05,0.48).
                dimension.set(0.5f,0.6f);
                bounds.set(0,0,dimension.x,dimension.y);
                reg = Assets.instance.levelDecoration.acha;
                regReflex = Assets.instance.levelDecoration.achaReflex;
                //Vertices colision poligonal
                vertices[0] = bounds.width*0.37f;
                vertices[1] = bounds.y;
                vertices[2] = bounds.width*0.9f;
                vertices[3] = bounds.y;
                vertices[4] = bounds.width*0.5f;
                vertices[5] = bounds.height;
                vertices[6] = bounds.width*0.1f;
                vertices[7] = bounds.height*0.8f;
                break;        
            //Clase Espada
            case 3:
                dimension.set(0.7f,0.9f);
                bounds.set(0,0,dimension.x,dimension.y);
                reg = Assets.instance.levelDecoration.espada;
                regReflex = Assets.instance.levelDecoration.espadaReflex;
                //Vertices colision poligonal
                vertices[0] = bounds.width*0.2f;
                vertices[1] = bounds.y;
                vertices[2] = bounds.width*0.8f;
                vertices[3] = bounds.y;
                vertices[4] = bounds.width*0.7f;
                vertices[5] = bounds.height;
                vertices[6] = bounds.width*0.3f;
                vertices[7] = bounds.height;
                break;   
            //Clase Antorcha
            case 4:
                dimension.set(0.5f,0.6f);
                bounds.set(0,0,dimension.x,dimension.y);
                reg = Assets.instance.levelDecoration.antorcha;
                regReflex = Assets.instance.levelDecoration.antorchaReflex;
                //Vertices colision poligonal
                vertices[0] = bounds.width*0.3f;
                vertices[1] = bounds.y;
                vertices[2] = bounds.width;
                vertices[3] = bounds.y;
                vertices[4] = bounds.width*0.4f;
                vertices[5] = bounds.height*0.8f;
                vertices[6] = bounds.width*0.1f;
                vertices[7] = bounds.height*0.6f;
                break;   
            //Clase Yerba
            case 5:
                dimension.set(0.75f,0.75f);
                bounds.set(0,0,dimension.x,dimension.y);
                reg = Assets.instance.levelDecoration.yerba;
                regReflex = Assets.instance.levelDecoration.yerbaReflex;
                //Vertices colision poligonal
                vertices[0] = bounds.x;
                vertices[1] = bounds.y;
                vertices[2] = bounds.width*0.9f;
                vertices[3] = bounds.y;
                vertices[4] = bounds.width*0.9f;
                vertices[5] = bounds.height;
                vertices[6] = bounds.width*0.1f;
                vertices[7] = bounds.height;
                break;   
            //Clase Huevo
            case 6:
                // The only animated kind; reg is left for render to fill from the animation.
                animated = true;
                dimension.set(0.9f,0.6f);
                bounds.set(0,0,dimension.x,dimension.y);
                animation = Assets.instance.levelDecoration.huevo;
                setAnimation(animation);
                regReflex = Assets.instance.levelDecoration.huevoReflex;
                //Vertices colision poligonal
                vertices[0] = bounds.width*0.1f;
                vertices[1] = bounds.y;
                vertices[2] = bounds.width*0.9f;
                vertices[3] = bounds.y;
                vertices[4] = bounds.width*0.7f;
                vertices[5] = bounds.height*0.7f;
                vertices[6] = bounds.width*0.3f;
                vertices[7] = bounds.height*0.8f;
                break;   
            
        }
        // The origin at the center makes scaling and rotation pivot on the middle of the sprite.
        origin.set(dimension.x/2,dimension.y/2);
        
        //Colision poligonal
        poligono.setVertices(vertices);
        // The vertices are offset by the position held at this call.
        poligono.setPosition(position.x,position.y);
    }
    
    /**
     * Draws the reflection one height below the object with the same transform values, then draws
     * the object on top of it.
     */
    @Override
    public void render(SpriteBatch batch) {
        //Reflejo 
        batch.draw(regReflex.getTexture(),position.x,position.y-dimension.y,
                origin.x,origin.y,dimension.x,dimension.y,
                scale.x,scale.y,rotation,regReflex.getRegionX(),
                regReflex.getRegionY(),regReflex.getRegionWidth(),
                regReflex.getRegionHeight(),false,false);
        //Objeto
        if (animated) {
            // When the animation reports it has finished for the current stateTime, render falls
            // back to frame 0 instead of holding the last frame.
            if(animation.isAnimationFinished(stateTime))
                reg = animation.getKeyFrame(0);
            else
                reg = animation.getKeyFrame(stateTime);
        }
        // reg is either the region fixed in init or, for the animated kind, the frame chosen just
        // above.
        batch.draw(reg.getTexture(),position.x,position.y,
                origin.x,origin.y,dimension.x,dimension.y,
                scale.x,scale.y,rotation,reg.getRegionX(),
                reg.getRegionY(),reg.getRegionWidth(),reg.getRegionHeight(),
                false,false);
    }
}
