/*
 * Drives the list-style screens opened from the home activity and checks how they load, page,
 * reload and open their items. Each test starts from the server returned by
 * AppTestSupport.server() and a newly started home screen. It finds the screen's single list, grid
 * or web view through only, then acts on it through scroll listeners, refresh callbacks, menu
 * clicks or sensor events, and polls with waitFor until the counts change. Failure cases add a key
 * to the server's closedLists or failingPages and remove it in a finally block, so later steps and
 * tests get normal responses again.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;

import cn.zhui.client3298892.BaseActivity;
import cn.zhui.client3298892.R;
import cn.zhui.client3298892.main;
import unnamed.ActionItem;

/** Lists, grids, goods, shake and the pages of people and posts, opened from the home screen. */
@RunWith(RobolectricTestRunner.class)
public class ListsTest {
	/**
	 * Kept so tests can switch lists closed, make pages fail and read back sentMessages on the
	 * same server object.
	 */
	private StandInServer server;
	private main home;

	/**
	 * Runs before every test, so each test gets the server and a newly started home screen to open
	 * its pages from.
	 */
	@Before
	public void start() throws Exception {
		server = AppTestSupport.server();
		home = AppTestSupport.startHome().get();
	}

	/**
	 * Returns the first match that AppTestSupport.views finds under the decor view; get(0) fails
	 * at lookup when nothing matches, instead of the test failing later on a null.
	 */
	private static <T extends android.view.View> T only(BaseActivity screen, Class<T> type) {
		return AppTestSupport.views(screen.getWindow().getDecorView(), type).get(0);
	}

	/** Scrolls list as if its last row had come into view. */
	private static void scrollToEnd(AbsListView list) {
		// Calls the registered listener directly with first 1, visible count - 1 and total count,
		// so the last visible position reaches the total: with 4 rows it reports 1, 3, 4.
		shadowOf(list).getOnScrollListener().onScroll(list, 1, list.getCount() - 1, list.getCount());
	}

	/**
	 * Reads the ActionItem extra from the intent that AppTestSupport.started reports for the
	 * screen; a tapped row passes its target to the next screen through this extra.
	 */
	private static ActionItem opened(BaseActivity screen) throws Exception {
		return (ActionItem) AppTestSupport.started(screen).getSerializableExtra("ActionItem");
	}

	@Test
	public void pagedListLoadsTheNextPageAtItsEndAndGoesHome() throws Exception {
		BaseActivity events = AppTestSupport.screen(home, "Events");
		ListView list = only(events, ListView.class);
		// The first page holds four rows; reaching the end must fetch four more, so index 4 is the
		// first row of page two.
		AppTestSupport.waitFor(() -> list.getCount() == 4);
		scrollToEnd(list);
		AppTestSupport.waitFor(() -> list.getCount() == 8);
		assertEquals("Event 5", list.getItemAtPosition(4));
		// FLAG_ACTIVITY_CLEAR_TOP is checked so going home returns to the existing home activity
		// and drops the screens above it instead of stacking a second one.
		events.findViewById(R.id.home_button).performClick();
		Intent intent = shadowOf(events).getNextStartedActivity();
		assertEquals(main.class.getName(), intent.getComponent().getClassName());
		assertTrue((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
	}

	@Test
	public void fullListShowsDataOrFeedRowsPageByPageAndReloads() throws Exception {
		BaseActivity events = AppTestSupport.screen(home, "All events");
		ListView list = only(events, ListView.class);
		AppTestSupport.waitFor(() -> list.getCount() == 4);
		scrollToEnd(list);
		AppTestSupport.waitFor(() -> list.getCount() == 8);
		// Refresh is checked straight after onRefresh with all eight rows still there, while the
		// Menu.FIRST item reloads from page one, back to four rows.
		events.getRefreshCallback().onRefresh();
		assertEquals(8, list.getCount());
		shadowOf(events).clickMenuItem(android.view.Menu.FIRST);
		AppTestSupport.waitFor(() -> list.getCount() == 4);
		// When the list is closed on the server, a reload must show an alert titled with the
		// closed message and also put that message into the first row's view.
		server.closedLists.add("events");
		try {
			shadowOf(events).clickMenuItem(android.view.Menu.FIRST);
			AlertDialog closed = AppTestSupport.waitForAlert(null);
			assertEquals("Events is closed.", shadowOf(closed).getTitle().toString());
			assertEquals("Events is closed.", ((TextView) list.getAdapter().getView(0, null, list)).getText().toString());
		} finally {
			server.closedLists.remove("events");
		}
		// Topics uses feed rows, so its items are FeedItem objects and the title is read from the
		// item itself.
		BaseActivity topics = AppTestSupport.screen(home, "Topics");
		ListView feeds = only(topics, ListView.class);
		AppTestSupport.waitFor(() -> feeds.getCount() == 2);
		assertEquals("Fruit", ((unnamed.FeedItem) feeds.getItemAtPosition(0)).title);
	}

	@Test
	public void imageGridOpensItsCategoriesFiltersAndItemsOrOffersTheServersActions() throws Exception {
		BaseActivity gallery = AppTestSupport.screen(home, "Gallery");
		GridView grid = only(gallery, GridView.class);
		ListView filters = gallery.findViewById(R.id.filters);
		// Waits for the laid-out children as well as the adapter count, because performClick needs
		// the child views to exist.
		AppTestSupport.waitFor(() -> grid.getCount() == 2 && grid.getChildCount() == 2);
		// Tapping the first category replaces the grid with its three items and fills the filters
		// list with two entries.
		grid.getChildAt(0).performClick();
		AppTestSupport.waitFor(() -> grid.getCount() == 3);
		AppTestSupport.waitFor(() -> filters.getChildCount() == 2);
		// The first filter narrows the grid to two tiles and takes the pressed colour, which marks
		// it as the active filter.
		AppTestSupport.views(filters.getChildAt(0), TextView.class).get(0).performClick();
		AppTestSupport.waitFor(() -> grid.getCount() == 2 && grid.getChildCount() == 2);
		assertEquals(gallery.getColor(R.color.name_on_pressed),
				AppTestSupport.views(filters.getChildAt(0), TextView.class).get(0).getCurrentTextColor());
		grid.getChildAt(1).performClick();
		assertEquals("Cherries", opened(gallery).title);

		// With the gallery closed, the alert offers two actions; the list is reopened before the
		// second action is clicked, so that action's reload succeeds and leaves one tile.
		server.closedLists.add("gallery");
		try {
			AppTestSupport.views(filters.getChildAt(1), TextView.class).get(0).performClick();
			AlertDialog closed = AppTestSupport.waitForAlert(null);
			assertEquals("Gallery is closed.", shadowOf(closed).getTitle().toString());
			assertEquals(2, shadowOf(closed).getItems().length);
			server.closedLists.remove("gallery");
			shadowOf(closed).clickOnItem(1);
			AppTestSupport.waitFor(() -> grid.getCount() == 1);
		} finally {
			server.closedLists.remove("gallery");
		}
	}

	@Test
	public void imageAndTextGridPagesReloadsAndRebinds() throws Exception {
		BaseActivity pictures = AppTestSupport.screen(home, "Event pictures");
		GridView grid = only(pictures, GridView.class);
		AppTestSupport.waitFor(() -> grid.getCount() == 4);
		// This follows the list screens' paging pattern: 4 rows, then 8 after scrolling, 8 kept by
		// refresh and 4 after the Menu.FIRST reload.
		scrollToEnd(grid);
		AppTestSupport.waitFor(() -> grid.getCount() == 8);
		pictures.getRefreshCallback().onRefresh();
		assertEquals(8, grid.getCount());
		shadowOf(pictures).clickMenuItem(android.view.Menu.FIRST);
		AppTestSupport.waitFor(() -> grid.getCount() == 4);
	}

	@Test
	public void goodsListShowsTwentyLoadsMoreFromItsFooterAndOpensGoods() throws Exception {
		BaseActivity goods = AppTestSupport.screen(home, "Goods");
		ListView list = only(goods, ListView.class);
		// Twenty goods rows plus a footer row make 21; the footer view is built through
		// getView(20) and clicked, which adds five rows for 26.
		AppTestSupport.waitFor(() -> list.getCount() == 21);
		assertEquals("Goods 1", ((TextView) list.getChildAt(0).findViewById(R.id.infoitem_title)).getText().toString());
		list.getAdapter().getView(20, null, list).performClick();
		AppTestSupport.waitFor(() -> list.getCount() == 26);
		list.getChildAt(0).performClick();
		assertEquals("Goods 1", opened(goods).title);
	}

	@Test
	public void shakeFetchesAnItemWhoseRowOpensItsActionOrAFailureClosesTheScreen() throws Exception {
		// The accelerometer is registered before the Shake screen starts, so the screen finds a
		// sensor to listen to.
		SensorManager sensors = (SensorManager) home.getSystemService(Context.SENSOR_SERVICE);
		Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
		shadowOf(sensors).addSensor(accelerometer);
		AppTestSupport.item(home, "Shake").performClick();
		// Built through an ActivityController, not AppTestSupport.screen, so the test can later
		// pause, stop and destroy it.
		ActivityController<BaseActivity> screen = Robolectric.buildActivity(BaseActivity.class,
				shadowOf(home).getNextStartedActivity()).setup();
		BaseActivity shake = screen.get();
		// A reading of x = 25 with z = 9.8 must be enough to fetch one item, which shows as a
		// single row whose click opens the news action.
		shadowOf(sensors).sendSensorEventToListeners(
				SensorEventBuilder.newBuilder(accelerometer, new float[] { 25, 3, 9.8f }).build());
		ListView result = only(shake, ListView.class);
		AppTestSupport.waitFor(() -> result.getChildCount() == 1);
		result.getChildAt(0).performClick();
		assertEquals("news", opened(shake).apiName);

		// With List.aspx failing, the next shake shows an alert whose negative button finishes the
		// screen; idle lets queued main-looper work run before isFinishing is checked.
		server.failingPages.add("/api/List.aspx");
		try {
			shadowOf(sensors).sendSensorEventToListeners(
					SensorEventBuilder.newBuilder(accelerometer, new float[] { 25, 3, 9.8f }).build());
			AlertDialog failed = AppTestSupport.waitForAlert(null);
			failed.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
			shadowOf(shake.getMainLooper()).idle();
			assertTrue(shake.isFinishing());
			// Destroying the screen must unregister its sensor listener, which shows as an empty
			// listener list on the shadow SensorManager.
			screen.pause().stop().destroy();
			assertTrue(shadowOf(sensors).getListeners().isEmpty());
		} finally {
			server.failingPages.remove("/api/List.aspx");
		}
	}

	@Test
	public void personAndPostPagesShowTheirHtmlAndAFailureRetries() throws Exception {
		BaseActivity post = AppTestSupport.screen(home, "Fresh apples");
		WebView postPage = only(post, WebView.class);
		// The page HTML arrives through loadDataWithBaseURL, so the test waits for that call and
		// then checks the body text.
		AppTestSupport.waitFor(() -> shadowOf(postPage).getLastLoadDataWithBaseURL() != null);
		assertTrue(shadowOf(postPage).getLastLoadDataWithBaseURL().data.contains("The first apples came in today."));

		// Page.aspx fails only while Ann's page opens; the finally block clears the failure before
		// the positive button retries, so the retry gets the real page.
		server.failingPages.add("/api/Page.aspx");
		BaseActivity person;
		AlertDialog failed;
		try {
			person = AppTestSupport.screen(home, "Ann");
			failed = AppTestSupport.waitForAlert(null);
		} finally {
			server.failingPages.remove("/api/Page.aspx");
		}
		failed.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		WebView personPage = only(person, WebView.class);
		AppTestSupport.waitFor(() -> shadowOf(personPage).getLastLoadDataWithBaseURL() != null);
		assertTrue(shadowOf(personPage).getLastLoadDataWithBaseURL().data.contains("Runs the fruit stall."));
	}

	@Test
	public void messageBoxSendsTheTypedTextAndHidesTheKeyboard() throws Exception {
		BaseActivity person = AppTestSupport.screen(home, "Ann");
		EditText input = only(person, EditText.class);
		InputMethodManager keyboard = (InputMethodManager) person.getSystemService(Context.INPUT_METHOD_SERVICE);
		// The keyboard is shown first so the assertion after Send proves that the screen hid it.
		keyboard.showSoftInput(input, 0);
		input.setText("Are the cherries ripe?");
		AppTestSupport.withText(person.getWindow().getDecorView(), Button.class, person.getString(R.string.send)).performClick();
		assertFalse(shadowOf(keyboard).isSoftInputVisible());
		// An emptied input marks the send as done; the server's last recorded message must carry
		// the typed text and the recipient ann.
		AppTestSupport.waitFor(() -> input.getText().length() == 0);
		assertEquals("Are the cherries ripe?", server.sentMessages.get(server.sentMessages.size() - 1).get("Text"));
		assertEquals("ann", server.sentMessages.get(server.sentMessages.size() - 1).get("To"));
	}
}
