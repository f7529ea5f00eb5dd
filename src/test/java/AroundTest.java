/*
 * Exercises the home screen's nearby shops, a shop's detail and web page, the friend feed and the
 * message history in Robolectric against the test server. The tests check what each screen shows
 * and which requests or screens it starts. Shop lists load in pages in the background, so the
 * tests wait on the adapter's count. They use the server's request log to count loads and its
 * failing page set to make one load fail. A server and the home screen are started before each
 * test.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.util.List;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.webkit.JsResult;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import cn.zhui.client3298892.BaseActivity;
import cn.zhui.client3298892.R;
import cn.zhui.client3298892.main;
import cn.zhui.client3298892.view.WeShopAroundView;
import unnamed.ActionItem;
import unnamed.ShopDetailLoadTask;

/** Shops near by and their detail, the friend feed and the message history, from the home screen. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h800dp")
public class AroundTest {
	/**
	 * Its requests log, failingPages and sentMessages are read and changed by the tests.
	 */
	private StandInServer server;
	private main home;

	@Before
	public void start() throws Exception {
		server = AppTestSupport.server();
		home = AppTestSupport.startHome().get();
	}

	private static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	/**
	 * shops is an out parameter: the one-element array lets both the wait's lambda and the caller
	 * see the list found inside.
	 */
	private BaseActivity nearby(ListView[] shops) throws Exception {
		BaseActivity screen = AppTestSupport.screen(home, "Shops near by");
		shops[0] = screen.findViewById(R.id.around_shops);
		// The adapter is set only once the first page of ten shops arrives, hence the null check.
		AppTestSupport.waitFor(() -> shops[0].getAdapter() != null && shops[0].getAdapter().getCount() == 10);
		return screen;
	}

	private BaseActivity cafe() throws Exception {
		ListView[] shops = new ListView[1];
		BaseActivity screen = nearby(shops);
		// Taps the first shop, Corner cafe; the detail screen loads the shop and sets its title
		// when the shop arrives.
		shops[0].performItemClick(shops[0].getChildAt(0), 0, 0);
		BaseActivity detail = Robolectric.buildActivity(BaseActivity.class, AppTestSupport.started(screen)).setup().get();
		AppTestSupport.waitFor(() -> "Corner cafe".equals(detail.getTitle().toString()));
		return detail;
	}

	@Test
	public void nearbyShopsComeTenAPageAndNarrowByCategoryAndSearch() throws Exception {
		ListView[] shops = new ListView[1];
		BaseActivity screen = nearby(shops);
		ListView list = shops[0];
		WeShopAroundView around = (WeShopAroundView) screen.getHostedView();
		assertEquals("Shops near by", screen.getTitle().toString());
		View noodles = list.getChildAt(1);
		assertEquals("Noodle house", text(noodles, R.id.Category));
		assertEquals("营业时间: 暂无", text(noodles, R.id.BusinessHour));
		// A shop without an activity hides its marker as INVISIBLE, keeping its space, while row 0
		// shows "折".
		assertEquals(View.INVISIBLE, noodles.findViewById(R.id.textActivity).getVisibility());
		assertEquals("折", text(list.getChildAt(0), R.id.textActivity));
		// rows reused as the list scrolls show their own shop
		View reused = list.getAdapter().getView(1, list.getChildAt(0), list);
		// Row 0's view reused for row 1 drops its distance text, and reused again for row 0 shows
		// its marker again, so each field is set on every bind.
		assertEquals("", text(reused, R.id.Distance));
		reused = list.getAdapter().getView(0, reused, list);
		assertEquals(View.VISIBLE, reused.findViewById(R.id.textActivity).getVisibility());
		// Reports rows 5 to 9 of 10 as visible, the end of the list, which asks for the next page;
		// that page adds two shops, making 12.
		WeShopAroundView.getScrollListener(around).onScroll(list, 5, 5, 10);
		AppTestSupport.waitFor(() -> list.getAdapter().getCount() == 12);
		screen.findViewById(R.id.around_category).performClick();
		ListView categories = (ListView) WeShopAroundView.getCategoryPopup().getContentView();
		// Position 1 of the category popup is Shopping, and choosing it reloads the list with four
		// shops.
		categories.performItemClick(null, 1, 1);
		assertEquals("Shopping", ((TextView) screen.findViewById(R.id.around_category)).getText().toString());
		AppTestSupport.waitFor(() -> list.getAdapter().getCount() == 4);
		EditText search = screen.findViewById(R.id.around_search);
		search.setText("rice");
		// 3 is EditorInfo.IME_ACTION_SEARCH; the search keeps the category, so "rice" narrows the
		// four shopping shops to one.
		search.onEditorAction(3);
		AppTestSupport.waitFor(() -> list.getAdapter().getCount() == 1);
		assertEquals("Rice shop", text(list.getChildAt(0), R.id.Category));
		// Emptying the box loads again without a search action, which brings back the category's
		// four shops.
		search.setText("");
		AppTestSupport.waitFor(() -> list.getAdapter().getCount() == 4);
	}

	@Test
	public void aSearchBegunWhileAnotherLoadsShowsOnlyItsOwnShops() throws Exception {
		ListView[] shops = new ListView[1];
		BaseActivity screen = nearby(shops);
		WeShopAroundView around = (WeShopAroundView) screen.getHostedView();
		EditText search = screen.findViewById(R.id.around_search);
		// Counted first, because opening the screen has already made loads.
		int asked = loads();
		search.setText("rice");
		search.onEditorAction(3);
		// Clearing the text starts a second load while the rice search may still be loading; the
		// list must end with the later load's ten shops.
		search.setText("");
		AppTestSupport.waitFor(() -> loads() == asked + 2 && !WeShopAroundView.isLoading(around));
		assertEquals(10, shops[0].getAdapter().getCount());
		// Typing text starts no load; emptying the box starts one and the search starts another,
		// so two more requests in all.
		search.setText("x");
		search.setText("");
		search.setText("rice");
		search.onEditorAction(3);
		AppTestSupport.waitFor(() -> loads() == asked + 4 && !WeShopAroundView.isLoading(around));
		assertEquals(1, shops[0].getAdapter().getCount());
		assertEquals("Rice shop", ((unnamed.ShopInfo) shops[0].getAdapter().getItem(0)).name);
	}

	private int loads() {
		// Counts requests whose path begins with the shops endpoint, with or without a query.
		return (int) server.requests.stream().filter(request -> request.startsWith("/weshop/shoploc/wslocshops")).count();
	}

	@Test
	public void aPageThatFailsToLoadIsAskedForAgainOnTheNextScroll() throws Exception {
		ListView[] shops = new ListView[1];
		BaseActivity screen = nearby(shops);
		WeShopAroundView around = (WeShopAroundView) screen.getHostedView();
		// The server now fails this page, so asking for the last row's view, which asks for the
		// next page, gets an error.
		server.failingPages.add("/weshop/shoploc/wslocshops.aspx");
		try {
			shops[0].getAdapter().getView(9, null, shops[0]);
			// Waits for the failed load to end, the list still holding its ten shops.
			AppTestSupport.waitFor(() -> !WeShopAroundView.isLoading(around));
		} finally {
			// Removed in finally, so a failed wait does not leave the page failing.
			server.failingPages.remove("/weshop/shoploc/wslocshops.aspx");
		}
		// Asking again for the last row loads the page that failed, which adds its two shops.
		shops[0].getAdapter().getView(9, null, shops[0]);
		AppTestSupport.waitFor(() -> shops[0].getAdapter().getCount() == 12);
	}

	@Test
	public void aNearbyShopShowsItsDetailAndDialsItsNumberAndAnUnknownOneFails() throws Exception {
		BaseActivity detail = cafe();
		assertEquals("Corner cafe", text(detail.getWindow().getDecorView(), R.id.around_detail_name));
		assertEquals("营业时间: 9:00-21:00", text(detail.getWindow().getDecorView(), R.id.around_detail_hours));
		assertEquals("Corner cafe, open every day.", text(detail.getWindow().getDecorView(), R.id.around_detail_summary));
		assertEquals("1 Market Street", text(detail.getWindow().getDecorView(), R.id.around_detail_address));
		assertEquals("折", text(detail.getWindow().getDecorView(), R.id.around_detail_discount));
		WebView page = detail.findViewById(R.id.around_detail_page);
		// The shop's web page is loaded with the shop's own locId.
		assertTrue(shadowOf(page).getLastLoadedUrl().endsWith("/weshop/shoploc/wslocpage.aspx?locId=1"));
		detail.findViewById(R.id.around_detail_phone).performClick();
		Intent dial = shadowOf(detail).getNextStartedActivity();
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		// The dial intent carries the shop's number as a tel: URI.
		assertEquals("tel:010-5550201", dial.getDataString());
		// A detail load for 99, a shop the server does not have, ends in the bad server alert.
		new ShopDetailLoadTask(detail, new ActionItem(), 1, 99, null, null, null).execute();
		AlertDialog failed = AppTestSupport.waitForAlert(null);
		assertEquals(detail.getString(R.string.sys_badserver), shadowOf(failed).getMessage().toString());
	}

	@Test
	public void theShopPageOpensLinksInPlaceOrAsActionsAndShowsAlertsAndAsksBeforeDownloads() throws Exception {
		BaseActivity detail = cafe();
		WebView page = detail.findViewById(R.id.around_detail_page);
		WebViewClient client = shadowOf(page).getWebViewClient();
		// Ordinary links load inside the page (false); an actiongroup: link is taken by the app,
		// which opens the group's choices in an alert titled "More".
		assertTrue(!client.shouldOverrideUrlLoading(page, "https://www.example.com/menu"));
		assertTrue(client.shouldOverrideUrlLoading(page, "actiongroup:1"));
		AlertDialog group = AppTestSupport.waitForAlert(null);
		assertEquals("More", shadowOf(group).getTitle().toString());
		// onJsAlert returns true, so the app shows the alert itself; waiting for a dialog newer
		// than group makes sure this one is the script's alert.
		assertTrue(shadowOf(page).getWebChromeClient().onJsAlert(page, "", "Coffee is ready.", new JsResult(result -> { })));
		AlertDialog alert = AppTestSupport.waitForAlert(group);
		assertEquals("Coffee is ready.", shadowOf(alert).getMessage().toString());
		// A download first asks with need_redirect; only the positive button starts an activity
		// for the file's URL, once the looper has run the click.
		shadowOf(page).getDownloadListener().onDownloadStart("https://www.example.com/menu.pdf", "", "", "application/pdf", 1);
		AlertDialog download = AppTestSupport.waitForAlert(alert);
		assertEquals(detail.getString(R.string.need_redirect), shadowOf(download).getMessage().toString());
		download.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(detail.getMainLooper()).idle();
		assertEquals("https://www.example.com/menu.pdf", shadowOf(detail).getNextStartedActivity().getDataString());
	}

	@Test
	public void theFriendFeedShowsPostsAndAPictureOpensItsItem() throws Exception {
		// Friends goes through open, which expects the loading dialog first.
		BaseActivity feed = AppTestSupport.open(home, "Friends");
		// The feed's list is the first ListView under container.
		ListView posts = AppTestSupport.views(feed.findViewById(R.id.container), ListView.class).get(0);
		AppTestSupport.waitFor(() -> posts.getChildCount() == 2);
		assertEquals("Fresh apples today!", text(posts.getChildAt(0), R.id.dynamic_content));
		// A post without pictures hides its picture row.
		assertEquals(View.GONE, posts.getChildAt(0).findViewById(R.id.dynamic_pictures).getVisibility());
		View pictures = posts.getChildAt(1).findViewById(R.id.dynamic_pictures);
		assertEquals("Bob", text(posts.getChildAt(1), R.id.dynamic_name));
		assertEquals(2, ((android.view.ViewGroup) pictures).getChildCount());
		// Tapping the pictures starts the item they link to.
		pictures.performClick();
		Intent market = shadowOf(feed).getNextStartedActivity();
		assertEquals("Market day", ((ActionItem) market.getSerializableExtra("ActionItem")).title);
	}

	@Test
	public void theMessageHistoryListsTheMessagesSentTheLatestFirst() throws Exception {
		// Added oldest first, so bob's message, the latest, is listed first; each row reads
		// recipient, a colon, then the text.
		server.sentMessages.add(java.util.Map.of("From", "", "To", "ann", "Text", "See you at the market."));
		server.sentMessages.add(java.util.Map.of("From", "", "To", "bob", "Text", "Apples are in."));
		BaseActivity history = AppTestSupport.screen(home, "Message history");
		ListView list = (ListView) history.getHostedView();
		AppTestSupport.waitFor(() -> list.getAdapter() != null);
		assertEquals("bob: Apples are in.", list.getAdapter().getItem(0));
		assertEquals("ann: See you at the market.", list.getAdapter().getItem(1));
		server.sentMessages.clear();
	}
}
