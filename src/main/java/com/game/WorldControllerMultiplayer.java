/*
 * Runs one multiplayer race for the local player, with one call to update per frame. update steps
 * the platform's match simulation. It heads back to the menu once the match state is negative or
 * the device is disconnected. Otherwise it moves through WAITING, STARTED and FINISHED: match
 * state 1 builds the level once and starts a three-second countdown, STARTED runs logica then
 * testCollisions, which send each jump, hit and win to the others, and match state 2 forces
 * FINISHED. Once the level exists, every frame refreshes the other players and re-sorts the
 * ranking.
 */
package com.game;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.Intersector;
import com.badlogic.gdx.math.MathUtils;
import com.calrinia.GameScreen;
import com.tordavex.Daddy;
import com.tordavex.Regalo;
import com.util.AbstractGameObject;
import com.util.AudioManager;
import com.util.CameraHelper;
import com.util.Constants;
import com.util.GamePreferences;
import com.util.PlataformInterface;

import java.util.Comparator;

/**
 * Controller of the multiplayer race: waits for the match, builds the level the host chose, counts
 * down, runs the race of the local player (the last of world.daddys) and ends it at the Meta.
 */
public class WorldControllerMultiplayer {

	private static final String TAG = WorldControllerMultiplayer.class.getName();

	public enum WORLD_CONTROLLER_STATE {
		WAITING, STARTED, FINISHED
	}

	public CameraHelper cameraHelper;
	public WorldGameMultiplayer world;
	public PlataformInterface plataformInterf;

	public boolean disposeAssets;
	public WORLD_CONTROLLER_STATE worldControllerMultiPState;
	public String warningText;
	public String warningText2;
	public float timeLeftForStarted;
	private final float TIME_TO_START = 3f;
	/**
	 * Light countdown, -1 when idle; it is set to 2 s at the start and only runs while the player
	 * is on the ground.
	 */
	public float timeLeftLuz;
	private float timeLeftHited;
	private final float TIME_HITED = 1.5f;
	/**
	 * Starts at 5 and goes back to 5 when the fly is caught; at 0, a player who stands up after a
	 * hit gets the blindfold back.
	 */
	public int jumpCount;
	public float timeCountRender;
	public float jumpCountX;
	public float jumpCountY;
	private boolean levelCreated;
	private boolean leaving;
	/**
	 * The obstacle of the last hit, which testCollisions skips so that a player standing up inside
	 * it is not hit again.
	 */
	private AbstractGameObject obstaculoHited;

	private Game game;

	// leader first
	private final Comparator<Daddy> byDistance = new Comparator<Daddy>() {
		public int compare(Daddy a, Daddy b) {
			// The arguments are swapped so the larger x sorts first: a at 12 and b at 8 give
			// Float.compare(8, 12) = -1, so a comes before b.
			return Float.compare(b.position.x, a.position.x);
		}
	};

	public WorldControllerMultiplayer(Game game, PlataformInterface plataformaIntf) {
		this.plataformInterf = plataformaIntf;
		this.game = game;
		init();
	}

	public void init() {
		cameraHelper = new CameraHelper();
		// the loaded assets stay for the menu this race goes back to
		disposeAssets = false;
		worldControllerMultiPState = WORLD_CONTROLLER_STATE.WAITING;
		warningText = "Waiting for players...";
		warningText2 = "Tap the top right icon to leave";
		timeLeftForStarted = TIME_TO_START;
		timeLeftLuz = -1f;
		timeLeftHited = -1f;
		jumpCount = 5;
		timeCountRender = -1;
		jumpCountX = 400;
		jumpCountY = 200;
		levelCreated = false;
		leaving = false;
		world = new WorldGameMultiplayer();
		cameraHelper.setFollowSpeed(3.0f);
		cameraHelper.setPosition(getDaddy().position.x + 3.5f, 0);
	}

	// the local player
	private Daddy getDaddy() {
		// Needs at least one daddy; the last one is taken as the local player.
		return world.daddys.get(world.daddys.size - 1);
	}

	public void update(float deltaTime) {
		plataformInterf.updateMultiSimulation(deltaTime);
		// a cancelled match or a lost room goes back to the menu
		if (plataformInterf.stateOfMatch() < 0 || plataformInterf.amIDisconnected()) {
			// The screen change is made on the next frame, not inside update; leaving stops it
			// from being posted again while later frames keep returning here.
			if (!leaving) Gdx.app.postRunnable(new Runnable() {
				public void run() {
					setMenu();
				}
			});
			leaving = true;
			return;
		}
		if (plataformInterf.stateOfMatch() == 2) worldControllerMultiPState = WORLD_CONTROLLER_STATE.FINISHED;

		switch (worldControllerMultiPState) {
		case WAITING:
			if (plataformInterf.stateOfMatch() == 1) {
				if (!levelCreated) createLevel();
				// the host starts its count again when a guest tells it has the level
				if (plataformInterf.isServer() && plataformInterf.isLagCorrection()) timeLeftForStarted = TIME_TO_START;
				timeLeftForStarted -= deltaTime;
				if (timeLeftForStarted < 0) {
					worldControllerMultiPState = WORLD_CONTROLLER_STATE.STARTED;
					timeLeftLuz = 2.0f;
				}
			}
			break;
		case STARTED:
			logica(deltaTime);
			testCollisions();
			break;
		default:
			break;
		}
		// The players exist only after createLevel, so before that there is nothing to refresh or
		// rank.
		if (levelCreated) {
			world.updateMultiPlayersInfo(plataformInterf.getParticipantsInfoList());
			world.daddysRanking.sort(byDistance);
		}
		world.update(deltaTime);
		followCamera();
		cameraHelper.update(deltaTime);
	}

	private void createLevel() {
		// The host sends the level; a guest answers with lag correction, which makes the host
		// restart its countdown.
		if (plataformInterf.isServer()) plataformInterf.sendLevelInfo();
		else plataformInterf.sendLagCorrection();
		world.setMultiPlayersInfo(plataformInterf.getParticipantsInfoList(), plataformInterf.getMyId());
		world.crearObstaculos(plataformInterf.getLevel());
		levelCreated = true;
		Gdx.app.debug(TAG, "level " + plataformInterf.getLevel() + " players " + world.daddys.size);
	}

	private void logica(float deltaTime) {
		Daddy daddy = getDaddy();
		// after a hit the player stands again and may jump on
		if (timeLeftHited > 0) {
			timeLeftHited -= deltaTime;
			if (timeLeftHited < 0) {
				daddy.setNormal();
				daddy.setVenda(jumpCount == 0);
			}
		}
		// All of this happens only on the ground: the light countdown pauses during a jump, and
		// the camera target moves only on landing, so in the air the camera keeps easing to the
		// last target.
		if (daddy.isGround()) {
			if (timeLeftLuz > 0) {
				timeLeftLuz -= deltaTime;
				if (timeLeftLuz < 0.0f) {
					daddy.luzOff();
					AudioManager.instance.play(Assets.instance.sounds.switchOn, GamePreferences.instance.sound ? 1.0f : 0.0f);
					world.fondoNegro.position.y = -3;
				}
				world.mosca.changePosition(daddy.position.x + 4, daddy.position.y + 2);
			}
			cameraHelper.moveTo(daddy.position.x + 3.5f, 0);
		}
		// Reaching or passing the Meta's x wins the race: the others are told, and this side stops
		// its logic at once.
		if (daddy.position.x >= world.meta.position.x) {
			plataformInterf.sendWinner();
			worldControllerMultiPState = WORLD_CONTROLLER_STATE.FINISHED;
		}
	}

	private void followCamera() {
		// Each background keeps its posInit.x offset from the camera, so it stays still on screen:
		// a posInit.x of -5.5 with camera x 10 gives 4.5.
		world.fondoNegro.position.x = world.fondoNegro.posInit.x + cameraHelper.getPosition().x;
		world.fondoRojo.position.x = world.fondoRojo.posInit.x + cameraHelper.getPosition().x;
		world.fondoAmarillo.position.x = world.fondoAmarillo.posInit.x + cameraHelper.getPosition().x;
		world.notification.position.x = cameraHelper.getPosition().x + 0.5f;
	}

	private void testCollisions() {
		Daddy daddy = getDaddy();
		if (!daddy.isHited()) {
			for (AbstractGameObject obs : world.obstaculos) {
				if (world.isFar(obs)) break;
				if (obs == obstaculoHited || !Intersector.overlapConvexPolygons(daddy.poligono, obs.poligono)) continue;
				if (obs.isTouchable()) {
					AudioManager.instance.play(Assets.instance.sounds.boing, GamePreferences.instance.sound ? 0.7f : 0.0f, MathUtils.random(0.5f, 1.5f));
					// Jump strength is |vy| over terminal vy, which stays within 0 to 1 because
					// update clamps speed to the terminal value. It is sent as x*100 and
					// strength*1000, so x 3.257 and strength 0.4 go out as 325 and 400.
					daddy.setJumping(Math.abs(daddy.velocity.y) / daddy.terminalVelocity.y);
					plataformInterf.sendSetJumping((int) (daddy.position.x * 100), (int) (1000 * Math.abs(daddy.velocity.y) / daddy.terminalVelocity.y));
				} else {
					AudioManager.instance.play(Assets.instance.sounds.blood, GamePreferences.instance.sound ? 1.0f : 0.0f, 1.3f);
					daddy.setHited();
					plataformInterf.sendSetHited((int) (daddy.position.x * 100), (int) (daddy.position.y * 100));
					obstaculoHited = obs;
					timeLeftHited = TIME_HITED;
				}
				break;
			}
		}

		for (Regalo re : world.regalos) {
			if (world.isFar(re)) break;
			if (re.isCollected() || !Intersector.overlapConvexPolygons(daddy.poligono, re.poligono)) continue;
			re.setCollected();
			int before = unlockedSkins();
			GamePreferences.instance.regalos += re.valor;
			// A notice appears only when the gift crosses a threshold: 8 gifts unlock skins 0 and
			// 1, adding 3 makes 11, the count goes to 3, and skin 2 is announced.
			if (before < unlockedSkins()) world.notification.showNotificacion(0, unlockedSkins() - 1);
			AudioManager.instance.play(Assets.instance.sounds.paper, GamePreferences.instance.sound ? 1.0f : 0.0f, 1.5f);
			break;
		}

		if (Intersector.overlapConvexPolygons(daddy.poligono, world.mosca.poligono) && !world.mosca.isCollected()) {
			AudioManager.instance.play(Assets.instance.sounds.block, GamePreferences.instance.sound ? 1.0f : 0.0f);
			AudioManager.instance.pauseMusic(Assets.instance.sounds.mosca);
			world.mosca.setCollected();
			daddy.setVenda(false);
			plataformInterf.sendVenda(false);
			jumpCount = 5;
			timeCountRender = 2;
			jumpCountX = 400;
			jumpCountY = 200;
		}
	}

	private int unlockedSkins() {
		int count = 0;
		for (int i = 0; i < 25; i++) {
			// The thresholds rise and start at 0, so the count is at least 1 and equals the index
			// of the highest unlocked skin plus one.
			if (GamePreferences.instance.regalos >= Constants.SKINS_REGALOS_TO_UNLOCK[i]) count++;
		}
		return count;
	}

	public void setMenu() {
		leaving = true;
		disposeAssets = false;
		game.setScreen(new GameScreen(game, plataformInterf, true));
	}
}
