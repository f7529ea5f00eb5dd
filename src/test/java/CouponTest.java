/*
 * Opens the coupon screen from the home screen's My coupons item as a logged-in user; setup waits
 * for a first list of 21 entries. The user's coupons are deep-copied before each test and put back
 * after it, with failing pages and the login cleared. shown unwraps the list's header adapter so
 * positions count coupons, and row builds a coupon's view by its title.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import cn.zhui.client3298892.MyCouponActivity;
import cn.zhui.client3298892.R;
import cn.zhui.client3298892.main;
import unnamed.ActionItem;
import unnamed.CouponItem;
import unnamed.ServerConfig;

/** My coupons, those on offer, and drawing, accepting and rejecting coupons, from the home screen. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h800dp")
public class CouponTest {
	private StandInServer server;
	private final List<JSONObject> saved = new ArrayList<>();
	private MyCouponActivity coupons;

	@Before
	public void open() throws Exception {
		server = AppTestSupport.server();
		for (JSONObject coupon : server.coupons.get("ann")) {
			saved.add(new JSONObject(coupon.toString()));
		}
		server.sessions.put("session-ann-coupons", "ann");
		ServerConfig.loginString = "session-ann-coupons";
		main home = AppTestSupport.startHome().get();
		AppTestSupport.item(home, "My coupons").performClick();
		coupons = Robolectric.buildActivity(MyCouponActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
		AppTestSupport.waitFor(() -> shown().getCount() == 21);
	}

	@After
	public void restore() {
		server.coupons.put("ann", Collections.synchronizedList(saved));
		// Clearing failing pages keeps the draw test's failure from outliving it.
		server.failingPages.clear();
		ServerConfig.loginString = "";
	}

	private ListAdapter shown() {
		ListAdapter adapter = MyCouponActivity.getListView(coupons).getAdapter();
		// An empty ArrayAdapter gives a count of 0 before the adapter is set; unwrapping makes
		// position 0 the first coupon.
		return adapter == null ? new android.widget.ArrayAdapter<String>(coupons, 0) : ((HeaderViewListAdapter) adapter).getWrappedAdapter();
	}

	private String title(int position) {
		return ((CouponItem) shown().getItem(position)).title;
	}

	/** Ann's coupons on the server as they are now. */
	private List<JSONObject> held() {
		List<JSONObject> coupons = server.coupons.get("ann");
		// The copy is made under the list's lock, so another thread cannot change it midway.
		synchronized (coupons) {
			return new ArrayList<>(coupons);
		}
	}

	/** The row that the list's adapter makes for coupon title. */
	private View row(String title) throws Exception {
		// A one-element array lets the lambda keep a position; the scan keeps the last match, and
		// the wait goes on while none matches.
		int[] position = { -1 };
		AppTestSupport.waitFor(() -> {
			for (int i = 0; i < shown().getCount(); i++) {
				position[0] = title.equals(title(i)) ? i : position[0];
			}
			return position[0] >= 0;
		});
		// Built fresh from the adapter, so the row need not be on screen.
		return shown().getView(position[0], null, MyCouponActivity.getListView(coupons));
	}

	@Test
	public void myCouponsComeTwentyAPageWithThoseOnOfferAndAnEmptyListSaysSo() throws Exception {
		assertEquals("Fruit stall coupon 1", title(0));
		assertEquals("Gift from Bob", title(20));
		// The second page brings the last two, 21 + 2 = 23, and marks the last page.
		MyCouponActivity.getListView(coupons).startLoadMore();
		AppTestSupport.waitFor(() -> shown().getCount() == 23);
		assertTrue(MyCouponActivity.getListView(coupons).isLastPage);
		coupons.findViewById(R.id.coupon_offers).performClick();
		AppTestSupport.waitFor(() -> shown().getCount() == 2);
		assertEquals("Market day coupon", title(0));
		// A user with no coupons: reloading shows the empty view and hides the list.
		server.sessions.put("session-nobody-coupons", "nobody");
		ServerConfig.loginString = "session-nobody-coupons";
		coupons.findViewById(R.id.coupon_mine).performClick();
		AppTestSupport.waitFor(() -> MyCouponActivity.getEmptyView(coupons).getVisibility() == View.VISIBLE);
		assertEquals(View.GONE, MyCouponActivity.getListView(coupons).getVisibility());
	}

	@Test
	public void aCouponOpensItsLink() throws Exception {
		coupons.findViewById(R.id.coupon_offers).performClick();
		AppTestSupport.waitFor(() -> shown().getCount() == 2);
		ListView list = MyCouponActivity.getListView(coupons);
		AppTestSupport.waitFor(() -> list.getChildCount() > 1);
		// ListView position 1 is the first coupon, as position 0 is the header.
		list.performItemClick(list.getChildAt(1), 1, 1);
		Intent opened = shadowOf(coupons).getNextStartedActivity();
		assertEquals("Market day", ((ActionItem) opened.getSerializableExtra("ActionItem")).title);
	}

	/**
	 * Whatever the code, the dialog must close as soon as it is confirmed.
	 */
	private Dialog drawWith(String code) {
		coupons.findViewById(R.id.coupon_draw).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		((EditText) dialog.findViewById(R.id.coupon_code)).setText(code);
		dialog.findViewById(R.id.coupon_draw_ok).performClick();
		assertFalse(dialog.isShowing());
		return dialog;
	}

	@Test
	public void aCodeDrawsItsCouponIntoMyListAndAWrongOrEmptyOneOrNoAnswerDoesNot() throws Exception {
		int requests = server.requests.size();
		drawWith("");
		// Only requests made after the count are checked: an empty code sends no draw request.
		assertFalse(server.requests.subList(requests, server.requests.size()).stream().anyMatch(r -> r.contains("WsDrawCoupon")));
		drawWith("NOPE");
		AppTestSupport.waitFor(() -> "There is no coupon with this code.".equals(ShadowToast.getTextOfLatestToast()));
		// With the draw page failing, a network error toast shows and the progress dialog is gone.
		server.failingPages.add("/weshop/coupon/WsDrawCoupon.json");
		drawWith("WELCOME5");
		AppTestSupport.waitFor(() -> coupons.getString(R.string.networkError).equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(MyCouponActivity.getProgressDialog(coupons).isShowing());
		server.failingPages.clear();
		Dialog draw = drawWith("WELCOME5");
		// The result dialog is a new dialog with a title view, which tells it apart from the draw
		// dialog.
		AppTestSupport.waitFor(() -> ShadowDialog.getLatestDialog() != draw && ShadowDialog.getLatestDialog().isShowing()
				&& ShadowDialog.getLatestDialog().findViewById(R.id.coupon_result_title) != null);
		Dialog result = ShadowDialog.getLatestDialog();
		assertEquals("Welcome coupon", ((TextView) result.findViewById(R.id.coupon_result_title)).getText().toString());
		result.findViewById(R.id.coupon_result_ok).performClick();
		// Confirming puts the drawn coupon, Id 70, first on screen and on the server.
		AppTestSupport.waitFor(() -> "Welcome coupon".equals(title(0)));
		assertEquals(70, server.coupons.get("ann").get(0).getInt("Id"));
	}

	@Test
	public void aCouponSentToMeIsAcceptedOrRejectedAndTheServerKeepsIt() throws Exception {
		// Accepting keeps the coupon on the server with RecordId 0 and takes it out of the list,
		// which then holds 20.
		row("Gift from Bob").findViewById(R.id.coupon_primary_special).performClick();
		AppTestSupport.waitFor(() -> held().stream().anyMatch(c -> c.optInt("Id") == 40 && c.optInt("RecordId") == 0));
		AppTestSupport.waitFor(() -> shown().getCount() == 20 && !"Gift from Bob".equals(title(19)));
		// A second sent coupon is made from the 23rd saved copy with its own Id, RecordId and
		// title; rejecting it deletes it on the server.
		server.coupons.get("ann").add(new JSONObject(saved.get(22).toString()).put("Id", 41).put("RecordId", 8).put("Title", "Gift from Cy"));
		coupons.findViewById(R.id.coupon_mine).performClick();
		row("Gift from Cy").findViewById(R.id.coupon_secondary_special).performClick();
		AppTestSupport.waitFor(() -> held().stream().noneMatch(c -> c.optInt("Id") == 41));
		AppTestSupport.waitFor(() -> shown().getCount() == 20);
	}
}
