/*
 * Shows the selected kit as one entry of a carousel, together with a name and an unlock
 * percentage. All three values come from GamePreferences.selectedKit and score. SkinUp and
 * SkinDown cycle selectedKit through 5 kits and reload these values. They also push the image 200
 * units sideways and the name 400 units down, and update eases both back toward their targets by
 * 10% each call. updatePosition changes the targets and starts the same slide-in.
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

public class ObstSkin extends AbstractGameObject{
	/**
	 * The name's point, set 180 below the image target and eased separately toward
	 * positionInitName.
	 */
	public Vector2 positionName;
	public Vector2 positionInitName;
	
	public TextureRegion imgKit;
	public String name;		
	public int percentUnlocked;
	public boolean imgKitShow;		

	public static final String TAG=ObstSkin.class.getName();

	public ObstSkin(float posX,float posY){
		position.set(posX, posY);
		posInit.set(position);
		terminalVelocity.set(50f,0);

		positionName=new Vector2(posX,  posInit.y-180);
		positionInitName=new Vector2(positionName);
		
		init();
	}

	public void init() {
		imgKit=Assets.instance.levelDecoration.kits.get(GamePreferences.instance.selectedKit);
		name=Constants.KIT_NOMBRE[GamePreferences.instance.selectedKit];
		// Values of 100 or more are capped to 100 and set imgKitShow, as is kit 0, which needs no
		// distance (0 / 0 at 0 m would give 0).
		percentUnlocked=(int)(100f*(GamePreferences.instance.score/Constants.KIT_METERS_TO_UNLOCK[GamePreferences.instance.selectedKit]));
		// For example, a score of 600 against a requirement of 300 gives 200, which is capped to
		// 100 and shows the kit.
		if(percentUnlocked>=100||Constants.KIT_METERS_TO_UNLOCK[GamePreferences.instance.selectedKit]==0){
			percentUnlocked=100;
			imgKitShow=true;
		}
		else{
			imgKitShow=false;
		}
	}

	@Override
	public void render (SpriteBatch batch) {
		// scaleY is -1 with the origin at 0,0, so the region is flipped vertically and drawn
		// downward from its y. The +10 padding widens the drawn area.
		batch.draw(imgKit, position.x-imgKit.getRegionWidth()*0.5f-10, position.y+imgKit.getRegionHeight()*0.5f, 
			  0, 0, imgKit.getRegionWidth()+10, imgKit.getRegionHeight()+10, 1f, -1f, 0);
	}

	@Override
	public void update(float deltaTime) {
		// Moves 10% of the remaining gap on each call, regardless of deltaTime. For example, a
		// 200-unit offset becomes 180, then 162.
		position.lerp(posInit, 0.1f);
		positionName.lerp(positionInitName, 0.1f);
	}

	//Actualizar la posicion deseada de la obstaculo del skin
	public void updatePosition(float posX,float posY){
		posInit.set(posX, posY);
		// Starts the image 200 to the right and the name 400 below, so both slide in over the
		// following updates.
		position.set(posInit.x+200, posY);
		positionName.set(posInit.x, posInit.y-180);
		positionInitName.set(positionName);
		positionName.y=positionInitName.y-400;
	}

	//Hacia Abajo el carrusel
	public void SkinDown(){
		// Goes down from kit 0 and wraps to kit 4. The image then enters from the left.
		GamePreferences.instance.selectedKit=subIndex(GamePreferences.instance.selectedKit, 5);
		imgKit=Assets.instance.levelDecoration.kits.get(GamePreferences.instance.selectedKit);
		name=Constants.KIT_NOMBRE[GamePreferences.instance.selectedKit];
		percentUnlocked=(int)(100f*(GamePreferences.instance.score/Constants.KIT_METERS_TO_UNLOCK[GamePreferences.instance.selectedKit]));
		if(percentUnlocked>=100||Constants.KIT_METERS_TO_UNLOCK[GamePreferences.instance.selectedKit]==0){
			percentUnlocked=100;
			imgKitShow=true;
		}
		else{
			imgKitShow=false;
		}
		
		position.x=posInit.x-200;
		positionName.y=positionInitName.y-400;
	}

	//Hacia arriba el carrusel
	public void SkinUp(){
		// Goes up from kit 4 and wraps to kit 0. The image then enters from the right.
		GamePreferences.instance.selectedKit=addIndex(GamePreferences.instance.selectedKit, 5);
		imgKit=Assets.instance.levelDecoration.kits.get(GamePreferences.instance.selectedKit);
		name=Constants.KIT_NOMBRE[GamePreferences.instance.selectedKit];
		percentUnlocked=(int)(100f*(GamePreferences.instance.score/Constants.KIT_METERS_TO_UNLOCK[GamePreferences.instance.selectedKit]));
		if(percentUnlocked>=100||Constants.KIT_METERS_TO_UNLOCK[GamePreferences.instance.selectedKit]==0){
			percentUnlocked=100;
			imgKitShow=true;
		}
		else{
			imgKitShow=false;
		}

		position.x=posInit.x+200;
		positionName.y=positionInitName.y-400;
	}

	/**
	 * The caller passes a size of 5, so for an index of 0 this returns 4.
	 */
	private int subIndex(int index,int size){
		int i=index-1;
		if(i<0){
			i=size-1;
		}
		Gdx.app.debug(TAG, "selectedIndex: "+i);
		return i;
	}
	private int addIndex(int index,int size){
		// The modulo wraps the index, so 4 + 1 with size 5 gives 0.
		int i=(index+1)%size;
		Gdx.app.debug(TAG, "selectedIndex: "+i);
		return i;
	}
}
