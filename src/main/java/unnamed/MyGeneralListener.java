/*
 * Receives the map SDK's general callbacks, logs each code through ApiClient, and shows a long
 * toast using the application instance's context, so it needs no activity.
 */
package unnamed;

import android.widget.Toast;

import cn.zhui.client3298892.MyApplication;
import cn.zhui.client3298892.R;

import com.baidu.mapapi.MKGeneralListener;

public final class MyGeneralListener implements MKGeneralListener
{
	public final void onGetNetworkState(int error)
	{
		// Network-state reports always show the toast, whatever the code.
		ApiClient.logDebug("MyGeneralListener", "onGetNetworkState error is "+ error);
		Toast.makeText(MyApplication.instance.getApplicationContext(), MyApplication.instance.getString(R.string.error_netwrok), Toast.LENGTH_LONG).show();
	}

	public final void onGetPermissionState(int error)
	{
		ApiClient.logDebug("MyGeneralListener", "onGetPermissionState error is "+ error);
		// Code 0 is a key accepted, and is logged only. Any other code shows the toast and clears
		// permissionGranted.
		if (error != 0)
		{
			Toast.makeText(MyApplication.instance.getApplicationContext(), MyApplication.instance.getString(R.string.error_netwrok), Toast.LENGTH_LONG).show();
			MyApplication.instance.permissionGranted = false;
		}
	}
}
