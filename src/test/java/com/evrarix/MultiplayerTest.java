/*
 * Plays whole races through the activity under Robolectric, with the test driving the room: it
 * calls AndroidInterface's room callbacks and feeds RealTimeMessage payloads, while
 * Games.RealTimeMultiplayer records each message sent and each room created, joined or left. A
 * message is nine bytes, a type letter followed by two big-endian ints, built by message and read
 * by readInt. openMultiplayerMenu, connect and startRace chain the usual path: reach the
 * multiplayer menu, report a room as connected and accept its waiting room, then render until the
 * countdown ends.
 */
package com.evrarix;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.calrinia.GameScreen;
import com.calrinia.MultiPlayerScreen;
import com.game.WorldControllerMultiplayer;
import com.game.WorldControllerMultiplayer.WORLD_CONTROLLER_STATE;
import com.game.WorldRendererGame;
import com.google.android.gms.games.Games;
import com.google.android.gms.games.multiplayer.Invitation;
import com.google.android.gms.games.multiplayer.Participant;
import com.google.android.gms.games.multiplayer.realtime.RealTimeMessage;
import com.google.android.gms.games.multiplayer.realtime.Room;
import com.tordavex.Daddy;
import com.tordavex.schoolKit.ObstaculoSchool;
import com.util.AbstractGameObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The race, from the multiplayer menu to the results and back, with the room played here. */
@RunWith(RobolectricTestRunner.class)
public class MultiplayerTest {

	/**
	 * Every room in these tests has this id, and sent messages and the left-room list are checked
	 * against it.
	 */
	private static final String ROOM = "room-1";
	private final Games.RealTimeMultiplayerApi rtm = Games.RealTimeMultiplayer;
	private GameHarness harness;
	private AndroidInterface android;

	/**
	 * Games.RealTimeMultiplayer is reached through a static field and its records outlive a test,
	 * so they are emptied before each one.
	 */
	@Before
	public void clearRecords() {
		rtm.sentMessages.clear();
		rtm.leftRoomIds.clear();
		rtm.lastCreated = null;
		rtm.lastJoined = null;
	}

	@Test
	public void hostRaceFromTheMenuToTheResultsAndBack() {
		openMultiplayerMenu();
		harness.tap(harness.controller().world.botonMultiplayer1vs1);
		assertTrue(harness.screen() instanceof MultiPlayerScreen);
		// 1vs1 asks the automatch for exactly one opponent.
		assertEquals(1, rtm.lastCreated.getAutoMatchCriteria().getInt("min_automatch_players"));
		WorldControllerMultiplayer race = raceController();
		assertEquals(WORLD_CONTROLLER_STATE.WAITING, race.worldControllerMultiPState);

		connect("p1", "p2");
		// Connecting sends a C message first; the level follows once the race screen has rendered.
		assertEquals('C', sent(0)[0]);
		// Two frames let the host build the level; its L message carries the level number, between
		// 1 and 8, in the first int.
		harness.frames(2, 5);
		byte[] level = sent(1);
		assertEquals('L', level[0]);
		assertEquals(android.getLevel(), readInt(level, 1));
		assertTrue(android.getLevel() >= 1 && android.getLevel() <= 8);
		// One character per participant, the local one last, on a track that has obstacles.
		assertEquals(2, race.world.daddys.size);
		assertFalse(race.world.obstaculos.isEmpty());
		startRace(race);

		// a held touch charges the bar and its release jumps, told to the others as 'J'
		Daddy me = race.world.daddys.peek();
		// Twenty frames of 12 ms hold the touch for about 240 ms before the release.
		harness.down(400, 300);
		harness.frames(20, 12);
		harness.up(400, 300);
		harness.frame(5);
		assertFalse(me.isGround());
		byte[] jump = last();
		assertEquals('J', jump[0]);
		// The second int is the strength times 1000; the test allows up to 1100.
		int percent = readInt(jump, 5);
		assertTrue(percent > 0 && percent <= 1100);
		// One jump takes the count from 5 to 4, and the message goes only to p2 in this room.
		assertEquals(4, race.jumpCount);
		assertEquals("p2", rtm.sentMessages.get(rtm.sentMessages.size() - 1).recipientParticipantId);
		assertEquals(ROOM, rtm.sentMessages.get(rtm.sentMessages.size() - 1).roomId);

		// the other player's jump moves its character
		Daddy other = race.world.daddys.first();
		// A J from p2 at 150 (x 1.5) with strength 500 starts the other character's jump from
		// there.
		android.onRealTimeMessageReceived(new RealTimeMessage("p2", message('J', 150, 500)));
		harness.frame(5);
		assertEquals(Daddy.VIEW_STATE.JUMPING, other.viewState);
		assertTrue(other.position.x >= 1.5f);

		// reaching the Meta ends the race for all
		race.world.obstaculos.clear();
		// Moving the Meta onto the player makes the next frame's finish check, x at or past the
		// Meta, true.
		race.world.meta.position.x = me.position.x;
		harness.frame(5);
		assertEquals('W', last()[0]);
		assertEquals(WORLD_CONTROLLER_STATE.FINISHED, race.worldControllerMultiPState);
		// Sending W sets the match state to 2, which keeps FINISHED on later frames.
		assertEquals(2, android.stateOfMatch());
		// With the other player back at x 0, the ranking sorted by x puts the local player, named
		// YOU, first.
		other.position.x = 0;
		harness.frame(5);
		assertEquals("YOU", race.world.daddysRanking.first().getMultiPlayerName());

		// the exit icon leaves the room and goes back to the menu, releasing the race's textures
		Skin skin = (Skin) GameHarness.field(GameHarness.field(harness.screen(), "worldRenderMulti"), "skinWindow");
		Texture page = skin.getAtlas().getTextures().first();
		// Touch y runs down from the top, so screen point 780, 20 is near the top right corner,
		// where the exit icon is.
		harness.touch(780, 20);
		harness.frame(5);
		assertTrue(harness.screen() instanceof GameScreen);
		assertEquals(Arrays.asList(ROOM), rtm.leftRoomIds);
		// A handle of 0 shows the texture was released.
		assertEquals(0, page.getTextureObjectHandle());
	}

	@Test
	public void guestTakesTheHostsLevelAndLosesOnItsWinMessage() {
		// As p2, this device is the guest: after connecting it has sent only its first message and
		// waits with match state 0 for the host's level.
		WorldControllerMultiplayer race = quickGameRoom("p2", "p1");
		assertEquals(0, android.stateOfMatch());
		assertEquals(1, rtm.sentMessages.size());
		assertEquals(WORLD_CONTROLLER_STATE.WAITING, race.worldControllerMultiPState);

		// The host's L with level 3 makes the guest build that level, with its Meta at x 20, and
		// answer with T.
		android.onRealTimeMessageReceived(new RealTimeMessage("p1", message('L', 3, 0)));
		harness.frame(5);
		assertEquals(3, android.getLevel());
		assertEquals(20f, race.world.meta.position.x, 0);
		assertEquals('T', last()[0]);
		startRace(race);

		// Both messages arrive before one frame: the host's J at 1500 puts it at x 15, then its W
		// ends the race here with the host ranked first.
		android.onRealTimeMessageReceived(new RealTimeMessage("p1", message('J', 1500, 300)));
		android.onRealTimeMessageReceived(new RealTimeMessage("p1", message('W', 0, 0)));
		harness.frame(5);
		assertEquals(WORLD_CONTROLLER_STATE.FINISHED, race.worldControllerMultiPState);
		assertEquals("Other", race.world.daddysRanking.first().getMultiPlayerName());
	}

	@Test
	public void everyWayIntoARoomReachesTheRace() {
		// 4-5 players
		openMultiplayerMenu();
		// The 4-player button asks the automatch for 3 to 4 opponents.
		harness.tap(harness.controller().world.botonMultiplayer4players);
		Bundle criteria = rtm.lastCreated.getAutoMatchCriteria();
		assertEquals(3, criteria.getInt("min_automatch_players"));
		assertEquals(4, criteria.getInt("max_automatch_players"));
		connect("p1", "p2", "p3", "p4");
		harness.frames(2, 5);
		assertEquals(4, raceController().world.daddys.size);
		// The exit icon leaves this room before the next way in is tried.
		harness.touch(780, 20);

		// invite friends: the players chosen go into the new room
		harness.menu().frames(3, 16);
		harness.tap(harness.controller().world.botonMultiPlayer);
		harness.frames(3, 16);
		harness.tap(harness.controller().world.botonInviteFriends);
		Intent select = harness.nextStarted();
		assertEquals(Games.RealTimeMultiplayerApi.ACTION_SHOW_SELECT_OPPONENTS, select.getAction());
		// The players picked in the select screen become the invited ids of the new room.
		harness.result(select, Activity.RESULT_OK, new Intent().putStringArrayListExtra("players", new ArrayList<>(List.of("friend"))));
		assertArrayEquals(new String[] {"friend"}, rtm.lastCreated.getInvitedPlayerIds());
		connect("p1", "p2");
		harness.frames(2, 5);
		assertEquals(WORLD_CONTROLLER_STATE.WAITING, raceController().worldControllerMultiPState);
		// As p1, this device hosts again, so its last message is the level.
		assertEquals('L', last()[0]);
	}

	@Test
	public void anInvitationInTheConnectionHintOpensTheInboxAndJoinsItsRoom() {
		// The invitation goes into the connection hint before the surface starts the game, so it
		// is already there at startup.
		harness = new GameHarness().create();
		Bundle hint = new Bundle();
		hint.putParcelable("invitation", new Invitation("inv-7"));
		harness.activity.gameHelper.getApiClient().setConnectionHint(hint);
		harness.surface().toMenu();
		android = harness.activity.androidInterf;
		// A few frames after the menu appears, the invitation opens the multiplayer screen and the
		// invitation inbox.
		harness.frames(2, 5);
		assertTrue(harness.screen() instanceof MultiPlayerScreen);
		Intent inbox = harness.nextStarted();
		assertEquals(Games.InvitationsApi.ACTION_SHOW_INVITATIONS, inbox.getAction());
		Bundle chosen = new Bundle();
		chosen.putParcelable("invitation", new Invitation("inv-7"));
		// Choosing the invitation in the inbox joins the room it names.
		harness.result(inbox, Activity.RESULT_OK, new Intent().putExtras(chosen));
		assertEquals("inv-7", rtm.lastJoined.getInvitationId());
		Room room = new Room(ROOM, new Participant("p1", "Other", 2, "other"), new Participant("p2", "Me", 2, "local_player"));
		android.onJoinedRoom(0, room);
		Intent waiting = harness.nextStarted();
		assertEquals(Integer.MAX_VALUE, waiting.getIntExtra(Games.RealTimeMultiplayerApi.EXTRA_MIN_PARTICIPANTS, 0));
		android.onConnectedToRoom(room);
		android.onRoomConnected(0, room);
		// The host's level 5 is enough to build the race with both players.
		android.onRealTimeMessageReceived(new RealTimeMessage("p1", message('L', 5, 0)));
		harness.frame(5);
		assertEquals(2, raceController().world.daddys.size);
	}

	@Test
	public void aCancelledWaitingRoomOrALostRoomGoesBackToTheMenu() {
		openMultiplayerMenu();
		harness.tap(harness.controller().world.botonMultiplayer1vs1);
		// A one-player room whose waiting room is cancelled is left, and the game screen comes
		// back.
		Room room = new Room(ROOM, new Participant("p1", "Me", 2, "local_player"));
		android.onRoomCreated(0, room);
		harness.result(harness.nextStarted(), Activity.RESULT_CANCELED, null);
		harness.frames(3, 5);
		assertTrue(harness.screen() instanceof GameScreen);
		assertEquals(Arrays.asList(ROOM), rtm.leftRoomIds);

		harness.menu().frames(3, 16);
		harness.tap(harness.controller().world.botonMultiPlayer);
		harness.frames(3, 16);
		harness.tap(harness.controller().world.botonMultiplayer1vs1);
		connect("p1", "p2");
		harness.frames(2, 5);
		// Losing the room while waiting also returns to the menu, with the cancel dialog shown.
		android.onDisconnectedFromRoom(null);
		harness.frames(3, 5);
		assertTrue(harness.screen() instanceof GameScreen);
		assertEquals("Game has been cancelled!", harness.activity.gameHelper.lastDialog);
	}

	@Test
	public void hitsTravelAndTheHitPlayerGetsUpAndJumpsAgain() {
		WorldControllerMultiplayer race = quickGameRoom("p1", "p2");
		startRace(race);

		// a remote hit places that player, and its next jump clears it
		Daddy other = race.world.daddys.first();
		// H carries x and y times 100: 325 and -90 place the other player at 3.25, -0.9, and its
		// next J clears the hit.
		android.onRealTimeMessageReceived(new RealTimeMessage("p2", message('H', 325, -90)));
		harness.frame(5);
		assertTrue(other.isHited());
		assertEquals(3.25f, other.position.x, 0.01f);
		android.onRealTimeMessageReceived(new RealTimeMessage("p2", message('J', 325, 400)));
		harness.frame(5);
		assertEquals(Daddy.VIEW_STATE.JUMPING, other.viewState);

		// the blindfold of the other player arrives with its character
		android.onRealTimeMessageReceived(new RealTimeMessage("p2", message('V', 1, 7)));
		// V is applied to the participant info as soon as it arrives, with no frame needed; the
		// second int is not checked here.
		assertTrue(android.getParticipantsInfoList().get(1).hasVenda);

		// the local player hits a still obstacle: 'H' with its place, then it stands and jumps on
		Daddy me = race.world.daddys.peek();
		// This obstacle counts as still, so touching it is a hit, not a bounce; it is placed at
		// the player's x as the only obstacle left.
		AbstractGameObject obstacle = new ObstaculoSchool(false, 3);
		obstacle.position.set(me.position.x, -1f);
		race.world.obstaculos.clear();
		race.world.obstaculos.add(obstacle);
		// Two frames let the player meet the obstacle; the H it sends then carries its x times
		// 100.
		harness.frames(2, 5);
		assertTrue(me.isHited());
		byte[] hit = last();
		assertEquals('H', hit[0]);
		assertEquals((int) (me.position.x * 100), readInt(hit, 1));
		// 100 frames of 20 ms, about 2 s, outlast the 1.5 s a hit lasts, and the player is back on
		// the ground.
		harness.frames(100, 20);
		assertTrue(me.isGround());
		// A quick tap is enough to jump again.
		harness.touch(400, 300);
		assertEquals('J', last()[0]);
		assertFalse(me.isGround());
	}

	private void openMultiplayerMenu() {
		harness = new GameHarness().startToMenu();
		android = harness.activity.androidInterf;
		harness.menu().frames(3, 16);
		harness.tap(harness.controller().world.botonMultiPlayer);
		assertEquals(WorldRendererGame.MENU_STATE.MULTIPLAYER, harness.renderer().menuState);
		harness.frames(3, 16);
	}

	/** A 1vs1 quick game from the menu, its room up. */
	private WorldControllerMultiplayer quickGameRoom(String myId, String otherId) {
		openMultiplayerMenu();
		harness.tap(harness.controller().world.botonMultiplayer1vs1);
		connect(myId, otherId);
		harness.frames(2, 5);
		return raceController();
	}

	/** The room as the games service reports it; "local_player" is this device's player. */
	private Room connect(String myId, String... otherIds) {
		List<Participant> all = new ArrayList<>();
		all.add(new Participant(myId, "Me", 2, "local_player"));
		for (String id : otherIds) all.add(new Participant(id, "Other", 2, "player-" + id));
		Room room = new Room(ROOM, all.toArray(new Participant[0]));
		android.onRoomCreated(0, room);
		// Reporting the room as created opens the waiting room; connecting the room and returning
		// RESULT_OK from the waiting room lets the race screen take over.
		Intent waiting = harness.nextStarted();
		assertEquals(Games.RealTimeMultiplayerApi.ACTION_SHOW_WAITING_ROOM, waiting.getAction());
		android.onConnectedToRoom(room);
		android.onRoomConnected(0, room);
		harness.result(waiting, Activity.RESULT_OK, null);
		return room;
	}

	private void startRace(WorldControllerMultiplayer race) {
		// Renders at most 300 frames of 16 ms, about 4.8 s, waiting for the 3 s countdown to end.
		for (int i = 0; i < 300 && race.worldControllerMultiPState == WORLD_CONTROLLER_STATE.WAITING; i++) harness.frame(16);
		assertEquals(WORLD_CONTROLLER_STATE.STARTED, race.worldControllerMultiPState);
	}

	private WorldControllerMultiplayer raceController() {
		// The race controller is read by reflection from the screen's worldControllerMulti field.
		return (WorldControllerMultiplayer) GameHarness.field(harness.screen(), "worldControllerMulti");
	}

	private byte[] sent(int index) {
		return rtm.sentMessages.get(index).data;
	}

	private byte[] last() {
		assertNotNull(rtm.sentMessages);
		return sent(rtm.sentMessages.size() - 1);
	}

	/**
	 * ByteBuffer reads big-endian, so offset 1 gives the first int and offset 5 the second.
	 */
	private static int readInt(byte[] message, int from) {
		return ByteBuffer.wrap(message, from, 4).getInt();
	}

	private static byte[] message(char type, int first, int second) {
		// 1 type byte plus two 4-byte ints.
		return ByteBuffer.allocate(9).put((byte) type).putInt(first).putInt(second).array();
	}
}
