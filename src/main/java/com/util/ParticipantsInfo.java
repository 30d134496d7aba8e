package com.util;

/**
 * What is known of one player of a race: what AndroidInterface receives and the world applies.
 */
public class ParticipantsInfo {

	public enum VIEW_STATE {ANALIZED, JUMPING, HITED, DISCONNECTED}

	public String participantId;
	public String name;
	public VIEW_STATE state;
	public int charIndex;
	public float posX;
	public float posY;
	public float percent;
	public boolean hasVenda;

	public void setVenda(boolean venda) {
		hasVenda = venda;
	}

	// a received jump or hit that the world has not applied yet
	public boolean hasNewInforOfPlayer() {
		return state == VIEW_STATE.JUMPING || state == VIEW_STATE.HITED;
	}

	public void setAnalized() {
		state = VIEW_STATE.ANALIZED;
	}
}
