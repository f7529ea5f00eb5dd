/*
 * Tests the slide-in menu bar, the options list, local settings with the CheckNewService polling
 * service, the update check and logout. Each test starts the home screen, then opens
 * OptionListActivity from the More item through openOptions or from a hand-built intent through
 * options. Both routes idle the main looper for a second so the rows are laid out. tap finds a row
 * by the text of its first TextView and clicks it. Tests that change server responses or the
 * static login string restore them in finally blocks or in logOut.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.time.Duration;
import java.util.Calendar;

import android.app.AlertDialog;
import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.CheckBoxPreference;
import android.preference.ListPreference;
import android.preference.Preference;
import android.view.View;
import android.widget.ListView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import cn.zhui.client3298892.BaseActivity;
import cn.zhui.client3298892.CheckNewService;
import cn.zhui.client3298892.LocalSettingsActivity;
import cn.zhui.client3298892.ManageAccountActivity;
import cn.zhui.client3298892.MyApplication;
import cn.zhui.client3298892.OptionListActivity;
import cn.zhui.client3298892.R;
import cn.zhui.client3298892.main;
import cn.zhui.client3298892.view.BaseMenuBar;
import unnamed.ServerConfig;

/** The slide-in menu, the options list, local settings, the update check and logout. */
@RunWith(RobolectricTestRunner.class)
public class MenuOptionsTest {
	/**
	 * Kept so tests can make pages fail, swap the update answer, send messages and inspect
	 * sessions.
	 */
	private StandInServer server;
	private main home;

	@Before
	public void start() throws Exception {
		server = AppTestSupport.server();
		home = AppTestSupport.startHome().get();
	}

	/**
	 * Runs after every test: tests set the static login string, and a static value would otherwise
	 * carry over into the next test.
	 */
	@After
	public void logOut() {
		ServerConfig.loginString = "";
	}

	/**
	 * Advances the main looper by one second of clock time, so work posted with delays up to a
	 * second runs, not only work due now.
	 */
	private static void idle() {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
	}

	/**
	 * Builds and sets up the screen from the given intent, then idles so its rows exist before tap
	 * searches them.
	 */
	private OptionListActivity options(Intent intent) {
		OptionListActivity list = Robolectric.buildActivity(OptionListActivity.class, intent).setup().get();
		idle();
		return list;
	}

	private OptionListActivity openOptions() throws Exception {
		AppTestSupport.item(home, "More").performClick();
		return options(shadowOf(home).getNextStartedActivity());
	}

	/**
	 * Only laid-out children are searched, so a missing label, or one scrolled off screen, ends in
	 * the no-option error.
	 */
	private static void tap(OptionListActivity list, String label) {
		for (int i = 0; i < list.listView.getChildCount(); i++) {
			View row = list.listView.getChildAt(i);
			if (AppTestSupport.views(row, android.widget.TextView.class).get(0).getText().toString().equals(label)) {
				row.performClick();
				return;
			}
		}
		throw new AssertionError("no option " + label);
	}

	@Test
	public void menuBarSlidesInAndOutAndItsRowsDoWhatTheirTypesSay() throws Exception {
		BaseActivity form = AppTestSupport.open(home, "Feedback");
		// Waits for the form's own title before opening the menu.
		AppTestSupport.waitFor(() -> form.getTitle().toString().equals("Feedback"));
		BaseMenuBar menu = form.findViewById(R.id.menu_bar);
		ListView rows = (ListView) menu.getChildAt(0);
		form.findViewById(R.id.menu_button).performClick();
		// After the menu button is clicked, the bar must show five rows and stay visible once
		// idle.
		AppTestSupport.waitFor(() -> rows.getChildCount() == 5);
		idle();
		assertEquals(View.VISIBLE, menu.getVisibility());
		// A different title is set first, so the check shows that row 2 restores the screen's own
		// title.
		form.setTitle("Elsewhere");
		rows.getChildAt(2).performClick();
		assertEquals("Feedback", form.getTitle().toString());
		// Row 0 goes home and hides the bar, which is GONE after idle; each idle between clicks
		// runs the delayed work the previous click left.
		rows.getChildAt(0).performClick();
		assertEquals(main.class.getName(), shadowOf(form).getNextStartedActivity().getComponent().getClassName());
		idle();
		assertEquals(View.GONE, menu.getVisibility());
		rows.getChildAt(1).performClick();
		assertEquals(LocalSettingsActivity.class.getName(), shadowOf(form).getNextStartedActivity().getComponent().getClassName());
		idle();
		rows.getChildAt(3).performClick();
		// The share intent sits in the started intent's EXTRA_INTENT, the shape
		// Intent.createChooser produces, and carries the page title as its text.
		Intent share = shadowOf(form).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("Feedback", share.getStringExtra(Intent.EXTRA_TEXT));
		idle();
		rows.getChildAt(4).performClick();
		assertEquals("news", ((unnamed.ActionItem) AppTestSupport.started(form).getSerializableExtra("ActionItem")).apiName);
	}

	@Test
	public void optionRowsOpenHomeAccountSettingsSharingAndAbout() throws Exception {
		OptionListActivity list = openOptions();
		// A normal launch shows seven rows. The HideAccount extra below drops the account row,
		// which leaves six and moves settings up to index 1.
		assertEquals(7, list.listView.getChildCount());
		tap(list, list.getString(R.string.option_home));
		assertEquals(main.class.getName(), shadowOf(list).getNextStartedActivity().getComponent().getClassName());
		// The account row asks first, and only the positive button leads on to
		// ManageAccountActivity.
		tap(list, list.getString(R.string.option_account));
		AlertDialog ask = AppTestSupport.waitForAlert(null);
		ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		assertEquals(ManageAccountActivity.class.getName(), shadowOf(list).getNextStartedActivity().getComponent().getClassName());
		tap(list, list.getString(R.string.option_settings));
		assertEquals(LocalSettingsActivity.class.getName(), shadowOf(list).getNextStartedActivity().getComponent().getClassName());
		tap(list, list.getString(R.string.option_share));
		Intent share = shadowOf(list).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		// The share text must include the server_url string, so the shared message points at the
		// server.
		assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains(list.getString(R.string.server_url)));
		tap(list, list.getString(R.string.option_about));
		assertTrue(shadowOf(AppTestSupport.waitForAlert(ask)).getMessage().toString().startsWith(list.getString(R.string.app_name)));

		OptionListActivity hidden = options(new Intent(home, OptionListActivity.class).putExtra("HideAccount", true));
		assertEquals(6, hidden.listView.getChildCount());
		assertEquals(hidden.getString(R.string.option_settings), AppTestSupport
				.views(hidden.listView.getChildAt(1), android.widget.TextView.class).get(0).getText().toString());
	}

	@Test
	public void settingsStartAndStopThePollingServiceAndKeepTheirValues() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		// Start-up has already started the polling service once. Reading that start here leaves
		// later getNextStartedService calls to show only what the settings cause.
		assertEquals(CheckNewService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
		LocalSettingsActivity settings = Robolectric.buildActivity(LocalSettingsActivity.class).setup().get();
		SharedPreferences preferences = app.getSharedPreferences("cn.zhui.client3298892_preferences", Context.MODE_PRIVATE);
		CheckBoxPreference notify = (CheckBoxPreference) settings.findPreference("bgnotification");
		// The listeners are called directly, as a click would call them; turning notifications off
		// must stop the service and store false.
		notify.getOnPreferenceChangeListener().onPreferenceChange(notify, false);
		assertEquals(CheckNewService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
		assertFalse(preferences.getBoolean("bgnotification", true));
		notify.getOnPreferenceChangeListener().onPreferenceChange(notify, true);
		assertEquals(CheckNewService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
		ListPreference interval = (ListPreference) settings.findPreference("interval");
		// An interval of 60 shows Every hour, is stored, and restarts the service: one stop
		// followed by one start.
		interval.getOnPreferenceChangeListener().onPreferenceChange(interval, "60");
		assertEquals("Every hour", interval.getSummary().toString());
		assertEquals("60", preferences.getString("interval", ""));
		assertEquals(CheckNewService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
		assertEquals(CheckNewService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
		// The start is the current hour and the end is the next one, wrapped by % 24, so at hour
		// 23 the start is 23 and the end is 0; each summary is the value followed by the hour
		// string.
		int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
		for (String key : new String[] { "starttime", "endtime" }) {
			ListPreference time = (ListPreference) settings.findPreference(key);
			String value = String.valueOf(key.equals("starttime") ? hour : (hour + 1) % 24);
			time.getOnPreferenceChangeListener().onPreferenceChange(time, value);
			assertEquals(value + settings.getString(R.string.hour), time.getSummary().toString());
			assertEquals(value, preferences.getString(key, ""));
		}
		Preference vibrate = settings.findPreference("vibrate");
		vibrate.getOnPreferenceChangeListener().onPreferenceChange(vibrate, true);
		assertTrue(preferences.getBoolean("vibrate", false));

		// After server.send, one startCommand run of the service must post a single notification
		// whose content text is the message body.
		server.send("", "Sale", "Everything half price today.");
		Robolectric.buildService(CheckNewService.class).create().startCommand(0, 1);
		NotificationManager notifications = (NotificationManager) app.getSystemService(Application.NOTIFICATION_SERVICE);
		AppTestSupport.waitFor(() -> shadowOf(notifications).size() == 1);
		assertEquals("Everything half price today.",
				shadowOf(shadowOf(notifications).getAllNotifications().get(0)).getContentText().toString());
	}

	@Test
	public void updateCheckShowsTheNewVersionOrTheServersMessageOrTheError() throws Exception {
		OptionListActivity list = openOptions();
		tap(list, list.getString(R.string.option_update));
		// The update check's first answer has a newer version: the alert shows its notes, the
		// progress dialog is closed, and the positive button opens the apk link.
		AlertDialog newer = AppTestSupport.waitForAlert(null);
		assertTrue(shadowOf(newer).getMessage().toString().contains("Faster pages and a new menu."));
		assertFalse(OptionListActivity.getProgressDialog(list).isShowing());
		newer.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		assertEquals("https://www.example.com/app.apk", shadowOf(list).getNextStartedActivity().getDataString());
		// The update JSON is copied with VersionNo set to 1.0 so the check finds nothing newer;
		// the original object is put back in finally.
		org.json.JSONObject newest = server.update;
		try {
			server.update = new org.json.JSONObject(newest.toString()).put("VersionNo", "1.0");
			tap(list, list.getString(R.string.option_update));
			AlertDialog none = AppTestSupport.waitForAlert(newer);
			assertEquals("You have the newest version.", shadowOf(none).getMessage().toString());
			// When Update.aspx fails, the alert reports the check's failure with the HTTP 500
			// status.
			server.failingPages.add("/utility/Update.aspx");
			tap(list, list.getString(R.string.option_update));
			AlertDialog error = AppTestSupport.waitForAlert(none);
			assertTrue(shadowOf(error).getMessage().toString().startsWith("The update check failed: HTTP 500"));
		} finally {
			server.update = newest;
			server.failingPages.remove("/utility/Update.aspx");
		}
	}

	@Test
	public void logoutEndsTheSessionAndClosesWith10099OrShowsWhyNot() throws Exception {
		// With the login string nobody, logout fails: a logoutFailure toast appears, the progress
		// dialog closes and the screen stays open.
		ServerConfig.loginString = "nobody";
		OptionListActivity list = openOptions();
		tap(list, list.getString(R.string.option_logout));
		AlertDialog confirm = AppTestSupport.waitForAlert(null);
		confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		AppTestSupport.waitFor(() -> list.getString(R.string.logoutFailure).equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(OptionListActivity.getProgressDialog(list).isShowing());
		assertFalse(list.isFinishing());

		// With the session-ann login and a user set, logout finishes the screen with result 10099.
		// It also clears userInfo and the login string, removes the session on the server and
		// shows logout_done.
		ServerConfig.loginString = "session-ann";
		MyApplication.userInfo = new unnamed.UserInfo(new org.json.JSONObject());
		tap(list, list.getString(R.string.option_logout));
		AppTestSupport.waitForAlert(confirm).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		AppTestSupport.waitFor(list::isFinishing);
		assertEquals(10099, shadowOf(list).getResultCode());
		assertEquals(null, MyApplication.userInfo);
		assertEquals("", ServerConfig.loginString);
		assertFalse(server.sessions.containsKey("session-ann"));
		assertEquals(list.getString(R.string.logout_done), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void logoutWhoseRequestFailsShowsTheFailure() throws Exception {
		// Here the session string is set but the logout page itself fails, which must give the
		// same failure toast and a closed progress dialog.
		ServerConfig.loginString = "session-ann";
		server.failingPages.add("/weshop/login/WsUserLogout.aspx");
		try {
			OptionListActivity list = openOptions();
			tap(list, list.getString(R.string.option_logout));
			AppTestSupport.waitForAlert(null).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
			AppTestSupport.waitFor(() -> list.getString(R.string.logoutFailure).equals(ShadowToast.getTextOfLatestToast()));
			assertFalse(OptionListActivity.getProgressDialog(list).isShowing());
		} finally {
			server.failingPages.remove("/weshop/login/WsUserLogout.aspx");
		}
	}
}
