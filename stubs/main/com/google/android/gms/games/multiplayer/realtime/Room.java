// Stand-in for Google Play Games' Room: a room id and its participants, built by tests.
package com.google.android.gms.games.multiplayer.realtime;

import com.google.android.gms.games.multiplayer.Participant;

import java.util.ArrayList;
import java.util.Arrays;

public final class Room {
	private final String roomId;
	private final ArrayList<Participant> participants;

	public Room(String roomId, Participant... participants) {
		this.roomId = roomId;
		this.participants = new ArrayList<Participant>(Arrays.asList(participants));
	}

	public String getRoomId() {
		return roomId;
	}

	// A fresh list each call.
	public ArrayList<Participant> getParticipants() {
		return new ArrayList<Participant>(participants);
	}

	// The participant id of the given player in this room, or null if the player is not in it.
	public String getParticipantId(String playerId) {
		for (Participant p : participants)
			if (playerId != null && playerId.equals(p.getPlayerId())) return p.getParticipantId();
		return null;
	}
}
