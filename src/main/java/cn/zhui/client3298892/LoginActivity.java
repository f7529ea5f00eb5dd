/*
 * Adds a LoginView, given this activity twice, to the base layout's container. getHandler exposes
 * a main-looper handler so other classes can post work back to the UI thread.
 */
package cn.zhui.client3298892;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

import unnamed.LoginView;

/**
 * Logs in with a user name and password.
 */
public final class LoginActivity extends BaseActivity {
	private final Handler handler = new Handler(Looper.getMainLooper());

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		((ViewGroup) findViewById(R.id.container)).addView(new LoginView(this, this));
	}

	public static Handler getHandler(LoginActivity activity) {
		return activity.handler;
	}
}
