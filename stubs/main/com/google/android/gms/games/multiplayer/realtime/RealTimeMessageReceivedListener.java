// Stand-in for Google Play Games' RealTimeMessageReceivedListener: told of each message that arrives.
package com.google.android.gms.games.multiplayer.realtime;

public interface RealTimeMessageReceivedListener {
	void onRealTimeMessageReceived(RealTimeMessage message);
}
