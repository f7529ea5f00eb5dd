/*
 * Stand-in for the Baidu map SDK's BMapManager (the SDK can't be had here): a plain manager that
 * keeps the listener it is started with. It reaches no map service, so it reports no state.
 */
package com.baidu.mapapi;

import android.content.Context;

public final class BMapManager {
	private MKGeneralListener listener;

	public BMapManager(Context context) {
	}

	public boolean init(MKGeneralListener listener) {
		this.listener = listener;
		return true;
	}
}
