/*
 * Draws the game world, an in-game HUD and two skin-selection screens, and turns touches into
 * jumps and menu actions. menuState decides which drawing, updating and touch branch runs. A jump
 * is charged across three methods: touchDown raises the touchDown flag, renderGUIButtom grows
 * widthTouchDown each frame while the flag is set, and touchUp in NORMAL turns widthTouchDown /
 * jumpBarWidth into the jump strength and clears both. Most game state lives in the
 * WorldControllerGame, whose world, timers and platform hooks are read and written directly here.
 * The GUI layout is only right once resize has run, because it gives the GUI camera its 480-unit
 * height and then re-places every button.
 */
package com.game;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputAdapter;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.utils.Disposable;
import com.tordavex.CharSkin;
import com.tordavex.ChkBoton;
import com.tordavex.Instrucciones;
import com.tordavex.ObstSkin;
import com.tordavex.StaticBoton;
import com.util.AudioManager;
import com.util.Constants;
import com.util.GamePreferences;

/**
 * init registers this class as the input processor, so it receives the touches, and it is
 * Disposable because it creates the SpriteBatch and the bar texture.
 */
public class WorldRendererGame extends InputAdapter implements Disposable {

	/**
	 * NORMAL is the running game with its main menu, CHARACTER and OBSTACLES are the skin pickers,
	 * and MULTIPLAYER uses world-object buttons hit-tested with the world camera.
	 */
	public enum MENU_STATE {
		NORMAL, CHARACTER, OBSTACLES, MULTIPLAYER
	}

	/**
	 * World camera: it stays 5 units tall, resize derives its width from the screen's aspect
	 * ratio, and the controller's camera helper places it each frame.
	 */
	private OrthographicCamera camara;
	/**
	 * GUI camera with y pointing down (setToOrtho(true)) and 480 units tall after resize; that is
	 * why most GUI textures are drawn with scaleY -1, which flips them upright and makes each
	 * image extend upward on screen from its y.
	 */
	private OrthographicCamera camaraGUI;
	private SpriteBatch batch;
	private WorldControllerGame worldController;
	private Instrucciones instrucciones;
	private ChkBoton chkSound;
	private ChkBoton chkBlood;
	private StaticBoton btnOk;
	private StaticBoton btnDaddys;
	private StaticBoton btnKits;
	private StaticBoton btnsIzq;
	private StaticBoton btnsDer;
	private StaticBoton btnNoAds;
	public CharSkin charSkin;
	public ObstSkin obstSkin;
	private BitmapFont fontSmall;
	private BitmapFont fontNormal;
	private BitmapFont fontLittle;

	/**
	 * Solid white texture that the batch colour tints and the draw calls stretch into the jump
	 * bar's track and fill.
	 */
	private Texture textureJump;
	/**
	 * Set by a grounded press in NORMAL and cleared when that jump is released.
	 */
	private boolean touchDown;
	/**
	 * Filled bar length in GUI units: renderGUIButtom grows it and a jump release resets it to 0.
	 */
	private float widthTouchDown;
	/**
	 * Full bar length, set back to 250 every frame the bar is drawn.
	 */
	private int jumpBarWidth;
	/**
	 * Scratch coordinates shared by the draw methods; every method that reads them sets them
	 * first, and several move x while drawing a row, so no value carries over between methods.
	 */
	private float x;
	private float y;
	/**
	 * Screen x where the last touch began in CHARACTER or OBSTACLES; touchUp compares the release
	 * x against it to detect a swipe.
	 */
	private float slideX;
	/**
	 * Rotation of the light halo in degrees, advanced 10 per second while the light timer runs.
	 */
	private float rotLuz;
	/**
	 * r1 is a small box at the touch point in world units; r2 is reused for each world button's
	 * bounds in turn.
	 */
	private Rectangle r1 = new Rectangle();
	private Rectangle r2 = new Rectangle();
	/**
	 * Blood overlay alpha and vertical offset; they animate while the character is hit and snap
	 * back to 1 and 0 otherwise.
	 */
	private float alphaSangre;
	/**
	 * Darkening overlay alpha, kept within 0..1.
	 */
	private float alphaOscurecer;
	private float posYSangre;
	/**
	 * Seconds left before the hold instructions appear; it counts down only on frames that are
	 * unpaused and grounded.
	 */
	private float holdTimeLeft;
	private final float HOLD_TIME = 2.0f;
	/**
	 * Public, so other code can switch screens; render, update, touchUp and touchDown all branch
	 * on it.
	 */
	public MENU_STATE menuState;

	public WorldRendererGame(WorldControllerGame worldController) {
		this.worldController = worldController;
		init();
	}

	/**
	 * Builds every GUI object at positions relative to camaraGUI. At this point setToOrtho(true)
	 * has sized that camera to the screen in pixels, so these first positions are replaced once
	 * resize calls updateGUIBotons.
	 */
	private void init() {
		menuState = MENU_STATE.NORMAL;
		Pixmap pixmap = new Pixmap(32, 32,
				Pixmap.Format.RGBA8888);
		pixmap.setColor(1, 1, 1, 1);
		pixmap.fill();
		textureJump = new Texture(pixmap);
		// The pixel data is already in the texture, so the Pixmap can be freed right away.
		pixmap.dispose();
		touchDown = false;
		widthTouchDown = 0;
		jumpBarWidth = 250;
		x = 0.0f;
		y = 0.0f;
		slideX = 0;
		alphaOscurecer = 0.0f;
		alphaSangre = 1.0f;
		posYSangre = 0;
		rotLuz = 0;
		holdTimeLeft = HOLD_TIME;
		instrucciones = new Instrucciones();

		// The fonts come from Assets and are shared; dispose frees them only when the controller's
		// disposeAssets flag is set.
		fontLittle = Assets.instance.fonts.defaultLittle;
		fontSmall = Assets.instance.fonts.defaultSmall;
		fontNormal = Assets.instance.fonts.defaultNormal;

		batch = new SpriteBatch();
		// resize keeps this viewport's height of 5 as the world height and recomputes only the
		// width.
		camara = new OrthographicCamera(5.0f, 5.0f);
		camara.position.set(0, 0, 0);
		camara.update();
		camaraGUI = new OrthographicCamera(5.0f, 5.0f);
		camaraGUI.position.set(0, 0, 0);
		// yDown = true flips the y axis so that GUI y = 0 is the top of the screen. It also resets
		// the viewport to the screen size in pixels and recentres the camera, which overrides the
		// position set just above.
		camaraGUI.setToOrtho(true);
		camaraGUI.update();

		// The multiplexer holds only this renderer and replaces any input processor set before it.
		InputMultiplexer inputMultiplexer = new InputMultiplexer();
		inputMultiplexer.addProcessor(this);
		Gdx.input.setInputProcessor(inputMultiplexer);

		charSkin = new CharSkin(camaraGUI.viewportWidth * 0.5f,
				camaraGUI.viewportHeight * 0.5f);
		obstSkin = new ObstSkin(camaraGUI.viewportWidth * 0.5f,
				camaraGUI.viewportHeight * 0.5f);
		chkSound = new ChkBoton(camaraGUI.viewportWidth * 0.78f, 15, 35, 35,
				GamePreferences.instance.sound);
		chkBlood = new ChkBoton(camaraGUI.viewportWidth * 0.92f, 15, 35, 35,
				GamePreferences.instance.blood);
		btnOk = new StaticBoton(camaraGUI.viewportWidth * 0.45f,
				camaraGUI.viewportHeight - 70, 82, 45,
				Assets.instance.menuUI.ok);
		btnDaddys = new StaticBoton(camaraGUI.viewportWidth * 0.05f, 0, 80, 45,
				Assets.instance.menuUI.daddysChecked);
		btnKits = new StaticBoton(camaraGUI.viewportWidth * 0.05f + 80, 0, 80,
				45, Assets.instance.menuUI.kitsDefault);
		btnsIzq = new StaticBoton(camaraGUI.viewportWidth * 0.05f,
				camaraGUI.viewportHeight * 0.45f, 55, 55,
				Assets.instance.menuUI.btnIzq);
		btnsDer = new StaticBoton(camaraGUI.viewportWidth * 0.95f - 60,
				camaraGUI.viewportHeight * 0.45f, 55, 55,
				Assets.instance.menuUI.btnDer);
		// Once no-ads has been bought, the button keeps its place but shows the transparente
		// region.
		btnNoAds = new StaticBoton(camaraGUI.viewportWidth * 0.9f,
				camaraGUI.viewportHeight - 80, 65, 65,
				GamePreferences.instance.noAdsPurchase ? Assets.instance.menuUI.transparente : Assets.instance.menuUI.noAds);
	}

	/**
	 * Re-applies the viewport-relative positions used in init and must follow every change of
	 * camaraGUI's viewport. For example, with a width of 853.3, chkSound lands at 0.78 * 853.3 =
	 * 665.6.
	 */
	private void updateGUIBotons() {
		charSkin.updatePosition(camaraGUI.viewportWidth * 0.5f,
				camaraGUI.viewportHeight * 0.5f);
		obstSkin.updatePosition(camaraGUI.viewportWidth * 0.5f,
				camaraGUI.viewportHeight * 0.5f);
		chkSound.updatePosition(camaraGUI.viewportWidth * 0.78f, 15);
		chkBlood.updatePosition(camaraGUI.viewportWidth * 0.92f, 15);
		btnOk.updatePosition(camaraGUI.viewportWidth * 0.45f,
				camaraGUI.viewportHeight - 70);
		btnDaddys.updatePosition(camaraGUI.viewportWidth * 0.05f, 0);
		btnKits.updatePosition(camaraGUI.viewportWidth * 0.05f + 80, 0);
		btnsIzq.updatePosition(camaraGUI.viewportWidth * 0.05f,
				camaraGUI.viewportHeight * 0.45f);
		btnsDer.updatePosition(camaraGUI.viewportWidth * 0.95f - 60,
				camaraGUI.viewportHeight * 0.45f);
		btnNoAds.updatePosition(camaraGUI.viewportWidth * 0.9f,
				camaraGUI.viewportHeight - 80);
	}

	/**
	 * The skin pickers draw only with the GUI camera, while NORMAL and MULTIPLAYER draw the world
	 * and then the HUD. The no-ads button gets its own batch pass after the switch, so it sits on
	 * top in every state.
	 */
	public void render() {
		//mostrar cada menu
		switch (menuState){
		case CHARACTER:
			batch.setProjectionMatrix(camaraGUI.combined);
			batch.begin();
			renderCustomDaddy(batch);
			renderCustomBotons(batch);
			batch.end();
			break;
		case OBSTACLES:
			batch.setProjectionMatrix(camaraGUI.combined);
			batch.begin();
			renderCustomKits(batch);
			renderCustomBotons(batch);
			batch.end();
			break;
		default:
			renderWorld(batch);
			renderGUI(batch);
			break;
		}
		//mostrar boton no ads
		batch.setProjectionMatrix(camaraGUI.combined);
		batch.begin();
		btnNoAds.render(batch);
		batch.end();
	}

	/**
	 * Only the two skin carousels animate here; NORMAL and MULTIPLAYER take nothing from this
	 * method.
	 */
	public void update(float deltaTime) {
		//mostrar cada menu
		switch (menuState){
		default:
			break;
		case OBSTACLES:
			obstSkin.update(deltaTime);
			break;
		case CHARACTER:
			charSkin.update(deltaTime);
			break;
		}
	}

	/**
	 * The controller's camera helper positions the world camera before the world draws itself with
	 * it.
	 */
	private void renderWorld(SpriteBatch batch) {
		worldController.cameraHelper.applyTo(camara);
		batch.setProjectionMatrix(camara.combined);
		batch.begin();
		worldController.world.render(batch, camara);
		batch.end();
	}

	/**
	 * HUD layers in draw order: score, jump bar, bulb and instructions come first, and the
	 * darkening and blood overlays come last so they cover everything before them in this pass.
	 */
	private void renderGUI(SpriteBatch batch) {
		batch.setProjectionMatrix(camaraGUI.combined);
		batch.begin();
		renderGUIScore(batch);
		renderGUIButtom(batch);
		renderGUIBombilla(batch);
		renderGUIHold(batch);
		renderGUIOscurecer(batch);
		renderGUISangre(batch);
		batch.end();
	}

	/**
	 * x is the screen centre. The texts are drawn in black and each font is set back to white
	 * afterwards, because the same fonts are used by the other draw methods.
	 */
	private void renderCustomDaddy(SpriteBatch batch) {
		x = camaraGUI.viewportWidth * 0.5f;
		y = camaraGUI.viewportHeight * 0.5f;
		charSkin.render(batch);
		// With scaleY -1 the floor image spans x-430 to x-145; renderCustomKits draws its mirror
		// image on the right.
		batch.draw(Assets.instance.levelDecoration.bombillaSuelo, x - 430,
				110 + y, 0, 0, 285, 65, 1, -1, 0);
		fontNormal.setColor(0, 0, 0, 1);
		fontNormal.draw(batch, "" + charSkin.name, x - 100, charSkin.positionName.y);
		fontNormal.setColor(1, 1, 1, 1);
		// Index 24, the last of the 25 skins, shows a no-ads purchase message instead of the
		// unlock percentage, matching how BuyCharacter treats the OK button for it.
		if (GamePreferences.instance.selectedDaddy == 24) {
			fontSmall.setColor(0, 0, 0, 1);
			fontSmall.draw(batch, "Premium", charSkin.position.x - 60, y + 100);
			fontSmall.setColor(1, 1, 1, 1);
			fontLittle.setColor(0, 0, 0, 1);
			fontLittle.draw(batch, "Only buying NO ADS", x - 120, y + 135);
			fontLittle.setColor(1, 1, 1, 1);
		} else {
			fontSmall.setColor(0, 0, 0, 1);
			fontSmall.draw(batch, charSkin.percentUnlocked + "% Unlocked",
					charSkin.position.x - 100, y + 100);
			fontSmall.setColor(1, 1, 1, 1);
			if (charSkin.percentUnlocked < 100) {
				fontLittle.setColor(0, 0, 0, 1);
				fontLittle.draw(batch, "Get presents to unlock", x - 130, y + 135);
				fontLittle.setColor(1, 1, 1, 1);
			}
		}
		// There are 25 dots spaced 15 apart starting at centre-180, so dot 24 sits at
		// centre-180+24*15 = centre+180 and the row is symmetric; the selected dot is drawn at 0.7
		// alpha and the others at 0.2.
		x -= 180;
		for (int i = 0; i < 25; i++) {
			batch.setColor(0, 0, 0,
					GamePreferences.instance.selectedDaddy == i ? 0.7f : 0.2f);
			batch.draw(Assets.instance.menuUI.dot,x, camaraGUI.viewportHeight - 15, 0, 0, 7, 7, 1,
					1, 0);
			x += 15;
		}
		// The batch colour is reset because the tint would otherwise carry into every later draw
		// in this pass.
		batch.setColor(1, 1, 1, 1);
	}

	
	/**
	 * Same layout as the character page, but with 5 entries and an unlock distance instead of
	 * presents.
	 */
	private void renderCustomKits(SpriteBatch batch) {
		x = camaraGUI.viewportWidth * 0.5f;
		y = camaraGUI.viewportHeight * 0.5f;
		// Using scaleX -1 as well as scaleY -1 mirrors the floor image, so it runs leftward from
		// x+430 to x+145.
		batch.draw(Assets.instance.levelDecoration.bombillaSuelo, 430 + x, y + 100, 0, 0, 285, 65, -1,
				-1, 0);
		fontNormal.setColor(0, 0, 0, 1);
		fontNormal.draw(batch, "" + obstSkin.name, x - 100, obstSkin.positionName.y);
		fontNormal.setColor(1, 1, 1, 1);
		obstSkin.render(batch);
		fontSmall.setColor(0, 0, 0, 1);
		fontSmall.draw(batch, obstSkin.percentUnlocked + "% Unlocked",
				obstSkin.position.x - 100, y + 100);
		fontSmall.setColor(1, 1, 1, 1);
		if (obstSkin.percentUnlocked < 100) {
			fontLittle.setColor(0, 0, 0, 1);
			// selectedKit indexes KIT_METERS_TO_UNLOCK, so it must stay within that array.
			fontLittle.draw(batch, "Reach "
					+ Constants.KIT_METERS_TO_UNLOCK[GamePreferences.instance.selectedKit]
					+ "m to unlock", x - 130, y + 135);
			fontLittle.setColor(1, 1, 1, 1);
		}
		// After x -= 27, each dot is drawn at x-10, so the five sit at centre-37, -22, -7, +8 and
		// +23.
		x -= 27;
		for (int i = 0; i < 5; i++) {
			batch.setColor(0, 0, 0,
					GamePreferences.instance.selectedKit == i ? 0.7f : 0.2f);
			batch.draw(Assets.instance.menuUI.dot, x - 10, camaraGUI.viewportHeight - 15, 0, 0, 7, 7, 1, 1,
					0);
			x += 15;
		}
		batch.setColor(1, 1, 1, 1);
	}
	
	/**
	 * Controls shared by both picker pages; the caller supplies batch begin and end.
	 */
	private void renderCustomBotons(SpriteBatch batch) {
		chkSound.render(batch);
		chkBlood.render(batch);
		btnOk.render(batch);
		btnDaddys.render(batch);
		btnKits.render(batch);
		btnsDer.render(batch);
		btnsIzq.render(batch);
		fontLittle.setColor(0, 0, 0, 1);
		fontLittle.draw(batch, "Sound", camaraGUI.viewportWidth * 0.76f, camaraGUI.viewportHeight * 0.11f);
		fontLittle.draw(batch, "Blood", camaraGUI.viewportWidth * 0.9f, camaraGUI.viewportHeight * 0.11f);
		fontLittle.setColor(1, 1, 1, 1);
	}

	private void renderGUIFps(SpriteBatch batch) {
		x = camaraGUI.viewportWidth - 100;
		y = camaraGUI.viewportHeight - 30;
		int fps = Gdx.graphics.getFramesPerSecond();
		BitmapFont fpsFont = fontSmall;
		if (fps >= 45) {
			// 45 or more FPS show up in green
			fpsFont.setColor(0, 1, 0, 1);
		} else if (fps >= 30) {
			// 30 or more FPS show up in yellow
			fpsFont.setColor(1, 1, 0, 1);
		} else {
			// less than 30 FPS show up in red
			fpsFont.setColor(1, 0, 0, 1);
		}
		fpsFont.draw(batch, "FPS: " + fps, x, y);
		fpsFont.setColor(1, 1, 1, 1); // white
	}

	/**
	 * Distance and best score are rounded to two decimals: 12.345 * 100 = 1234.5, which rounds to
	 * 1235, and dividing by 100.0 gives 12.35.
	 */
	private void renderGUIScore(SpriteBatch batch) {
		x = 20f;
		y = 50f;
		fontSmall.setColor(0.4f, 0.4f, 0.4f, 1);
		fontSmall.draw(batch,
				"" + (Math.round(worldController.world.daddy.position.x * 100.0) / 100.0) + " m", x,
				y - 30);
		x += 120;
		// The star's bottom edge is at y = 50 and it extends 40 units upward, to the left of the
		// best-score text.
		batch.draw(Assets.instance.levelDecoration.estrella,x, y, 0, 0, 40, 40, 1, -1, 0);
		fontSmall.setColor(0.9f, 0.8f, 0.4f, 1);
		fontSmall.draw(batch,
				"" + (Math.round(GamePreferences.instance.score * 100.0) / 100.0) + " m", x + 50, y - 30);
		fontSmall.setColor(1, 1, 1, 1);
	}

	/**
	 * The bulb covers GUI y 0..125, since it is drawn at y 125 with height 125 flipped upward.
	 * While timeLeftLuz is positive, a halo rotates about origin (80,80) of its 160x160 area at 10
	 * degrees per second, wrapped by % 360.
	 */
	private void renderGUIBombilla(SpriteBatch batch) {
		if (!worldController.paused) {
			x = camaraGUI.viewportWidth * 0.5f - 45;
			y = 125;
			if (worldController.timeLeftLuz > 0) {
				rotLuz = (rotLuz + 10 * Gdx.graphics.getDeltaTime()) % 360;
				batch.draw(Assets.instance.levelDecoration.luz, x - 35, y - 115, 80,
						80, 160, 160, 1, -1, rotLuz);
			}
			batch.draw(Assets.instance.levelDecoration.bombilla, x, y, 0, 0, 90, 125, 1, -1, 0);
		}
	}

	/**
	 * The instructions appear once holdTimeLeft runs out while grounded and unpaused: 2 s after
	 * play is pressed, or 7 s after a grounded press. Airborne or paused frames freeze the
	 * countdown.
	 */
	private void renderGUIHold(SpriteBatch batch) {
		if (!worldController.paused) {
			if (worldController.world.daddy.isGround()) {
				holdTimeLeft -= Gdx.graphics.getDeltaTime();
				if (holdTimeLeft < 0) {
					instrucciones.update(Gdx.graphics.getDeltaTime());
					instrucciones.render(batch, camaraGUI.viewportWidth * 0.5f - 150, 350);
				}
			}
		}
	}

	/**
	 * The overlay is drawn every frame, even at alpha 0. Airborne, it fades in at 0.5 per second
	 * (full after 2 s); grounded, it fades out at 1.5 per second (gone after about 0.67 s); while
	 * paused it holds.
	 */
	private void renderGUIOscurecer(SpriteBatch batch) {
		//si es de noche (no ground) y no esta paused
		if (!worldController.world.daddy.isGround() && !worldController.paused)
			alphaOscurecer += 0.5f * Gdx.graphics.getDeltaTime();
		else if (!worldController.paused)
			alphaOscurecer -= 1.5f * Gdx.graphics.getDeltaTime();
		// Neither branch bounds its change, so the clamp keeps the alpha within 0..1.
		alphaOscurecer = MathUtils.clamp(alphaOscurecer, 0.0f, 1.0f);
		batch.setColor(1, 1, 1, alphaOscurecer);
		batch.draw(Assets.instance.levelDecoration.oscurecer, 0, 0, 0, 0,
				camaraGUI.viewportWidth, camaraGUI.viewportHeight, 1, 1, 0);
		batch.setColor(1, 1, 1, 1);
	}

	/**
	 * While hit, the blood overlay fades at 0.4 per second (gone after 2.5 s) and slides 30 units
	 * per second toward the bottom of the y-down GUI. When the hit state ends both values reset,
	 * so the next hit starts fully opaque at the top.
	 */
	private void renderGUISangre(SpriteBatch batch) {
		//si personaje recibio golpe
		if (worldController.world.daddy.isHited()) {
			alphaSangre -= 0.4f * Gdx.graphics.getDeltaTime();
			alphaSangre = MathUtils.clamp(alphaSangre, 0.0f, 1.0f);
			posYSangre += 30 * Gdx.graphics.getDeltaTime();
			batch.setColor(1, 1, 1, alphaSangre);
			batch.draw(Assets.instance.levelDecoration.sangre, 0, posYSangre, 0, 0,
					camaraGUI.viewportWidth, camaraGUI.viewportHeight, 1, 1, 0);
			batch.setColor(1, 1, 1, 1);
		}else{
			posYSangre = 0;
			alphaSangre = 1.0f;
		}
	}

	/**
	 * Draws the jump bar and the jump counter.
	 */
	private void renderGUIButtom(SpriteBatch batch) {
		if (!worldController.paused) {
			x = 30;
			y = camaraGUI.viewportHeight - 40;
			jumpBarWidth = 250;
			// The fill grows 300 units per second while a press is held and stops once it reaches
			// 250, which takes about 0.83 s. The last step can carry it a little past 250, and
			// only then is the right border drawn at full alpha.
			if (touchDown && widthTouchDown < jumpBarWidth)
				widthTouchDown += Gdx.graphics.getDeltaTime() * 300;
			//si se puede presionar boton
			if (worldController.timeLeftLuz < 0 && worldController.jumpCount > 0) {
				// The bar is white once the light timer has run out and black while it still runs;
				// with no jumps left, neither bar is drawn.
				batch.setColor(1, 1, 1, 1);
				if (widthTouchDown > 0)
					batch.draw(Assets.instance.levelDecoration.bordeBarra, x - 5, y, 0, 0, 5,
							15, 1, 1, 0);
				if (widthTouchDown > jumpBarWidth)
					batch.draw(Assets.instance.levelDecoration.bordeBarra, x + jumpBarWidth + 5, y,
							0, 0, 5, 15, -1, 1, 0);
				// The charged part is drawn at full alpha, then the full-length track is drawn
				// over it at 0.2 alpha as a faint guide.
				batch.draw(textureJump, x, y, 0, 0, (int) widthTouchDown, 15);
				batch.setColor(1, 1, 1, 0.2f);
				batch.draw(Assets.instance.levelDecoration.bordeBarra, x - 5, y, 0, 0, 5,
						15, 1, 1, 0);
				batch.draw(Assets.instance.levelDecoration.bordeBarra, x + jumpBarWidth + 5, y, 0,
						0, 5, 15, -1, 1, 0);
				batch.draw(textureJump, x, y, 0, 0, jumpBarWidth, 15);
				batch.setColor(1, 1, 1, 1);
			} else if (worldController.jumpCount > 0) {
				batch.setColor(0, 0, 0, 1);
				if (widthTouchDown > 0)
					batch.draw(Assets.instance.levelDecoration.bordeBarra, x - 5, y, 0, 0, 5,
							15, 1, 1, 0);
				if (widthTouchDown > jumpBarWidth)
					batch.draw(Assets.instance.levelDecoration.bordeBarra, x + jumpBarWidth + 5, y,
							0, 0, 5, 15, -1, 1, 0);
				batch.draw(textureJump, x, y, 0, 0, (int) widthTouchDown, 15);
				batch.setColor(0, 0, 0, 0.2f);
				batch.draw(Assets.instance.levelDecoration.bordeBarra, x - 5, y, 0, 0, 5,
						15, 1, 1, 0);
				batch.draw(Assets.instance.levelDecoration.bordeBarra, x + jumpBarWidth + 5, y, 0,
						0, 5, 15, -1, 1, 0);
				batch.draw(textureJump, x, y, 0, 0, jumpBarWidth, 15);
				batch.setColor(1, 1, 1, 1);
			}
			//render contador de cuantas jump por ojos o 5
			if (worldController.timeCountRender > 0) {
				// While timeCountRender runs, the five-jumps image drifts 3.3 units left and 2
				// units down each frame; these steps are per frame, not scaled by delta time.
				// After it ends, one eye per remaining jump is drawn, 32 units apart starting at x
				// = 25.
				worldController.timeCountRender -= Gdx.graphics.getDeltaTime();
				worldController.jumpCountX -= 3.3f;
				worldController.jumpCountY += 2f;
				batch.draw(Assets.instance.levelDecoration.cinco, worldController.jumpCountX,
						worldController.jumpCountY, 0, 0, 50, 35, 1, -1, 0);
			} else {
				x = 25;
				for (int i = 0; i < worldController.jumpCount; i++) {
					batch.draw(Assets.instance.levelDecoration.ojo, x, y - 3, 0, 0, 25, 25,
							1, -1, 0);
					x += 32;
				}
			}
		}
	}

	/**
	 * Picks the OK button's image for the shown character. Skin 24 shows ok only after the no-ads
	 * purchase and is transparent otherwise; any other locked skin shows the buy image, and an
	 * unlocked one shows ok.
	 */
	private void BuyCharacter(){
		if (GamePreferences.instance.selectedDaddy == 24) {
			if (GamePreferences.instance.noAdsPurchase) {
				btnOk.changeReg(Assets.instance.menuUI.ok);
			}else{
				btnOk.changeReg(Assets.instance.menuUI.transparente);
			}
		}else if (charSkin.percentUnlocked < 100) {
			btnOk.changeReg(Assets.instance.menuUI.btnBuy);
		} else
			btnOk.changeReg(Assets.instance.menuUI.ok);
	}
	
	/**
	 * Kit selection has no purchase path here, so the button always shows ok.
	 */
	private void BuyObstacles(){
		btnOk.changeReg(Assets.instance.menuUI.ok);
	}
	
	/**
	 * The world keeps a height of 5 units and takes its width from the aspect ratio: 800x480 gives
	 * 5/480*800 = 8.33. The GUI is fixed at 480 units tall, so 1920x1080 gives 480/1080*1920 =
	 * 853.3, and centring the GUI camera puts (0,0) at the top-left corner.
	 */
	public void resize(int width, int height) {
		Gdx.app.debug(null, "width " + width + " height " + height);
		camara.viewportWidth = (5.0f / height) * width;
		// The helper receives the new viewport here, and renderWorld applies it on the next frame.
		worldController.cameraHelper.setviewport(camara.viewportWidth, camara.viewportHeight);
		camara.update();
		camaraGUI.viewportHeight = 480.0f;
		camaraGUI.viewportWidth = (480.0f / height)
				* width;
		camaraGUI.position.set(camaraGUI.viewportWidth / 2,
				camaraGUI.viewportHeight / 2, 0);
		camaraGUI.update();
		updateGUIBotons();
	}

	/**
	 * All actions fire on release. Each state tests its targets in order and returns at the first
	 * hit; paths that break instead fall through to the no-ads test at the end. Every path returns
	 * false.
	 */
	@Override
	public boolean touchUp(int screenX, int screenY, int pointer, int button) {
		Vector3 pos;
		switch (menuState){
		case NORMAL:
			//saltar
			if (!worldController.paused && worldController.world.daddy.isGround()) {
				// Releasing a grounded, unpaused press jumps with strength widthTouchDown /
				// jumpBarWidth; for example, 125 / 250 = 0.5.
				worldController.world.fondoNegro.position.set(worldController.world.fondoNegro.posInit);
				worldController.world.daddy.luzOn();
				// The switch sound plays only when the light had already run out, not when a jump
				// renews a light that is still on.
				if (worldController.timeLeftLuz < 0)
					AudioManager.instance.play(Assets.instance.sounds.switchOn,
							GamePreferences.instance.sound ? 1.0f : 0.0f);
				// The light lasts TIME_LEFT_LUZ plus a random offset in [-1, 0.5], and the
				// character's timeToEmpujar gets the same value.
				worldController.timeLeftLuz = worldController.TIME_LEFT_LUZ + MathUtils.random(-1.0f, 0.5f);
				worldController.world.daddy.timeToEmpujar = worldController.timeLeftLuz;
				worldController.world.daddy.setJumping(widthTouchDown / jumpBarWidth);
				// Clamping to 0..5 keeps the count from going negative; reaching 0 calls
				// setVenda(true).
				worldController.jumpCount--;
				worldController.jumpCount = MathUtils.clamp(worldController.jumpCount, 0, 5);
				if (worldController.jumpCount == 0)
					worldController.world.daddy.setVenda(true);
				touchDown = false;
				widthTouchDown = 0;
				return false;
			}
			//anuncio intersticial
			if (worldController.paused && worldController.world.botonPlay.isEnable()) {
				// The paused menu and the interstitial are world objects, so the touch is
				// unprojected with the world camera; r1 is a 0.1 square whose top-right corner is
				// the touch point.
				pos = new Vector3(screenX, screenY, 0);
				camara.unproject(pos);
				r1.set(pos.x - 0.1f, pos.y - 0.1f, 0.1f, 0.1f);
				// While the interstitial is showing, it takes the touch alone: go opens the
				// advertised game by its package name, quit only returns to the game, and no menu
				// button is tested.
				if (worldController.world.anuncioInter.isShow()) {
					if (worldController.world.anuncioInter.setGo(pos.x, pos.y)) {
						worldController.afterEnterToGame();
						worldController.plataformInterf.goGame(worldController.world.anuncioInter.packageName);
						return false;
					}
					if (worldController.world.anuncioInter.setQuit(pos.x, pos.y))
						worldController.afterEnterToGame();
					return false;
				}
			} else
				// Without a hit box from this touch the menu buttons below are skipped.
				break;
			//play
			r2.set(worldController.world.botonPlay.position.x
					+ worldController.world.botonPlay.dimension.x * 0.2f,
					worldController.world.botonPlay.position.y
					+ worldController.world.botonPlay.dimension.y * 0.2f,
					worldController.world.botonPlay.bounds.width,
					worldController.world.botonPlay.bounds.height);
			// Unlike the other buttons, which use their position as is, play's box is shifted by
			// 20% of its dimension.
			if (r1.overlaps(r2)) {
				Gdx.app.debug(null, "play boton");
				// Starting play re-arms the 2 s instruction delay and shows the no-ads image again
				// unless it was bought.
				holdTimeLeft = HOLD_TIME;
				if (!GamePreferences.instance.noAdsPurchase)
					btnNoAds.changeReg(Assets.instance.menuUI.noAds);
				worldController.startGame();
				return false;
			}
			//ranking
			r2.set(worldController.world.botonRanking.position.x,
					worldController.world.botonRanking.position.y,
					worldController.world.botonRanking.bounds.width,
					worldController.world.botonRanking.bounds.height);
			if (r1.overlaps(r2)) {
				Gdx.app.debug(null, "ranking boton");
				// The menu is disabled before the leaderboard opens on every platform except iOS.
				if (Gdx.app.getType() != Application.ApplicationType.iOS)
					worldController.setDisableMenu();
				worldController.plataformInterf.getLeaderboardGPGS();
				return false;
			}
			//multiplayer
			r2.set(worldController.world.botonMultiPlayer.position.x,
					worldController.world.botonMultiPlayer.position.y,
					worldController.world.botonMultiPlayer.bounds.width,
					worldController.world.botonMultiPlayer.bounds.height);
			if (r1.overlaps(r2)) {
				Gdx.app.debug(null, "multiplayer boton");
				// The menu is disabled before the sign-in check. If the player is not signed in, a
				// login is requested, and the menu is enabled again only if that call leaves them
				// signed in at once; otherwise it stays disabled here.
				worldController.setDisableMenu();
				if (worldController.plataformInterf.isSignedInGPGS()) {
					worldController.world.botonMultiPlayer.setOn();
					worldController.hideMenu();
					worldController.showMultiplayerMenu();
					menuState = MENU_STATE.MULTIPLAYER;
				} else {
					worldController.plataformInterf.loginGPGS();
					if (worldController.plataformInterf.isSignedInGPGS()) {
						worldController.world.botonMultiPlayer.setOn();
						worldController.setEnableMenu();
					}
				}
				return false;
			}
			//daddys
			r2.set(worldController.world.botonDaddys.position.x,
					worldController.world.botonDaddys.position.y,
					worldController.world.botonDaddys.bounds.width,
					worldController.world.botonDaddys.bounds.height);
			if (r1.overlaps(r2)) {
				Gdx.app.debug(null, "daddys boton");
				menuState = MENU_STATE.CHARACTER;
				return false;
			}
			//more games
			r2.set(worldController.world.botonMoreGames.position.x,
					worldController.world.botonMoreGames.position.y,
					worldController.world.botonMoreGames.bounds.width,
					worldController.world.botonMoreGames.bounds.height);
			if (r1.overlaps(r2)) {
				Gdx.app.debug(null, "moregames");
				worldController.plataformInterf.moreGames();
				return false;
			}
			//share
			r2.set(worldController.world.botonShare.position.x,
					worldController.world.botonShare.position.y,
					worldController.world.botonShare.bounds.width,
					worldController.world.botonShare.bounds.height);
			if (r1.overlaps(r2)) {
				Gdx.app.debug(null, "twitter");
				worldController.plataformInterf.followTweet();
				return false;
			}
			//rate
			r2.set(worldController.world.botonRate.position.x,
					worldController.world.botonRate.position.y,
					worldController.world.botonRate.bounds.width,
					worldController.world.botonRate.bounds.height);
			if (r1.overlaps(r2)) {
				Gdx.app.debug(null, "rate");
				// Rating grants 30 presents once: rated guards the grant, and save persists both
				// fields before vote() is called.
				if (!GamePreferences.instance.rated) {
					GamePreferences.instance.regalos += 30;
					GamePreferences.instance.rated = true;
					GamePreferences.instance.save();
				}
				worldController.plataformInterf.vote();
				return false;
			}
			break;
		// Hit tests use GUI coordinates, in this order: OK, tabs, arrows, checkboxes; only a touch
		// that hits none of them counts as a swipe.
		case CHARACTER:
			pos = new Vector3(screenX, screenY, 0);
			camaraGUI.unproject(pos);
			if (btnOk.isTouched(pos.x, pos.y)) {
				// Leaving the picker with a locked kit still selected falls back to kit 0.
				if (obstSkin.percentUnlocked < 100) {
					GamePreferences.instance.selectedKit = 0;
					btnOk.changeReg(Assets.instance.menuUI.ok);
					obstSkin.init();
				}
				// A locked character is not kept: the selection falls back to 0 and the game
				// returns to NORMAL, then the purchase flow starts for the index saved beforehand.
				// A negative percentUnlocked matches neither branch, so the picker stays open.
				if (charSkin.percentUnlocked >= 0 && charSkin.percentUnlocked < 100) {
					int daddyToBuy = GamePreferences.instance.selectedDaddy;
					GamePreferences.instance.selectedDaddy = 0;
					btnOk.changeReg(Assets.instance.menuUI.ok);
					charSkin.init();
					worldController.world.daddy.resetSkin();
					btnDaddys.changeReg(Assets.instance.menuUI.daddysChecked);
					btnKits.changeReg(Assets.instance.menuUI.kitsDefault);
					worldController.world.crearObstaculos();
					AudioManager.instance.play(Assets.instance.sounds.mosca,
							GamePreferences.instance.sound ? 0.3f : 0.0f);
					AudioManager.instance.play(Assets.instance.sounds.fondo,
							GamePreferences.instance.sound ? 1.0f : 0.0f);
					menuState = MENU_STATE.NORMAL;
					worldController.plataformInterf.buyCharacter(daddyToBuy);
					return false;
				}else if (charSkin.percentUnlocked >= 100) {
					// An unlocked character is applied: the skin is refreshed, obstacles are
					// rebuilt, and both sounds restart at volume 0 when sound is off.
					worldController.world.daddy.resetSkin();
					btnDaddys.changeReg(Assets.instance.menuUI.daddysChecked);
					btnKits.changeReg(Assets.instance.menuUI.kitsDefault);
					worldController.world.crearObstaculos();
					AudioManager.instance.play(Assets.instance.sounds.mosca,
							GamePreferences.instance.sound ? 0.3f : 0.0f);
					AudioManager.instance.play(Assets.instance.sounds.fondo,
							GamePreferences.instance.sound ? 1.0f : 0.0f);
					menuState = MENU_STATE.NORMAL;
				}
				return false;
			}
			if (btnDaddys.isTouched(pos.x, pos.y)) {
				btnDaddys.changeReg(Assets.instance.menuUI.daddysChecked);
				btnKits.changeReg(Assets.instance.menuUI.kitsDefault);
				BuyCharacter();
				menuState = MENU_STATE.CHARACTER;
				return false;
			} else if (btnKits.isTouched(pos.x, pos.y)) {
				btnDaddys.changeReg(Assets.instance.menuUI.daddysDefault);
				btnKits.changeReg(Assets.instance.menuUI.kitsChecked);
				BuyObstacles();
				menuState = MENU_STATE.OBSTACLES;
				return false;
			}
			if (btnsIzq.isTouched(pos.x, pos.y)) {
				// The left arrow steps down and the right arrow steps up, and the OK image is
				// refreshed for the new character.
				charSkin.SkinDown();
				BuyCharacter();
				return false;
			} else if (btnsDer.isTouched(pos.x, pos.y)) {
				charSkin.SkinUp();
				BuyCharacter();
				return false;
			}
			if (chkBlood.isTouched(pos.x, pos.y)) {
				GamePreferences.instance.blood = chkBlood.isEnable();
				return false;
			}
			if (chkSound.isTouched(pos.x, pos.y)) {
				// Both sounds are replayed at volume 0 when sound is turned off, so the change is
				// heard at once.
				GamePreferences.instance.sound = chkSound.isEnable();
				AudioManager.instance.play(Assets.instance.sounds.mosca,
						GamePreferences.instance.sound ? 0.3f : 0.0f);
				AudioManager.instance.play(Assets.instance.sounds.fondo,
						GamePreferences.instance.sound ? 1.0f : 0.0f);
				return false;
				}
			// Releasing left of where the touch began steps up, and right of it steps down; a
			// release at the same x, as in a plain tap, changes nothing.
			if (screenX < slideX) {
				charSkin.SkinUp();
				BuyCharacter();
			} else if (screenX > slideX) {
				charSkin.SkinDown();
				BuyCharacter();
			}
			break;
		case OBSTACLES:
			pos = new Vector3(screenX, screenY, 0);
			camaraGUI.unproject(pos);
			// OK on the kit page always returns to NORMAL, first resetting any locked kit or
			// character to index 0.
			if (btnOk.isTouched(pos.x, pos.y)) {
				worldController.world.daddy.resetSkin();
				btnDaddys.changeReg(Assets.instance.menuUI.daddysChecked);
				btnKits.changeReg(Assets.instance.menuUI.kitsDefault);
				if (obstSkin.percentUnlocked < 100) {
					GamePreferences.instance.selectedKit = 0;
					btnOk.changeReg(Assets.instance.menuUI.ok);
					obstSkin.init();
				}
				if (charSkin.percentUnlocked < 100) {
					GamePreferences.instance.selectedDaddy = 0;
					btnOk.changeReg(Assets.instance.menuUI.ok);
					charSkin.init();
					worldController.world.daddy.resetSkin();
				}
				worldController.world.crearObstaculos();
				AudioManager.instance.play(Assets.instance.sounds.mosca,
						GamePreferences.instance.sound ? 0.3f : 0.0f);
				AudioManager.instance.play(Assets.instance.sounds.fondo,
						GamePreferences.instance.sound ? 1.0f : 0.0f);
				menuState = MENU_STATE.NORMAL;
				return false;
			}
			if (btnDaddys.isTouched(pos.x, pos.y)) {
				btnDaddys.changeReg(Assets.instance.menuUI.daddysChecked);
				btnKits.changeReg(Assets.instance.menuUI.kitsDefault);
				BuyCharacter();
				menuState = MENU_STATE.CHARACTER;
				return false;
			} else if (btnKits.isTouched(pos.x, pos.y)) {
				btnDaddys.changeReg(Assets.instance.menuUI.daddysDefault);
				btnKits.changeReg(Assets.instance.menuUI.kitsChecked);
				BuyObstacles();
				menuState = MENU_STATE.OBSTACLES;
				return false;
			}
			if (btnsIzq.isTouched(pos.x, pos.y)) {
				obstSkin.SkinDown();
				BuyObstacles();
				return false;
			} else if (btnsDer.isTouched(pos.x, pos.y)) {
				obstSkin.SkinUp();
				BuyObstacles();
				return false;
			}
			if (chkBlood.isTouched(pos.x, pos.y)) {
				GamePreferences.instance.blood = chkBlood.isEnable();
				return false;
			}
			if (chkSound.isTouched(pos.x, pos.y)) {
				GamePreferences.instance.sound = chkSound.isEnable();
				AudioManager.instance.play(Assets.instance.sounds.mosca,
						GamePreferences.instance.sound ? 0.3f : 0.0f);
				AudioManager.instance.play(Assets.instance.sounds.fondo,
						GamePreferences.instance.sound ? 1.0f : 0.0f);
				return false;
				}
			// Same swipe rule as on the character page.
			if (screenX < slideX) {
				obstSkin.SkinUp();
				BuyObstacles();
			} else if (screenX > slideX) {
				obstSkin.SkinDown();
				BuyObstacles();
			}
			break;
		// These buttons are world objects, so the touch is unprojected with the world camera.
		case MULTIPLAYER:
			pos = new Vector3(screenX, screenY, 0);
			camara.unproject(pos);
			r1.set(pos.x - 0.1f, pos.y - 0.1f, 0.1f, 0.1f);
			//4 players
			r2.set(worldController.world.botonMultiplayer4players.position.x,
					worldController.world.botonMultiplayer4players.position.y,
					worldController.world.botonMultiplayer4players.bounds.width,
					worldController.world.botonMultiplayer4players.bounds.height);
			if (r1.overlaps(r2)) {
				Gdx.app.debug(null, "4players");
				// Each of these actions disables the menu first and opens its screen only when the
				// player is signed in; otherwise it requests a login. Unlike check invitations, 4
				// players, 1vs1 and invite do not re-enable the menu after that login.
				worldController.setDisableMenu();
				if (worldController.plataformInterf.isSignedInGPGS()) {
					worldController.world.botonMultiPlayer.setOn();
					worldController.set4playersScreen();
				} else {
					worldController.plataformInterf.loginGPGS();
					if (worldController.plataformInterf.isSignedInGPGS()) {
						worldController.world.botonMultiPlayer.setOn();
					}
				}
				return false;
			}
			//1vs1
			r2.set(worldController.world.botonMultiplayer1vs1.position.x,
					worldController.world.botonMultiplayer1vs1.position.y,
					worldController.world.botonMultiplayer1vs1.bounds.width,
					worldController.world.botonMultiplayer1vs1.bounds.height);
			if (r1.overlaps(r2)) {
				Gdx.app.debug(null, "1vs1");
				worldController.setDisableMenu();
				if (worldController.plataformInterf.isSignedInGPGS()) {
					worldController.world.botonMultiPlayer.setOn();
					worldController.set1vs1Screen();
				} else {
					worldController.plataformInterf.loginGPGS();
					if (worldController.plataformInterf.isSignedInGPGS()) {
						worldController.world.botonMultiPlayer.setOn();
					}
				}
				return false;
			}
			//invite friends
			r2.set(worldController.world.botonInviteFriends.position.x,
					worldController.world.botonInviteFriends.position.y,
					worldController.world.botonInviteFriends.bounds.width,
					worldController.world.botonInviteFriends.bounds.height);
			if (r1.overlaps(r2)) {
				Gdx.app.debug(null, "invite");
				worldController.setDisableMenu();
				if (worldController.plataformInterf.isSignedInGPGS()) {
					worldController.world.botonMultiPlayer.setOn();
					worldController.setInviteFriendsScreen();
				} else {
					worldController.plataformInterf.loginGPGS();
					if (worldController.plataformInterf.isSignedInGPGS()) {
						worldController.world.botonMultiPlayer.setOn();
					}
				}
				return false;
			}
			//see invitations
			r2.set(worldController.world.botonCheckInvitations.position.x,
					worldController.world.botonCheckInvitations.position.y,
					worldController.world.botonCheckInvitations.bounds.width,
					worldController.world.botonCheckInvitations.bounds.height);
			if (r1.overlaps(r2)) {
				Gdx.app.debug(null, "check invitations");
				worldController.setDisableMenu();
				if (worldController.plataformInterf.isSignedInGPGS()) {
					worldController.world.botonMultiPlayer.setOn();
					worldController.setSeeInvitationScreen();
				} else {
					worldController.plataformInterf.loginGPGS();
					if (worldController.plataformInterf.isSignedInGPGS()) {
						worldController.world.botonMultiPlayer.setOn();
						worldController.setEnableMenu();
					}
				}
				return false;
			}
			//back menu
			r2.set(worldController.world.botonBackMenu.position.x,
					worldController.world.botonBackMenu.position.y,
					worldController.world.botonBackMenu.bounds.width,
					worldController.world.botonBackMenu.bounds.height);
			if (r1.overlaps(r2)) {
				Gdx.app.debug(null, "back menu");
				// Back undoes the opening: hide the multiplayer menu, enable the menu, show it,
				// then set NORMAL.
				worldController.HideMultiplayerMenu();
				worldController.setEnableMenu();
				worldController.showMenu();
				menuState = MENU_STATE.NORMAL;
				return false;
			}
			break;
		}
		//no ads
		pos = new Vector3(screenX, screenY, 0);
		// Only paths that broke out of the switch reach this point; the no-ads button is tested in
		// GUI coordinates and goes transparent as soon as the purchase is started.
		camaraGUI.unproject(pos);
		if (btnNoAds.isTouched(pos.x, pos.y)){
			btnNoAds.changeReg(Assets.instance.menuUI.transparente);
			worldController.plataformInterf.buyNoAds();
		}
		return false;
	}

	/**
	 * Every press sets timeInactive to 11.0. A grounded press in NORMAL starts charging the jump
	 * and moves the instructions out to 7 s; in the pickers it records where a swipe starts.
	 */
	@Override
	public boolean touchDown(int screenX, int screenY, int pointer, int button) {
		Gdx.app.debug(null, "touchDown");
		worldController.timeInactive = 11.0f;
		if ((menuState == MENU_STATE.NORMAL) && !worldController.paused && worldController.world.daddy.isGround()) {
			touchDown = true;
			holdTimeLeft = HOLD_TIME + 5;
		} else if (menuState == MENU_STATE.CHARACTER || menuState == MENU_STATE.OBSTACLES) {
			slideX = screenX;
		}
		return false;
	}

	public void unprojectCamara(float x, float y) {
		Vector3 pos = new Vector3(x, y, 0);
		camara.unproject(pos);
	}

	/**
	 * The batch and bar texture are created here and always freed; the fonts come from Assets, so
	 * they are freed only when disposeAssets is set. The world is disposed as well.
	 */
	@Override
	public void dispose() {
		batch.dispose();
		textureJump.dispose();
		if (worldController.disposeAssets) {
			fontNormal.dispose();
			fontSmall.dispose();
			fontLittle.dispose();
		}
		worldController.world.dispose();
	}
}
