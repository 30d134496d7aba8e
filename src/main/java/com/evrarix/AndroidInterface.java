/*
 * Bridges a libGDX game to Android services: banner and interstitial ads, in-app purchases, store
 * and sharing intents, Play Games sign-in, leaderboards and achievements, and real-time
 * multiplayer. Ad changes go through a Handler, and purchase results come back through IabHelper
 * listeners that write GamePreferences. A match begins with one of the start methods, which reset
 * the shared 9-byte frame mMessage, the participant list, matchState and level. Room callbacks
 * then fill mRoomId, mMyId and the list. Outgoing moves are packed into mMessage and broadcast,
 * and incoming frames update the per-player ParticipantsInfo entries that the game polls;
 * onActivityResult must receive the Activity's results for picker, inbox and waiting-room flows to
 * continue.
 */
package com.evrarix;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.MathUtils;
import com.beltenia.R;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.games.Games;
import com.google.android.gms.games.multiplayer.Invitation;
import com.google.android.gms.games.multiplayer.Participant;
import com.google.android.gms.games.multiplayer.realtime.RealTimeMessage;
import com.google.android.gms.games.multiplayer.realtime.RealTimeMessageReceivedListener;
import com.google.android.gms.games.multiplayer.realtime.Room;
import com.google.android.gms.games.multiplayer.realtime.RoomConfig;
import com.google.android.gms.games.multiplayer.realtime.RoomStatusUpdateListener;
import com.google.android.gms.games.multiplayer.realtime.RoomUpdateListener;
import com.google.example.games.basegameutils.GameHelper;
import com.util.GamePreferences;
import com.util.ParticipantsInfo;
import com.util.PlataformInterface;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

import util.IabHelper;
import util.IabResult;
import util.Purchase;

/**
 * Serves as the platform implementation and also as the listener for API connection, room
 * lifecycle, room status and incoming real-time messages, so one instance holds all match state.
 */
public class AndroidInterface implements PlataformInterface, GoogleApiClient.ConnectionCallbacks, RealTimeMessageReceivedListener, RoomUpdateListener, RoomStatusUpdateListener{
	
	public static final String TAG = AndroidInterface.class.getName();
	/**
	 * Request code for the opponent picker; a non-canceled result under this code builds an
	 * invite-only room in onActivityResult.
	 */
	private final int RC_SELECT_PLAYERS_INVITED = 10000;
	/**
	 * Request code for the waiting room; a canceled result under this code leaves the room and
	 * sets matchState to -1.
	 */
	private final int RC_QUICK_MATCH = 1;
	/**
	 * Request code for the invitation inbox; a non-canceled result under this code joins the
	 * chosen invitation.
	 */
	private final int RC_INVITATION_INBOX = 10001;
	/**
	 * Message codes read by the handler; they must stay distinct because handleMessage switches on
	 * msg.what.
	 */
	private final int SHOW_ADS = 0;
	private final int HIDE_ADS= 1;
	private final int SHOW_INTERSTITIAL= 2;	
	
	
	private Context ctx;
	private Activity app;
	protected AdView adV;
	protected InterstitialAd fadV;
	protected IabHelper billingHelper;
	/**
	 * Set by the handler when an interstitial is actually shown and read back by showInters.
	 */
	private boolean interstitialIsShow;
	/**
	 * Raised by an incoming 'T' frame; cleared when read through isLagCorrection or when a room
	 * connects.
	 */
	private boolean lagCorrection;
	/**
	 * Set when the connection hint carries an invitation; after construction only
	 * startSeeInvitations clears it.
	 */
	private boolean invited;
	private GameHelper gameHelper;
	/**
	 * Latest participants reported by the room; it starts null, so isServer, sendMessageBroadcast
	 * and onRoomConnected need a room callback to have filled it first.
	 */
	private ArrayList<Participant> mParticipants=null;
	/**
	 * One entry per player including the local one, created fresh by each start method; departed
	 * players are marked DISCONNECTED and never removed here.
	 */
	private ArrayList<ParticipantsInfo> mParticipantsInfo=null;
	/**
	 * Single reusable outgoing frame, allocated by the start methods: byte 0 holds the type letter
	 * and bytes 1 to 8 two ints; it is reset to 'N' with zeros after each broadcast.
	 */
	byte[] mMessage;
	/**
	 * Set by onRoomCreated or onJoinedRoom and cleared by leaveRoom; null means there is no room
	 * to leave.
	 */
	String mRoomId = null;
	String mMyId = null;
	/**
	 * Match progress polled through stateOfMatch: 0 after a start method, 1 once the level is
	 * known, 2 after a winner frame is sent or received, -1 when a picker, inbox or waiting room
	 * is canceled.
	 */
	private int matchState;
	/**
	 * Level number, 0 until chosen; the host picks it in onRoomConnected and other players take it
	 * from the first 'L' frame.
	 */
	private int level;
	
	/**
	 * Built with the no-argument constructor, so it binds to the looper of the thread that creates
	 * this object; ad views are touched only inside handleMessage, which keeps view changes on
	 * that thread.
	 */
	@SuppressLint("HandlerLeak")
	protected Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch(msg.what){
			
			case SHOW_ADS:
				adV.setVisibility(View.VISIBLE);
			break;
			
			case HIDE_ADS:
				adV.setVisibility(View.GONE);
			break;

			case SHOW_INTERSTITIAL:
				// If the interstitial has not finished loading, nothing is shown and the flag is
				// cleared.
				if(fadV.isLoaded()){					
					interstitialIsShow = true;
					fadV.show();
					Gdx.app.debug(TAG,"INTERSTITIAL show");
				}else{
					interstitialIsShow = false;
					Gdx.app.debug(TAG,"INTERSTITIAL loading");
				}
			break;
			}
		}
	};
	
	/**
	 * Unlocks the no-ads purchase: preferences change and are saved only when a purchase arrives,
	 * the helper is still set, the result succeeded and the SKU is purchase_no_ads; other cases
	 * just log or return.
	 */
	IabHelper.OnIabPurchaseFinishedListener billingNoAdsListener = new IabHelper.OnIabPurchaseFinishedListener(){
		public void onIabPurchaseFinished(IabResult result, Purchase purchase) 
		{
			if (purchase != null) {
				Gdx.app.debug(TAG,"Compra hecha: "+result +" compra: "+purchase);
				if(billingHelper != null){
					if (result.isFailure()) {
						Gdx.app.debug(TAG,"purchase failure");
					}else if(purchase.getSku().equals("purchase_no_ads")) {
						Gdx.app.debug(TAG,"Compra NO ADS finalizada correctamente");
						GamePreferences.instance.noAdsPurchase = true;
						GamePreferences.instance.save();
					}
				}
			}
		}
	};
	
	/**
	 * Compares the purchased SKU with Const.PURCHASE_DADDY_ID entries at indices 1 through
	 * length-2, sets the matching index true in daddyPurchase, then saves once. With a table of 5
	 * ids, indices 1, 2 and 3 are checked.
	 */
	IabHelper.OnIabPurchaseFinishedListener billingDaddyListener = new IabHelper.OnIabPurchaseFinishedListener(){
		public void onIabPurchaseFinished(IabResult result, Purchase purchase) 
		{
			if (purchase != null) {
				Gdx.app.debug(TAG,"Compra hecha: "+result +" compra: "+purchase);
				if(billingHelper != null){
					if (result.isFailure()) {
						Gdx.app.debug(TAG,"purchase failure");
					}else{
						for(int i = 1; i < Const.PURCHASE_DADDY_ID.length -1;i++){
							if(purchase.getSku().equals(Const.PURCHASE_DADDY_ID[i])){
								Gdx.app.debug(TAG,"Compra daddy "+i+" finalizada correctamente");
								GamePreferences.instance.daddyPurchase.set(i, true);
							}
						}
						GamePreferences.instance.save();
					}
				}
			}
		}
	};
	
	/**
	 * On successful consumption the preferences are saved; a failed result only logs.
	 */
	IabHelper.OnConsumeFinishedListener mConsumeFinishedListener = new IabHelper.OnConsumeFinishedListener() {
		   public void onConsumeFinished(Purchase purchase, IabResult result) {
		      if (result.isSuccess()) {  
					GamePreferences.instance.save();
					Gdx.app.debug(TAG,"CONSUMIDO");
		      } else { Gdx.app.debug(TAG,"NO CONSUMIDO");}
		   }
		};
	
	/**
	 * Registers itself for connection callbacks and starts connecting right away, so onConnected
	 * may run later and set invited. The application context is kept for launching intents.
	 */
	public AndroidInterface(Activity act,AdView adView,InterstitialAd fad,IabHelper bhelper ,  GameHelper gamehelper){
		adV = adView;
		fadV=fad;
		app = act;
		ctx = app.getApplicationContext();
		billingHelper = bhelper;
		interstitialIsShow = false;
		gameHelper = gamehelper;
		gameHelper.getApiClient().registerConnectionCallbacks(this);
		gameHelper.getApiClient().connect();
		lagCorrection = false;		
		invited = false;
	}

	/**
	 * FLAG_ACTIVITY_NEW_TASK is needed on every launch here because intents start from the
	 * application context, not an Activity.
	 */
	@Override
	public void share(String texto) {
		
		Intent i = new Intent(Intent.ACTION_SEND);
		i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		i.setType("text/plain");
		i.putExtra(Intent.EXTRA_TEXT, texto);
		ctx.startActivity(i);
	}

	/**
	 * Tries the store app's market scheme first; if starting it throws, for example when no app
	 * handles that scheme, the same page opens as a web address.
	 */
	@Override
	public void goGame(String texto) {
		try{
			Intent i = new Intent(Intent.ACTION_VIEW);
			i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			i.setData(Uri.parse("market://details?id="+texto));
			ctx.startActivity(i);
		}catch(Exception e){
			Intent i = new Intent(Intent.ACTION_VIEW);
			i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			i.setData(Uri.parse("https://play.google.com/store/apps/details?id="+texto));
			ctx.startActivity(i);
		}
	}

	/**
	 * Same market-then-web launch as goGame, but as a store search.
	 */
	@Override
	public void moreGames() {
		try{
			Intent i = new Intent(Intent.ACTION_VIEW);
			i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			i.setData(Uri.parse("market://search?q=Example studio"));
			ctx.startActivity(i);
		}catch(Exception e){
			Intent i = new Intent(Intent.ACTION_VIEW);
			i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			i.setData(Uri.parse("https://play.google.com/store/search?q=Example studio"));
			ctx.startActivity(i);
		}
	}	
	
	/**
	 * Opens this app's own store page with the same market-then-web fallback.
	 */
	@Override
	public void vote() {
		try{
			Intent i = new Intent(Intent.ACTION_VIEW);
			i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			i.setData(Uri.parse("market://details?id=com.beltenia"));
			ctx.startActivity(i);
		}catch(Exception e){
			Intent i = new Intent(Intent.ACTION_VIEW);
			i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			i.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.beltenia"));
			ctx.startActivity(i);
		}
	}

	/**
	 * Targets one app's post screen by explicit package and class, appending the store page
	 * address to the text; returns false instead of falling back when the launch throws.
	 */
	@Override
	public boolean sendTweet(String texto){
		try{
			Intent i = new Intent(Intent.ACTION_VIEW);
			i.setClassName("com.twitter.android", "com.twitter.android.PostActivity");
			i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			i.setType("text/plain");
			i.putExtra(Intent.EXTRA_TEXT, texto+"https://play.google.com/store/apps/details?id=com.beltenia");
			ctx.startActivity(i);
			return true;
		}catch(Exception e){return false;}
	}
	
	/**
	 * Opens a profile screen in a specific app by class name, falling back to the profile web page
	 * when that launch throws.
	 */
	@Override
	public void followTweet() {
		try{
			Intent i = new Intent(Intent.ACTION_VIEW);
			i.setClassName("com.twitter.android", "com.twitter.android.ProfileActivity");
			i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			i.setType("text/plain");
			i.putExtra("screen_name", "ExampleStudio");
			ctx.startActivity(i);
		}catch(Exception e){
			Intent i = new Intent(Intent.ACTION_VIEW);
			i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			i.setData(Uri.parse("http://twitter.com/ExampleStudio"));
			ctx.startActivity(i);
		}
	}
	
	/**
	 * Shares through a specific app's share handler and returns true; if that launch throws, a web
	 * sharer page for the store listing opens instead and the method returns false, so the caller
	 * can tell which path ran.
	 */
	@Override
	public boolean sendFacebook(String texto){
		
		try{
			Intent intent = new Intent();
			intent.setClassName("com.facebook.katana","com.facebook.katana.activity.composer.ImplicitShareIntentHandler");
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			intent.setAction(Intent.ACTION_SEND);
			intent.setType("text/plain");
			intent.putExtra(Intent.EXTRA_TEXT, texto+"http://play.google.com/store/apps/details?id=com.beltenia");
			ctx.startActivity(intent);
			return true;
		}catch(Exception e){
			String sharerUrl = "https://www.facebook.com/sharer/sharer.php?u=http://play.google.com/store/apps/details?id=com.beltenia";
			Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(sharerUrl));
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			ctx.startActivity(intent);
			return false;
		}
		
	}
	
	@Override
	public void followFacebook() {}

	/**
	 * Posts a message rather than touching the banner directly, so the visibility change runs on
	 * the handler's thread.
	 */
	@Override
	public void showAd(boolean show) {
		handler.sendEmptyMessage(show ? SHOW_ADS : HIDE_ADS);
	}

	/**
	 * sendEmptyMessage only queues the message, so the returned flag is the one left by an earlier
	 * SHOW_INTERSTITIAL handling, not the outcome of this call.
	 */
	@Override
	public boolean showInters() {
		handler.sendEmptyMessage(SHOW_INTERSTITIAL);
		return interstitialIsShow;
	}
	
	@Override
	public void buyNoAds() {
		billingHelper.launchPurchaseFlow(app, "purchase_no_ads", RC_INVITATION_INBOX, billingNoAdsListener);
	}

	/**
	 * Launches the purchase for the SKU at index in Const.PURCHASE_DADDY_ID, handled by
	 * billingDaddyListener; an index outside the array throws.
	 */
	@Override
	public void buyCharacter(int index) {
		Gdx.app.debug(TAG,"Daddy a comprar "+index);
		billingHelper.launchPurchaseFlow(app, Const.PURCHASE_DADDY_ID[index], RC_INVITATION_INBOX, billingDaddyListener);
	}

	@Override
	public void buyKits() {
				
	}
	
	/**
	 * Requires both a signed-in helper and no recorded sign-in error; the achievement and
	 * leaderboard methods check isSignedIn alone.
	 */
	@Override
	public boolean isSignedInGPGS() {
		return gameHelper.isSignedIn() && !gameHelper.hasSignInError();
	}

	/**
	 * Sign-in starts on the UI thread; if the helper already reports signed in, pending
	 * invitations are loaded too. Exceptions from posting the runnable are swallowed.
	 */
	@Override
	public void loginGPGS() {
		Gdx.app.debug(TAG,"LOGIN GPGS" );
		try{
			app.runOnUiThread(new Runnable() { public void run() {
				gameHelper.beginUserInitiatedSignIn();
				if(gameHelper.isSignedIn()){
					Games.Invitations.loadInvitations(gameHelper.getApiClient());					
				}
			}});
		}catch(Exception e){} // No se puede conectar
	}

	/**
	 * The score is cast to long, truncating toward zero, so 12.9 is submitted as 12; nothing is
	 * sent when not signed in.
	 */
	@Override
	public void submitScoreGPGS(float score) {
		if (isSignedInGPGS()) {
		    Games.Leaderboards.submitScore(gameHelper.getApiClient(), app.getString(R.string.high_score_id), (long) score);
		}
	}

	@Override
	public void unlockAchievementGPGS(String achievementId) {
		if(gameHelper.isSignedIn()){
			Games.Achievements.unlock(gameHelper.getApiClient(), achievementId);
		}	
	}
	
	/**
	 * Adds one step to an incremental achievement, only while signed in.
	 */
	@Override
	public void incrementAchievementGPGS(String achievementId) {
		if(gameHelper.isSignedIn()){
			Games.Achievements.increment(gameHelper.getApiClient(), achievementId,1);
		}	
	}

	@Override
	public void getAchievementsGPGS() {
		
	}

	/**
	 * When signed in, the leaderboard screen opens with request code 100, which onActivityResult
	 * passes on to gameHelper; otherwise sign-in starts unless a connection attempt is already
	 * running.
	 */
	@Override
	public void getLeaderboardGPGS() {
		if(gameHelper.isSignedIn()){
			app.startActivityForResult(Games.Leaderboards.getLeaderboardIntent(gameHelper.getApiClient(),app.getString(R.string.high_score_id)), 100);
		}else if(!gameHelper.isConnecting()){
			loginGPGS();
		}
	}

	/**
	 * Resets the frame, participant list, matchState and level, then asks for an auto-matched room
	 * with minOpponents to maxOpponents others and no exclusive role mask; the result arrives in
	 * onRoomCreated.
	 */
	@Override
	public void startQuickGame(int minOpponents,int maxOpponents,int variant) {
		mParticipantsInfo = new ArrayList<ParticipantsInfo>();
		mMessage = new byte[9];
		mMessage[0] = 'N';
		mMessage[1] = 0x0 ;
		mMessage[2] = 0x0  ;
		mMessage[3] = 0x0  ;
		mMessage[4] = 0x0  ;
		mMessage[5] = 0x0  ;
		mMessage[6] = 0x0  ;
		mMessage[7] = 0x0 ;
		mMessage[8] = 0x0  ;
		matchState = 0;
		level = 0;
        Bundle autoMatchCriteria = RoomConfig.createAutoMatchCriteria(minOpponents, maxOpponents, 0);
        RoomConfig.Builder rtmConfigBuilder = RoomConfig.builder(this);
        rtmConfigBuilder.setMessageReceivedListener(this);
        rtmConfigBuilder.setRoomStatusUpdateListener(this);
        rtmConfigBuilder.setAutoMatchCriteria(autoMatchCriteria);
        Games.RealTimeMultiplayer.create(gameHelper.getApiClient(), rtmConfigBuilder.build());
	}

	/**
	 * Same reset as startQuickGame, then opens the opponent picker with auto-match slots allowed;
	 * room creation continues in onActivityResult under RC_SELECT_PLAYERS_INVITED.
	 */
	@Override
	public void startInviteFriends(int minOpponents,int maxOpponents,int variant) {
		mParticipantsInfo = new ArrayList<ParticipantsInfo>();
		mMessage = new byte[9];
		mMessage[0] = 'N';
		mMessage[1] = 0x0 ;
		mMessage[2] = 0x0  ;
		mMessage[3] = 0x0  ;
		mMessage[4] = 0x0  ;
		mMessage[5] = 0x0  ;
		mMessage[6] = 0x0  ;
		mMessage[7] = 0x0 ;
		mMessage[8] = 0x0  ;
		matchState = 0;
		level = 0;
        Intent i = Games.RealTimeMultiplayer.getSelectOpponentsIntent(gameHelper.getApiClient(), minOpponents, maxOpponents, true);
        app.startActivityForResult(i, RC_SELECT_PLAYERS_INVITED);		
	}
	
	/**
	 * Same reset plus clearing invited, then opens the invitation inbox; the chosen invitation is
	 * joined in onActivityResult.
	 */
	@Override
	public void startSeeInvitations() {
		mParticipantsInfo = new ArrayList<ParticipantsInfo>();
		mMessage = new byte[9];
		mMessage[0] = 'N';
		mMessage[1] = 0x0 ;
		mMessage[2] = 0x0  ;
		mMessage[3] = 0x0  ;
		mMessage[4] = 0x0  ;
		mMessage[5] = 0x0  ;
		mMessage[6] = 0x0  ;
		mMessage[7] = 0x0 ;
		mMessage[8] = 0x0  ;
		matchState = 0;
		level = 0;
		invited = false;
        Intent i = Games.Invitations.getInvitationInboxIntent(gameHelper.getApiClient());
        app.startActivityForResult(i, RC_INVITATION_INBOX);	
	}

	/**
	 * Decodes one frame: byte 0 picks the action, and each int is rebuilt by shifting and masking
	 * its bytes, which undoes Java's sign extension of negative bytes; bytes 00 00 01 2C give 300.
	 * Frames shorter than 9 bytes are dropped, and per-player frames are matched by sender id, so
	 * unknown ids change nothing.
	 */
	@Override
	public void onRealTimeMessageReceived(RealTimeMessage message) {
		byte[] buf = message.getMessageData();
		String sender = message.getSenderParticipantId();
		if (buf == null || buf.length < 9) {
			Gdx.app.debug(TAG,"Invalid message recived");
			return;
		}
		// payload ints are big-endian: bytes 1..4 and 5..8
		switch(buf[0]){
			// A winner frame from any player ends the match locally.
			case 'W': // mensaje del server El juego se acabo
				matchState = 2;
			break;
			case 'C': // mensaje del Character
				// Stores the sender's character index unless that entry is already DISCONNECTED.
				for (ParticipantsInfo p : mParticipantsInfo) {
	                  if(p.state != ParticipantsInfo.VIEW_STATE.DISCONNECTED && p.participantId.equals(sender)){
	                	  p.charIndex = (buf[1] << 24) & 0xFF000000 | (buf[2] << 16) & 0xFF0000 | (buf[3] << 8) & 0xFF00 | buf[4] & 0xFF;
	                  }
				}
			break;
			case 'V':// mensaje de la venda
				for (ParticipantsInfo p : mParticipantsInfo) {
	                  if(p.state != ParticipantsInfo.VIEW_STATE.DISCONNECTED && p.participantId.equals(sender)){
	                	 // Bytes 1-4 carry 1 for true; bytes 5-8 carry the sender's character,
	                	 // used only while charIndex is still 0, so an index already set by a 'C'
	                	 // frame is kept.
	                	 int	venda= (buf[1] << 24) & 0xFF000000 | (buf[2] << 16) & 0xFF0000 | (buf[3] << 8) & 0xFF00 | buf[4] & 0xFF;
	                	 p.setVenda(venda == 1);
	                	 if(p.charIndex == 0)
		                	  p.charIndex = (buf[5] << 24) & 0xFF000000 | (buf[6] << 16) & 0xFF0000 | (buf[7] << 8) & 0xFF00 | buf[8] & 0xFF;
	                  }
				}
			break;
			case 'L': // mensaje del Nivel 
				// Only the first level frame counts, and it moves the match to state 1; once
				// onRoomConnected has set a level on the host, this branch does nothing there.
				if(level == 0){
					level = (buf[1] << 24) & 0xFF000000 | (buf[2] << 16) & 0xFF0000 | (buf[3] << 8) & 0xFF00 | buf[4] & 0xFF;
					matchState = 1;
				}
			break;
			case 'J': // mensaje del Jump Posicion / campo es juego 
				for (ParticipantsInfo p : mParticipantsInfo) {
	                  // Accepted only from an entry in ANALIZED state, which then moves to
	                  // JUMPING, so further 'J' or 'H' frames from that sender are ignored until
	                  // its state is ANALIZED again; posX is divided by 100 and percent by 1000
	                  // after decoding.
	                  if(p.state ==  ParticipantsInfo.VIEW_STATE.ANALIZED && p.participantId.equals(sender)){
	                	  p.state = ParticipantsInfo.VIEW_STATE.JUMPING;
	                	  p.posX = (buf[1] << 24) & 0xFF000000 | (buf[2] << 16) & 0xFF0000 | (buf[3] << 8) & 0xFF00 | buf[4] & 0xFF;
	                	  p.posX /= 100.f;
	                	  p.percent = (buf[5] << 24) & 0xFF000000 | (buf[6] << 16) & 0xFF0000 | (buf[7] << 8) & 0xFF00 | buf[8] & 0xFF;
	                	  p.percent /= 1000.f;
	                  }
				}
			break;
			case 'H': // mensaje del Hited Posicion / campo es juego
				for (ParticipantsInfo p : mParticipantsInfo) {
	                  // Same gate as 'J', moving the entry to HITED; both coordinates are divided
	                  // by 100 after decoding.
	                  if(p.state ==  ParticipantsInfo.VIEW_STATE.ANALIZED  && p.participantId.equals(sender)){
	                	  p.state = ParticipantsInfo.VIEW_STATE.HITED;
	                	  p.posX = (buf[1] << 24) & 0xFF000000 | (buf[2] << 16) & 0xFF0000 | (buf[3] << 8) & 0xFF00 | buf[4] & 0xFF;
	                	  p.posX /= 100.f;
	                	  p.posY = (buf[5] << 24) & 0xFF000000 | (buf[6] << 16) & 0xFF0000 | (buf[7] << 8) & 0xFF00 | buf[8] & 0xFF;
	                	  p.posY /= 100.f;
	                  }
				}
			break;
			case 'T': // lag correcion
				// Only raises the flag; isLagCorrection hands it to the game once.
				lagCorrection = true;
			break;
			default:
	                Gdx.app.debug(TAG,"Invalid message recived");
			break;
		}		
	}

	@Override
	public void onConnectedToRoom(Room room) {
		Gdx.app.debug(TAG,"onConnectedToRoom.");
        mParticipants = room.getParticipants();
        mMyId = room.getParticipantId(Games.Players.getCurrentPlayerId(gameHelper.getApiClient()));
        // add the local player
        ParticipantsInfo pInfo = new ParticipantsInfo();
        pInfo.participantId = mMyId;
        pInfo.name = "YOU";
        pInfo.state = ParticipantsInfo.VIEW_STATE.ANALIZED;
        pInfo.charIndex = GamePreferences.instance.selectedDaddy;
        pInfo.posX = 0;
        pInfo.posY = 0;	
        pInfo.percent = 0;
        pInfo.hasVenda = false;
        mParticipantsInfo.add(pInfo);
        Gdx.app.debug(TAG,"Room ID: "+mRoomId);
        Gdx.app.debug(TAG,"My ID "+mMyId);
        Gdx.app.debug(TAG,"<< CONNECTED TO ROOM>>");
	}

	@Override
	public void onDisconnectedFromRoom(Room room) {
		showGameError();
		leaveRoom();		
	}

	@Override
	public void onConnected(Bundle connectionHint) {
        Gdx.app.debug(TAG,"onConnected() called.COMPROBANDO INVITACIONES");
        // get the invitation from the connection hint
        if (connectionHint != null) {
            Invitation inv = connectionHint.getParcelable("invitation");
            if (inv != null) {
            	invited = true;
                Gdx.app.debug(TAG,"invitado = TRUE");
            }
        }		
	}

	@Override
	public void onConnectionSuspended(int cause) {
        Gdx.app.debug(TAG,"onConnectionSuspended() called. Trying to reconnect.");
        gameHelper.getApiClient().connect();
	}
	
    private void showGameError() {
    	gameHelper.makeSimpleDialog("Game has been cancelled!");
    }

	/**
	 * Membership changes all go through updateRoom so the participant list and DISCONNECTED marks
	 * follow the room.
	 */
	@Override
	public void onPeerDeclined(Room room, List<String> peers) {
		updateRoom(room);
	}

	@Override
	public void onPeerInvitedToRoom(Room room, List<String> peers) {
		updateRoom(room);
	}

	@Override
	public void onP2PConnected(String participantId) {
		
	}

	@Override
	public void onP2PDisconnected(String participantId) {
		
	}

	@Override
	public void onPeerJoined(Room room, List<String> peers) {
		updateRoom(room);
	}

	@Override
	public void onPeerLeft(Room room, List<String> peers) {
		updateRoom(room);
	}

	@Override
	public void onPeersConnected(Room room, List<String> peers) {
		updateRoom(room);
	}

	@Override
	public void onPeersDisconnected(Room room, List<String> peers) {
		updateRoom(room);
	}

	@Override
	public void onRoomAutoMatching(Room room) {
		updateRoom(room);
	}

	@Override
	public void onRoomConnecting(Room room) {
		updateRoom(room);
	}

	@Override
	public void onRoomCreated(int statusCode, Room room) {
        Gdx.app.debug(TAG,"onRoomCreated(" + statusCode + ", " + room + ")");
        if (statusCode != 0) {
            Gdx.app.debug(TAG,"*** Error: onRoomCreated, status " + statusCode);
            showGameError();
            leaveRoom();
            return;
        }
        // Save the roomId so we can leave cleanly before the game starts.
        mRoomId = room.getRoomId();
        // Show the waiting room UI.
        showWaitingRoom(room, 1);
	}

	@Override
	public void onRoomConnected(int statusCode, Room room) {
        Gdx.app.debug(TAG,"onRoomConnected(" + statusCode + ", " + room + ")");
        if (statusCode != 0) {
            Gdx.app.debug(TAG,"*** Error: onRoomConnected, status " + statusCode);
            showGameError();
            leaveRoom();
            return;
        }
        updateRoom(room);
        // add participats
        for(Participant p : mParticipants){
        	if(!p.getParticipantId().equals(mMyId)){
            ParticipantsInfo pInfo = new ParticipantsInfo();
            pInfo.participantId = p.getParticipantId();
            pInfo.name = p.getDisplayName();
            pInfo.state = ParticipantsInfo.VIEW_STATE.ANALIZED;
            pInfo.charIndex = 0;
            pInfo.posX = 0;
            pInfo.posY = 0;
            pInfo.percent = 0;
            pInfo.hasVenda = false;
            mParticipantsInfo.add(pInfo);
        	}
        }
        // send character message
        sendMyCharacter(GamePreferences.instance.selectedDaddy);
        //  set level
        if(isServer()){
        	// MathUtils.random with two ints is inclusive, so the host picks a level from 1 to 8
        	// and its match is ready at once.
        	level = MathUtils.random(1,8);
        	matchState = 1;
        }
        // Discards any 'T' frame that arrived before the room connected.
        lagCorrection = false;
	}

	@Override
	public void onJoinedRoom(int statusCode, Room room) {
        Gdx.app.debug(TAG,"onJoinedRoom(" + statusCode + ", " + room + ")");
        if (statusCode != 0) {
            Gdx.app.debug(TAG,"*** Error: onRoomConnected, status " + statusCode);
            showGameError();
            leaveRoom();
            return;
        }
        // Save the roomId so we can leave cleanly before the game starts.
        mRoomId = room.getRoomId();
        // Show the waiting room UI.
        showWaitingRoom(room, Integer.MAX_VALUE);
	}

	@Override
	public void onLeftRoom(int statusCode , String roomId ) {
        Gdx.app.debug(TAG,"onLeftRoom, code " + statusCode);
        leaveRoom();
	}
    // Updates the room in our local state
    private void updateRoom(Room room) {
        if (room != null) {
        	mParticipants = room.getParticipants();
        	if(mParticipants.size() < mParticipantsInfo.size()) // Hay uno que se cayo!
        		updateParticipantList();
        }
    }
    
    
    private void showWaitingRoom(Room room, int minPlayers) {
        // minimum number of players required before the game can start
        Intent i = Games.RealTimeMultiplayer.getWaitingRoomIntent(gameHelper.getApiClient(), room, minPlayers);
        // show waiting room UI
        app.startActivityForResult(i, RC_QUICK_MATCH);
    }
    
    /**
     * Sends the frame reliably to each other participant, skipping the local id and any
     * participant whose status is 4, with no send callback. The frame is reset afterwards, so each
     * send method has to fill all nine bytes before calling this.
     */
    private void sendMessageBroadcast(){
        // send to every other participant that has not left the room
        for (Participant p : mParticipants) {
            if (p.getParticipantId().equals(mMyId))
                continue;
            if (p.getStatus() == 4)
                continue;
            Games.RealTimeMultiplayer.sendReliableMessage(gameHelper.getApiClient(), null, mMessage,
                    mRoomId, p.getParticipantId());
        }
   	 // poner a ceros el mensaje reset
   	 mMessage[0] = 'N';
	 mMessage[1] = 0x0 ;
	 mMessage[2] = 0x0  ;
	 mMessage[3] = 0x0  ;
	 mMessage[4] = 0x0  ;
	 mMessage[5] = 0x0  ;
	 mMessage[6] = 0x0  ;
	 mMessage[7] = 0x0 ;
	 mMessage[8] = 0x0  ;        
    }
    
    /**
     * Marks an entry DISCONNECTED when its id is absent from mParticipants; marked entries are not
     * revived here even if the id returns.
     */
    private void updateParticipantList(){
        for(ParticipantsInfo info : mParticipantsInfo){
        	boolean isInside = false;
        	for(Participant p : mParticipants){
        		if(p.getParticipantId().equals(info.participantId))
        			isInside = true;
        	}
        	if(!isInside) // se a desconetado
        		info.state = ParticipantsInfo.VIEW_STATE.DISCONNECTED;
        }
    }

	/**
	 * Packs posX into bytes 1-4 and percent into 5-8 in ByteBuffer's default big-endian order,
	 * matching the decoder; a posX of 300 becomes 00 00 01 2C.
	 */
	@Override
	public void sendSetJumping(int posX,int percent) {
        ByteBuffer bb = ByteBuffer.allocate(4);
        bb.putInt(posX);
		mMessage[0] = 'J';
		mMessage[1] = bb.array()[0];
		mMessage[2] = bb.array()[1];
		mMessage[3] = bb.array()[2];
		mMessage[4] = bb.array()[3];
		((Buffer) bb).clear();
        bb.putInt(percent);
		mMessage[5] = bb.array()[0];
		mMessage[6] = bb.array()[1];
		mMessage[7] = bb.array()[2];
		mMessage[8] = bb.array()[3];
		sendMessageBroadcast();
	}

	@Override
	public void sendSetHited(int posX,int posY) {
        ByteBuffer bb = ByteBuffer.allocate(4);
        bb.putInt(posX);
		mMessage[0] = 'H';
		mMessage[1] = bb.array()[0];
		mMessage[2] = bb.array()[1];
		mMessage[3] = bb.array()[2];
		mMessage[4] = bb.array()[3];
		((Buffer) bb).clear();
        bb.putInt(posY);
		mMessage[5] = bb.array()[0];
		mMessage[6] = bb.array()[1];
		mMessage[7] = bb.array()[2];
		mMessage[8] = bb.array()[3];
        sendMessageBroadcast();
	}

	@Override
	public boolean isLagCorrection() {
		boolean value = lagCorrection;
		lagCorrection = false;
		return value;
	}

	@Override
	public boolean isInvited() {
		return invited;
	}

	@Override
	public boolean isServer() {
        // determine who is the "hoster among us" as the one whose ID is the smallest, lexicographically
        for (Participant p : mParticipants) {
            if (p.getParticipantId().compareTo(mMyId) < 0) {
               return false;
            }
        }
        return true;
	}

	@Override
	public void sendLevelInfo() {
        ByteBuffer bb = ByteBuffer.allocate(4);
        bb.putInt(level);
		mMessage[0] = 'L';
		mMessage[1] = bb.array()[0];
		mMessage[2] = bb.array()[1];
		mMessage[3] = bb.array()[2];
		mMessage[4] = bb.array()[3];
		mMessage[5] = 0;
		mMessage[6] = 0;
		mMessage[7] = 0;
		mMessage[8] = 0;
        sendMessageBroadcast();
	}
	
	@Override
	public void sendWinner() {
		matchState = 2;
		mMessage[0] = 'W';
		mMessage[1] = 0;
		mMessage[2] = 0;
		mMessage[3] = 0;
		mMessage[4] = 0;
		mMessage[5] = 0;
		mMessage[6] = 0;
		mMessage[7] = 0;
		mMessage[8] = 0;
        sendMessageBroadcast();
	}	

	@Override
	public int stateOfMatch() {
		return matchState;
	}
	
	@Override
	public void sendVenda(boolean hasVenda) {
        ByteBuffer bb = ByteBuffer.allocate(4);
        bb.putInt( hasVenda ? 1:0);
		mMessage[0] = 'V';
		mMessage[1] = bb.array()[0];
		mMessage[2] = bb.array()[1];
		mMessage[3] = bb.array()[2];
		mMessage[4] = bb.array()[3];
		((Buffer) bb).clear();
        bb.putInt(GamePreferences.instance.selectedDaddy);
		mMessage[5] = bb.array()[0];
		mMessage[6] = bb.array()[1];
		mMessage[7] = bb.array()[2];
		mMessage[8] = bb.array()[3];
        sendMessageBroadcast();		
	}

	@Override
	public void sendLagCorrection() {
		mMessage[0] = 'T';
		mMessage[1] = 0x0 ;
		mMessage[2] = 0x0  ;
		mMessage[3] = 0x0  ;
		mMessage[4] = 0x0  ;
		mMessage[5] = 0x0  ;
		mMessage[6] = 0x0  ;
		mMessage[7] = 0x0 ;
		mMessage[8] = 0x0  ;
        sendMessageBroadcast();		
	}
	
	/**
	 * Called from onRoomConnected after the participant entries exist, so replies can be matched
	 * by id.
	 */
	private void sendMyCharacter(int characterIndex) {
        ByteBuffer bb = ByteBuffer.allocate(4);
        bb.putInt(characterIndex);
		mMessage[0] = 'C';
		mMessage[1] = bb.array()[0];
		mMessage[2] = bb.array()[1];
		mMessage[3] = bb.array()[2];
		mMessage[4] = bb.array()[3];
		mMessage[5] = 0;
		mMessage[6] = 0;
		mMessage[7] = 0;
		mMessage[8] = 0;
        sendMessageBroadcast();
	}

	@Override
	public void updateMultiSimulation(float deltaTime) {
		
	}
	
	@Override
	public boolean amIDisconnected() {
		for(ParticipantsInfo pInfo : mParticipantsInfo){
			if(pInfo.participantId.equals(mMyId) && pInfo.state == ParticipantsInfo.VIEW_STATE.DISCONNECTED){
				return true;
			}
		}
		return false;
	}
	
	@Override
	public void leaveRoom() {
        Gdx.app.debug(TAG,"Leaving room.");
        if (mRoomId != null) {
    		for(ParticipantsInfo pInfo : mParticipantsInfo){
    			if(pInfo.participantId.equals(mMyId)){
    				pInfo.state = ParticipantsInfo.VIEW_STATE.DISCONNECTED;
    			}
    		}
    		Games.RealTimeMultiplayer.leave(gameHelper.getApiClient(), this, mRoomId);
            mRoomId = null;
        }
	}

	@Override
	public ArrayList<ParticipantsInfo> getParticipantsInfoList() {
		return mParticipantsInfo;
	}
	
	@Override
	public String getMyId() {
		return mMyId ;
	}

	@Override
	public int getLevel() {
		return level;
	}
	
	/**
	 * Results for this object's request codes start, join or leave rooms; anything else, including
	 * a non-canceled waiting-room result and code 100, goes to gameHelper.
	 */
	public void onActivityResult(int requestCode, int resultCode, Intent data){
        if (requestCode == RC_QUICK_MATCH && resultCode == Activity.RESULT_CANCELED) {
            // waiting room dismissed: leave the room
            leaveRoom();
            matchState = -1;
        }else if (requestCode == RC_SELECT_PLAYERS_INVITED) {
            // we got the result from the "select players" UI -- ready to create the room
            if (resultCode == Activity.RESULT_CANCELED) {
                leaveRoom();
                matchState = -1;
            }else{
            	// The picked player ids are invited and auto-match criteria stay null, so the room
            	// holds only those players.
            	ArrayList<String> invitees = data.getStringArrayListExtra("players");

                Bundle autoMatchCriteria = null;

                // create the room
                RoomConfig.Builder rtmConfigBuilder = RoomConfig.builder(this);
                rtmConfigBuilder.setMessageReceivedListener(this);
                rtmConfigBuilder.setRoomStatusUpdateListener(this);
                rtmConfigBuilder.addPlayersToInvite(invitees);
                rtmConfigBuilder.setAutoMatchCriteria(autoMatchCriteria);
                Games.RealTimeMultiplayer.create(gameHelper.getApiClient(), rtmConfigBuilder.build());
            }
        }else if (requestCode == RC_INVITATION_INBOX) {
            // we got the result from the "select invitation" UI (invitation inbox). We're
            // ready to accept the selected invitation:
            if (resultCode == Activity.RESULT_CANCELED) {
                // canceled
                leaveRoom();
                matchState = -1;
            }else{
            	// The chosen invitation is read from the result extras and joined; the outcome
            	// arrives in onJoinedRoom.
            	Invitation invitation = data.getExtras().getParcelable("invitation");
                // accept invitation
                RoomConfig.Builder rtmConfigBuilder = RoomConfig.builder(this);
                rtmConfigBuilder.setMessageReceivedListener(this);
                rtmConfigBuilder.setRoomStatusUpdateListener(this);
                rtmConfigBuilder.setInvitationIdToAccept(invitation.getInvitationId());
                Games.RealTimeMultiplayer.join(gameHelper.getApiClient(), rtmConfigBuilder.build());
            }
        }else{
        	gameHelper.onActivityResult(requestCode,resultCode,data);
        }
	}
}
