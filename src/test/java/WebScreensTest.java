/*
 * Exercises the web-based screens under Robolectric from the home activity: the HTML mode
 * activity, the article reader with its inner WebView, sharing and the media player. Each screen
 * is opened by clicking a home entry and building the activity it started; webApp waits for
 * HtmlModeActivity.webView to exist, and reader waits until the article text has been loaded. Web
 * behaviour is driven through Robolectric's WebView shadow by calling the WebViewClient,
 * WebChromeClient and DownloadListener the app installed, and html reads back the last data loaded
 * with a base URL. Dialogs are awaited with AppTestSupport.waitForAlert, and each is confirmed by
 * pressing its button and idling the main looper.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.security.Permission;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.SystemClock;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import cn.zhui.client3298892.BaseActivity;
import cn.zhui.client3298892.HtmlModeActivity;
import cn.zhui.client3298892.MediaPlayerActivity;
import cn.zhui.client3298892.R;
import cn.zhui.client3298892.ShareActivity;
import cn.zhui.client3298892.main;

/** HTML mode, the inner web view, the article reader, sharing, the media player and the album. */
@RunWith(RobolectricTestRunner.class)
public class WebScreensTest {
	private StandInServer server;
	private main home;

	@Before
	public void start() throws Exception {
		server = AppTestSupport.server();
		home = AppTestSupport.startHome().get();
	}

	private static void tap(View view) {
		// Sends a down and an up at the same time and place, a tap with no movement, through
		// dispatchTouchEvent, so the view's own touch handling sees it and not only its click
		// listener.
		long now = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 0, 0, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 0, 0, 0));
	}

	private HtmlModeActivity webApp() throws Exception {
		AppTestSupport.item(home, "Web app").performClick();
		HtmlModeActivity app = Robolectric.buildActivity(HtmlModeActivity.class, shadowOf(home).getNextStartedActivity())
				.setup().get();
		AppTestSupport.waitFor(() -> app.webView != null);
		return app;
	}

	@Test
	public void draggingTheSlideBarMovesItAndKeepsTheButtons() throws Exception {
		HtmlModeActivity app = webApp();
		View bar = app.findViewById(R.id.slide_bar);
		long now = SystemClock.uptimeMillis();
		// A 50 px vertical drag moves the bar but, unlike a plain tap on it, leaves restore hidden
		// and the back button shown.
		bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 0, 100, 0));
		bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 0, 150, 0));
		bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 0, 150, 0));
		assertEquals(View.GONE, app.findViewById(R.id.restore).getVisibility());
		assertEquals(View.VISIBLE, app.findViewById(R.id.btNavBack).getVisibility());
	}

	private BaseActivity reader() throws Exception {
		AppTestSupport.item(home, "Market day").performClick();
		BaseActivity reader = Robolectric.buildActivity(BaseActivity.class, shadowOf(home).getNextStartedActivity())
				.setup().get();
		AppTestSupport.waitFor(() -> html(reader).contains("Stalls open at eight."));
		return reader;
	}

	private static WebView web(Activity activity) {
		return AppTestSupport.views(activity.getWindow().getDecorView(), WebView.class).get(0);
	}

	private static String html(Activity activity) {
		// Returns an empty string until something has been loaded with a base URL, so waits on the
		// contents can poll before the first load.
		return shadowOf(web(activity)).getLastLoadDataWithBaseURL() == null ? ""
				: shadowOf(web(activity)).getLastLoadDataWithBaseURL().data;
	}

	@Test
	public void htmlModeLoadsTheWebAppWithItsButtonsChooserAndIconHint() throws Exception {
		HtmlModeActivity app = webApp();
		assertTrue(shadowOf(app.webView).getLastLoadedUrl().endsWith("/webapp/Index.aspx"));
		View top = app.findViewById(R.id.btExit);
		// When the web view can go back, the exit button steps back once; when it cannot, the
		// button asks to confirm the exit.
		shadowOf(app.webView).setCanGoBack(true);
		tap(top);
		assertEquals(1, shadowOf(app.webView).getGoBackInvocations());
		shadowOf(app.webView).setCanGoBack(false);
		int shown = ShadowDialog.getShownDialogs().size();
		tap(top);
		assertEquals(app.getString(R.string.exit_confirm), shadowOf(AppTestSupport.waitForAlert(null)).getMessage().toString());
		shadowOf(app.getMainLooper()).idle();
		// Idling the looper lets the confirmation show, which raises the shown dialog count by
		// one.
		assertEquals(shown + 1, ShadowDialog.getShownDialogs().size());

		// A tap on the slide bar shows restore and hides the back button; a tap on the page then
		// hides restore and brings the bar back.
		tap(app.findViewById(R.id.slide_bar));
		assertEquals(View.VISIBLE, app.findViewById(R.id.restore).getVisibility());
		assertEquals(View.GONE, app.findViewById(R.id.btNavBack).getVisibility());
		tap(app.webView);
		assertEquals(View.GONE, app.findViewById(R.id.restore).getVisibility());
		assertEquals(View.VISIBLE, app.findViewById(R.id.slide_bar).getVisibility());

		Uri[][] chosen = new Uri[1][];
		// Calls the app's file chooser hook with an image-only open request; the app starts a
		// chooser for a result and passes the returned URI to the callback.
		shadowOf(app.webView).getWebChromeClient().onShowFileChooser(app.webView, files -> chosen[0] = files,
				new WebChromeClient.FileChooserParams() {
					public int getMode() {
						return MODE_OPEN;
					}

					public String[] getAcceptTypes() {
						return new String[] { "image/*" };
					}

					public boolean isCaptureEnabled() {
						return false;
					}

					public CharSequence getTitle() {
						return null;
					}

					public String getFilenameHint() {
						return null;
					}

					public Intent createIntent() {
						return null;
					}
				});
		Intent chooser = shadowOf(app).getNextStartedActivityForResult().intent;
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		shadowOf(app).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://photos/1")));
		assertEquals("content://photos/1", chosen[0][0].toString());

		ImageView hint = app.findViewById(R.id.hint);
		AppTestSupport.waitFor(() -> hint.getDrawable() != null);
		// the chooser's intent is consumed, so that the next one looked for is the hint's
		shadowOf(app).clearNextStartedActivities();
		// Tapping the loaded hint hides it and opens the news API through an ActionItem.
		hint.performClick();
		assertEquals(View.GONE, hint.getVisibility());
		assertEquals("news", ((unnamed.ActionItem) AppTestSupport.started(app).getSerializableExtra("ActionItem")).apiName);
	}

	@Test
	public void leavingHtmlModeFinishesEveryActivity() throws Exception {
		HtmlModeActivity app = webApp();
		app.findViewById(R.id.btNavBack).performClick();
		AlertDialog confirm = AppTestSupport.waitForAlert(null);
		// Installs a security manager that allows everything but turns System.exit into a
		// SecurityException, so the exit triggered by the confirm button ends the lambda instead
		// of the test JVM. The previous manager is put back in finally.
		SecurityManager before = System.getSecurityManager();
		System.setSecurityManager(new SecurityManager() {
			@Override
			public void checkPermission(Permission permission) {
			}

			@Override
			public void checkExit(int status) {
				throw new SecurityException("exit " + status);
			}
		});
		try {
			assertThrows(SecurityException.class, () -> {
				confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
				shadowOf(app.getMainLooper()).idle();
			});
		} finally {
			System.setSecurityManager(before);
		}
		// Before the exit, the app finished both itself and the home screen and set RESULT_OK.
		assertTrue(app.isFinishing());
		assertTrue(home.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(app).getResultCode());
	}

	@Test
	public void innerWebViewRoutesLinksAndShowsAlertsLocationPromptsAndDownloads() throws Exception {
		BaseActivity reader = reader();
		WebView web = web(reader);
		// Ordinary https links load inside the web view, while actionitems: links are taken by the
		// app, which here opens the More group dialog.
		assertTrue(!shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "https://www.example.com/market"));
		assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "actionitems:1"));
		AlertDialog group = AppTestSupport.waitForAlert(null);
		assertEquals("More", shadowOf(group).getTitle().toString());
		WebChromeClient chrome = shadowOf(web).getWebChromeClient();
		// A JavaScript alert appears as a native dialog; the JsResult receiver does nothing
		// because only the message is checked.
		assertTrue(chrome.onJsAlert(web, "", "Welcome to the market.", new JsResult(result -> { })));
		AlertDialog alert = AppTestSupport.waitForAlert(group);
		assertEquals("Welcome to the market.", shadowOf(alert).getMessage().toString());
		boolean[] allowed = new boolean[1];
		// The location prompt asks the user, and its positive button grants the origin.
		chrome.onGeolocationPermissionsShowPrompt("https://maps.example.com", (origin, allow, retain) -> allowed[0] = allow);
		AppTestSupport.waitForAlert(alert).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(reader.getMainLooper()).idle();
		assertTrue(allowed[0]);
		// A download asks for confirmation first, and confirming opens the file's URL in another
		// activity.
		shadowOf(web).getDownloadListener().onDownloadStart("https://www.example.com/menu.pdf", "", "", "application/pdf", 1);
		AlertDialog download = AppTestSupport.waitForAlert(alert);
		assertEquals(reader.getString(R.string.strDownload), shadowOf(download).getMessage().toString());
		download.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(reader.getMainLooper()).idle();
		assertEquals("https://www.example.com/menu.pdf", shadowOf(reader).getNextStartedActivity().getDataString());
	}

	private static MenuItem option(BaseActivity reader, Menu menu, int title) {
		// Rebuilds the menu from scratch so that titles which switch with state, such as images or
		// night mode on and off, show their current wording. It throws if no option has the wanted
		// title.
		menu.clear();
		reader.onCreateOptionsMenu(menu);
		reader.onPrepareOptionsMenu(menu);
		for (int i = 0; i < menu.size(); i++) {
			if (menu.getItem(i).getTitle().toString().equals(reader.getString(title))) {
				return menu.getItem(i);
			}
		}
		throw new AssertionError("no option " + reader.getString(title));
	}

	@Test
	public void readerPagesRefreshesAndAppliesItsOptions() throws Exception {
		BaseActivity reader = reader();
		assertEquals("Market day", reader.getTitle().toString());
		// Forward appends the next page to the one shown, so both texts are present; refresh
		// reloads from the server and drops the appended page.
		reader.findViewById(R.id.reader_forward).performClick();
		AppTestSupport.waitFor(() -> html(reader).contains("The band plays at noon."));
		assertTrue(html(reader).contains("Stalls open at eight."));
		int refreshes = server.articleRefreshes;
		reader.findViewById(R.id.reader_refresh).performClick();
		AppTestSupport.waitFor(() -> server.articleRefreshes == refreshes + 1 && !html(reader).contains("noon"));

		Menu menu = new RoboMenu(reader);
		((RoboMenuItem) option(reader, menu, R.string.strImgOn)).click();
		// Each option is checked by what it puts into the reloaded HTML: hidden images, a dark
		// background, 150% for the third text size, and the first printed version for the cache
		// option.
		AppTestSupport.waitFor(() -> html(reader).contains("img{display:none}"));
		((RoboMenuItem) option(reader, menu, R.string.strNightModeOff)).click();
		AppTestSupport.waitFor(() -> html(reader).contains("background:#121212"));
		((RoboMenuItem) option(reader, menu, R.string.strTextSize)).click();
		AlertDialog sizes = AppTestSupport.waitForAlert(null);
		shadowOf(sizes).clickOnItem(2);
		AppTestSupport.waitFor(() -> html(reader).contains("font-size:150%"));
		((RoboMenuItem) option(reader, menu, R.string.strOnCacheNow)).click();
		AppTestSupport.waitFor(() -> html(reader).contains("Market day, as first printed."));
		((RoboMenuItem) option(reader, menu, R.string.open_in_browser)).click();
		assertEquals("https://www.example.com/market-day", shadowOf(reader).getNextStartedActivity().getDataString());
		// After these options the htmlshow preferences hold NoOptimize as 1.
		assertEquals(1, reader.getSharedPreferences("htmlshow", Context.MODE_PRIVATE).getInt("NoOptimize", 0));

		// The back button finishes the reader.
		reader.findViewById(R.id.reader_back).performClick();
		assertTrue(reader.isFinishing());
	}

	@Test
	public void shareShowsTheArticlesTitleAndLinkAndHandsThemToTheSystem() throws Exception {
		BaseActivity reader = reader();
		// The share screen shows the article's title and link, and sends both, joined by a space,
		// as EXTRA_TEXT inside the system chooser intent.
		reader.findViewById(R.id.reader_share).performClick();
		ShareActivity share = Robolectric.buildActivity(ShareActivity.class, shadowOf(reader).getNextStartedActivity())
				.setup().get();
		String link = ((TextView) share.findViewById(R.id.link)).getText().toString();
		assertEquals("Market day", ((TextView) share.findViewById(R.id.title)).getText().toString());
		assertTrue(link.endsWith("/content/Article.aspx?ID=7"));
		share.findViewById(R.id.share_button).performClick();
		Intent send = shadowOf(share).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("Market day " + link, send.getStringExtra(Intent.EXTRA_TEXT));
	}

	@Test
	public void mediaPlayerShowsTimePlaysPausesSeeksAndCloses() throws Exception {
		AppTestSupport.item(home, "Radio").performClick();
		Intent intent = shadowOf(home).getNextStartedActivity();
		// Registers a 120000 ms clip under the intent's Url so the shadow player can prepare it;
		// the time shown then ends in 2:00.
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(intent.getStringExtra("Url")),
				new ShadowMediaPlayer.MediaInfo(120000, 0));
		MediaPlayerActivity player = Robolectric.buildActivity(MediaPlayerActivity.class, intent).setup().get();
		TextView time = player.findViewById(R.id.time);
		AppTestSupport.waitFor(() -> time.getText().toString().endsWith(" / 2:00"));
		assertEquals(View.GONE, player.findViewById(R.id.loading).getVisibility());
		assertTrue(MediaPlayerActivity.getMediaPlayer(player).isPlaying());
		// Each tap on play switches between paused and playing.
		player.findViewById(R.id.play).performClick();
		assertTrue(!MediaPlayerActivity.getMediaPlayer(player).isPlaying());
		player.findViewById(R.id.play).performClick();
		assertTrue(MediaPlayerActivity.getMediaPlayer(player).isPlaying());
		SeekBar bar = player.findViewById(R.id.progress);
		// A user seek to 50 lands at 60000 ms or later, half of the 120000 ms clip, once the
		// looper has run.
		shadowOf(bar).getOnSeekBarChangeListener().onProgressChanged(bar, 50, true);
		shadowOf(player.getMainLooper()).idle();
		assertTrue(MediaPlayerActivity.getMediaPlayer(player).getCurrentPosition() >= 60000);
		// The close button finishes the player.
		player.findViewById(R.id.close_button).performClick();
		assertTrue(player.isFinishing());
	}
}
