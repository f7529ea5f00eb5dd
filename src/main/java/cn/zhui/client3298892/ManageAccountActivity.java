package cn.zhui.client3298892;

import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.ListView;

import unnamed.ManageAccountView;

/**
 * Account management: change the user name or password, log in, or see the account.
 */
public final class ManageAccountActivity extends BaseActivity {
	public ListView listView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		((ViewGroup) findViewById(R.id.container)).addView(new ManageAccountView(this, this));
	}
}
