/*
 * Toggle checkbox drawn with the on or off menu region; a touch near its rectangle flips the state
 * and swaps the region to match.
 */
package com.tordavex;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;
import com.game.Assets;
import com.util.AbstractGameObject;

public class ChkBoton extends AbstractGameObject {
    /**
     * Both rectangles are reused for every touch test, so isTouched allocates nothing.
     */
    private Rectangle r1 = new Rectangle();
    private Rectangle r2 = new Rectangle();

    private TextureRegion reg;
    boolean enable;

    public ChkBoton(float x, float y, float w, float h, boolean enable) {
        this.position.set(x, y);
        this.dimension.set(w, h);
        this.origin.set(dimension.x * 0.5f, dimension.y * 0.5f);
        this.reg = (enable) ? Assets.instance.menuUI.checkOn : Assets.instance.menuUI.checkOff;
        this.enable = enable;
    }

    public void render(SpriteBatch batch) {
        // Drawn with flipY true and with the origin at the box centre, so scale and rotation act
        // around the middle.
        batch.draw(reg.getTexture(), position.x, position.y, origin.x, origin.y, dimension.x, dimension.y, scale.x, scale.y, rotation, reg.getRegionX(), reg.getRegionY(), reg.getRegionWidth(), reg.getRegionHeight(), false, true);
    }

    public void changeEnable() {
        this.enable = !this.enable;
        this.reg = (enable) ? Assets.instance.menuUI.checkOn : Assets.instance.menuUI.checkOff;
    }

    public boolean isTouched(float x, float y) {
        // The touch point becomes a 20 by 20 box centred on it, so a touch up to 10 units outside
        // the button still counts; a hit also toggles the state before returning true.
        r1.set(x - 10f, y - 10f, 20f, 20f);
        r2.set(position.x, position.y, dimension.x, dimension.y);
        if (r1.overlaps(r2)) {
            changeEnable();
            return true;
        }
        return false;
    }

    public boolean isEnable() {
        return enable;
    }

    public void updatePosition(float x, float y) {
        this.position.set(x, y);
    }
}
