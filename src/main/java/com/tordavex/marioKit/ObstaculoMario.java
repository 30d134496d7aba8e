/*
 * Builds one of seven fixed obstacle kinds for the Mario level set and draws it with a mirrored
 * copy beneath it. The kind is either the given type or a random one. init chooses the kind, then
 * sets the size, the texture regions or animation, and four collision vertices scaled from the
 * bounds. It finishes by centering the origin and loading those vertices into poligono at the
 * current position. render reads the same fields every frame, so init must run first, and the
 * constructor makes sure it does.
 */
package com.tordavex.marioKit;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.game.Assets;
import com.util.AbstractGameObject;

/**
 *Clase Obstaculo para el entorno de Mario
 */
public class ObstaculoMario extends AbstractGameObject {

    /**
     * Frame drawn for the object; it is fixed for each kind but rewritten on every render call
     * when the kind is animated.
     */
    private TextureRegion reg;
    /**
     * Region drawn beneath the object as its reflection; it stays one still frame even for the
     * animated kind.
     */
    private TextureRegion regReflex;

    /**
     * Sets everything up through init, so a new obstacle can be rendered at once.
     */
    public ObstaculoMario(boolean random, int type) {
        init(random,type);
    }

    /**
     * Can be called again to turn the same object into another kind, because each case overwrites
     * the size, the regions and all eight vertex values. When random is false, a type outside 0 to
     * 6 matches no case and leaves those fields as they were.
     */
    public void init (boolean random, int type) {
        // Cleared first so that reusing an object that was the animated kind stops render from
        // replacing reg with animation frames.
        animated = false;
        int objeto;
        // Both bounds of MathUtils.random are inclusive, so any of the seven cases 0 to 6 can come
        // up.
        if (random) objeto = MathUtils.random(0,6);
        else objeto=type;
        // Every case puts bounds at 0,0 with the same size as dimension, so the vertices are
        // offsets from that corner, stored as four x,y pairs.
        switch (objeto) {
            //Clase Estrella
            case 0:
                dimension.set(0.7f,0.6f);
                bounds.set(0,0,dimension.x,dimension.y);
                reg = Assets.instance.levelDecoration.estrellamario;
                regReflex = Assets.instance.levelDecoration.estrellamarioReflex;
                //Vertices colision poligonal
                vertices[0] = bounds.width*0.20f;
                // For the 0.7 by 0.6 kind the pairs work out to (0.14,0), (0.63,0.24), (0.42,0.6)
                // and (0.07,0.36), a tilted quadrilateral inside the box.
                vertices[1] = bounds.y;
                vertices[2] = bounds.width*0.9f;
                vertices[3] = bounds.height*0.4f;
                vertices[4] = bounds.width*0.6f;
                vertices[5] = bounds.height;
                vertices[6] = bounds.width*0.1f;
                vertices[7] = bounds.height*0.6f;
                break; 
            //Clase Bala
            case 1:
                dimension.set(0.9f,0.75f);
                bounds.set(0,0,dimension.x,dimension.y);
                reg = Assets.instance.levelDecoration.bala;
                regReflex = Assets.instance.levelDecoration.balaReflex;
                //Vertices colision poligonal
                vertices[0] = bounds.x;
                vertices[1] = bounds.y;
                vertices[2] = bounds.width*0.8f;
                vertices[3] = bounds.y;
                vertices[4] = bounds.width*0.5f;
                vertices[5] = bounds.height*0.8f;
                vertices[6] = bounds.x;
                vertices[7] = bounds.height*0.7f;
                break;      
            //Clase Tuberia
            case 2:
                // This kind collides over its whole 0.8 by 1.1 box, since its four pairs are
                // exactly the corners of the bounds.
                dimension.set(0.8f,1.1f);
                bounds.set(0,0,dimension.x,dimension.y);
                reg = Assets.instance.levelDecoration.tuberia;
                regReflex = Assets.instance.levelDecoration.tuberiaReflex;
                //Vertices colision poligonal
                vertices[0] = bounds.x;
                vertices[1] = bounds.y;
                vertices[2] = bounds.width;
                vertices[3] = bounds.y;
                vertices[4] = bounds.width;
                vertices[5] = bounds.height;
                vertices[6] = bounds.x;
                vertices[7] = bounds.height;
                break;        
            //Clase Planta
            case 3:
                dimension.set(0.75f,0.95f);
                bounds.set(0,0,dimension.x,dimension.y);
                reg = Assets.instance.levelDecoration.planta;
                regReflex = Assets.instance.levelDecoration.plantaReflex;
                //Vertices colision poligonal
                vertices[0] = bounds.x;
                vertices[1] = bounds.y;
                vertices[2] = bounds.width;
                vertices[3] = bounds.y;
                vertices[4] = bounds.width*0.9f;
                vertices[5] = bounds.height;
                vertices[6] = bounds.width*0.1f;
                vertices[7] = bounds.height;
                break;   
            //Clase Caparazon
            case 4:
                dimension.set(0.8f,0.6f);
                bounds.set(0,0,dimension.x,dimension.y);
                reg = Assets.instance.levelDecoration.caparazon;
                regReflex = Assets.instance.levelDecoration.caparazonReflex;
                //Vertices colision poligonal
                vertices[0] = bounds.x;
                vertices[1] = bounds.y;
                vertices[2] = bounds.width*0.9f;
                vertices[3] = bounds.y;
                vertices[4] = bounds.width*0.9f;
                vertices[5] = bounds.height*0.7f;
                vertices[6] = bounds.x;
                vertices[7] = bounds.height*0.7f;
                break;   
            //Clase Setamala
            case 5:
                dimension.set(0.9f,0.6f);
                bounds.set(0,0,dimension.x,dimension.y);
                reg = Assets.instance.levelDecoration.setamala;
                regReflex = Assets.instance.levelDecoration.setamalaReflex;
                //Vertices colision poligonal
                vertices[0] = bounds.width*0.1f;
                vertices[1] = bounds.y;
                vertices[2] = bounds.width*0.9f;
                vertices[3] = bounds.y;
                vertices[4] = bounds.width*0.9f;
                vertices[5] = bounds.height;
                vertices[6] = bounds.width*0.1f;
                vertices[7] = bounds.height;
                break;   
            //Clase Seta
            case 6:
                // Only this kind animates; reg is not set here and is taken from the animation on
                // each render.
                animated = true;
                dimension.set(0.80f,0.45f);
                bounds.set(0,0,dimension.x,dimension.y);
                animation = Assets.instance.levelDecoration.seta;
                setAnimation(animation);
                regReflex = Assets.instance.levelDecoration.setaReflex;
                //Vertices colision poligonal
                vertices[0] = bounds.width*0.1f;
                vertices[1] = bounds.y;
                vertices[2] = bounds.width*0.9f;
                vertices[3] = bounds.y;
                vertices[4] = bounds.width*0.9f;
                vertices[5] = bounds.height;
                vertices[6] = bounds.width*0.1f;
                vertices[7] = bounds.height;
                break;   
            
        }
        // Centering the origin makes the scale and rotation in render act around the middle of the
        // sprite rather than its corner.
        origin.set(dimension.x/2,dimension.y/2);
        
        //Colision poligonal
        poligono.setVertices(vertices);
        // Uses the position held when init runs; the vertex list stays relative to it.
        poligono.setPosition(position.x,position.y);
    }
    
    /**
     * Draws the reflection one full height below position.y, directly under the object, using the
     * same origin, size, scale and rotation so that both transform alike.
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
            // Once the animation reports itself finished at stateTime, frame 0 is shown instead of
            // the last frame.
            if(animation.isAnimationFinished(stateTime))
                reg = animation.getKeyFrame(0);
            else
                reg = animation.getKeyFrame(stateTime);
        }
        // For still kinds reg is the region chosen in init; for the animated kind it is the frame
        // just picked.
        batch.draw(reg.getTexture(),position.x,position.y,
                origin.x,origin.y,dimension.x,dimension.y,
                scale.x,scale.y,rotation,reg.getRegionX(),
                reg.getRegionY(),reg.getRegionWidth(),reg.getRegionHeight(),
                false,false);
    }
}
