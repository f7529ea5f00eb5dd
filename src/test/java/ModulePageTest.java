/*
 * Drives the app's home screen and its module pages under Robolectric, starting a fresh home
 * activity against the test server from AppTestSupport before each test. Tests open items by their
 * titles, then check what a page shows: the HTML its WebView was given, the tabs and dialogs built
 * from its actions, and the intents started when links, downloads or items are tapped. Some tests
 * add page names to server.failingPages to make a load fail. They remove the name in a finally
 * block, so the entry cannot outlive the test even when an assertion throws.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.util.ArrayList;
import java.util.List;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import cn.zhui.client3298892.BaseActivity;
import cn.zhui.client3298892.R;
import cn.zhui.client3298892.main;
import cn.zhui.client3298892.view.ModulePageView;
import unnamed.LoadingDialog;

/** The home screen and module pages, from the app's start. */
@RunWith(RobolectricTestRunner.class)
public class ModulePageTest {
	/**
	 * Test server object; tests read its requests list and push map, and edit failingPages to
	 * choose which pages fail.
	 */
	private StandInServer server;
	/**
	 * Kept beside home so the push test can pause and resume the activity's lifecycle.
	 */
	private ActivityController<main> controller;
	private main home;

	@Before
	public void start() throws Exception {
		server = AppTestSupport.server();
		controller = AppTestSupport.startHome();
		home = controller.get();
	}

	/**
	 * Takes the first WebView found under root; if the view holds none, get(0) on the empty list
	 * throws.
	 */
	private static WebView webView(View root) {
		return AppTestSupport.views(root, WebView.class).get(0);
	}

	private static String html(BaseActivity activity) {
		// Reads the data last passed to loadDataWithBaseURL through the WebView shadow, so checks
		// see the HTML the page built rather than a URL.
		return shadowOf(webView(activity.getWindow().getDecorView())).getLastLoadDataWithBaseURL().data;
	}

	/**
	 * Copies a list dialog's item labels into strings so they can be compared with List.of.
	 */
	private static List<String> items(AlertDialog dialog) {
		List<String> titles = new ArrayList<>();
		for (CharSequence title : shadowOf(dialog).getItems()) {
			titles.add(title.toString());
		}
		return titles;
	}

	@Test
	public void homeShowsTheServersItems() throws Exception {
		ViewGroup items = home.findViewById(R.id.items);
		// Counts the Actions under modules.index.StatusInfo in the server's data file, so the
		// expected row count follows that file instead of a fixed number.
		int listed = new org.json.JSONObject(new String(java.nio.file.Files.readAllBytes(java.nio.file.Paths.get("stubs/server/data.json"))))
				.getJSONObject("modules").getJSONObject("index").getJSONObject("StatusInfo").getJSONArray("Actions").length();
		assertEquals(listed, items.getChildCount());
		// The first and fourth rows must keep the data file's order.
		assertEquals("News", ((TextView) items.getChildAt(0)).getText().toString());
		assertEquals("Push notifications", ((TextView) items.getChildAt(3)).getText().toString());
	}

	@Test
	public void moduleItemShowsThePagesHtml() throws Exception {
		BaseActivity page = AppTestSupport.open(home, "News");
		assertTrue(html(page).contains("The spring market opens on Saturday."));
		assertEquals("News", page.getTitle().toString());
	}

	@Test
	public void nativePageShowsItsActionsAsTabsThatOpenThem() throws Exception {
		BaseActivity page = AppTestSupport.open(home, "Services");
		ViewGroup tabs = page.findViewById(R.id.tab_bar);
		assertEquals(View.VISIBLE, page.findViewById(R.id.tab_scroll).getVisibility());
		// The Services page has exactly two actions, each shown as a tab.
		assertEquals(2, tabs.getChildCount());
		tabs.getChildAt(0).performClick();
		// Clicking the first tab must start an activity whose ActionItem extra is the News action.
		assertEquals("News", ((unnamed.ActionItem) AppTestSupport.started(page).getSerializableExtra("ActionItem")).title);
	}

	@Test
	public void failingReloadShowsErrorDialogWhoseRetryLoadsAgainAndCloseFinishes() throws Exception {
		BaseActivity page = AppTestSupport.open(home, "News");
		// The page's content view is the first child of its container; the test needs it to reach
		// its progress dialog.
		ModulePageView view = (ModulePageView) ((ViewGroup) page.findViewById(R.id.container)).getChildAt(0);
		WebView web = webView(view);
		// Signals that the first load has finished before the reload is asked for.
		shadowOf(web).getWebViewClient().onPageFinished(web, "");
		server.failingPages.add("news");
		try {
			// The Menu.FIRST item asks for a reload, which fails because news is now in
			// failingPages.
			shadowOf(page).clickMenuItem(android.view.Menu.FIRST);
			AlertDialog error = AppTestSupport.waitForAlert(null);
			assertEquals(page.getString(R.string.button_retry), error.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
			// The request count is taken before Retry so the wait below can tell that Retry sent a
			// new request.
			int requests = server.requests.size();
			server.failingPages.remove("news");
			error.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
			// Done once a new request has arrived and the page's progress dialog is hidden again.
			AppTestSupport.waitFor(() -> server.requests.size() > requests && !ModulePageView.getProgressDialog(view).isShowing());
			shadowOf(web).getWebViewClient().onPageFinished(web, "");
			server.failingPages.add("news");
			shadowOf(page).clickMenuItem(android.view.Menu.FIRST);
			AlertDialog second = AppTestSupport.waitForAlert(error);
			// The negative button closes; after the looper runs its queued work, the page must be
			// finishing.
			second.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
			shadowOf(page.getMainLooper()).idle();
			assertTrue(page.isFinishing());
		} finally {
			server.failingPages.remove("news");
		}
	}

	@Test
	public void unsuccessfulPageShowsItsMessageAndActionsThatOpen() throws Exception {
		AppTestSupport.item(home, "Notice board").performClick();
		AlertDialog menu = AppTestSupport.waitForAlert(null);
		// A page the server answers without success appears as a dialog titled with its message
		// and listing its actions.
		assertEquals("The notice board is closed today.", shadowOf(menu).getTitle().toString());
		assertEquals(List.of("News"), items(menu));
		shadowOf(menu).clickOnItem(0);
		assertEquals("news", ((unnamed.ActionItem) AppTestSupport.started(home).getSerializableExtra("ActionItem")).apiName);
	}

	@Test
	public void pageThatFailsToLoadShowsTheNetworkError() throws Exception {
		server.failingPages.add("news");
		try {
			AppTestSupport.item(home, "News").performClick();
			AlertDialog message = AppTestSupport.waitForAlert(null);
			assertEquals(home.getString(R.string.networkError), shadowOf(message).getMessage().toString());
			// When the page fails to load, no page activity starts; the network error dialog is
			// all that appears.
			assertNull(shadowOf(home).getNextStartedActivity());
		} finally {
			server.failingPages.remove("news");
		}
	}

	@Test
	public void linksGoToOtherAppsLoadInPlaceOrOpenTheirActionGroup() throws Exception {
		BaseActivity page = AppTestSupport.open(home, "News");
		WebView web = webView(page.getWindow().getDecorView());
		android.webkit.WebViewClient client = shadowOf(web).getWebViewClient();
		// Each link with one of these schemes must be handled by the client and passed on
		// unchanged as an ACTION_VIEW intent.
		for (String link : new String[] { "tel:10086", "mailto:info@example.com", "geo:39.9,116.4" }) {
			assertTrue(client.shouldOverrideUrlLoading(web, link));
			Intent intent = shadowOf(page).getNextStartedActivity();
			assertEquals(Intent.ACTION_VIEW, intent.getAction());
			assertEquals(link, intent.getDataString());
		}
		// An ordinary https link returns false, so the WebView loads it in place.
		assertFalse(client.shouldOverrideUrlLoading(web, "https://www.example.com/market"));
		// An actionitems link opens a list dialog of the group's items; an actiongroup link below
		// opens a dialog titled More.
		assertTrue(client.shouldOverrideUrlLoading(web, "actionitems:1"));
		AlertDialog group = AppTestSupport.waitForAlert(null);
		assertEquals(List.of("News", "Services"), items(group));
		assertTrue(client.shouldOverrideUrlLoading(web, "actiongroup:1"));
		AlertDialog again = AppTestSupport.waitForAlert(group);
		assertEquals("More", shadowOf(again).getTitle().toString());
	}

	@Test
	public void downloadAsksBeforeAnythingIsFetched() throws Exception {
		BaseActivity page = AppTestSupport.open(home, "News");
		WebView web = webView(page.getWindow().getDecorView());
		// The request count before the download lets the test show that the prompt alone fetches
		// nothing.
		int requests = server.requests.size();
		String url = RuntimeEnvironment.getApplication().getString(R.string.server_url) + "/files/guide.pdf";
		// Calls the download listener directly, as the WebView would for a PDF of length 100.
		shadowOf(web).getDownloadListener().onDownloadStart(url, "", "attachment", "application/pdf", 100);
		AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(page.getString(R.string.need_redirect), shadowOf(confirm).getMessage().toString());
		assertEquals(requests, server.requests.size());
		assertNull(shadowOf(page).getNextStartedActivity());
		confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(page.getMainLooper()).idle();
		// After confirming and running the looper, the started intent carries the same URL.
		assertEquals(url, shadowOf(page).getNextStartedActivity().getDataString());
	}

	@Test
	public void pushItemSendsTheEnabledStateAndNothingOffline() throws Exception {
		AppTestSupport.open(home, "Push notifications");
		// Opening the push item with no saved preference must leave TRUE in the server's push map.
		assertEquals(Boolean.TRUE, server.push.get(""));
		// commit writes the preference before the looper is idled and home is paused and resumed.
		PreferenceManager.getDefaultSharedPreferences(home).edit().putBoolean("bgnotification", false).commit();
		shadowOf(home.getMainLooper()).idle();
		controller.pause().resume();
		AppTestSupport.open(home, "Push notifications");
		assertEquals(Boolean.FALSE, server.push.get(""));
		ConnectivityManager connectivity = (ConnectivityManager) home.getSystemService(Context.CONNECTIVITY_SERVICE);
		// Clearing the active network makes the device look offline.
		shadowOf(connectivity).setActiveNetworkInfo(null);
		// The latest dialog and request count are taken so the test can show that the tap offline
		// opens no dialog and sends no request.
		Dialog before = ShadowDialog.getLatestDialog();
		int requests = server.requests.size();
		AppTestSupport.item(home, "Push notifications").performClick();
		shadowOf(home.getMainLooper()).idle();
		assertEquals(before, ShadowDialog.getLatestDialog());
		assertEquals(requests, server.requests.size());
	}
}
