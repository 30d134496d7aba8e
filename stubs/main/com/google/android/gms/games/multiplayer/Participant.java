// Stand-in for Google Play Games' Participant: a room member's id, name and status (4 = left the room), plus an optional player id.
package com.google.android.gms.games.multiplayer;

public final class Participant {
	private final String participantId;
	private final String displayName;
	private final int status;
	private final String playerId;

	public Participant(String participantId, String displayName, int status) {
		this(participantId, displayName, status, null);
	}

	public Participant(String participantId, String displayName, int status, String playerId) {
		this.participantId = participantId;
		this.displayName = displayName;
		this.status = status;
		this.playerId = playerId;
	}

	public String getParticipantId() {
		return participantId;
	}

	public String getDisplayName() {
		return displayName;
	}

	public int getStatus() {
		return status;
	}

	// The player behind this participant, or null; read by Room.getParticipantId.
	public String getPlayerId() {
		return playerId;
	}
}
