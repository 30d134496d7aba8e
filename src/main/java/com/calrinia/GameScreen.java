/*
 * Runs the single-player game screen. show() loads preferences, builds the controller and
 * renderer, starts two looping sounds, signs in to the platform and may show an interstitial ad.
 * render(), resize(), pause(), resume() and dispose() depend on that controller and renderer, so
 * they rely on show() having run first. pause() and hide() freeze the controller, pause the three
 * sounds and save preferences. resume() reloads assets if they were released. hide() also calls
 * dispose().
 */
package com.calrinia;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.game.Assets;
import com.game.WorldControllerGame;
import com.game.WorldRendererGame;
import com.util.AudioManager;
import com.util.Constants;
import com.util.GamePreferences;
import com.util.PlataformInterface;

public class GameScreen implements Screen {
	private WorldControllerGame worldController;
	private WorldRendererGame worldRender;
	private PlataformInterface plataformInterf;
	
	Game game;
	
	/**
	 * When true, show() displays an interstitial, but only if the no-ads purchase flag is unset.
	 */
	private boolean ads = false;
	
	public GameScreen(Game game, PlataformInterface platform, boolean ads) {
		// Carga la interface de la plataforma con que se trabaja
		this.plataformInterf = platform;

		this.game = game;
		
		this.ads = ads;
	}
    
	@Override
	public void render(float deltaTime) {	
		// totalPause stops both updates, but drawing still runs, so the last frame stays on
		// screen.
		if(worldController.totalPause==false) {
			worldController.update(deltaTime);
			worldRender.update(deltaTime);
		}
		Gdx.gl.glClearColor(1f, 1f, 1f, 1f);
    	Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		worldRender.render();
		
		// An invitation is checked only while the controller is paused; during play it is ignored.
		if (worldController.paused){
			if(plataformInterf.isInvited()) {	
				worldController.setSeeInvitationScreen();
			}
		}
	}

	@Override
	public void resize(int width, int height) {
		worldRender.resize(width, height);
	}

	@Override
	public void show() {
		GamePreferences.instance.load();
		worldController = new WorldControllerGame(game, plataformInterf);
		worldRender = new WorldRendererGame(worldController);
		// With sound off, both sounds still start, only at volume 0: 0.3 for one and 1 for the
		// other when sound is on.
		AudioManager.instance.play(Assets.instance.sounds.mosca, GamePreferences.instance.sound?0.3f:0f);
		AudioManager.instance.play(Assets.instance.sounds.fondo, GamePreferences.instance.sound?1:0f);
		Gdx.input.setCatchBackKey(true);
		// Logs the Java and native heap sizes at debug level.
		Gdx.app.debug(null, "javaHeap: " + Gdx.app.getJavaHeap());
		Gdx.app.debug(null, "nativeHeap: " + Gdx.app.getNativeHeap());
		plataformInterf.loginGPGS();
		
		//Mostrar intersticial antes de entrar en el juego
		if((ads==true) && (!GamePreferences.instance.noAdsPurchase)) {
			plataformInterf.showInters();
		}
	}

	@Override
	public void hide() {
		// Percent of gifts toward the selected skin's unlock, e.g. 3 of 10 gives 30 and resets the
		// selection to 0; a bought skin stays. selectedDaddy must be a valid index into the array.
		if(( (int)(100f * ( (float)GamePreferences.instance.regalos /  (float)Constants.SKINS_REGALOS_TO_UNLOCK[GamePreferences.instance.selectedDaddy] )) ) < 100
				&& !GamePreferences.instance.daddyPurchase.get(GamePreferences.instance.selectedDaddy)) {
	    	GamePreferences.instance.selectedDaddy = 0;
	    }
		// Freezing the controller and disabling its menu before saving keeps render() from
		// updating state during shutdown.
		worldController.totalPause = true;
		worldController.setDisableMenu();
        GamePreferences.instance.save();
        AudioManager.instance.pauseMusic(Assets.instance.sounds.mosca);
        AudioManager.instance.pauseMusic(Assets.instance.sounds.score);
        AudioManager.instance.pauseMusic(Assets.instance.sounds.fondo);
		// dispose() runs on every hide. The shared Assets are released only when the controller
		// has set disposeAssets.
		dispose();
		Gdx.input.setCatchBackKey(false);
	}
	
	@Override
	public void pause() {
		worldController.totalPause = true;
		worldController.setDisableMenu();
        AudioManager.instance.pauseMusic(Assets.instance.sounds.mosca);
        AudioManager.instance.pauseMusic(Assets.instance.sounds.score);
        AudioManager.instance.pauseMusic(Assets.instance.sounds.fondo);
        GamePreferences.instance.save();
	}
	@Override
	public void resume() {
		// A null asset manager means the assets were released. They are reloaded with a busy-wait
		// that holds this thread until loading finishes, before any sound is replayed.
		if (Assets.instance.assetManager == null) {
			Assets.instance.init();
			while (Assets.instance.isFinished() == false) {
				// cargando..
			}
		}		
		AudioManager.instance.play(Assets.instance.sounds.mosca, GamePreferences.instance.sound?0.3f:0f);
		AudioManager.instance.play(Assets.instance.sounds.fondo, GamePreferences.instance.sound?1:0f);
		// Clearing totalPause lets render() resume updating the controller and renderer.
		worldController.totalPause = false;
		worldController.setEnableMenu();
	}
	
	

	@Override
	public void dispose() {
		worldRender.dispose();
		if(worldController.disposeAssets == true) {
			Assets.instance.dispose();
		}
	}

}
