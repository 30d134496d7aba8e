/*
 * Player character that hops in place on the ground, jumps when launched and plays the sangre
 * particle effect when hit. viewState picks what update() does each frame: on GROUND the body
 * rocks and bounces and a timer can trigger an Empujar push, in JUMPING the character flies until
 * it falls below its start height, and in HITED only the particles run. Callers drive the
 * transitions with setJumping, setHited and setNormal, and render() layers the push hand,
 * particles, Perfect marker, shadow, feet, body and the venda overlay in that order. The
 * multiplayer id and name are only stored for callers to read back.
 */
package com.tordavex;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.utils.Disposable;
import com.game.Assets;
import com.util.AbstractGameObject;
import com.util.GamePreferences;

public class Daddy extends AbstractGameObject implements Disposable {
    public enum VIEW_STATE {GROUND, HITED, JUMPING}

    /**
     * When true, render() tints the shadow, feet and body black while keeping the batch's alpha.
     */
    private boolean luz;
    private boolean isPerfect;
    private boolean empujarFinish;
    public TextureRegion reg;
    private TextureRegion regVenda;
    private TextureRegion regPies;
    private TextureRegion regSombra;

    /**
     * These three drive the rocking on the ground: rotAcceleration sets the direction and
     * rotVelocity is clamped to plus or minus rotTerminalVelocity.
     */
    private float rotAcceleration;
    private float rotVelocity;
    private float rotTerminalVelocity;
    /**
     * Seconds until the next push while on the ground; a value of 0 or less pauses the countdown.
     */
    public float timeToEmpujar;

    private Animation animPiesJumping;
    private Animation animPiesFlying;
    private Animation animVenda;
    private boolean venda;

    private Perfect perfect;
    public VIEW_STATE viewState;

    public float[] vertices = new float[8];

    private ParticleEffect sangre = new ParticleEffect();

    private Empujar empujar;
    private String multiplayerID;
    private String multiplayerName;

    public Daddy() {
        init();
    }

    public void init() {
        luz = true;
        venda = false;
        isPerfect = false;
        empujarFinish = false;
        perfect = new Perfect();

        reg = Assets.instance.daddys.daddy.get(GamePreferences.instance.selectedDaddy);
        regVenda = null;
        regPies = null;
        animVenda = Assets.instance.levelDecoration.venda;
        animPiesJumping = Assets.instance.levelDecoration.piesJumping;
        animPiesFlying = Assets.instance.levelDecoration.piesFlying;
        regSombra = Assets.instance.levelDecoration.sombra;

        setAnimation(animPiesJumping, animVenda);

        dimension.set(0.9f, 1.0f);
        origin.set(dimension.x * 0.5f, 0.10f);
        position.set(0.0f, -0.9f);
        posInit.set(position);

        // -16 is just below the -15 threshold, so the first ground update starts rocking the other
        // way.
        rotation = -16f;
        rotAcceleration = 0.0f;
        rotVelocity = 0.0f;
        rotTerminalVelocity = 20.0f;
        // -1 keeps the push timer off until setNormal or setJumping arms it.
        timeToEmpujar = -1;

        terminalVelocity.set(10.0f, 10.0f);
        viewState = VIEW_STATE.GROUND;

        multiplayerID = "";
        multiplayerName = "";

        bounds.set(0.0f, 0.0f, dimension.x, dimension.y);

        // With bounds of 0.9 by 1.0 the collision quad is (0.09, 0.3), (0.81, 0.3), (0.9, 1.0),
        // (0.09, 1.0), leaving the lower 30 percent of the box outside the polygon.
        vertices[0] = bounds.width * 0.10f;
        vertices[1] = bounds.height * 0.30f;
        vertices[2] = bounds.width * 0.90f;
        vertices[3] = bounds.height * 0.30f;
        vertices[4] = bounds.width;
        vertices[5] = bounds.height;
        vertices[6] = bounds.width * 0.10f;
        vertices[7] = bounds.height;

        poligono.setVertices(vertices);
        poligono.setPosition(position.x, position.y);

        // The effect file is loaded again on each init() call, with its images looked up in the
        // particle folder.
        sangre.load(Gdx.files.internal("particle/sangre.pfx"),
                Gdx.files.internal("particle"));

        friction.set(1.0f, 0.0f);
        empujar = new Empujar();
    }

    public void render(SpriteBatch batch) {
        // The push hand is drawn first so the character covers it.
        empujar.render(batch);

        if (GamePreferences.instance.blood)
            sangre.draw(batch);

        perfect.render(batch);

        if (luz)
            batch.setColor(0.0f, 0.0f, 0.0f, batch.getColor().a);

        // A finished feet animation keeps the last frame that was taken, unless the character is
        // JUMPING.
        if (!animation.isAnimationFinished(stateTime))
            regPies = animation.getKeyFrame(stateTime);
        else if (viewState == VIEW_STATE.JUMPING)
            regPies = animation.getKeyFrame(stateTime);

        // The shadow stays at a fixed y of -1.2 and shrinks as the character rises: its scale is 1
        // - y / 3.5, about 1.26 at the resting y of -0.9, 1 at y = 0 and 0.5 at y = 1.75.
        batch.draw(regSombra.getTexture(),
                0.1f + position.x, -1.2f,
                0.4f, 0.1f,
                0.8f, 0.2f,
                (1.0f - (position.y / 3.5f)), (1.0f - (position.y / 3.5f)),
                0.0f,
                regSombra.getRegionX(), regSombra.getRegionY(), regSombra.getRegionWidth(), regSombra.getRegionHeight(),
                false, false);

        batch.draw(regPies.getTexture(),
                0.3f + position.x, position.y - 0.25f,
                origin.x, origin.y,
                0.5f, 0.5f,
                1.0f, 1.0f,
                0.0f,
                regPies.getRegionX(), regPies.getRegionY(), regPies.getRegionWidth(), regPies.getRegionHeight(),
                false, false);

        batch.draw(reg.getTexture(),
                position.x, position.y,
                origin.x, origin.y,
                dimension.x, dimension.y,
                scale.x, scale.y,
                rotation,
                reg.getRegionX(), reg.getRegionY(), reg.getRegionWidth(), reg.getRegionHeight(),
                false, false);

        batch.setColor(1.0f, 1.0f, 1.0f, 1.0f);

        if (venda) {
            // The overlay uses animation2, set from animVenda in init(), and is turned 20 degrees
            // more than the body.
            regVenda = animation2.getKeyFrame(stateTime);

            batch.draw(regVenda.getTexture(),
                    position.x - 0.1f, 0.1f + position.y,
                    origin.x, origin.y,
                    1.05f, 0.4f,
                    1.0f, 1.0f,
                    20.0f + rotation,
                    regVenda.getRegionX(), regVenda.getRegionY(), regVenda.getRegionWidth(), regVenda.getRegionHeight(),
                    false, false);
        }
    }

    public void update(float deltaTime) {
        super.update(deltaTime);

        perfect.update(deltaTime);

        switch (viewState) {
            case GROUND:

                // Below -15 the acceleration is positive and above -14 it is negative, while
                // between them the last value is kept, so the body rocks around that band at a
                // speed capped at 20.
                if (rotation < -15f)
                    rotAcceleration = 10f;
                else if (rotation > -14f)
                    rotAcceleration = -10f;

                rotVelocity += rotAcceleration * deltaTime;
                rotVelocity = MathUtils.clamp(rotVelocity, -rotTerminalVelocity, rotTerminalVelocity);
                rotation += rotVelocity * deltaTime;

                // Reaching the ground line at -0.9 restarts the feet animation and launches a new
                // hop with an upward speed of 2 against an acceleration of -4.
                if (position.y <= -0.9f) {
                    stateTime = 0f;
                    velocity.y = 2f;
                    acceleration.y = -4f;
                }

                // The countdown runs only while armed and not ended by setEmpujarFinished(); when
                // it expires the character gets a forward speed of 0.9 with friction, the hand is
                // shown 1.5 to its left and the timer rearms at 2 seconds.
                if ((timeToEmpujar > 0) && (!empujarFinish)) {
                    timeToEmpujar -= deltaTime;
                    if (timeToEmpujar < 0) {
                        velocity.x = 0.9f;
                        friction.x = 1.0f;
                        timeToEmpujar = 2f;
                        empujar.setShow(position.x);
                    }
                }
                break;

            case HITED:
                // The emitter follows the character at an offset of 0.2, 0.4 and only advances in
                // this state.
                sangre.setPosition(position.x + 0.2f, position.y + 0.4f);
                sangre.update(deltaTime);
                break;

            case JUMPING:
                rotation = -20f;

                // On the way down a backward acceleration slows the forward motion, and the clamp
                // to the range 0 to 10 keeps it from reversing.
                if (velocity.y < 0) {
                    acceleration.x = -4.0f;
                    velocity.x = MathUtils.clamp(velocity.x, 0.0f, terminalVelocity.x);
                }

                if (position.y < posInit.y) {
                    // Landing restores ground motion and, for a jump flagged as perfect, shows the
                    // Perfect marker where the character landed.
                    viewState = VIEW_STATE.GROUND;
                    velocity.x = 0;
                    acceleration.x = 0f;

                    setAnimation(animPiesJumping);

                    if (isPerfect) {
                        perfect.appear(position.x, position.y);
                        isPerfect = false;
                    }
                }
                break;
        }

        empujar.update(deltaTime);
    }

    @Override
    public void dispose() {
        // Releases the particle effect's resources.
        sangre.dispose();
    }

    public void luzOn() {
        luz = true;
    }

    public void luzOff() {
        luz = false;
    }

    public void setHited() {
        // Freezes the character and turns luz on, so it is drawn black while the particles play.
        viewState = VIEW_STATE.HITED;
        velocity.set(0, 0);
        acceleration.set(0, 0);
        isPerfect = false;
        luz = true;
    }

    public boolean isHited() {
        return (viewState == VIEW_STATE.HITED);
    }

    public void setVenda(boolean set) {
        venda = set;
    }

    /**
     * Returns to the ground from any state: y goes back to -0.9 so the next ground update starts a
     * hop, the push timer rearms at 2 seconds and the hand is reset.
     */
    public void setNormal() {
        viewState = VIEW_STATE.GROUND;
        velocity.x = 0;
        acceleration.x = 0;
        friction.set(1.0f, 0.0f);
        timeToEmpujar = 2f;
        setAnimation(animPiesJumping);
        animation.setPlayMode(Animation.PlayMode.NORMAL);
        sangre.reset();
        venda = false;
        position.y = -0.9f;
        isPerfect = false;
        empujar.init();
    }

    public void setJumping(float percent) {
        Gdx.app.debug(null, "jump percent: " + percent);
        // Starting 0.1 above posInit.y keeps the landing check in update(), position.y <
        // posInit.y, from firing at once.
        position.y = posInit.y + 0.1f;
        viewState = VIEW_STATE.JUMPING;
        // percent scales the launch: with terminalVelocity.y at 10, a percent of 0.5 gives an
        // upward speed of 5, and anything above 0.95 counts as a perfect jump.
        velocity.set(1.0f, terminalVelocity.y * percent);
        setAnimation(animPiesFlying);
        animation.setPlayMode(Animation.PlayMode.LOOP_PINGPONG);
        acceleration.set(4.0f, -10.0f);
        // With friction off, only the accelerations shape the flight.
        friction.set(0.0f, 0f);
        if (percent > 0.95) isPerfect = true;

        empujar.setHid();
        // MathUtils.random(2, 4) returns an int, and the countdown only runs on the ground, so the
        // next push comes 2, 3 or 4 seconds after landing.
        timeToEmpujar = MathUtils.random(2, 4);
    }

    public boolean isGround() {
        return (viewState == VIEW_STATE.GROUND);
    }

    public void resetSkin() {
        reg = Assets.instance.daddys.daddy.get(GamePreferences.instance.selectedDaddy);
    }

    public void setMultiCharacterIndex(int index) {
        // An index outside the region list falls back to skin 0 instead of failing.
        if ((index >= 0) && (Assets.instance.daddys.daddy.size > index))
            reg = Assets.instance.daddys.daddy.get(index);
        else
            reg = Assets.instance.daddys.daddy.get(0);
    }

    public void setEmpujarFinished() {
        empujarFinish = true;
    }

    public void setMultiPlayerID(String id) {
        multiplayerID = id;
    }

    public void setMultiPlayerName(String name) {
        multiplayerName = name;
    }

    public String getMultiPlayerID() {
        return multiplayerID;
    }

    public String getMultiPlayerName() {
        // init() sets an empty string, so the fallback applies only after
        // setMultiPlayerName(null).
        return (multiplayerName == null) ? "jugador 0000" : multiplayerName;
    }
}
