/*
 * Drives the shop screens of the app under Robolectric on a 360 by 800 dp screen, starting from
 * the home activity that AppTestSupport launches against the StandInServer it returns. The helpers
 * chain the screens: shop opens the "Fruit stall" entry, list finds its goods ListView, next
 * builds the activity the previous screen started, and apples clicks the first goods to reach its
 * detail page. Tests check views after waitFor polls a condition, and read server.requests,
 * server.orders and server.comments to see what reached the server. Tests that buy or comment log
 * in by putting a session into server.sessions and ServerConfig.loginString, and the @After method
 * resets that string to empty.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.time.Duration;

import android.content.Intent;
import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import org.json.JSONObject;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import cn.zhui.client3298892.AlbumActivity;
import cn.zhui.client3298892.BaseActivity;
import cn.zhui.client3298892.R;
import cn.zhui.client3298892.main;
import cn.zhui.client3298892.view.WeShopDetailPageView;
import unnamed.ActionItem;
import unnamed.ServerConfig;

/** A shop's home and the goods detail, from the home screen, on a phone's screen. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h800dp")
public class ShopTest {
	private StandInServer server;
	private main home;

	@Before
	public void start() throws Exception {
		server = AppTestSupport.server();
		home = AppTestSupport.startHome().get();
	}

	@After
	public void logOut() {
		// ServerConfig.loginString is static and outlives this test instance, so a login set by
		// one test would otherwise carry over into the next.
		ServerConfig.loginString = "";
	}

	private BaseActivity shop() throws Exception {
		return AppTestSupport.open(home, "Fruit stall");
	}

	private static ListView list(BaseActivity screen) {
		// Takes the first ListView that AppTestSupport.views finds under the container, which on
		// the shop home is its goods list.
		return AppTestSupport.views(screen.findViewById(R.id.container), ListView.class).get(0);
	}

	private static BaseActivity next(BaseActivity screen) throws Exception {
		// Creates the activity through setup from the very intent the given screen last started,
		// so each screen of a flow goes through its create, start and resume steps.
		return Robolectric.buildActivity(BaseActivity.class, AppTestSupport.started(screen)).setup().get();
	}

	private BaseActivity apples() throws Exception {
		BaseActivity shop = shop();
		ListView rows = list(shop);
		// Waits until both rows of the stall's goods are laid out; the left cell of the first row
		// is Apples.
		AppTestSupport.waitFor(() -> rows.getChildCount() == 2);
		rows.getChildAt(0).findViewById(R.id.shop_left).performClick();
		BaseActivity detail = next(shop);
		// The title arrives only after the goods data loads, so waiting on it makes sure the
		// detail page is filled before any test reads it.
		AppTestSupport.waitFor(() -> "Apples".equals(detail.getTitle().toString()));
		return detail;
	}

	private static WeShopDetailPageView page(BaseActivity detail) {
		// The detail activity hosts a WeShopDetailPageView, and the static getters on that class
		// expose its gallery and panel state for the checks.
		return (WeShopDetailPageView) detail.getHostedView();
	}

	private boolean requested(String part) {
		// True if any request the server recorded contains the given text, such as a query
		// fragment naming the chosen item, size and count.
		return server.requests.stream().anyMatch(request -> request.contains(part));
	}

	@Test
	public void shopHomeShowsItsGoodsTwoToARowAndRefreshReloadsThem() throws Exception {
		BaseActivity shop = shop();
		ListView rows = list(shop);
		AppTestSupport.waitFor(() -> rows.getChildCount() == 2);
		View first = rows.getChildAt(0);
		assertEquals("Apples", ((TextView) first.findViewById(R.id.shop_left_title)).getText().toString());
		assertEquals("Pears", ((TextView) first.findViewById(R.id.shop_right_title)).getText().toString());
		assertEquals("\u00a512.50", ((TextView) first.findViewById(R.id.shop_left_price)).getText().toString());
		// Goods sit two to a row, so the stall's three goods leave the right cell of the second
		// row empty; it is INVISIBLE rather than GONE, which keeps its space in the layout.
		assertEquals(View.INVISIBLE, rows.getChildAt(1).findViewById(R.id.shop_right).getVisibility());
		// The wait below only ends once the adapter is no longer the one held here, so it detects
		// a refresh that installs a new adapter.
		ListAdapter before = rows.getAdapter();
		shop.getRefreshCallback().onRefresh();
		AppTestSupport.waitFor(() -> rows.getAdapter() != before);
		assertEquals(2, rows.getAdapter().getCount());
	}

	@Test
	public void goodsDetailShowsRotatingPicturesTabsAndAnInfoPanelThatOpensAndCloses() throws Exception {
		BaseActivity detail = apples();
		WeShopDetailPageView page = page(detail);
		assertEquals("\u00a512.50", ((TextView) detail.findViewById(R.id.detail_price)).getText().toString());
		// The gallery holds two pictures and moves to the second on its own, which the wait on the
		// selected position checks.
		AppTestSupport.waitFor(() -> WeShopDetailPageView.getGallery(page).getCount() == 2);
		AppTestSupport.waitFor(() -> WeShopDetailPageView.getGallery(page).getSelectedItemPosition() == 1);
		// Tab 1 shows the picture list and hides the comments, and tab 0 brings the comments back.
		detail.findViewById(R.id.detail_tab1).performClick();
		assertEquals(View.VISIBLE, detail.findViewById(R.id.detail_pictures).getVisibility());
		assertEquals(View.GONE, detail.findViewById(R.id.detail_comments).getVisibility());
		detail.findViewById(R.id.detail_tab0).performClick();
		assertEquals(View.VISIBLE, detail.findViewById(R.id.detail_comments).getVisibility());
		View panel = detail.findViewById(R.id.detail_panel);
		// The arrow toggles the info panel with an animation, so each wait needs the animation to
		// end and the expanded flag to settle before the panel is read. When isExpanded is false
		// the panel is VISIBLE, and when it is true the panel is INVISIBLE.
		detail.findViewById(R.id.detail_arrow).performClick();
		AppTestSupport.waitFor(() -> !WeShopDetailPageView.isAnimating(page) && !WeShopDetailPageView.isExpanded(page));
		assertEquals(View.VISIBLE, panel.getVisibility());
		detail.findViewById(R.id.detail_arrow).performClick();
		AppTestSupport.waitFor(() -> !WeShopDetailPageView.isAnimating(page) && WeShopDetailPageView.isExpanded(page));
		assertEquals(View.INVISIBLE, panel.getVisibility());
	}

	@Test
	public void buyTakesASizeAndCountAndItsOrderFormPricesTheChoicesAndPlacesTheOrder() throws Exception {
		server.sessions.put("session-ann-shop", "ann");
		ServerConfig.loginString = "session-ann-shop";
		BaseActivity detail = apples();
		WeShopDetailPageView page = page(detail);
		// The first buy tap only opens the size and count choice, which is ready once the panel
		// animation ends; the second tap below goes on to the order form.
		detail.findViewById(R.id.detail_buy).performClick();
		AppTestSupport.waitFor(() -> !WeShopDetailPageView.isAnimating(page) && !WeShopDetailPageView.isExpanded(page));
		((RadioGroup) detail.findViewById(R.id.detail_sizes)).check(2);
		// One tap on + raises the count from 1 to 2, so the order request carries BuyCount=2 along
		// with the size checked as id 2, which is sent as SkuID=5.
		AppTestSupport.withText(detail.findViewById(R.id.detail_count), TextView.class, "+").performClick();
		detail.findViewById(R.id.detail_buy).performClick();
		BaseActivity form = next(detail);
		TextView total = form.findViewById(R.id.order_submit_total);
		AppTestSupport.waitFor(() -> "\u00a535.00".equals(total.getText().toString()));
		assertTrue(requested("&ItemID=101&SkuID=5&BuyCount=2"));
		// The expected totals trace the choices: 35.00 at count 2; the second delivery choice
		// takes 10.00 off, giving 25.00; two more + taps raise the count to 4 and double it to
		// 50.00; the second coupon takes 5.00 off, giving 45.00.
		form.findViewById(R.id.order_submit_delivery).performClick();
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
		AppTestSupport.waitFor(() -> "\u00a525.00".equals(total.getText().toString()));
		form.findViewById(R.id.order_submit_quantity).performClick();
		// The count dialog is a plain Dialog, not an AlertDialog, so it is found through
		// ShadowDialog and its buttons are found by their text.
		Dialog count = ShadowDialog.getLatestDialog();
		AppTestSupport.withText(count.getWindow().getDecorView(), TextView.class, "+").performClick();
		AppTestSupport.withText(count.getWindow().getDecorView(), TextView.class, "+").performClick();
		AppTestSupport.withText(count.getWindow().getDecorView(), TextView.class, form.getString(R.string.ok)).performClick();
		AppTestSupport.waitFor(() -> "\u00a550.00".equals(total.getText().toString()));
		form.findViewById(R.id.order_submit_coupon).performClick();
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
		AppTestSupport.waitFor(() -> "\u00a545.00".equals(total.getText().toString()));
		// Submitting must add exactly one order, which is then found by its count of 4; its stored
		// total must match the form's 45.00.
		int orders = server.orders.size();
		form.findViewById(R.id.order_submit_button).performClick();
		AppTestSupport.started(form);
		assertEquals(orders + 1, server.orders.size());
		JSONObject placed = server.orders.values().stream().filter(order -> order.optInt("Count") == 4).findFirst().get();
		assertEquals("45.00", placed.getString("Total"));
		// Takes the placed order back out, so server.orders holds the same contents this test
		// found.
		server.orders.values().remove(placed);
	}

	@Test
	public void goodsWithoutSizesAreBoughtWithNoSizeAndACountOfAtLeastOne() throws Exception {
		server.sessions.put("session-ann-shop", "ann");
		ServerConfig.loginString = "session-ann-shop";
		// Bakery has a single goods, Bread, with no sizes, so one row appears and no size needs
		// picking.
		BaseActivity shop = AppTestSupport.open(home, "Bakery");
		ListView rows = list(shop);
		AppTestSupport.waitFor(() -> rows.getChildCount() == 1);
		rows.getChildAt(0).findViewById(R.id.shop_left).performClick();
		BaseActivity detail = next(shop);
		AppTestSupport.waitFor(() -> "Bread".equals(detail.getTitle().toString()));
		// Two buy taps, as for sized goods, but with nothing chosen the request carries an empty
		// SkuID and the default BuyCount of 1.
		detail.findViewById(R.id.detail_buy).performClick();
		detail.findViewById(R.id.detail_buy).performClick();
		BaseActivity form = next(detail);
		assertTrue(requested("&ItemID=201&SkuID=&BuyCount=1"));
		TextView total = form.findViewById(R.id.order_submit_total);
		AppTestSupport.waitFor(() -> "\u00a516.00".equals(total.getText().toString()));
		form.findViewById(R.id.order_submit_quantity).performClick();
		Dialog count = ShadowDialog.getLatestDialog();
		EditText typed = AppTestSupport.views(count.getWindow().getDecorView(), EditText.class).get(0);
		// An overlong entry is held to 99, and a typed 0 is raised to 1 when confirmed, as the
		// checks below show.
		typed.setText("123456789012");
		assertEquals("99", typed.getText().toString());
		typed.setText("0");
		AppTestSupport.withText(count.getWindow().getDecorView(), TextView.class, form.getString(R.string.ok)).performClick();
		assertEquals("Count: 1", ((TextView) form.findViewById(R.id.order_submit_quantity)).getText().toString());
	}

	@Test
	public void commentsAreAnsweredPostedAndDeletedOnTheServer() throws Exception {
		server.sessions.put("session-ann-shop", "ann");
		ServerConfig.loginString = "session-ann-shop";
		BaseActivity detail = apples();
		ListView comments = detail.findViewById(R.id.detail_comment_list);
		EditText input = detail.findViewById(R.id.detail_comment_input);
		AppTestSupport.waitFor(() -> comments.getChildCount() == 1);
		// Tapping the reply icon on Bo's comment fills the input with an @ mention, and the posted
		// reply records Bo's user id, 21, as the one it answers.
		comments.getChildAt(0).findViewById(R.id.commentActionIcon).performClick();
		assertEquals("@Bo:", input.getText().toString());
		input.append(" Agreed.");
		detail.findViewById(R.id.detail_comment_send).performClick();
		// The new comment goes first in the adapter, and the input clears once the post succeeds.
		AppTestSupport.waitFor(() -> comments.getAdapter().getCount() == 2 && input.getText().length() == 0);
		assertEquals("@Bo: Agreed.", ((unnamed.CommentItem) comments.getAdapter().getItem(0)).content);
		assertEquals(21, server.comments.get(server.comments.size() - 1).getLong("AnswersUserId"));
		AppTestSupport.waitFor(() -> comments.getChildCount() == 2);
		// Only the user's own comment shows its commentReplyList view, and clicking that view
		// deletes the comment.
		View own = comments.getChildAt(0).findViewById(R.id.commentReplyList);
		assertEquals(View.VISIBLE, own.getVisibility());
		assertEquals(View.GONE, comments.getChildAt(1).findViewById(R.id.commentReplyList).getVisibility());
		int kept = server.comments.size();
		own.performClick();
		// Advancing the main looper by 600 ms on each poll lets any delayed removal run before the
		// count is checked.
		AppTestSupport.waitFor(() -> {
			shadowOf(detail.getMainLooper()).idleFor(Duration.ofMillis(600));
			return comments.getAdapter().getCount() == 1;
		});
		assertEquals(kept - 1, server.comments.size());
		input.setText("Lovely.");
		detail.findViewById(R.id.detail_comment_send).performClick();
		AppTestSupport.waitFor(() -> input.getText().length() == 0);
		// one scrolled out of view before the server answers goes too
		for (String text : new String[] { "Far.", "Near." }) {
			input.setText(text);
			detail.findViewById(R.id.detail_comment_send).performClick();
			// Waiting for the layout to settle after each post keeps the rows in place before the
			// next post is added.
			AppTestSupport.waitFor(() -> input.getText().length() == 0 && !comments.isLayoutRequested());
		}
		// Deletes the newest post, Near., then scrolls the list twice by its own height before the
		// looper is advanced.
		comments.getChildAt(0).findViewById(R.id.commentReplyList).performClick();
		comments.scrollListBy(comments.getHeight());
		comments.scrollListBy(comments.getHeight());
		AppTestSupport.waitFor(() -> {
			shadowOf(detail.getMainLooper()).idleFor(Duration.ofMillis(600));
			return comments.getAdapter().getCount() == 2;
		});
		// Cleanup of what the server still holds: Lovely. at index kept - 1 and Far. at index
		// kept. Far. is removed first so the lower index stays valid, and Lovely. answered nobody,
		// which is stored as 0.
		assertEquals("Far.", server.comments.remove(kept).getString("Content"));
		assertEquals(0, server.comments.remove(kept - 1).getLong("AnswersUserId"));
	}

	@Test
	public void detailOpensUserShopFeaturedItemGalleryAlbumAndDialer() throws Exception {
		BaseActivity detail = apples();
		// The owner's name opens the user's home page and the shop name opens the shop home; each
		// is identified by its intent extra.
		detail.findViewById(R.id.detail_owner).performClick();
		assertTrue(AppTestSupport.started(detail).hasExtra("HomePage"));
		detail.findViewById(R.id.detail_shop_name).performClick();
		BaseActivity shop = next(detail);
		assertTrue(shop.getIntent().hasExtra("ShopHomeIndex"));
		detail.findViewById(R.id.detail_item1).performClick();
		// The featured item detail_item1 opens goods 102 through an ActionItem.
		assertEquals("&ItemID=102", ((ActionItem) shadowOf(detail).getNextStartedActivity().getSerializableExtra("ActionItem")).actionParam);
		detail.findViewById(R.id.detail_shop_pictures).performClick();
		Intent gallery = shadowOf(detail).getNextStartedActivity();
		// The shop pictures entry passes both pictures in its intent under the ActionItem type
		// 200002.
		assertEquals(200002, ((ActionItem) gallery.getSerializableExtra("ActionItem")).actionType);
		assertEquals(2, ((java.util.List<?>) gallery.getSerializableExtra("Pictures")).size());
		detail.findViewById(R.id.detail_tab1).performClick();
		ListView pictures = detail.findViewById(R.id.detail_pictures);
		AppTestSupport.waitFor(() -> pictures.getChildCount() > 0);
		// Clicking a picture row in tab 1 opens AlbumActivity with the two picture paths, and
		// building that intent shows both images once they load.
		shadowOf(pictures).performItemClick(0);
		Intent album = shadowOf(detail).getNextStartedActivity();
		assertEquals(AlbumActivity.class.getName(), album.getComponent().getClassName());
		assertEquals(2, album.getStringArrayExtra("piclist").length);
		java.util.List<ImageView> shown = AppTestSupport.views(AppTestSupport.build(album).getWindow().getDecorView(), ImageView.class);
		AppTestSupport.waitFor(() -> shown.get(0).getDrawable() != null && shown.get(1).getDrawable() != null);
		detail.findViewById(R.id.detail_tab2).performClick();
		android.widget.GridView photos = detail.findViewById(R.id.detail_photos);
		// Tab 2 shows a grid holding a single loaded photo.
		AppTestSupport.waitFor(() -> photos.getChildCount() == 1 && ((ImageView) photos.getChildAt(0)).getDrawable() != null);
		detail.findViewById(R.id.detail_phone).performClick();
		Intent dial = shadowOf(detail).getNextStartedActivity();
		// The phone button starts ACTION_DIAL with the shop's number, which opens the dialer for
		// the user to confirm rather than placing the call.
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		assertEquals("tel:010-5550101", dial.getDataString());
	}
}
