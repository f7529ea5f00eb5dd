package cn.zhui.client3298892;

import android.app.Activity;
import android.app.Application;
import android.webkit.CookieSyncManager;

import com.baidu.mapapi.BMapManager;

import unnamed.MyGeneralListener;

public final class MyApplication extends Application {
	public static MyApplication instance;
	// the activity on screen, which dialogs of web pages are shown on
	public static Activity currentActivity;
	// false once the user has logged out of the shop
	public static boolean isLoggedIn;
	public boolean permissionGranted = true;
	// set by the first back press on the home screen, cleared by ResetFlagTask
	public boolean backPressed;
	private BMapManager mapManager;

	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
		// the web views' clients sync cookies through it
		CookieSyncManager.createInstance(this);
		mapManager = new BMapManager(this);
		mapManager.init(new MyGeneralListener());
	}

	public static void setFlag(MyApplication application, boolean flag) {
		application.backPressed = flag;
	}
}
