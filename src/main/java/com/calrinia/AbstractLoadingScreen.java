/*
 * Base for a loading screen that fades a title image in over a white background, with a row of
 * five skin images placed below it. The constructor creates the batch, the y-down GUI camera and
 * the title texture, while show() builds the skin and the stage. Stage layout therefore works only
 * after show(). render() draws the stage, then the title at the current alpha, waits out a short
 * delay and then raises alpha frame by frame. Subclasses use loadingLayer and alpha and supply
 * resume() and dispose().
 */
package com.calrinia;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;

/**
 * Clase maestra que contiene todo lo necesario para que funcione la pantalla de carga.
 */
public abstract class AbstractLoadingScreen implements Screen {
	
	protected SpriteBatch batch;
	protected Stage stage;
	protected Skin skin;
	protected Texture titulo;
	protected Table loadingLayer;
	/**
	 * Seconds to wait after show() before the title starts to fade in.
	 */
	protected final float waitTime = 0.5f;
	Game game;
	protected OrthographicCamera camaraGUI;
	/**
	 * Title opacity, from 0 (hidden) to 1 (fully shown), applied as the batch tint alpha.
	 */
	protected float alpha;
	/**
	 * Seconds left before the fade starts, reset by show(). It is set to -1 once the countdown
	 * passes zero, and a negative value lets the fade run.
	 */
	protected float TimeAlphaLeft;
	
	public AbstractLoadingScreen (Game game) {
    	this.game = game;
		batch = new SpriteBatch();
		camaraGUI = new OrthographicCamera(5, 5);
		camaraGUI.position.set(0, 0, 0);
		// setToOrtho(true) replaces the 5 by 5 viewport with the current window size and points y
		// downward; resize() later sets the width to 850.
		camaraGUI.setToOrtho(true); // flip y-axis
		camaraGUI.update();
		titulo = new Texture(Gdx.files.internal("images/titulo.png"));
		titulo.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);	
		alpha = 0;
	}
	
    /**
     * Builds a table the size of the stage and stores the row of images in loadingLayer, with
     * every image hidden so a subclass can reveal them one by one. The 60% top padding puts the
     * row in the lower part of the screen.
     */
    private Table layer () {
    	Table layer = new Table();
    	layer.setSize(stage.getWidth(), stage.getHeight());
    	layer.center();
    	loadingLayer = loadingLayer();
    	for(int i=0; i< loadingLayer.getChildren().size; i++) {
    		loadingLayer.getChildren().get(i).setVisible(false);
    	}
    	layer.add(loadingLayer).padTop(stage.getHeight()*0.6f);
    	return layer;
    }
    
    /**
     * Adds five copies of the same skin image, each 20% by 15% of the stage height; a 480-high
     * stage gives 96 by 72 each.
     */
    private Table loadingLayer() {
    	Table layer = new Table();
    	layer.add(new Image(skin, "loading")).width(stage.getHeight()*0.2f).height(stage.getHeight()*0.15f);
    	layer.add(new Image(skin, "loading")).width(stage.getHeight()*0.2f).height(stage.getHeight()*0.15f);
    	layer.add(new Image(skin, "loading")).width(stage.getHeight()*0.2f).height(stage.getHeight()*0.15f);
    	layer.add(new Image(skin, "loading")).width(stage.getHeight()*0.2f).height(stage.getHeight()*0.15f);
    	layer.add(new Image(skin, "loading")).width(stage.getHeight()*0.2f).height(stage.getHeight()*0.15f);
    	return layer;
    }
    

	@Override
	public void render(float deltaTime) {
		Gdx.gl.glClearColor(1f, 1f, 1f, 1f);
    	Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
    	// The stage is drawn before the batch, so the title appears on top of the loading row.
    	stage.act(deltaTime);
		stage.draw();

    	batch.setProjectionMatrix(camaraGUI.combined);
    	batch.begin();
    	batch.setColor(1f, 1f, 1f, alpha);
		// flipY is true because the camera is y-down. The image is 512 by 150 world units, and
		// with the 850-wide viewport x is 425 - 260 = 165.
		batch.draw(titulo, camaraGUI.viewportWidth*0.5f - 260, 100, 0, 0, 512, 150, 1, 1, 0.0f, 0, 0, titulo.getWidth(), titulo.getHeight(), false, true);
		// Resets the tint so the alpha does not carry over into later draws with this batch.
		batch.setColor(1f, 1f, 1f, 1f);
    	batch.end();
    	
    	if(TimeAlphaLeft>0) {
			TimeAlphaLeft-=deltaTime;
    		if(TimeAlphaLeft<0) {
    			TimeAlphaLeft = -1;
    		}
    	}
    	
    	if(TimeAlphaLeft<0) {
        	if(alpha<1) {
        		// The step is per frame, not per second: from 0 the fade takes 20 frames, about a
        		// third of a second at 60 fps. The clamp catches float steps that overshoot 1.
        		alpha+=0.05f;
        		if(alpha>1) alpha = 1;
        	}
    	}
	}

	@Override
	public void resize(int width, int height) {
		stage.getViewport().update(width, height);
		// Keeps the width at 850 world units and scales the height to the window's aspect ratio:
		// 1280 by 720 gives 850 / 1280 * 720 = 478.125.
		camaraGUI.viewportHeight=850f/width*height;
    	camaraGUI.viewportWidth=850f;
    	// Centres the camera so world coordinates run from 0 at one edge to the viewport size at
    	// the other.
    	camaraGUI.position.set(camaraGUI.viewportWidth / 2, camaraGUI.viewportHeight / 2, 0);
		camaraGUI.update();
	}

	@Override
	public void show() {
		TimeAlphaLeft = waitTime;
    	// The skin must exist before layer() runs, because loadingLayer() builds its images from
    	// it.
    	skin = new Skin(Gdx.files.internal("images/loading-ui.json"),
    			new TextureAtlas("images/loading-ui.pack"));
		
		stage = new Stage();
		stage.clear();
		Table background = layer();
		stage.addActor(background);
        // The back and menu keys stay caught while this screen is shown; hide() releases them.
        Gdx.input.setCatchBackKey(true);
        Gdx.input.setCatchMenuKey(true);	 
	}

	@Override
	public void pause() {
	}

	@Override
	public void hide() {
		// The batch and title texture are created only in the constructor, yet they are released
		// here along with the skin and stage.
		titulo.dispose();
        batch.dispose();
        skin.dispose();
		stage.dispose();
		Gdx.input.setCatchBackKey(false);
		Gdx.input.setCatchMenuKey(false);
	}
	

	public abstract void resume();

	@Override
    public abstract void dispose();	

}
