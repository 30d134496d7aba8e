package com.evrarix;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.opengl.GLSurfaceView;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.backends.android.AndroidGraphics;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.math.Vector3;
import com.calrinia.GameScreen;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.game.WorldControllerGame;
import com.game.WorldRendererGame;
import com.util.AbstractGameObject;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.lang.reflect.Field;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import javax.microedition.khronos.opengles.GL10;

/**
 * Host harness: Robolectric builds MainActivity and this plays the GL thread's part (surface,
 * frames) and the user's (touches, activity results).
 */
public class GameHarness {

	public static final int WIDTH = 800, HEIGHT = 480;
	public final GL10 gl10 = GLStandIn.gl10();
	public final GL20 gl20 = GLStandIn.gl20();
	public ActivityController<MainActivity> controller;
	public MainActivity activity;
	public AndroidGraphics graphics;

	public GameHarness start() {
		return create().surface();
	}

	/** Builds MainActivity up to resumed; the game starts with surface(). */
	public GameHarness create() {
		ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(1000, 0));
		controller = Robolectric.buildActivity(MainActivity.class).setup();
		activity = controller.get();
		return this;
	}

	public GameHarness surface() {
		graphics = (AndroidGraphics) activity.getGraphics();
		graphics.onSurfaceCreated(gl10, null);
		graphics.setGL20(gl20);
		graphics.onSurfaceChanged(gl10, WIDTH, HEIGHT);
		return this;
	}

	/** Starts the game and renders until the loading screen has handed over to the game screen. */
	public GameHarness startToMenu() {
		return start().toMenu();
	}

	/** Renders until the loading screen has handed over to the game screen. */
	public GameHarness toMenu() {
		for (int i = 0; i < 500 && !(screen() instanceof GameScreen); i++) frame(5);
		if (!(screen() instanceof GameScreen)) throw new AssertionError("the game screen did not come up");
		return this;
	}

	/** The game screen's menu, the internal ad panel closed by a tap in its corner if it shows. */
	public GameHarness menu() {
		if (!(screen() instanceof GameScreen)) toMenu();
		if (controller().world.anuncioInter.isShow()) touchWorld(camera(), 5.2f, 1.7f);
		return this;
	}

	/**
	 * Pauses the activity. AndroidGraphics.pause() returns as soon as the GL thread takes the
	 * pause, before the game's own pause has run there: this waits for the GL thread.
	 */
	public GameHarness pause() {
		controller.pause();
		CountDownLatch done = new CountDownLatch(1);
		((GLSurfaceView) graphics.getView()).queueEvent(done::countDown);
		try {
			if (!done.await(10, TimeUnit.SECONDS)) throw new AssertionError("the GL thread did not pause the game");
		} catch (InterruptedException e) {
			throw new RuntimeException(e);
		}
		return this;
	}

	public WorldControllerGame controller() {
		return (WorldControllerGame) field(screen(), "worldController");
	}

	public WorldRendererGame renderer() {
		return (WorldRendererGame) field(screen(), "worldRender");
	}

	/** The game screen's world camera. */
	public OrthographicCamera camera() {
		return (OrthographicCamera) field(renderer(), "camara");
	}

	/** A tap on the middle of a world object (a menu button). */
	public void tap(AbstractGameObject button) {
		touchWorld(camera(), button.position.x + button.bounds.width / 2, button.position.y + button.bounds.height / 2);
	}

	public void frame() {
		graphics.onDrawFrame(gl10);
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** A frame after a pause of the given milliseconds, so that game time moves on. */
	public void frame(long millis) {
		try {
			Thread.sleep(millis);
		} catch (InterruptedException e) {
			throw new RuntimeException(e);
		}
		frame();
	}

	public void frames(int count, long millis) {
		for (int i = 0; i < count; i++) frame(millis);
	}

	public Game game() {
		return (Game) activity.getApplicationListener();
	}

	public Screen screen() {
		return game().getScreen();
	}

	public void down(float x, float y) {
		dispatch(MotionEvent.ACTION_DOWN, x, y);
	}

	public void up(float x, float y) {
		dispatch(MotionEvent.ACTION_UP, x, y);
	}

	/** A tap at a screen point: down, a frame, up, a frame. */
	public void touch(float x, float y) {
		down(x, y);
		frame(5);
		up(x, y);
		frame(5);
	}

	/** A tap on a point of the world, placed on screen through the given camera. */
	public void touchWorld(OrthographicCamera camera, float x, float y) {
		Vector3 screen = camera.project(new Vector3(x, y, 0));
		touch(screen.x, HEIGHT - screen.y);
	}

	private void dispatch(int action, float x, float y) {
		long t = SystemClock.uptimeMillis();
		MotionEvent event = MotionEvent.obtain(t, t, action, x, y, 0);
		((View) graphics.getView()).dispatchTouchEvent(event);
		event.recycle();
	}

	/** Interstitials shown so far, counted from the time this is first called (closing reloads, as MainActivity does). */
	public int interstitials() {
		if (interstitialCount == null) {
			interstitialCount = new int[1];
			activity.fullAdView.setAdListener(new AdListener() {
				@Override
				public void onAdClosed() {
					interstitialCount[0]++;
					activity.fullAdView.loadAd(new AdRequest.Builder().build());
				}
			});
		}
		return interstitialCount[0];
	}

	private int[] interstitialCount;

	public Intent nextStarted() {
		return shadowOf(activity).getNextStartedActivity();
	}

	public void result(Intent started, int resultCode, Intent data) {
		shadowOf(activity).receiveResult(started, resultCode, data);
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Reads a field, private ones too, declared by the given class. */
	public static Object field(Object target, String name, Class<?> declaring) {
		try {
			Field f = declaring.getDeclaredField(name);
			f.setAccessible(true);
			return f.get(target);
		} catch (ReflectiveOperationException e) {
			throw new RuntimeException(e);
		}
	}

	public static Object field(Object target, String name) {
		return field(target, name, target.getClass());
	}
}
