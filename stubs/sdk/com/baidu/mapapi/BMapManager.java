/*
 * Stand-in for the Baidu map SDK's BMapManager (the SDK can't be had here): a plain manager that
 * keeps the listener it is started with and tells it the state of the device's network. The key
 * check needs Baidu's server, which can't be had, so the key is always refused.
 */
package com.baidu.mapapi;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;

public final class BMapManager {
	private static final int NETWORK_ERROR = 2;
	private static final int KEY_REFUSED = 1;
	private final Context context;

	public BMapManager(Context context) {
		this.context = context;
	}

	public boolean init(final MKGeneralListener listener) {
		NetworkInfo network = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE))
				.getActiveNetworkInfo();
		final boolean offline = network == null || !network.isConnected();
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				if (offline) {
					listener.onGetNetworkState(NETWORK_ERROR);
				}
				listener.onGetPermissionState(KEY_REFUSED);
			}
		});
		return true;
	}
}
