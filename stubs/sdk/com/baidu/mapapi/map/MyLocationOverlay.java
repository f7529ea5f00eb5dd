/*
 * Stand-in for the Baidu map SDK's MyLocationOverlay (the SDK can't be had here): it draws no place
 * and keeps whether the compass shows.
 */
package com.baidu.mapapi.map;

public class MyLocationOverlay extends Overlay {
	private boolean compass;

	public MyLocationOverlay(MapView mapView) {
	}

	public void setData(LocationData data) {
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
