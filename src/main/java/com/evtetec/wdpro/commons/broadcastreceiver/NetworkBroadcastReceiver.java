/*
 * Turns each broadcast it receives into a snapshot of the device's active network and hands it to
 * the one listener given at construction; on each receive it asks the connectivity service for the
 * active network info, wraps it in an event, and calls the listener on the same thread.
 */
package com.evtetec.wdpro.commons.broadcastreceiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Responsible to receive network changes
 * 
 */
public class NetworkBroadcastReceiver extends BroadcastReceiver {
	public final NetworkBroadcastListener listener;

	public NetworkBroadcastReceiver(NetworkBroadcastListener listener) {
		this.listener = listener;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

		// The active network info can be null when no network is active, and it goes into the
		// event unchanged.
		NetworkChangedEvent event = new NetworkChangedEvent(cm.getActiveNetworkInfo());
		listener.onNetworkChangedEvent(event);
	}

	/**
	 * Interface to be notified of network changed events
	 */
	public interface NetworkBroadcastListener {
		public void onNetworkChangedEvent(NetworkChangedEvent event);
	}

	/**
	 * Models the state of the device's active network
	 */
	public static class NetworkChangedEvent {
		public final NetworkInfo networkInfo;

		public NetworkChangedEvent(NetworkInfo networkInfo) {
			this.networkInfo = networkInfo;
		}

		public NetworkInfo getActiveNetworkInfo() {
			return networkInfo;
		}

		public boolean hasConnection() {
			// A null info means no active network, so it counts as not connected instead of
			// throwing.
			return networkInfo != null ? networkInfo.isConnected() : false;
		}
	}
}
