/*
 * Shows the currently selected character skin on a selection screen and lets the player step
 * through 25 skins. init() reads the selected index from GamePreferences, looks up that skin's
 * image, name, gender flag and unlock progress in parallel tables, and moves the character and its
 * name label away from their resting anchors. update() then eases both back toward the anchors
 * while a fade-in alpha rises, and render() draws a fixed backdrop under the sliding character.
 * SkinUp, SkinDown and updatePosition all restart that slide, the first two by calling init().
 */
package com.tordavex;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.game.Assets;
import com.util.AbstractGameObject;
import com.util.Constants;
import com.util.GamePreferences;

public class CharSkin extends AbstractGameObject {
    public final static String TAG = CharSkin.class.getName();

    /**
     * Where the name label is drawn; update() eases it toward positionInitName, which sits 180
     * below the anchor's y.
     */
    public Vector2 positionName;
    public Vector2 positionInitName;

    /**
     * Set by init() to true only when the skin's percentUnlocked reaches 100.
     */
    public boolean imgCharShow;
    public TextureRegion imgChar;
    public String name;
    public boolean isHombre;
    public int percentUnlocked;
    private float  alpha;

    private TextureRegion sombra;
    private TextureRegion pies;
    private TextureRegion figura;
    private TextureRegion pared;

    /**
     * x and y become the resting anchor posInit, and the label's resting place is 180 less in y at
     * the same x; init() then moves both away from their anchors.
     */
    public CharSkin(float x, float y) {
        position.set(x, y);
        posInit.set(position);
        terminalVelocity.set(50.0f, 0.0f);

        positionName = new Vector2(x, posInit.y - 180f);
        positionInitName = new Vector2(positionName);

        init();
    }

    public void init() {
        // selectedDaddy indexes the daddy region list, SKINS_HOMBRE_MUJER, SKINS_NOMBRE,
        // SKINS_REGALOS_TO_UNLOCK and daddyPurchase together, so each needs an entry for every
        // index SkinUp and SkinDown can produce, 0 to 24.
        imgChar = Assets.instance.daddys.daddy.get(GamePreferences.instance.selectedDaddy);
        isHombre = Constants.SKINS_HOMBRE_MUJER[GamePreferences.instance.selectedDaddy];
        name = Constants.SKINS_NOMBRE[GamePreferences.instance.selectedDaddy];
        // Integer percent of regalos against this skin's threshold, truncated. For example, 30 of
        // 120 gives 25.
        percentUnlocked = (int) (100f * ((float) GamePreferences.instance.regalos / Constants.SKINS_REGALOS_TO_UNLOCK[GamePreferences.instance.selectedDaddy]));
        // A purchased skin, or one with a zero threshold (skin 0, whose percent would be 0 / 0
        // with no gifts), is forced above 100 so the branch below both clamps it and shows the
        // image.
        if (GamePreferences.instance.daddyPurchase.get(GamePreferences.instance.selectedDaddy) || Constants.SKINS_REGALOS_TO_UNLOCK[GamePreferences.instance.selectedDaddy] == 0) percentUnlocked = 1000;
        if (percentUnlocked >= 100) {
            percentUnlocked = 100;
            imgCharShow = true;
        } else {
            imgCharShow = false;
        }

        sombra = Assets.instance.levelDecoration.sombra;
        // Only the first frame of the jumping-feet animation is taken, so the feet stay still on
        // this screen.
        pies = (TextureRegion) Assets.instance.levelDecoration.piesJumping.getKeyFrame(0.0f);
        figura = Assets.instance.levelDecoration.figuraHombre;
        pared = Assets.instance.levelDecoration.figuraPared;
        // Restarting alpha at 0 replays the fade on every skin change, since SkinUp and SkinDown
        // call init().
        alpha = 0;
        // initial animation data
        position.x = posInit.x + 200;
        // The label starts 400 below its resting y, so together with the 200 x offset above both
        // parts slide back in through update().
        positionName.y = positionInitName.y - 400f;
    }

    /**
     * figura and sombra fade in with alpha, while pared is always opaque. pies and imgChar are
     * drawn with a black tint. A y scale of -1 flips each region, which is why the y offsets add
     * half the height.
     */
    public void render(SpriteBatch batch) {
        batch.setColor(1f, 1f, 1f, alpha);

        // figura and pared are placed from posInit and stay put, while sombra, pies and imgChar
        // use position and so slide in with it.
        batch.draw(figura,
                posInit.x - figura.getRegionWidth() * 0.5f + 55,
                posInit.y + figura.getRegionHeight() * 0.5f - 55,
                0, 0,
                figura.getRegionWidth(), figura.getRegionHeight(),
                1f, -1f,
                0);
        // The shadow is placed from imgChar's size rather than its own, which keeps it under the
        // character, and it is drawn 10 wider than its region.
        batch.draw(sombra,
                position.x - (imgChar.getRegionWidth() * 0.5f) - 50,
                position.y + (imgChar.getRegionHeight() * 0.5f) + 10,
                0, 0,
                sombra.getRegionWidth() + 10, sombra.getRegionHeight(),
                1f, -1f,
                0);

        batch.setColor(1f, 1f, 1f, 1.0f);
        batch.draw(pared,
                posInit.x - pared.getRegionWidth() * 0.5f + 55,
                posInit.y + pared.getRegionHeight() * 0.5f - 55,
                0, 0,
                pared.getRegionWidth(), pared.getRegionHeight(),
                1f, -1f,
                0);

        batch.setColor(0f, 0f, 0f, 1.0f);
        batch.draw(pies,
                position.x - (pies.getRegionWidth() * 0.5f) - 60,
                position.y + (pies.getRegionHeight() * 0.5f) + 50,
                0, 0,
                pies.getRegionWidth(), pies.getRegionHeight(),
                1f, -1f,
                0);

        batch.draw(imgChar,
                position.x - (imgChar.getRegionWidth() * 0.5f) - 70,
                position.y + (imgChar.getRegionHeight() * 0.5f) - 20,
                0, 0,
                imgChar.getRegionWidth(), imgChar.getRegionHeight(),
                1f, -1f,
                0);

        // Restores the untinted white color so whatever the batch draws next is not blackened.
        batch.setColor(1f, 1f, 1f, 1.0f);
    }

    public void update(float deltaTime) {
        // Each call closes 10 percent of the remaining gap, so the 200 start offset becomes 180,
        // then 162, and so on; the easing speed is per frame, not per second.
        position.lerp(posInit, 0.1f);
        positionName.lerp(positionInitName, 0.1f);
        // While below 1, alpha grows by 0.5 per second of deltaTime, so starting from 0 it takes
        // about two seconds to reach 1.
        if (alpha < 1.0) {
            alpha = alpha + 0.5f * deltaTime;
            if (alpha > 1f) {
                alpha = 0.8f;
            }
        }
    }

    /**
     * Moves the resting anchor and rebuilds the label anchor 180 below it, then puts both moving
     * parts back at their 200 and 400 start offsets so the slide replays; alpha is left as it is.
     */
    public void updatePosition(float x, float y) {
        posInit.set(x, y);
        position.set(posInit.x + 200, y);
        positionName.set(posInit.x, posInit.y - 180f);
        positionInitName.set(positionName);
        positionName.y = positionInitName.y - 400f;
    }

    /**
     * Steps to the previous of 25 skins and reloads everything for it through init().
     */
    public void SkinDown() {
        GamePreferences.instance.selectedDaddy = subIndex(GamePreferences.instance.selectedDaddy, 25);
        init();
    }

    /**
     * Steps to the next of 25 skins and reloads everything for it through init().
     */
    public void SkinUp() {
        GamePreferences.instance.selectedDaddy = addIndex(GamePreferences.instance.selectedDaddy, 25);
        init();
    }

    /**
     * Decrements and wraps below zero to selectedIndexMax - 1; with a max of 25, index 0 becomes
     * 24 and 5 becomes 4.
     */
    private int subIndex(int selectedIndex, int selectedIndexMax) {
        selectedIndex--;
        if (selectedIndex < 0) selectedIndex = selectedIndexMax - 1;
        Gdx.app.debug(TAG, "selectedIndex: " + selectedIndex);
        return selectedIndex;
    }

    /**
     * Increments and wraps with a modulo; with a max of 25, index 24 becomes 25 % 25 = 0.
     */
    private int addIndex(int selectedIndex, int selectedIndexMax) {
        selectedIndex++;
        selectedIndex = selectedIndex % selectedIndexMax;
        Gdx.app.debug(TAG, "selectedIndex: " + selectedIndex);
        return selectedIndex;
    }
}
