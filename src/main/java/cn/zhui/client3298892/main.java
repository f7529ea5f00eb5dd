/*
 * Starts the background notification service when the setting and the notifymode resource allow.
 * It then loads the "index" module page on a worker thread and, back on the main thread, adds a
 * button per action that opens it through ActionClickListener. onResume records the activity in
 * MyApplication and refreshes the notification flag in State. Back leaves only on a second press
 * made before ResetFlagTask runs, 2000 ms after the first.
 */
package cn.zhui.client3298892;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Toast;

import cn.zhui.push.TuisongService;
import unnamed.ActionClickListener;
import unnamed.ActionItem;
import unnamed.ActionLauncher;
import unnamed.ApiClient;
import unnamed.ItemHolder;
import unnamed.LoadingDialog;
import unnamed.ModulePage;
import unnamed.ResetFlagTask;

/**
 * The home screen: the items of the server's "index" module page, each opening its action.
 */
public final class main extends Activity {
	public static final class State {
		// whether push notifications are on ("bgnotification" setting)
		public boolean enabled;
	}

	private final State state = new State();
	private final Handler handler = new Handler(Looper.getMainLooper());
	private LinearLayout items;

	public static State getState(main activity) {
		return activity.state;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);
		items = (LinearLayout) findViewById(R.id.items);
		// background notification is on by default: start its service as the settings do
		String mode = getString(R.string.notifymode);
		// A missing setting counts as on. Only the modes "http" and "socket" start a service:
		// "http" starts CheckNewService and "socket" starts TuisongService.
		if (PreferenceManager.getDefaultSharedPreferences(this).getBoolean("bgnotification", true)
				&& (mode.equals("http") || mode.equals("socket"))) {
			startService(new Intent(this, mode.equals("http") ? CheckNewService.class : TuisongService.class));
		}
		final LoadingDialog dialog = LoadingDialog.create(this);
		dialog.show();
		new Thread(new Runnable() {
			public void run() {
				ModulePage page = null;
				try {
					// A failure is only logged; page stays null, and showItems then reports a
					// network error.
					page = ApiClient.loadModulePage(main.this, "index", "");
				} catch (Exception e) {
					e.printStackTrace();
				}
				final ModulePage loaded = page;
				handler.post(new Runnable() {
					public void run() {
						// The dialog is dismissed before the items or the message are shown, on
						// the main thread.
						dialog.dismiss();
						showItems(loaded);
					}
				});
			}
		}).start();
	}

	private void showItems(ModulePage page) {
		// A null page means the request failed; a page whose result is not a success shows the
		// server's message together with its result.
		if (page == null || !page.result.success) {
			ActionLauncher.showMessage(this, page == null ? getString(R.string.networkError) : page.result.message,
					page == null ? null : page.result);
			return;
		}
		// One holder is shared by all buttons, with this activity set as both of its activities.
		ItemHolder holder = new ItemHolder();
		holder.activity = this;
		holder.mainActivity = this;
		for (ActionItem item : page.result.actions) {
			Button button = new Button(this);
			button.setText(item.title);
			button.setOnClickListener(new ActionClickListener(holder, item));
			items.addView(button);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		MyApplication.currentActivity = this;
		// Refreshed on each resume, so a change made in the settings is seen on return.
		state.enabled = PreferenceManager.getDefaultSharedPreferences(this).getBoolean("bgnotification", true);
	}

	@Override
	public void onBackPressed() {
		// The first press sets the shared flag and shows a hint; a press while the flag is still
		// set goes back as usual.
		if (MyApplication.instance.backPressed) {
			super.onBackPressed();
		} else {
			MyApplication.setBackPressed(MyApplication.instance, true);
			Toast.makeText(this, R.string.press_again, Toast.LENGTH_SHORT).show();
			handler.postDelayed(new ResetFlagTask(MyApplication.instance), 2000);
		}
	}
}
