/*
 * Stand-in for the Baidu location SDK's LocationClientOption (the SDK can't be had here).
 */
package com.baidu.location;

public class LocationClientOption {
	public boolean openGps;
	public String coorType = "";

	public void setOpenGps(boolean open) {
		openGps = open;
	}

	public void setCoorType(String type) {
		coorType = type;
	}
}
