/*
 * Stand-in for Google Maps' UiSettings (Play services can't be had here).
 */
package com.google.android.gms.maps;

public final class UiSettings {
	private boolean compassEnabled;

	public void setCompassEnabled(boolean enabled) {
		compassEnabled = enabled;
	}

	public boolean isCompassEnabled() {
		return compassEnabled;
	}
}
