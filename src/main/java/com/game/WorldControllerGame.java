/*
 * Runs one side-scrolling run of the game frame by frame, along with the menus around it. update
 * counts down the end-of-run and inactivity timers, then advances the world and runs logica. It
 * tests collisions only while paused is false, then updates the camera. startGame clears paused
 * and rebuilds the level content; a fatal collision calls finishGame, which records the result,
 * pauses, and arms a two-second timer that leads to showMenu. The multiplayer entries start a
 * platform request, clear disposeAssets and switch to a MultiPlayerScreen.
 */
package com.game;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputAdapter;
import com.badlogic.gdx.math.Intersector;
import com.badlogic.gdx.math.MathUtils;
import com.tordavex.Regalo;
import com.calrinia.MultiPlayerScreen;
import com.util.AbstractGameObject;
import com.util.AudioManager;
import com.util.CameraHelper;
import com.util.Constants;
import com.util.GamePreferences;
import com.util.PlataformInterface;

public class WorldControllerGame extends InputAdapter {
	
	private static final String TAG = WorldControllerGame.class.getName();
	
	public CameraHelper cameraHelper;
	public WorldGame world;
	public PlataformInterface plataformInterf;
	
	/**
	 * Starts true, so no collisions are tested until startGame clears it; finishGame sets it
	 * again.
	 */
	public boolean paused;
	public boolean totalPause;
	/**
	 * Stays true except just before one of the multiplayer screens is opened.
	 */
	public boolean disposeAssets;
	/**
	 * Seconds left before the light goes off; any value at or below zero means the countdown is
	 * idle.
	 */
	public float timeLeftLuz;
	public final float TIME_LEFT_LUZ = 1.5f;
	/**
	 * Seconds until showMenu runs; -1 means no menu is pending.
	 */
	public float timeLeftFinish;
	public int jumpCount;
	/**
	 * Counts losing runs that end with jumpCount above 3; it wraps back to 0 after the fourth.
	 */
	private int hitedCount;
	public float timeCountRender;
	public float jumpCountX;
	public float jumpCountY;
	private boolean adShowed;
	/**
	 * Counts down every frame and is reset to 15 only when it drops below zero.
	 */
	public float timeInactive;//desde tiempo desde que el usuario no realiza ninguna acción
	
	private Game game;
	
	public WorldControllerGame (Game game, PlataformInterface plataformaIntf) {
		this.plataformInterf = plataformaIntf;
		this.game = game;
		init();
	}
	
	/**
	 * cameraHelper must be created before initLevel, which sets its follow speed and position.
	 */
	public void init () {
		cameraHelper = new CameraHelper();
		paused = true;
		totalPause = false;
		disposeAssets = true;
		timeLeftLuz = -1f;
		timeLeftFinish = -1f;
		jumpCount = 5;
		hitedCount = 0;
		timeCountRender = -1;
		jumpCountX = 400;
		jumpCountY = 200;
		adShowed = false;
		timeInactive = 15f;
		initLevel();
	}
	
	private void initLevel () {
		world = new WorldGame();
			
		cameraHelper.setFollowSpeed(3.0f);
		// The camera sits 3.5 units ahead of daddy with y fixed at 0; logica and the bounce
		// handling use the same offset.
		cameraHelper.setPosition(world.daddy.position.x+3.5f, 0);
		// While world.anuncioInter is showing, the menu buttons are not brought in here.
		if (!world.anuncioInter.isShow()) afterEnterToGame();
	}
	
	public void update (float deltaTime) {
		// The timer only runs while positive, and it is parked at -1 when it crosses zero, so
		// showMenu fires exactly once per finished run.
		if (timeLeftFinish > 0) {
			timeLeftFinish-=deltaTime;
			if (timeLeftFinish < 0) {
				timeLeftFinish = -1;
				showMenu();
			}
		}
		
		// Setting adShowed also applies when the ad is skipped for a no-ads purchase, which makes
		// showMenu use setShow and not roll for another ad.
		if (timeInactive < 0) {
			adShowed = true;
			timeInactive = 15f;
			if (!GamePreferences.instance.noAdsPurchase) plataformInterf.showInters();
		}
		else timeInactive -= deltaTime;
					
		// Collisions run after world.update and logica, and the camera updates last, so it follows
		// positions moved this frame.
		handleDebugInput(deltaTime);	
		world.update(deltaTime);
		logica(deltaTime);
		if(!paused) testCollisions();
		cameraHelper.update(deltaTime);
	}
	
	private void logica(float deltaTime) {			
		// The light countdown only advances on frames where daddy is on the ground. While it runs,
		// mosca is kept 4 units right of daddy and 2 above.
		if (world.daddy.isGround()) {

			if (timeLeftLuz > 0) {
				timeLeftLuz-=deltaTime;
				if (timeLeftLuz < 0.0f) {	
					world.daddy.luzOff();
					// When the sound preference is off, the clip still plays, at volume 0; the
					// same pattern recurs below.
					AudioManager.instance.play(Assets.instance.sounds.switchOn, GamePreferences.instance.sound ? 1.0f : 0.0f);	
					world.fondoNegro.position.y = -3;
				}
				world.mosca.changePosition(world.daddy.position.x+4, world.daddy.position.y+2);
			}
		}
		
		// Each distance achievement is sent once, because its index in unlockAchievements is set
		// to true right after the call.
		if (world.daddy.isGround()) {
			cameraHelper.moveTo(world.daddy.position.x+3.5f,0);
			
			if (world.daddy.position.x > 20 && !GamePreferences.instance.unlockAchievements.get(0)) {				
				plataformInterf.unlockAchievementGPGS("CgkI9v7eyvwDEAIQAw");	
				GamePreferences.instance.unlockAchievements.set(0,true);
			}
			if (world.daddy.position.x > 60 && !GamePreferences.instance.unlockAchievements.get(1)) {
				plataformInterf.unlockAchievementGPGS("CgkI9v7eyvwDEAIQAg");	
				GamePreferences.instance.unlockAchievements.set(1,true);
			}
			if (world.daddy.position.x > 90 && !GamePreferences.instance.unlockAchievements.get(2)) {
				plataformInterf.unlockAchievementGPGS("CgkI9v7eyvwDEAIQBA");	
				GamePreferences.instance.unlockAchievements.set(2,true);
			}
		}
		
		// Each overlay keeps posInit as an offset from the camera, so it stays fixed on screen
		// while the world scrolls; posInit.x 2 with the camera at 50 puts it at 52.
		world.fondoNegro.position.x = world.fondoNegro.posInit.x + cameraHelper.getPosition().x;
		world.fondoRojo.position.x = world.fondoRojo.posInit.x + cameraHelper.getPosition().x;
		world.fondoAmarillo.position.x = world.fondoAmarillo.posInit.x + cameraHelper.getPosition().x;
		world.botonPlay.position.x = world.botonPlay.posInit.x + cameraHelper.getPosition().x;
		world.botonDaddys.position.x = world.botonDaddys.posInit.x + cameraHelper.getPosition().x;
		world.botonRanking.position.x = world.botonRanking.posInit.x + cameraHelper.getPosition().x;
		world.botonMultiPlayer.position.x  = world.botonMultiPlayer.posInit.x + cameraHelper.getPosition().x;
		world.botonMoreGames.position.x  = world.botonMoreGames.posInit.x + cameraHelper.getPosition().x;
		world.botonRate.position.x = world.botonRate.posInit.x + cameraHelper.getPosition().x;
		world.botonShare.position.x = world.botonShare.posInit.x + cameraHelper.getPosition().x; 
		world.botonMultiplayer1vs1.position.x = world.botonMultiplayer1vs1.posInit.x + cameraHelper.getPosition().x;		
		world.botonMultiplayer4players.position.x = world.botonMultiplayer4players.posInit.x + cameraHelper.getPosition().x; 	
		world.botonInviteFriends.position.x = world.botonInviteFriends.posInit.x + cameraHelper.getPosition().x;
		world.botonCheckInvitations.position.x = world.botonCheckInvitations.posInit.x + cameraHelper.getPosition().x;
		world.botonBackMenu.position.x = world.botonBackMenu.posInit.x + cameraHelper.getPosition().x;
		world.notification.position.x = cameraHelper.getPosition().x + 0.5f ;
	 
		// Only distances beyond the saved best are checked, against stages 1 to 4 (index 0 is
		// skipped). With a stage at 30, daddy at 29.97 is 0.03 away and gets notified, then moves
		// to 30.07, which is 0.07 away and so is not notified again.
		if (world.daddy.position.x > GamePreferences.instance.score) {
			for (int i=1; i<5; i++) {
				//comprobamos si actualmente se esta superando alguna de las etapas para colocar el diplomita (notificacion)
				//se avanza 0.1 en el eje x para no volver a notificar la misma etapa
				if (Math.abs(world.daddy.position.x - Constants.KIT_METERS_TO_UNLOCK[i]) < 0.05f ) {
					world.daddy.position.x += 0.1f;
					world.notification.showNotificacion(1, i);
				}
			}
		}
	}
	
	private void handleDebugInput (float deltaTime) {
		// The key controls below apply only on desktop builds.
		if (Gdx.app.getType() != Application.ApplicationType.Desktop) return;
		
		// Camera Controls (move)
		if (!cameraHelper.hasTarget()) {
			// The pan speed is 5 units per second, or 25 with left shift held. Panning works only
			// while the camera has no follow target.
			float camMoveSpeed = 5 * deltaTime;
			float camMoveSpeedAccelerationFactor = 5;
			if (Gdx.input.isKeyPressed(Input.Keys.SHIFT_LEFT)) 
				camMoveSpeed *= camMoveSpeedAccelerationFactor;
			if (Gdx.input.isKeyPressed(Input.Keys.LEFT)) 
				moveCamera(-camMoveSpeed, 0);
			if (Gdx.input.isKeyPressed(Input.Keys.RIGHT)) 
				moveCamera(camMoveSpeed, 0);
			if (Gdx.input.isKeyPressed(Input.Keys.UP)) 
				moveCamera(0, camMoveSpeed);
			if (Gdx.input.isKeyPressed(Input.Keys.DOWN)) 
				moveCamera(0, -camMoveSpeed);
			if (Gdx.input.isKeyPressed(Input.Keys.BACKSPACE)) 
				cameraHelper.setPosition(0, 0);
		}
		
		// Camera Controls (zoom)
		float camZoomSpeed = 1 * deltaTime;
		float camZoomSpeedAccelerationFactor = 5;
		// The zoom changes by 1 per second, or 5 with right shift held; slash resets it to 1.
		if (Gdx.input.isKeyPressed(Input.Keys.SHIFT_RIGHT)) 
			camZoomSpeed *= camZoomSpeedAccelerationFactor;
		if (Gdx.input.isKeyPressed(Input.Keys.COMMA)) 
			cameraHelper.addZoom(camZoomSpeed);
		if (Gdx.input.isKeyPressed(Input.Keys.PERIOD)) 
			cameraHelper.addZoom(-camZoomSpeed);
		if (Gdx.input.isKeyPressed(Input.Keys.SLASH)) 
			cameraHelper.setZoom(1);
	}
	
	/**
	 * Turns a relative offset into an absolute target from the camera's current position.
	 */
	private void moveCamera (float x, float y) {
		x += cameraHelper.getPosition().x;
		y += cameraHelper.getPosition().y;
		cameraHelper.moveTo(x, y);
	}
	
	/**
	 * Each of the two loops handles at most one hit per frame, because both break after the first
	 * match.
	 */
	private void testCollisions () {		
		float soundVolume = 1.0f;
		
		// Test collision: Daddy -> Uno de los posibles obstaculos?
		for (AbstractGameObject obs : world.obstaculos) {
				
			//salimos de testCollisions si con este ultimo elemento no basta
			//el resto ni se evaluaran
			if (world.isFar(obs)) break;
			
			// Obstacles not yet far are tested in list order, and only the first one that overlaps
			// is handled.
			if (!Intersector.overlapConvexPolygons(world.daddy.poligono, obs.poligono))  continue;
			
			Gdx.app.debug(TAG,"colision  obstaculo");
			
			// A touchable obstacle bounces daddy with a strength of abs(velocity.y) /
			// terminalVelocity.y; a velocity of -6 against 12 gives 0.5. The sound pitch is random
			// between 0.5 and 1.5. Any other obstacle ends the run.
			if (obs.isTouchable())	{
				plataformInterf.incrementAchievementGPGS("CgkI9v7eyvwDEAIQCg");
				AudioManager.instance.play(Assets.instance.sounds.boing, GamePreferences.instance.sound ? 0.7f : 0.0f, MathUtils.random(0.5f, 1.5f));				
				cameraHelper.moveTo(world.daddy.position.x+3.5f,0);
				world.daddy.setJumping(Math.abs(world.daddy.velocity.y) / world.daddy.terminalVelocity.y);				
			}
			else {
				AudioManager.instance.play(Assets.instance.sounds.blood, GamePreferences.instance.sound ? 1.0f : 0.0f, 1.3f);			
				finishGame();
			}						
			
			break;
		}
	
		// Test collision: Daddy -> Regalos
		for(Regalo re : world.regalos) {
			
			//salimos de testCollisions si con este ultimo elemento no basta
			//el resto ni se evaluaran
			if (world.isFar(re)) break;
			
			if (!Intersector.overlapConvexPolygons(world.daddy.poligono, re.poligono)) continue;
			// A collected gift stays in the list but is skipped, so its value is only ever added
			// once.
			if (re.isCollected()) continue;

			Gdx.app.debug(TAG,"colision regalo");
			plataformInterf.incrementAchievementGPGS("CgkI9v7eyvwDEAIQCA");
			re.setCollected();
			Gdx.input.vibrate(100);

			// Comparing the unlocked-skin count before and after adding re.valor detects whether
			// this gift crossed any threshold.
			int beforeCharUnlockedCount = 0;
			for (int i=0; i<25; i++) {
				// A skin counts once the gifts reach its threshold: 45 against 50 does not, 50 does,
				// and skin 0's threshold of 0 always does. Both loops read 25 entries, so
				// SKINS_REGALOS_TO_UNLOCK must hold at least 25.
				if (GamePreferences.instance.regalos >= Constants.SKINS_REGALOS_TO_UNLOCK[i]) {		
					beforeCharUnlockedCount++;
				}
			}
			
			GamePreferences.instance.regalos += re.valor;
			
			int afterCharUnlockedCount = 0;
			for (int i=0; i<25; i++) {
				if (GamePreferences.instance.regalos >= Constants.SKINS_REGALOS_TO_UNLOCK[i]) {		
					afterCharUnlockedCount++;
				}
			}
			
			// If the count goes from 3 to 4, this shows notification 0 with index 3, the last
			// entry counted; with ascending thresholds, that is the newest skin.
			if (beforeCharUnlockedCount < afterCharUnlockedCount) {
				//si el tope de la barra de progreso es == 100 es que un nuevo personaje o daddy se nos ha desbloqueado
				//por eso ponemos el icono de diplomita a true
				world.notification.showNotificacion(0, afterCharUnlockedCount-1);
			}

			AudioManager.instance.play(Assets.instance.sounds.paper, GamePreferences.instance.sound ? 1.0f : 0.0f, 1.5f);
			break;
		}
		
		//test collision daddy and moscas
		if (Intersector.overlapConvexPolygons(world.daddy.poligono, world.mosca.poligono) && !world.mosca.isCollected()) {
			Gdx.app.debug(TAG,"colision mosca");
			plataformInterf.incrementAchievementGPGS("CgkI9v7eyvwDEAIQCw");
			plataformInterf.incrementAchievementGPGS("CgkI9v7eyvwDEAIQDA");
			AudioManager.instance.play(Assets.instance.sounds.block, GamePreferences.instance.sound ? soundVolume : 0.0f);	
			AudioManager.instance.pauseMusic(Assets.instance.sounds.mosca);
			Gdx.input.vibrate(100);
			world.mosca.setCollected();
			world.daddy.setVenda(false);
			jumpCount = 5;
			timeCountRender = 2;
			jumpCountX = 400;
			jumpCountY = 200;
		}
	}
	
	public void startGame () {
		// Resets daddy to x 0 and rebuilds obstacles, gifts and lines. The petals are placed one
		// unit past the best score, at height 3.
		world.daddy.position.x = 0;
		world.crearObstaculos();
		world.crearRegalos();
		world.crearLineas();
		world.bocadillo.reset();
		world.petalos.setPosition(GamePreferences.instance.score+ 1, 3);
		world.daddy.setNormal();
		world.fondoRojo.moveUp();		
		world.fondoAmarillo.moveUp();
		hideMenu();
		paused = false;
		adShowed = false;
		jumpCount = 5;
		// The light countdown starts at 2.5 seconds, longer than the 1.5 held in TIME_LEFT_LUZ.
		timeLeftLuz = 2.5f;
		timeLeftFinish = -1;
		
		AudioManager.instance.stopMusic(Assets.instance.sounds.score);	
		
		// random(0,3) includes both ends, so the rating prompt appears on about 1 in 4 starts when
		// the game is not yet rated.
		if (!GamePreferences.instance.rated && MathUtils.random(0,3) == 0) {
			world.notification.showNotificacion(3, 0);
		}
	}
	
	public void finishGame() {
		// A new best needs a strictly greater distance; it is submitted in hundredths, so 42.567
		// becomes 4257.
		if (world.daddy.position.x > GamePreferences.instance.score) {
			
			GamePreferences.instance.score = world.daddy.position.x;
			world.bocadillo.setClap(world.daddy.position.x + 1.1f, world.daddy.position.y + 0.7f);
			AudioManager.instance.play(Assets.instance.sounds.score, GamePreferences.instance.sound ? 1.0f : 0.0f);
			// The pattern alternates wait and vibrate durations in milliseconds, starting with a 0
			// wait; a repeat index of -1 plays it once.
			Gdx.input.vibrate(new long[] {0, 100, 500, 100, 100, 300} , -1);
			world.fondoAmarillo.moveDown();
			
			//submit new best score
			plataformInterf.submitScoreGPGS(Math.round(GamePreferences.instance.score*100.0));
			
			world.botonPlay.setShaking();
			world.botonDaddys.setShaking();
			world.botonRanking.setShaking();
			world.botonMultiPlayer.setShaking();
			world.botonMoreGames.setShaking();
			world.botonRate.setShaking();
			world.botonShare.setShaking();
		}
		else {
			Gdx.input.vibrate(200);
			world.bocadillo.setZas(world.daddy.position.x + 1.1f, world.daddy.position.y + 0.7f);
			world.fondoRojo.moveDown();
			
			// Only losses with jumpCount above 3 add to hitedCount, and every fourth one shows
			// notification 2.
			if (jumpCount > 3) {
				hitedCount++;
				if (hitedCount==4) {
					world.notification.showNotificacion(2, 0);
					hitedCount = 0;
				}
			}
		}
		
		// The multiplayer button is set on only when the platform reports a signed-in player.
		if (plataformInterf.isSignedInGPGS()) world.botonMultiPlayer.setOn();
		else world.botonMultiPlayer.setOff();
		
		
		GamePreferences.instance.lastScore = world.daddy.position.x;
		world.daddy.setHited();
		timeCountRender = -1;
		timeLeftLuz = -1;
		paused = true;
		world.fondoNegro.position.y = -20;
		// After these 2 seconds, update calls showMenu.
		timeLeftFinish = 2;
	}
	
	public void showMenu () {
		// random(0,2) > 1 holds only for 2, so the ad chance is 1 in 3. After a new best, score
		// equals the distance, so the strict less-than blocks the ad.
		if (MathUtils.random(0, 2) > 1 && !adShowed  && world.daddy.position.x < GamePreferences.instance.score && !GamePreferences.instance.noAdsPurchase) {
			plataformInterf.showInters();
			adShowed = true;
		}
		
		// Once an ad has been shown, the buttons are placed with setShow, not animated in with
		// appear.
		if (adShowed) {
			world.botonPlay.setShow();
			world.botonDaddys.setShow();
			world.botonRanking.setShow();
			world.botonMultiPlayer.setShow();
			world.botonMoreGames.setShow();
			world.botonRate.setShow();
			world.botonShare.setShow();
		}
		else {
			world.botonPlay.appear();
			world.botonDaddys.appear();
			world.botonRanking.appear();
			world.botonMultiPlayer.appear();
			world.botonMoreGames.appear();
			world.botonRate.appear();
			world.botonShare.appear();
		}
	}
	
	/**
	 * Only the seven main buttons are hidden; the multiplayer submenu has its own
	 * HideMultiplayerMenu.
	 */
	public void hideMenu () {
		world.botonPlay.setHide();
		world.botonDaddys.setHide();
		world.botonRanking.setHide();
		world.botonMultiPlayer.setHide();
		world.botonMoreGames.setHide();
		world.botonRate.setHide();
		world.botonShare.setHide();
	}
	
	public void showMultiplayerMenu (){	
		world.botonMultiplayer1vs1.appear();
		world.botonMultiplayer4players.appear();
		world.botonInviteFriends.appear();
		world.botonCheckInvitations.appear();
		world.botonBackMenu.appear();
	}
	
	public void HideMultiplayerMenu (){	
		world.botonMultiplayer1vs1.setHide();
		world.botonMultiplayer4players.setHide();
		world.botonInviteFriends.setHide();
		world.botonCheckInvitations.setHide();
		world.botonBackMenu.setHide();
	}
	
	/**
	 * Brings in the same seven buttons as showMenu's appear branch and also syncs the multiplayer
	 * button with the sign-in state.
	 */
	public void afterEnterToGame() {
		world.botonPlay.appear();
		world.botonDaddys.appear();
		world.botonRanking.appear();
		world.botonMultiPlayer.appear();
		world.botonMoreGames.appear();
		world.botonRate.appear();
		world.botonShare.appear();	
		
		if (plataformInterf.isSignedInGPGS()) world.botonMultiPlayer.setOn();
		else world.botonMultiPlayer.setOff();
	}
	
	public void setEnableMenu() {
		world.botonPlay.setEnable();
		world.botonDaddys.setEnable();
		world.botonRanking.setEnable();
		world.botonMultiPlayer.setEnable();
		world.botonMoreGames.setEnable();
		world.botonRate.setEnable();
		world.botonShare.setEnable();
	}
	
	public void setDisableMenu() {
		world.botonPlay.setDisable();
		world.botonDaddys.setDisable();
		world.botonRanking.setDisable();
		world.botonMultiPlayer.setDisable();
		world.botonMoreGames.setDisable();
		world.botonRate.setDisable();
		world.botonShare.setDisable();
	}
	
	/**
	 * Each multiplayer entry passes its arguments to plataformInterf as they stand and clears
	 * disposeAssets before switching to a new MultiPlayerScreen that shares the same game and
	 * interface.
	 */
	public void set4playersScreen() {
		plataformInterf.startQuickGame(3, 4, 0);
		disposeAssets = false;
		game.setScreen(new MultiPlayerScreen(game,plataformInterf));  
	}
	
	public void set1vs1Screen() {
		plataformInterf.startQuickGame(1, 1, 0);
		disposeAssets = false;
		game.setScreen(new MultiPlayerScreen(game,plataformInterf)); 
	}
	
	public void setInviteFriendsScreen() {
		plataformInterf.startInviteFriends(1, 4, 0);
		disposeAssets = false;
		game.setScreen(new MultiPlayerScreen(game,plataformInterf)); 
	}
	
	public void setSeeInvitationScreen() {
		plataformInterf.startSeeInvitations();
		disposeAssets = false;
		game.setScreen(new MultiPlayerScreen(game,plataformInterf)); 
	}

}
