/*
 * Hosts a password-change view in the base screen's container. getHandler exposes a handler on the
 * main looper, so other classes can post work to the UI thread for this screen.
 */
package cn.zhui.client3298892;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

import unnamed.ChangePasswordView;

/**
 * Changes the password of the account logged in.
 */
public final class ChangePasswordActivity extends BaseActivity {
	private final Handler handler = new Handler(Looper.getMainLooper());

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		((ViewGroup) findViewById(R.id.container)).addView(new ChangePasswordView(this, this));
	}

	public static Handler getHandler(ChangePasswordActivity activity) {
		return activity.handler;
	}
}
