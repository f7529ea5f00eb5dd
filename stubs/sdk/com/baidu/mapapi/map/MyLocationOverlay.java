/*
 * Stand-in for the Baidu map SDK's MyLocationOverlay (the SDK can't be had here): keeps the user's
 * place shown on the map and whether the compass shows.
 */
package com.baidu.mapapi.map;

public class MyLocationOverlay extends Overlay {
	private LocationData data;
	private boolean compass;

	public MyLocationOverlay(MapView mapView) {
	}

	public void setData(LocationData data) {
		this.data = data;
	}

	public void enableCompass() {
		compass = true;
	}

	public void disableCompass() {
		compass = false;
	}

	public boolean isCompassEnable() {
		return compass;
	}
}
