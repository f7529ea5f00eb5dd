/*
 * Stand-in for the Baidu map SDK's MKGeneralListener (the SDK can't be had here): the callbacks
 * through which the map manager reports network and permission states.
 */
package com.baidu.mapapi;

public interface MKGeneralListener {
	void onGetNetworkState(int error);

	void onGetPermissionState(int error);
}
