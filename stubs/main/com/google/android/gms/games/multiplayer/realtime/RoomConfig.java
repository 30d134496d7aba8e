// Stand-in for Google Play Games' RoomConfig: holds what the game set through the Builder, for tests to read.
package com.google.android.gms.games.multiplayer.realtime;

import android.os.Bundle;

import java.util.ArrayList;

public final class RoomConfig {
	/**
	 * Reads every value straight from its builder, so builder calls made after build() still
	 * change this config. Play Games copies the builder's values when building.
	 */
	private final Builder b;

	private RoomConfig(Builder builder) {
		b = builder;
	}

	public static Builder builder(RoomUpdateListener listener) {
		return new Builder(listener);
	}

	public static Bundle createAutoMatchCriteria(int minAutoMatchPlayers, int maxAutoMatchPlayers, long exclusiveBitMask) {
		Bundle criteria = new Bundle();
		criteria.putInt("min_automatch_players", minAutoMatchPlayers);
		criteria.putInt("max_automatch_players", maxAutoMatchPlayers);
		criteria.putLong("exclusive_bit_mask", exclusiveBitMask);
		return criteria;
	}

	public RoomUpdateListener getRoomUpdateListener() {
		return b.roomUpdateListener;
	}

	public RealTimeMessageReceivedListener getMessageReceivedListener() {
		return b.messageReceivedListener;
	}

	public RoomStatusUpdateListener getRoomStatusUpdateListener() {
		return b.roomStatusUpdateListener;
	}

	public Bundle getAutoMatchCriteria() {
		return b.autoMatchCriteria;
	}

	public String[] getInvitedPlayerIds() {
		return b.invitedPlayerIds.toArray(new String[0]);
	}

	public String getInvitationId() {
		return b.invitationId;
	}

	public static final class Builder {
		private final RoomUpdateListener roomUpdateListener;
		private RealTimeMessageReceivedListener messageReceivedListener;
		private RoomStatusUpdateListener roomStatusUpdateListener;
		private Bundle autoMatchCriteria;
		private final ArrayList<String> invitedPlayerIds = new ArrayList<String>();
		private String invitationId;

		private Builder(RoomUpdateListener listener) {
			roomUpdateListener = listener;
		}

		public Builder setMessageReceivedListener(RealTimeMessageReceivedListener listener) {
			messageReceivedListener = listener;
			return this;
		}

		public Builder setRoomStatusUpdateListener(RoomStatusUpdateListener listener) {
			roomStatusUpdateListener = listener;
			return this;
		}

		public Builder setAutoMatchCriteria(Bundle criteria) {
			autoMatchCriteria = criteria;
			return this;
		}

		public Builder addPlayersToInvite(ArrayList<String> playerIds) {
			invitedPlayerIds.addAll(playerIds);
			return this;
		}

		public Builder setInvitationIdToAccept(String invitationId) {
			this.invitationId = invitationId;
			return this;
		}

		public RoomConfig build() {
			return new RoomConfig(this);
		}
	}
}
