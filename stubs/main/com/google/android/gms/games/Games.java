// Stand-in for Google Play Games' Games entry points: each API records what the game hands it, for tests to read; nothing reaches a server.
package com.google.android.gms.games;

import android.content.Intent;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.games.multiplayer.realtime.Room;
import com.google.android.gms.games.multiplayer.realtime.RoomConfig;
import com.google.android.gms.games.multiplayer.realtime.RoomUpdateListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class Games {
	public static final PlayersApi Players = new PlayersApi();
	public static final LeaderboardsApi Leaderboards = new LeaderboardsApi();
	public static final AchievementsApi Achievements = new AchievementsApi();
	public static final InvitationsApi Invitations = new InvitationsApi();
	public static final RealTimeMultiplayerApi RealTimeMultiplayer = new RealTimeMultiplayerApi();

	private Games() {
	}

	public static final class PlayersApi {
		// Settable by tests.
		public String currentPlayerId = "local_player";

		/**
		 * Returns whatever a test has set, "local_player" by default, signed in or not. Play Games
		 * returns the signed-in player's id.
		 */
		public String getCurrentPlayerId(GoogleApiClient client) {
			return currentPlayerId;
		}
	}

	public static final class LeaderboardsApi {
		public static final String ACTION_SHOW_LEADERBOARD = "com.google.android.gms.games.SHOW_LEADERBOARD";
		public static final String EXTRA_LEADERBOARD_ID = "leaderboard_id";
		public final List<Score> submittedScores = new ArrayList<Score>();

		public static final class Score {
			public final String leaderboardId;
			public final long score;

			Score(String leaderboardId, long score) {
				this.leaderboardId = leaderboardId;
				this.score = score;
			}
		}

		public void submitScore(GoogleApiClient client, String leaderboardId, long score) {
			submittedScores.add(new Score(leaderboardId, score));
		}

		public Intent getLeaderboardIntent(GoogleApiClient client, String leaderboardId) {
			return new Intent(ACTION_SHOW_LEADERBOARD).putExtra(EXTRA_LEADERBOARD_ID, leaderboardId);
		}
	}

	public static final class AchievementsApi {
		// Ids in the order unlocked, repeats included.
		public final List<String> unlocked = new ArrayList<String>();
		// Steps added per achievement id.
		public final Map<String, Integer> incrementedSteps = new HashMap<String, Integer>();

		public void unlock(GoogleApiClient client, String id) {
			unlocked.add(id);
		}

		/**
		 * Steps add up without limit and never unlock anything, whereas Play Games unlocks an
		 * incremental achievement once its total steps are reached.
		 */
		public void increment(GoogleApiClient client, String id, int numSteps) {
			Integer steps = incrementedSteps.get(id);
			incrementedSteps.put(id, (steps == null ? 0 : steps) + numSteps);
		}
	}

	public static final class InvitationsApi {
		public static final String ACTION_SHOW_INVITATIONS = "com.google.android.gms.games.SHOW_INVITATIONS";
		public int loadInvitationsCalls;

		/**
		 * Only counts the call and returns nothing; Play Games returns a pending result holding
		 * the loaded invitations.
		 */
		public void loadInvitations(GoogleApiClient client) {
			loadInvitationsCalls++;
		}

		public Intent getInvitationInboxIntent(GoogleApiClient client) {
			return new Intent(ACTION_SHOW_INVITATIONS);
		}
	}

	public static final class RealTimeMultiplayerApi {
		public static final String ACTION_SHOW_SELECT_OPPONENTS = "com.google.android.gms.games.SHOW_SELECT_OPPONENTS";
		public static final String ACTION_SHOW_WAITING_ROOM = "com.google.android.gms.games.SHOW_REAL_TIME_WAITING_ROOM";
		public static final String EXTRA_MIN_PLAYERS = "min_players";
		public static final String EXTRA_MAX_PLAYERS = "max_players";
		public static final String EXTRA_ALLOW_AUTOMATCH = "allow_automatch";
		public static final String EXTRA_ROOM_ID = "room_id";
		public static final String EXTRA_MIN_PARTICIPANTS = "min_participants";
		public RoomConfig lastCreated;
		public RoomConfig lastJoined;
		public final List<String> leftRoomIds = new ArrayList<String>();
		public final List<SentMessage> sentMessages = new ArrayList<SentMessage>();

		// The game always passes null here.
		public interface ReliableMessageSentCallback {
		}

		public static final class SentMessage {
			public final byte[] data;
			public final String roomId;
			public final String recipientParticipantId;

			SentMessage(byte[] data, String roomId, String recipientParticipantId) {
				this.data = data;
				this.roomId = roomId;
				this.recipientParticipantId = recipientParticipantId;
			}
		}

		/**
		 * Only stores the config: no room is made, and onRoomCreated never reaches the config's
		 * RoomUpdateListener, unlike Play Games.
		 */
		public void create(GoogleApiClient client, RoomConfig config) {
			lastCreated = config;
		}

		public void join(GoogleApiClient client, RoomConfig config) {
			lastJoined = config;
		}

		// Only recorded: onLeftRoom reaches the listener when a test calls it.
		public void leave(GoogleApiClient client, RoomUpdateListener listener, String roomId) {
			leftRoomIds.add(roomId);
		}

		public Intent getSelectOpponentsIntent(GoogleApiClient client, int minPlayers, int maxPlayers, boolean allowAutomatch) {
			return new Intent(ACTION_SHOW_SELECT_OPPONENTS).putExtra(EXTRA_MIN_PLAYERS, minPlayers)
					.putExtra(EXTRA_MAX_PLAYERS, maxPlayers).putExtra(EXTRA_ALLOW_AUTOMATCH, allowAutomatch);
		}

		public Intent getWaitingRoomIntent(GoogleApiClient client, Room room, int minParticipantsToStart) {
			return new Intent(ACTION_SHOW_WAITING_ROOM).putExtra(EXTRA_ROOM_ID, room.getRoomId())
					.putExtra(EXTRA_MIN_PARTICIPANTS, minParticipantsToStart);
		}

		// Keeps a copy of the bytes, since the game reuses its buffer; returns the message's index as token.
		public int sendReliableMessage(GoogleApiClient client, ReliableMessageSentCallback callback, byte[] messageData,
				String roomId, String recipientParticipantId) {
			sentMessages.add(new SentMessage(Arrays.copyOf(messageData, messageData.length), roomId, recipientParticipantId));
			return sentMessages.size() - 1;
		}
	}
}
