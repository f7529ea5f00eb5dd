package cn.zhui.client3298892;

import java.util.ArrayList;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.webkit.CookieSyncManager;

import com.baidu.mapapi.BMapManager;

import unnamed.UserInfo;
import unnamed.MyGeneralListener;
import unnamed.ServerConfig;

public final class MyApplication extends Application {
	public static MyApplication instance;
	// the activity on screen, which dialogs of web pages are shown on
	public static Activity currentActivity;
	// false once the user has logged out of the shop
	public static boolean isLoggedIn;
	// who is logged in to the shop, once logged in by phone
	public static UserInfo userInfo;
	// the articles of the two links on the shop's login screen
	public static String firstLinkSourceId;
	public static String secondLinkSourceId;
	// true leaves a goods detail's data unloaded (its pictures still load)
	public static boolean skipDetailLoad;
	// the activities alive, which leaving the app finishes
	public static final ActivityStack activityManager = new ActivityStack();
	public boolean permissionGranted = true;
	// set by the first back press on the home screen, cleared by ResetFlagTask
	public boolean backPressed;
	private BMapManager mapManager;

	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
		registerActivityLifecycleCallbacks(activityManager);
		// the login kept from an earlier run
		ServerConfig.loginString = getSharedPreferences("login", MODE_PRIVATE).getString("loginstr", "");
		// the web views' clients sync cookies through it
		CookieSyncManager.createInstance(this);
		mapManager = new BMapManager(this);
		mapManager.init(new MyGeneralListener());
	}

	/** Leaves the app: every activity is finished. */
	public void exitApp() {
		activityManager.finishAllActivities();
	}

	/** Keeps the activities from their creation to their end. */
	public static final class ActivityStack implements ActivityLifecycleCallbacks {
		private final ArrayList<Activity> activities = new ArrayList<Activity>();

		public void finishAllActivities() {
			for (Activity activity : new ArrayList<Activity>(activities)) {
				activity.finish();
			}
		}

		public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
			activities.add(activity);
		}

		public void onActivityDestroyed(Activity activity) {
			activities.remove(activity);
		}

		public void onActivityStarted(Activity activity) {
		}

		public void onActivityResumed(Activity activity) {
		}

		public void onActivityPaused(Activity activity) {
		}

		public void onActivityStopped(Activity activity) {
		}

		public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
		}
	}

	public static void setBackPressed(MyApplication application, boolean pressed) {
		application.backPressed = pressed;
	}
}
