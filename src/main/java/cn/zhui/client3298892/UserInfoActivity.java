package cn.zhui.client3298892;

import android.os.Bundle;
import android.view.ViewGroup;

import unnamed.UserInfoLayout;

/**
 * The account screen: who is logged in; logs out, or offers to log in or register.
 */
public final class UserInfoActivity extends BaseActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		((ViewGroup) findViewById(R.id.container)).addView(new UserInfoLayout(this, this));
	}
}
