package cn.zhui.client3298892;

import java.util.ArrayList;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.widget.ListView;

import unnamed.LoadingDialog;
import unnamed.OptionItem;
import unnamed.OptionListAdapter;
import unnamed.OptionListLayout;

/**
 * The options list: home, account management, settings, update check, sharing the app, about and
 * logging out of the shop.
 */
public final class OptionListActivity extends Activity {
	public final Handler handler = new Handler(Looper.getMainLooper());
	public boolean isFromUserInfo;
	public ListView listView;
	// the account entry is hidden, so the icons after the first skip its icon
	public boolean shiftMenuIcons;
	private Dialog progressDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		isFromUserInfo = getIntent().getBooleanExtra("isFromUserInfo", false);
		shiftMenuIcons = getIntent().getBooleanExtra("HideAccount", false);
		progressDialog = LoadingDialog.create(this);
		setContentView(new OptionListLayout(this, this));
	}

	public static Dialog getProgressDialog(OptionListActivity activity) {
		return activity.progressDialog;
	}

	/** Fills the list; an option's type picks what its row does. */
	public static void initList(OptionListActivity activity) {
		ArrayList<OptionItem> items = new ArrayList<OptionItem>();
		items.add(new OptionItem(activity, activity.getString(R.string.option_home), 1));
		if (!activity.shiftMenuIcons) {
			items.add(new OptionItem(activity, activity.getString(R.string.option_account), 5));
		}
		items.add(new OptionItem(activity, activity.getString(R.string.option_settings), 2));
		items.add(new OptionItem(activity, activity.getString(R.string.option_update), 3));
		items.add(new OptionItem(activity, activity.getString(R.string.option_share), 4));
		items.add(new OptionItem(activity, activity.getString(R.string.option_about), 6));
		items.add(new OptionItem(activity, activity.getString(R.string.option_logout), 7));
		activity.listView.setAdapter(new OptionListAdapter(activity, activity, items));
	}
}
