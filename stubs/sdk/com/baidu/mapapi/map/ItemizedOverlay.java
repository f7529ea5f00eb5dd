/*
 * Stand-in for the Baidu map SDK's ItemizedOverlay (the SDK can't be had here): keeps its markers;
 * tap(index) is what a tap on a marker does, and onTap(point, map) a tap elsewhere on the map.
 */
package com.baidu.mapapi.map;

import java.util.ArrayList;
import java.util.List;

import android.graphics.drawable.Drawable;

import com.baidu.platform.comapi.basestruct.GeoPoint;

public class ItemizedOverlay extends Overlay {
	private final List<OverlayItem> items = new ArrayList<OverlayItem>();

	public ItemizedOverlay(Drawable marker, MapView mapView) {
	}

	public void addItem(List<OverlayItem> markers) {
		items.addAll(markers);
	}

	public int size() {
		return items.size();
	}

	/** A tap on marker index. */
	public boolean tap(int index) {
		return onTap(index);
	}

	protected boolean onTap(int index) {
		return false;
	}

	public boolean onTap(GeoPoint point, MapView mapView) {
		return false;
	}
}
