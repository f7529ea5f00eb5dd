/*
 * Stand-in for Play services' LocationClient (Play services can't be had here): connected once
 * connect() is called; its last location is the one set with setMockLocation.
 */
package com.google.android.gms.location;

import android.content.Context;
import android.location.Location;

public class LocationClient {
	private boolean connected;
	private Location location;

	public LocationClient(Context context) {
	}

	public void connect() {
		connected = true;
	}

	public void disconnect() {
		connected = false;
	}

	public boolean isConnected() {
		return connected;
	}

	public void setMockLocation(Location location) {
		this.location = location;
	}

	public Location getLastLocation() {
		return location;
	}
}
