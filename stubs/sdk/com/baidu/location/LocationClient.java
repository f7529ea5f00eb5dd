/*
 * Stand-in for the Baidu location SDK's LocationClient (the SDK can't be had here): no device fix
 * is taken; while started, a request reports the fix set on the client with setLocation, on the
 * main thread, to its listeners.
 */
package com.baidu.location;

import java.util.ArrayList;
import java.util.List;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class LocationClient {
	private final List<BDLocationListener> listeners = new ArrayList<BDLocationListener>();
	private final Handler handler = new Handler(Looper.getMainLooper());
	private BDLocation location;
	private boolean started;

	public LocationClient(Context context) {
	}

	public void registerLocationListener(BDLocationListener listener) {
		listeners.add(listener);
	}

	public void setLocOption(LocationClientOption option) {
	}

	public void setLocation(BDLocation location) {
		this.location = location;
	}

	public void start() {
		started = true;
	}

	public void stop() {
		started = false;
	}

	public boolean isStarted() {
		return started;
	}

	public int requestLocation() {
		if (!started || location == null) {
			return 1;
		}
		final BDLocation fix = location;
		handler.post(new Runnable() {
			public void run() {
				for (BDLocationListener listener : listeners) {
					listener.onReceiveLocation(fix);
				}
			}
		});
		return 0;
	}
}
