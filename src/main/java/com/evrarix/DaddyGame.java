/*
 * Game entry point that logs the device's maximum texture size on create. It then initialises
 * translations for the given language and the saved preferences, and opens the loading screen with
 * the platform interface.
 */
package com.evrarix;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.utils.BufferUtils;
import com.calrinia.LoadingScreen;
import com.util.GamePreferences;
import com.util.PlataformInterface;
import com.util.Translate;

import java.nio.IntBuffer;

public class DaddyGame extends Game {
	
	private static final String TAG = DaddyGame.class.getName();
	
	PlataformInterface plataformInterf;
	String idioma;
	
	public DaddyGame(PlataformInterface plataformInterf,String idioma){
		super();
		this.plataformInterf=plataformInterf;
		this.idioma=idioma;	
	}
	
	public void create(){
		Gdx.app.setLogLevel(Application.LOG_DEBUG);
		// glGetIntegerv writes into this direct buffer, and only element 0 is read back as the
		// size.
		IntBuffer b=BufferUtils.newIntBuffer(1 * 16);		
		Gdx.gl.glGetIntegerv(GL20.GL_MAX_TEXTURE_SIZE, b);		
		int size=b.get(0);
		Gdx.app.debug(TAG,"CAPACIDAD: "+ size);		
		// Translations and preferences are set up before the first screen is constructed.
		Translate.instance.init(idioma);	
		GamePreferences.instance.init();
		setScreen(new LoadingScreen(this,plataformInterf));
	}

}
