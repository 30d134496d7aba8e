/*
 * Everything the game needs from the device, behind one interface that each platform implements.
 * The race controller uses the multiplayer part: the send methods report jumps, hits, blindfold
 * and win to the others, stateOfMatch and amIDisconnected drive its state, and
 * getParticipantsInfoList, getMyId and getLevel build the level.
 */
package com.util;

import java.util.ArrayList;

/**
 * What the game asks of the platform it runs on: sharing, store, ads, purchases, games services
 * and the multiplayer match.
 */
public interface PlataformInterface {

	public void share(String texto);
	public void goGame(String texto);
	public void moreGames();
	public void vote();
	public boolean sendTweet(String texto);
	public void followTweet();
	public boolean sendFacebook(String texto);
	public void followFacebook();
	public void showAd(boolean show);
	public boolean showInters();
	public void buyNoAds();
	public void buyCharacter(int index);
	public void buyKits();

	public boolean isSignedInGPGS();
	public void loginGPGS();
	public void submitScoreGPGS(float score);
	public void unlockAchievementGPGS(String achievementId);
	public void incrementAchievementGPGS(String achievementId);
	public void getAchievementsGPGS();
	public void getLeaderboardGPGS();

	public void startQuickGame(int minOpponents, int maxOpponents, int variant);
	public void startInviteFriends(int minOpponents, int maxOpponents, int variant);
	public void startSeeInvitations();
	/**
	 * posX is x times 100 and percent is the jump strength times 1000, as the race controller
	 * sends them.
	 */
	public void sendSetJumping(int posX, int percent);
	public void sendSetHited(int posX, int posY);
	public boolean isLagCorrection();
	public boolean isInvited();
	public boolean isServer();
	public void sendLevelInfo();
	public void sendWinner();
	/**
	 * As the race controller reads it: a negative value leaves for the menu, 1 builds the level
	 * and counts down, and 2 ends the race.
	 */
	public int stateOfMatch();
	public void sendVenda(boolean hasVenda);
	public void sendLagCorrection();
	public void updateMultiSimulation(float deltaTime);
	public boolean amIDisconnected();
	public void leaveRoom();
	public ArrayList<ParticipantsInfo> getParticipantsInfoList();
	public String getMyId();
	public int getLevel();
}
