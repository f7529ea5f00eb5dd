/*
 * Stand-in for Google Maps' MapView (Play services can't be had here): a plain view that holds a
 * GoogleMap.
 */
package com.google.android.gms.maps;

import android.content.Context;
import android.widget.FrameLayout;

public class MapView extends FrameLayout {
	private final GoogleMap map = new GoogleMap();

	public MapView(Context context) {
		super(context);
	}

	public GoogleMap getMap() {
		return map;
	}
}
