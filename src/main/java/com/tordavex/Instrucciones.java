/*
 * Instruction panel that draws a background region with an animation on top, at a position given
 * on each call; update() advances the animation clock.
 */
package com.tordavex;

import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.game.Assets;

public class Instrucciones {
    private float stateTime;
    private Animation animation;
    private TextureRegion regAnim;
    private TextureRegion regFondo;

    public Instrucciones() {
        init();
    }

    public void init() {
        regFondo = Assets.instance.levelDecoration.instrFondo;
        setAnimation(Assets.instance.levelDecoration.instr);
    }

    /**
     * Both regions use origin 0,0 and a y scale of -1, so each is flipped around its anchor; the
     * 200 by 150 animation sits 50 right and 50 lower in y inside the 300 by 300 background.
     */
    public void render(SpriteBatch batch, float posx, float posy) {
        batch.draw(regFondo.getTexture(),
                posx,
                posy,
                0, 0,
                300, 300,
                1f, -1f,
                0f,
                regFondo.getRegionX(), regFondo.getRegionY(),
                regFondo.getRegionWidth(), regFondo.getRegionHeight(),
                false, false);

        regAnim = (TextureRegion) animation.getKeyFrame(stateTime);

        batch.draw(regAnim.getTexture(),
                posx + 50,
                posy - 50,
                0, 0,
                200, 150,
                1f, -1f,
                0f,
                regAnim.getRegionX(), regAnim.getRegionY(),
                regAnim.getRegionWidth(), regAnim.getRegionHeight(),
                false, false);
    }

    public void update(float deltaTime) {
        // stateTime only grows here; setAnimation() is the only place it goes back to 0.
        stateTime += deltaTime;
    }

    private void setAnimation(Animation anim) {
        animation = anim;
        stateTime = 0f;
    }
}
