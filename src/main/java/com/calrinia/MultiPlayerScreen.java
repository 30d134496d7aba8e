/*
 * Runs the multiplayer game screen with the same lifecycle pattern as GameScreen, but with a
 * multiplayer controller and renderer. It has no pause flag, no interstitial and no invitation
 * check. show() loads preferences, builds the controller and renderer, starts two sounds and signs
 * in to the platform. render(), resize(), pause(), hide() and dispose() rely on show() having
 * created the controller and renderer. hide() saves preferences, pauses sounds, disposes, and then
 * leaves the room.
 */
package com.calrinia;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.game.Assets;
import com.game.WorldControllerMultiplayer;
import com.game.WorldRendererMultiplayer;
import com.util.AudioManager;
import com.util.Constants;
import com.util.GamePreferences;
import com.util.PlataformInterface;

public class MultiPlayerScreen implements Screen {
	private WorldControllerMultiplayer worldControllerMulti;
	private WorldRendererMultiplayer worldRenderMulti;
	private PlataformInterface plataformInterf;
	
	Game game;
	
	public MultiPlayerScreen(Game game, PlataformInterface platform) {
		// Carga la interface de la plataforma con que se trabaja
		this.plataformInterf = platform;

		this.game = game;
	}
    
	@Override
	public void render(float deltaTime) {	
		// The controller is updated on every frame, because this screen has no pause flag that
		// could skip the update.
		worldControllerMulti.update(deltaTime);
		Gdx.gl.glClearColor(1f, 1f, 1f, 1f);
    	Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
    	worldRenderMulti.render();
	}

	@Override
	public void resize(int width, int height) {
		worldRenderMulti.resize(width, height);
	}

	@Override
	public void show() {
		GamePreferences.instance.load();
		worldControllerMulti = new WorldControllerMultiplayer(game, plataformInterf);
		worldRenderMulti = new WorldRendererMultiplayer(worldControllerMulti);
		// Sound off still starts both sounds, at volume 0.
		AudioManager.instance.play(Assets.instance.sounds.mosca, GamePreferences.instance.sound?0.3f:0f);
		AudioManager.instance.play(Assets.instance.sounds.fondo, GamePreferences.instance.sound?1:0f);
		Gdx.input.setCatchBackKey(true);
		Gdx.app.debug(null, "javaHeap: " + Gdx.app.getJavaHeap());
		Gdx.app.debug(null, "nativeHeap: " + Gdx.app.getNativeHeap());
		plataformInterf.loginGPGS();
	}

	@Override
	public void hide() {
		// Same rule as GameScreen: under 100% of the gifts for the selected skin resets the
		// selection to 0; a bought skin stays. The index must be valid in the array.
		if(( (int)(100f * ( (float)GamePreferences.instance.regalos /  (float)Constants.SKINS_REGALOS_TO_UNLOCK[GamePreferences.instance.selectedDaddy] )) ) < 100
				&& !GamePreferences.instance.daddyPurchase.get(GamePreferences.instance.selectedDaddy)) {
	    	GamePreferences.instance.selectedDaddy = 0;
	    }
        GamePreferences.instance.save();
        AudioManager.instance.pauseMusic(Assets.instance.sounds.mosca);
        AudioManager.instance.pauseMusic(Assets.instance.sounds.score);
        AudioManager.instance.pauseMusic(Assets.instance.sounds.fondo);
		dispose();
		// Leaves the room through the controller's platform interface after dispose(). The
		// controller object itself stays reachable, so this call still works.
		worldControllerMulti.plataformInterf.leaveRoom();
		Gdx.input.setCatchBackKey(false);
	}
	
	@Override
	public void pause() {
        // Pausing only stops sounds and saves; the controller is not frozen, so it is updated
        // again on the next render().
        AudioManager.instance.pauseMusic(Assets.instance.sounds.mosca);
        AudioManager.instance.pauseMusic(Assets.instance.sounds.score);
        AudioManager.instance.pauseMusic(Assets.instance.sounds.fondo);
        GamePreferences.instance.save();
	}
	@Override
	public void resume() {
		// If the assets were released, they are reloaded with a busy-wait until done, so the
		// sounds below refer to loaded assets.
		if (Assets.instance.assetManager == null) {
			Assets.instance.init();
			while (Assets.instance.isFinished() == false) {
				// cargando..
			}
		}		
		AudioManager.instance.play(Assets.instance.sounds.mosca, GamePreferences.instance.sound?0.3f:0f);
		AudioManager.instance.play(Assets.instance.sounds.fondo, GamePreferences.instance.sound?1:0f);
	}
	
	

	@Override
	public void dispose() {
		worldRenderMulti.dispose();
		// The shared Assets are released only when the multiplayer controller has set
		// disposeAssets; otherwise only the renderer is disposed.
		if(worldControllerMulti.disposeAssets == true) {
			Assets.instance.dispose();
		}
	}

}
