/*
 * Reports whether the device has a connected network by asking ConnectivityManager for its active
 * network.
 */
package com.Garbemex.ConnectionUtils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class ServiceHandler {
	private Context mContext;

	public ServiceHandler(Context context) {
		mContext = context;
	}

	/**
	 * True when the active network is connected.
	 */
	public boolean isOnline() {
		ConnectivityManager cm = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm.getActiveNetworkInfo();
		// No active network gives null, which reads as offline.
		return info != null && info.isConnected();
	}
}
