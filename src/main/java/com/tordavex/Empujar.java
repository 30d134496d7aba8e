/*
 * Animated hand that slides to a point beside a character, plays its animation once and then goes
 * idle. setShow and setHid start the moves; update() advances SHOWING to SHOW to HID on its own,
 * while HIDDING just lerps toward its target until setShow is called again.
 */
package com.tordavex;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.game.Assets;
import com.util.AbstractGameObject;

public class Empujar extends AbstractGameObject {
    public enum VIEW_STATE {HIDDING, SHOWING, HID, SHOW}

    public Vector2 posChar;
    private TextureRegion reg;
    public VIEW_STATE viewState;

    public Empujar() {
        init();
    }

    public void init() {
        dimension.set(2.0f, 0.3f);
        // Target of the lerps; the far-off -100 start keeps the hand out of view until it is first
        // shown.
        posChar = new Vector2(-100, -0.4f);
        position.set(-100, -100);
        viewState = VIEW_STATE.HID;
        bounds.set(0.0f, 0.0f, dimension.x, dimension.y);

        setAnimation(Assets.instance.levelDecoration.mano);
    }

    public void render(SpriteBatch batch) {
        reg = animation.getKeyFrame(stateTime);
        batch.draw(reg.getTexture(),
                position.x, position.y,
                origin.x, origin.y,
                dimension.x, dimension.y,
                scale.x, scale.y,
                rotation,
                reg.getRegionX(), reg.getRegionY(), reg.getRegionWidth(), reg.getRegionHeight(),
                false, false);
    }

    public void update(float deltaTime) {
        switch (viewState) {
            case HIDDING:
                // Each call halves the gap to posChar on both axes.
                position.lerp(posChar, 0.5f);
                stateTime = 0f;
                break;
            case SHOWING:
                stateTime = 0f;
                position.lerp(posChar, 0.5f);
                // Only x is tested: a 1 unit gap halves to 0.5, 0.25, 0.125, 0.0625 and 0.03125,
                // so SHOW is reached on the fifth update.
                if ((posChar.x - position.x) < 0.05) {
                    viewState = VIEW_STATE.SHOW;
                }
                break;

            case HID:
                stateTime = 0f;
                break;

            case SHOW:
                // Only in SHOW does stateTime advance, through the base update; every other state
                // holds it at 0 so the animation starts from its first frame.
                super.update(deltaTime);
                if (animation.isAnimationFinished(stateTime)) viewState = VIEW_STATE.HID;
                break;
        }
    }

    public void setShow(float pos) {
        // The hand stops 1.5 to the left of the given x.
        posChar.x = pos - 1.5f;
        viewState = VIEW_STATE.SHOWING;
    }

    public void setHid() {
        viewState = VIEW_STATE.HIDDING;
        // The target shifts from its current value, so the retreat ends 5 further left of wherever
        // the hand was last sent.
        posChar.x -= 5.0f;
    }
}
