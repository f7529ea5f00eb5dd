/*
 * Hosts a username-change view in the base screen's container. getHandler exposes a handler bound
 * to the main looper, so other classes can post work back to the UI thread for this screen.
 */
package cn.zhui.client3298892;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

import unnamed.ChangeUsernameView;

/**
 * Changes the login name and user name of the account logged in.
 */
public final class ChangeUsernameActivity extends BaseActivity {
	private final Handler handler = new Handler(Looper.getMainLooper());

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		((ViewGroup) findViewById(R.id.container)).addView(new ChangeUsernameView(this, this));
	}

	public static Handler getHandler(ChangeUsernameActivity activity) {
		return activity.handler;
	}
}
