package com.Garbemex.BroadCastReciever;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * A fresh receiver is registered just before each "download finished" broadcast; once it has
 * received that broadcast it unregisters itself, so receivers do not pile up.
 */
public class BroadCastReciever {
	/**
	 * The context is not kept. Unregistering uses the one passed to onReceive.
	 */
	public BroadCastReciever(Context context) {
	}

	/**
	 * Each instance handles one broadcast. Once unregistered, it has to be registered again to
	 * hear another, and unregistering it twice throws IllegalArgumentException.
	 */
	public final BroadcastReceiver mHandleMessageReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			// context is the one that registered this receiver
			context.unregisterReceiver(this);
		}
	};
}
