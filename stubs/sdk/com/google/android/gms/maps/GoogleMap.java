/*
 * Stand-in for Google Maps' GoogleMap (Play services can't be had here): keeps whether the user's
 * place and the compass show, and where the camera looks. It draws no map.
 */
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLng;

public final class GoogleMap {
	private final UiSettings uiSettings = new UiSettings();
	private boolean myLocationEnabled;
	private LatLng target;
	private float zoom;

	public void setMyLocationEnabled(boolean enabled) {
		myLocationEnabled = enabled;
	}

	public boolean isMyLocationEnabled() {
		return myLocationEnabled;
	}

	public UiSettings getUiSettings() {
		return uiSettings;
	}

	public void animateCamera(CameraUpdate update) {
		target = update.target;
		zoom = update.zoom;
	}

	public LatLng getCameraTarget() {
		return target;
	}
}
