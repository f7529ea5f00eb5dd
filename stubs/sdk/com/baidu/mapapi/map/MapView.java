/*
 * Stand-in for the Baidu map SDK's MapView (the SDK can't be had here): a plain view group that
 * holds the views placed on the map and its overlays, and keeps its centre and zoom. It draws no
 * map tiles.
 */
package com.baidu.mapapi.map;

import java.util.ArrayList;
import java.util.List;

import android.content.Context;
import android.os.Bundle;
import android.widget.FrameLayout;

import com.baidu.platform.comapi.basestruct.GeoPoint;

public class MapView extends FrameLayout {
	private final List<Overlay> overlays = new ArrayList<Overlay>();
	private final MapController controller = new MapController();

	/** A view's place on the map: at a point, or fixed on the screen when the point is null. */
	public static class LayoutParams extends FrameLayout.LayoutParams {
		public static final int WRAP_CONTENT = FrameLayout.LayoutParams.WRAP_CONTENT;
		public final GeoPoint point;

		public LayoutParams(int width, int height, GeoPoint point, int alignment) {
			super(width, height);
			this.point = point;
		}
	}

	public MapView(Context context) {
		super(context);
	}

	public MapController getController() {
		return controller;
	}

	public GeoPoint getMapCenter() {
		return controller.center;
	}

	public int getZoomLevel() {
		return controller.zoom;
	}

	public List<Overlay> getOverlays() {
		return overlays;
	}

	public void setBuiltInZoomControls(boolean on) {
	}

	public void refresh() {
		invalidate();
	}

	public void onResume() {
	}

	public void onPause() {
	}

	public void destroy() {
		overlays.clear();
		removeAllViews();
	}

	public void onSaveInstanceState(Bundle state) {
		if (controller.center != null) {
			state.putIntArray("map_center", new int[] { controller.center.getLatitudeE6(), controller.center.getLongitudeE6() });
		}
		state.putInt("map_zoom", controller.zoom);
	}

	public void onRestoreInstanceState(Bundle state) {
		int[] center = state.getIntArray("map_center");
		if (center != null) {
			controller.setCenter(new GeoPoint(center[0], center[1]));
		}
		controller.setZoom(state.getInt("map_zoom", controller.zoom));
	}
}
