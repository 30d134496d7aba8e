/*
 * Draws the multiplayer race and handles the touch input that charges and fires the local player's
 * jump. Each frame, render draws the world through a camera positioned by the controller's camera
 * helper, then draws a HUD through a y-down camera that resize sizes to 480 units tall. touchDown
 * arms a charge, renderGUIJump grows it while the finger is held, and touchUp turns it into a 0–1
 * jump strength that is applied locally and sent through plataformInterf. The local player is
 * always read as the last element of world.daddys, and this class reads and writes several
 * controller fields such as timeLeftLuz, jumpCount and timeCountRender.
 */
package com.game;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputAdapter;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.utils.Disposable;
import com.tordavex.Daddy;
import com.util.AudioManager;
import com.util.GamePreferences;

public class WorldRendererMultiplayer extends InputAdapter implements Disposable {

	private OrthographicCamera camara;
	private OrthographicCamera camaraGUI;
	private SpriteBatch batch;
	private WorldControllerMultiplayer worldController;
	private BitmapFont fontNormal,fontSmall,fontLittle;
	private Skin skinWindow;
	private Texture textureJump;
	/**
	 * Set only by a press that qualifies in touchDown. While it is set, widthTouchDown holds the
	 * charge in HUD units; a successful release resets both.
	 */
	private boolean touchDown;
	private float widthTouchDown;
	private int jumpBarWidth;
	/**
	 * x and y are scratch positions that every HUD method overwrites before use. rotLuz is the
	 * glow rotation in degrees, kept within [0,360).
	 */
	private float x, y,rotLuz;
	private Rectangle r1=new Rectangle(),r2=new Rectangle();
	/**
	 * alphaOscurecer is the darkening overlay's opacity, clamped to [0,1]. alphaFinish fades the
	 * results panel in and is not reset anywhere in this class.
	 */
	private float alphaOscurecer,alphaFinish;

	public WorldRendererMultiplayer (WorldControllerMultiplayer worldController) {
		this.worldController = worldController;
		init();
	}

	private void init () {
		skinWindow=new Skin(Gdx.files.internal("images/ui.json"),new TextureAtlas("images/ui.pack"));
		// A plain white texture lets the bar take its colour from batch.setColor and be stretched
		// to any width.
		Pixmap pixmap=new Pixmap(32, 32, Pixmap.Format.RGBA8888);
		pixmap.setColor(1,1,1,1);
		pixmap.fill();
		textureJump=new Texture(pixmap);
		pixmap.dispose();
		
		touchDown=false;widthTouchDown=0;jumpBarWidth=250;
		x=0;y=0;alphaOscurecer=0;alphaFinish=0;rotLuz=0;

		fontLittle=Assets.instance.fonts.defaultLittle;
		fontSmall=Assets.instance.fonts.defaultSmall;
		fontNormal=Assets.instance.fonts.defaultNormal;
		
		batch = new SpriteBatch();
		// The world view is 5 units tall; resize widens it to match the screen's aspect ratio.
		camara = new OrthographicCamera(5.0f,5.0f);
		camara.position.set(0, 0, 0);
		camara.update();
		camaraGUI = new OrthographicCamera(5.0f,5.0f);
		camaraGUI.position.set(0, 0, 0);
		// Because y grows downward, HUD draws pass scaleY -1 with origin 0. The region then spans
		// from y minus its height to y, so the given y is its lower edge on screen.
		camaraGUI.setToOrtho(true);//(y) invertido
		camaraGUI.update();
		InputMultiplexer mPlexor=new InputMultiplexer();
		mPlexor.addProcessor(this);
		Gdx.input.setInputProcessor(mPlexor);
	}


	public void render () {
		renderWorld(batch);
		renderGUI(batch);
	}

	private void renderWorld (SpriteBatch batch) {
		worldController.cameraHelper.applyTo(camara);
		batch.setProjectionMatrix(camara.combined);
		batch.begin();
		worldController.world.render(batch,camara);
		batch.end();
	}

	private void renderGUI (SpriteBatch batch) {
		batch.setProjectionMatrix(camaraGUI.combined);
		batch.begin();
		renderGUIJump(batch);
		renderGUIBombilla(batch);
		renderGUIOscurecer(batch);//el orden de estas 3 es determinante
		// Notices and the exit button come after the overlay, so darkening never dims them.
		renderGUIAvisos(batch);
		renderGUIExit(batch);
		batch.end();
	}

	private void renderGUIFps (SpriteBatch batch) {
		x = camaraGUI.viewportWidth - 100;
		y = camaraGUI.viewportHeight - 30;
		int fps = Gdx.graphics.getFramesPerSecond();
		// 45 fps or more is green, 30–44 is yellow and below 30 is red.
		if (fps >= 45) {
			fontSmall.setColor(0, 1, 0, 1);// verde brillante
		} else if (fps >= 30) {
			fontSmall.setColor(1, 1, 0, 1); // amarillo
		} else {
			fontSmall.setColor(1, 0, 0, 1); // rojo
		}
		fontSmall.draw(batch, "FPS: " + fps, x, y);
		fontSmall.setColor(1, 1, 1, 1); // blanco
	}
	
	private void renderGUIExit(SpriteBatch batch){
		// The 80x50 button spans y 10 to 60 near the right edge, roughly the top-right area that
		// touchUp tests.
		x=camaraGUI.viewportWidth-90;y=60;
		batch.draw(Assets.instance.menuUI.exit, x, y, 0.0f, 0.0f, 80, 50, 1, -1, 0);
	}

	private void renderGUIAvisos (SpriteBatch batch) {
		switch(worldController.worldControllerMultiPState){
		case STARTED: 
			renderGUIRanking(batch);
			renderGUIScore(batch);
			break;
		case FINISHED: 
			if(alphaFinish<1){
				// Adds the frame time, so the fade takes about one second (about 60 frames at 60
				// fps).
				alphaFinish+=Gdx.graphics.getDeltaTime();
				if(alphaFinish>1f)alphaFinish=1f;
			}
			x = camaraGUI.viewportWidth*0.5f-110;
			y = camaraGUI.viewportHeight*0.5f-140;
			batch.setColor(1, 1,1, alphaFinish);
			batch.draw(Assets.instance.levelDecoration.resume, x-90, y+310, 0.0f, 0.0f, 370, 340, 1, -1, 0);
			// The first ranking entry is the leader; "YOU" marks the local player.
			if(worldController.world.daddysRanking.first().getMultiPlayerName().equals("YOU")){
				fontNormal.setColor(0,0,0,alphaFinish);
				fontNormal.draw(batch,"YOU WIN!!",x+5,y);
				fontNormal.setColor(1, 1, 1, 1);
			}
			else{
				fontNormal.setColor(0,0,0,alphaFinish);
				fontNormal.draw(batch,"YOU LOSE!",x+5,y);
				fontNormal.setColor(1, 1, 1, 1);
			}
			y+=60;
			fontSmall.setColor(0, 0, 0, alphaFinish);
			batch.setColor(0, 0, 0, alphaFinish);
			for(Daddy daddy:worldController.world.daddysRanking){
				batch.draw(daddy.reg, x-70, y+35, 0.0f, 0.0f, 45, 45, 1, -1, 0);
				fontSmall.draw(batch,""+daddy.getMultiPlayerName(),x-20,y);
				// Rounds to two decimals: 12.3456 becomes 1234.56, rounds to 1235, and shows as
				// 12.35.
				fontSmall.draw(batch,""+Math.round((daddy.position.x*100d))/100d+"m",x+175,y);
				y+=50;
			}
			fontSmall.setColor(1, 1, 1, alphaFinish);
			batch.setColor(1, 1, 1, 1);	
			break;
		case WAITING:
		
			x = camaraGUI.viewportWidth*0.5f-100;
			y = camaraGUI.viewportHeight*0.5f;
			// A value of zero or below shows the controller's warning texts; anything higher shows
			// the start countdown.
			if(worldController.plataformInterf.stateOfMatch()<=0){
				fontNormal.draw(batch,""+worldController.warningText,x-140,y-100);
				fontLittle.draw(batch,""+worldController.warningText2,x-100,y-50);
			}
			else{ 
				
				batch.draw(Assets.instance.levelDecoration.counting,x,y,0,0,100,80,1,-1,0);
				fontNormal.setColor(0,0,0,1);
				// Truncating timeLeftForStarted+1 shows 2.4 s as 3, so the countdown reads 3, 2, 1
				// and never 0 while time remains.
				fontNormal.draw(batch,""+(int)(worldController.timeLeftForStarted+1),x+40,y-60);
				fontNormal.setColor(1, 1, 1, 1);
			}
		break;
		default:break;	
		}
	}
	
	private void renderGUIRanking(SpriteBatch batch){
		x=50;y=20;
		
		fontLittle.setColor(0.4f, 0.4f, 0.4f, 1);
		for(Daddy daddy:worldController.world.daddysRanking){
			batch.setColor(0.4f, 0.4f, 0.4f, 1);
			batch.draw(daddy.reg, x-40, y+30, 0.0f, 0.0f,40, 40, 1, -1, 0);
			batch.setColor(1, 1, 1, 1);
			fontLittle.draw(batch,""+daddy.getMultiPlayerName(), x,y);
			if(daddy.getMultiPlayerName().equals("YOU")){
				// The distance comes from the local player's own position, not from the ranking
				// entry.
				fontLittle.draw(batch, ""+Math.round((worldController.world.daddys.get(worldController.world.daddys.size-1).position.x*100d))/100d+" m", x+60,y);
			}
			y+=40;
		}
		fontLittle.setColor(1,1,1,1);
		
	}
	
	private void renderGUIScore(SpriteBatch batch){
		x = 210;y=48;
		batch.draw(Assets.instance.levelDecoration.estrellaMulti, x, y, 0.0f, 0.0f,40, 40, 1, -1, 0);
		fontSmall.setColor(0.9f, 0.8f, 0.4f, 1);
		// Divides by 100 inside the round, so this shows whole metres: 123.6 becomes 124.
		fontSmall.draw(batch,""+Math.round((worldController.world.meta.position.x*100d)/100)+" m", x+50,y-30);
		fontSmall.setColor(1,1,1,1);
	}
	
	private void renderGUIBombilla(SpriteBatch batch){
		if(worldController.worldControllerMultiPState==WorldControllerMultiplayer.WORLD_CONTROLLER_STATE.STARTED){
		x = (camaraGUI.viewportWidth*0.5f)-45;y=125;
		// timeLeftLuz is set to 2 seconds by a jump, so the glow shows while it counts down.
		if(worldController.timeLeftLuz>0){
			// Turns 10 degrees per second; the modulo keeps the angle in range.
			rotLuz=(rotLuz+10*Gdx.graphics.getDeltaTime())%360;
			batch.draw(Assets.instance.levelDecoration.luz, x-35, y-115, 80, 80, 160, 160, 1, -1, rotLuz);
		}
		batch.draw(Assets.instance.levelDecoration.bombilla, x, y, 0.0f, 0.0f, 90, 125, 1, -1, 0);
		}
	}
	
	private void renderGUIOscurecer(SpriteBatch batch){
		// The overlay darkens at 0.5 per second while the local player is in the air, reaching
		// full darkness after 2 seconds. On the ground it clears at 1.5 per second (from 1 to 0 in
		// about 0.67 s). In any other state it stays where it was.
		if(!worldController.world.daddys.get(worldController.world.daddys.size-1).isGround()&&worldController.worldControllerMultiPState==WorldControllerMultiplayer.WORLD_CONTROLLER_STATE.STARTED)
				alphaOscurecer+=0.5f*Gdx.graphics.getDeltaTime();
		else if(worldController.worldControllerMultiPState==WorldControllerMultiplayer.WORLD_CONTROLLER_STATE.STARTED)
				alphaOscurecer-=1.5f*Gdx.graphics.getDeltaTime();
		
		alphaOscurecer=MathUtils.clamp(alphaOscurecer,0.0f,1.0f);
		batch.setColor(1, 1,1, alphaOscurecer);
		// Covers the whole HUD viewport unflipped, because it is a uniform overlay.
		batch.draw(Assets.instance.levelDecoration.oscurecer,0,0,0,0,camaraGUI.viewportWidth,camaraGUI.viewportHeight,1,1,0);
		batch.setColor(1, 1, 1, 1);
	}
	
	private void renderGUIJump(SpriteBatch batch){

		if(worldController.worldControllerMultiPState==WorldControllerMultiplayer.WORLD_CONTROLLER_STATE.STARTED){
			x=30f;
			y=camaraGUI.viewportHeight-40f;
			jumpBarWidth=250;
			// The charge grows by 300 px per second: at 60 fps that is 5 px per frame, so the
			// 250 px bar fills in about 50 frames. It can pass jumpBarWidth by one step, which the right
			// edge check below relies on.
			if(touchDown&&widthTouchDown<jumpBarWidth) widthTouchDown+=Gdx.graphics.getDeltaTime()*300;
		// With the light off the bar is white; otherwise it is black. In both cases the filled
		// part is drawn opaque, then the full track at 0.2 alpha over it. Nothing is drawn once no
		// jumps remain.
		if(worldController.timeLeftLuz<0&&worldController.jumpCount>0){	
			batch.setColor(1, 1, 1, 1);
			if(widthTouchDown>0)batch.draw(Assets.instance.levelDecoration.bordeBarra,x-5,y,0.0f,0.0f,5,15,1,1,0);
			// The right cap appears only once the charge has passed the full width.
			if(widthTouchDown>jumpBarWidth)batch.draw(Assets.instance.levelDecoration.bordeBarra,5+(x+jumpBarWidth),y,0.0f,0.0f,5,15,-1,1,0);
			batch.draw(textureJump,x,y,0,0,(int)widthTouchDown,15);
			batch.setColor(1, 1, 1, 0.2f);
			batch.draw(Assets.instance.levelDecoration.bordeBarra,x-5,y,0.0f,0.0f,5,15,1,1,0);
			batch.draw(Assets.instance.levelDecoration.bordeBarra,5+(x+jumpBarWidth),y,0.0f,0.0f,5,15,-1,1,0);
			batch.draw(textureJump,x,y,0,0,jumpBarWidth,15);
			batch.setColor(1, 1, 1, 1);
		}
		else{
			if(worldController.jumpCount>0){
				batch.setColor(0,0,0,1);
				if(widthTouchDown>0)batch.draw(Assets.instance.levelDecoration.bordeBarra,x-5,y,0.0f,0.0f,5,15,1,1,0);
				if(widthTouchDown>jumpBarWidth)batch.draw(Assets.instance.levelDecoration.bordeBarra,5+(x+jumpBarWidth),y,0.0f,0.0f,5,15,-1,1,0);
				batch.draw(textureJump,x,y,0,0,(int)widthTouchDown,15);
				batch.setColor(0,0,0,0.2f);
				batch.draw(Assets.instance.levelDecoration.bordeBarra,x-5,y,0.0f,0.0f,5,15,1,1,0);
				batch.draw(Assets.instance.levelDecoration.bordeBarra,5+(x+jumpBarWidth),y,0.0f,0.0f,5,15,-1,1,0);
				batch.draw(textureJump,x,y,0,0,jumpBarWidth,15);
				batch.setColor(1, 1, 1, 1);	
			}
		}
		// Still inside the STARTED check. While timeCountRender runs, the "cinco" sprite moves a
		// fixed 3.3 left and 2 down per frame, so its speed follows the frame rate. Otherwise one
		// icon is drawn per remaining jump, 32 apart: three jumps draw at x = 25, 57 and 89.
		if(worldController.timeCountRender>0){
    		worldController.timeCountRender-=Gdx.graphics.getDeltaTime();
    		worldController.jumpCountX-=3.3f;worldController.jumpCountY+=2f;
    		batch.draw(Assets.instance.levelDecoration.cinco,worldController.jumpCountX,worldController.jumpCountY,0.0f,0.0f,50,35,1,-1,0);
    	}
    	else{
    		x=25f;
    		for(int i=0;i<worldController.jumpCount;i++){
    		batch.draw(Assets.instance.levelDecoration.ojo, x,y-3,0.0f,0.0f,25,25,1,-1,0);
    		x+=32;
    		}
    	}
	}
	}

	/**
	 * The world camera keeps a height of 5 and scales its width: 1920x1080 gives 8.89. The HUD
	 * gets 480 by 853.33 and is centred at half its size, which puts (0,0) at the top-left corner.
	 */
	public void resize (int width, int height) {
		Gdx.app.debug(null,"width "+width+ " height "+height);
		camara.viewportWidth = (5.0f / height)*width;
		worldController.cameraHelper.setviewport(camara.viewportWidth,camara.viewportHeight);
		camara.update();
		camaraGUI.viewportHeight = 480.0f;
		camaraGUI.viewportWidth = (480.0f / height)*width;
		camaraGUI.position.set(camaraGUI.viewportWidth / 2, camaraGUI.viewportHeight / 2, 0);
		camaraGUI.update();
	}
	
	@Override
	public boolean touchUp(int screenX, int screenY, int pointer, int button) {
		// Tested in raw screen pixels with y counted from the top, so this is the right 12% and
		// top 15% of the screen. At 1920x1080 that means x > 1689.6 and y < 162.
		if(screenX>(0.88f*Gdx.graphics.getWidth())&&screenY<(0.15f*Gdx.graphics.getHeight())){
			worldController.setMenu();
		}
		else{
			// A release in the air, or outside STARTED, leaves touchDown and the charge unchanged.
			if(worldController.worldControllerMultiPState==WorldControllerMultiplayer.WORLD_CONTROLLER_STATE.STARTED&&worldController.world.daddys.get(worldController.world.daddys.size-1).isGround()){
			worldController.world.fondoNegro.position.set(worldController.world.fondoNegro.posInit);
			worldController.world.daddys.get(worldController.world.daddys.size-1).luzOn();
			// The switch sound plays only if the light was off; the sound preference sets the
			// volume to 1 or 0.
			if(worldController.timeLeftLuz<0)AudioManager.instance.play(Assets.instance.sounds.switchOn,GamePreferences.instance.sound?1:0);
			worldController.timeLeftLuz=2.0f;
			// The clamp keeps the count within 0–5, so a release with no jumps left still jumps.
			// Reaching 0 sets the blindfold locally and on the other side.
			worldController.jumpCount--;worldController.jumpCount=MathUtils.clamp(worldController.jumpCount,0,5);
			if(worldController.jumpCount==0){
				worldController.world.daddys.get(worldController.world.daddys.size-1).setVenda(true);
				worldController.plataformInterf.sendVenda(true);
			}
			// A charge of 150 out of 250 gives 0.6; one frame of overshoot can give slightly more
			// than 1, such as 1.008.
			float p=widthTouchDown/jumpBarWidth;
			worldController.world.daddys.get(worldController.world.daddys.size-1).setJumping(p);
			// Both values are sent as integers: the position in hundredths (12.345 becomes 1234)
			// and the strength in thousandths (0.6 becomes 600).
			worldController.plataformInterf.sendSetJumping((int)(worldController.world.daddys.get(worldController.world.daddys.size-1).position.x*100),(int)(1000*p));
			touchDown=false;
			widthTouchDown=0;
			}
		}
		return false;
	}
	
	@Override
	public boolean touchDown(int screenX, int screenY, int pointer, int button) {
		Gdx.app.debug(null,"touchDown");
		// Arms the charge only when a jump would be accepted. Returning false lets the event
		// continue through the multiplexer.
		if(worldController.worldControllerMultiPState==WorldControllerMultiplayer.WORLD_CONTROLLER_STATE.STARTED&&worldController.world.daddys.get(worldController.world.daddys.size-1).isGround()){
			touchDown=true;
		}
		return false;
	}
	
	public void unprojectCamara(float x,float y){
		Vector3  pos=new Vector3(x,y,0);
		camara.unproject(pos);
	}

	@Override
	public void dispose () {
		batch.dispose();
		textureJump.dispose();
		skinWindow.dispose();
		// The fonts come from Assets and are released only when the controller asks for assets to
		// be disposed.
		if(worldController.disposeAssets){
			fontNormal.dispose();
			fontSmall.dispose();
			fontLittle.dispose();
		}
		worldController.world.dispose();
	}
}
