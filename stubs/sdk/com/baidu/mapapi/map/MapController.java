/*
 * Stand-in for the Baidu map SDK's MapController (the SDK can't be had here): keeps the map's
 * centre and zoom; moving to a point is done at once.
 */
package com.baidu.mapapi.map;

import android.os.Message;

import com.baidu.platform.comapi.basestruct.GeoPoint;

public class MapController {
	GeoPoint center;
	int zoom = 12;

	public void setZoom(int zoom) {
		this.zoom = zoom;
	}

	public void setCenter(GeoPoint point) {
		center = point;
	}

	public void enableClick(boolean enable) {
	}

	/** Moves to point and sends message, as at the end of the move. */
	public void animateTo(GeoPoint point, Message message) {
		center = point;
		if (message != null) {
			message.sendToTarget();
		}
	}
}
