/*
 * Startup loading screen. It starts asset loading, reveals the loading images as progress grows,
 * and opens a GameScreen without ads once loading has finished and the title has fully faded in.
 */
package com.calrinia;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.game.Assets;
import com.util.PlataformInterface;

/**
 * Pantalla de carga al arrancar la app hasta cargar el menu inicial.
 */
public class LoadingScreen extends AbstractLoadingScreen{
	
	private static final String TAG = LoadingScreen.class.getName();
	PlataformInterface plataformInterf;
	
	public LoadingScreen (Game game, PlataformInterface platform) {
		super(game);
		this.plataformInterf = platform;
	}
	
	@Override
	public void render(float deltaTime) {
		super.render(deltaTime);
		
		for(int i = 0; i<loadingLayer.getChildren().size ; i++) {
			// Each image stands for a fifth of the progress: at 0.45, 0.45 * 5 = 2.25 reveals
			// images 0, 1 and 2.
			if(Assets.instance.getProgress()*loadingLayer.getChildren().size>i) {
				loadingLayer.getChildren().get(i).setVisible(true);
			}
		}
		
		if(Assets.instance.isFinished() && alpha>=1) {
			game.setScreen(new GameScreen(game, plataformInterf, false));
		}
		Gdx.app.debug(TAG, "cargando menu..." + Assets.instance.getProgress() * 100);
	}
	
	@Override
	public void show() {
		// Loading starts before super.show(), so progress is already tracked on the first frame.
		Assets.instance.init();
		super.show();
	}
	

	@Override
	public void resume() {
		// Restarts asset loading and busy-waits until it completes.
		Assets.instance.init();
		while (Assets.instance.isFinished() == false) {
			// cargando
		}
	}


	@Override
	public void dispose() {
		
	}

}
