/*
 * Checks the My orders list, an order's detail screen, its parcel tabs and the dispute screen,
 * logged in through a session the test registers on the server. Setup deep-copies each order
 * through its JSON text, and teardown puts those copies back, resets a receiver's IsDefault flag,
 * and clears failingPages and the login string, because tests change server data in place. A
 * screen opened by a tap is built with Robolectric from the intent the previous activity started.
 * Lists are polled with AppTestSupport.waitFor until their rows are laid out.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.util.HashMap;
import java.util.Map;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.LinearLayout;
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
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import cn.zhui.client3298892.BaseActivity;
import cn.zhui.client3298892.R;
import cn.zhui.client3298892.WeShopArgueActivity;
import cn.zhui.client3298892.component.XListView;
import cn.zhui.client3298892.main;
import cn.zhui.client3298892.view.WeShopMyOrderView;
import unnamed.ActionItem;
import unnamed.ServerConfig;

/** My orders, an order's detail, its parcels and a dispute on it, from the home screen. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h800dp")
public class OrderTest {
	private StandInServer server;
	private main home;
	/**
	 * Copies of the server's orders, keyed by order id, taken before each test.
	 */
	private final Map<String, JSONObject> saved = new HashMap<>();

	@Before
	public void logIn() throws Exception {
		server = AppTestSupport.server();
		for (Map.Entry<String, JSONObject> order : server.orders.entrySet()) {
			// Copying through toString makes a new object, so later put calls on the server's
			// orders do not reach the saved copy.
			saved.put(order.getKey(), new JSONObject(order.getValue().toString()));
		}
		// The session key is mapped to a user on the server and set as the app's login string, so
		// the app's requests are made as that user.
		server.sessions.put("session-ann-orders", "ann");
		ServerConfig.loginString = "session-ann-orders";
		home = AppTestSupport.startHome().get();
	}

	@After
	public void restore() throws Exception {
		server.orders.clear();
		server.orders.putAll(saved);
		// Index 1 of the user's receiver list is set back to false because the detail test sets it
		// true.
		server.receivers.get("ann").get(1).put("IsDefault", false);
		server.failingPages.clear();
		ServerConfig.loginString = "";
	}

	private static ListAdapter shown(ListView list) {
		// When the list wraps its adapter in a HeaderViewListAdapter, the wrapped one is used, so
		// getCount counts order rows only and not headers or footers.
		return list.getAdapter() instanceof HeaderViewListAdapter ? ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter()
				: list.getAdapter();
	}

	private ListView orders(BaseActivity screen, int count) throws Exception {
		ListView list = WeShopMyOrderView.getListView((WeShopMyOrderView) screen.getHostedView());
		// Waits for the adapter, the expected count and more than one laid-out child, so
		// getChildAt(0) returns a real row.
		AppTestSupport.waitFor(() -> list.getAdapter() != null && shown(list).getCount() == count && list.getChildCount() > 1);
		return list;
	}

	private static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	private BaseActivity next(android.app.Activity activity) throws Exception {
		return Robolectric.buildActivity(BaseActivity.class, AppTestSupport.started(activity)).setup().get();
	}

	private BaseActivity detail() throws Exception {
		BaseActivity screen = AppTestSupport.screen(home, "My orders");
		// Tapping the first of three rows opens that order's detail, which counts as ready once
		// its list has three rows.
		orders(screen, 3).getChildAt(0).performClick();
		BaseActivity detail = next(screen);
		ListView rows = detail.findViewById(R.id.order_detail_list);
		AppTestSupport.waitFor(() -> rows.getChildCount() == 3);
		return detail;
	}

	@Test
	public void myOrdersComeTwentyAPageAndHomeIsATapAway() throws Exception {
		// Adds 22 copies of order 6 under keys 900 to 921, so with the three existing orders there
		// are 25 in all.
		for (int i = 0; i < 22; i++) {
			server.orders.put(String.valueOf(900 + i), new JSONObject(saved.get("6").toString()));
		}
		BaseActivity screen = AppTestSupport.screen(home, "My orders");
		// The first page holds 20 of the 25.
		ListView list = orders(screen, 20);
		View first = list.getChildAt(0);
		// The highest added key, 921, comes first, and an unpaid copy offers Pay as its first
		// action.
		assertEquals("Order 921", text(first, R.id.my_order_title));
		assertEquals("Pay", text(first, R.id.my_order_first_action));
		assertEquals("\u00a519.00", text(first, R.id.my_order_amount));
		assertEquals("1 kinds of goods", text(first, R.id.my_order_count));
		((XListView) list).startLoadMore();
		AppTestSupport.waitFor(() -> shown(list).getCount() == 25);
		screen.findViewById(R.id.my_orders_home).performClick();
		Intent back = shadowOf(screen).getNextStartedActivity();
		assertEquals(main.class.getName(), back.getComponent().getClassName());
		// The home button starts main with FLAG_ACTIVITY_CLEAR_TOP, which removes the activities
		// above it.
		assertTrue((back.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
	}

	@Test
	public void aPageTheServerRefusesLetsTheNextOneLoad() throws Exception {
		// A session the server does not know makes it refuse the first page with a log-in message.
		ServerConfig.loginString = "session-nobody-orders";
		BaseActivity screen = AppTestSupport.screen(home, "My orders");
		AppTestSupport.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null
				&& "Log in first.".equals(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString()));
		ServerConfig.loginString = "session-ann-orders";
		// The count taken after restoring the session lets the check below look only at later
		// requests for a WsMyOrders load.
		int requests = server.requests.size();
		((XListView) WeShopMyOrderView.getListView((WeShopMyOrderView) screen.getHostedView())).startLoadMore();
		AppTestSupport.waitFor(() -> server.requests.subList(requests, server.requests.size()).stream().anyMatch(r -> r.contains("WsMyOrders")));
	}

	@Test
	public void anOrdersFirstActionRunsAndItsSecondIsConfirmedFirstThenKeptByTheServer() throws Exception {
		BaseActivity screen = AppTestSupport.screen(home, "My orders");
		// The first row is order 7; its first action starts a screen whose ActionItem has action
		// type 234.
		View shipped = orders(screen, 3).getChildAt(0);
		shipped.findViewById(R.id.my_order_first_action).performClick();
		assertEquals(234, ((ActionItem) shadowOf(screen).getNextStartedActivity().getSerializableExtra("ActionItem")).actionType);
		shipped.findViewById(R.id.my_order_second_action).performClick();
		// The second action asks for confirmation first; accepting it sets order 7's state to
		// Received on the server.
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		Intent page = AppTestSupport.started(screen);
		assertEquals("Received", server.orders.get("7").getString("State"));
		// Handing the result back makes the list load again, after which the row shows Received
		// and its first action becomes Evaluate.
		shadowOf(screen).receiveResult(page, 0, null);
		ListView list = WeShopMyOrderView.getListView((WeShopMyOrderView) screen.getHostedView());
		AppTestSupport.waitFor(() -> list.getChildCount() > 1 && "Received".equals(text(list.getChildAt(0), R.id.my_order_subtitle)));
		assertEquals("Evaluate", text(list.getChildAt(0), R.id.my_order_first_action));
	}

	@Test
	public void anOrdersDetailRunsItsItemAndOrderActionsAndLoadsAgainWhenADisputeReturns() throws Exception {
		// Order 7 points at receiver 1, made default, so the summary row shows that receiver's
		// name.
		server.orders.get("7").put("ReceiverId", 1);
		server.receivers.get("ann").get(1).put("IsDefault", true);
		BaseActivity detail = detail();
		ListView rows = detail.findViewById(R.id.order_detail_list);
		View cherries = rows.getChildAt(0);
		assertEquals("Cherries", text(cherries, R.id.weshop_order_item_name));
		assertEquals("\u00a530.00", text(cherries, R.id.weshop_order_item_price));
		assertEquals("Bought: 1", text(cherries, R.id.weshop_order_item_count));
		// The third row is the order summary, with total, receiver and payment method.
		assertEquals("\u00a556.00", text(rows.getChildAt(2), R.id.weshop_order_total_price));
		assertEquals("Ann", text(rows.getChildAt(2), R.id.weshop_order_receiver));
		assertEquals("UnionPay", text(rows.getChildAt(2), R.id.weshop_order_pay_method));
		// The first item button asks for a refund on the server; the second opens the dispute
		// screen.
		cherries.findViewById(R.id.weshop_order_button1).performClick();
		AppTestSupport.started(detail);
		assertEquals("Refund asked", server.orders.get("7").getString("State"));
		cherries.findViewById(R.id.weshop_order_button2).performClick();
		Intent argue = shadowOf(detail).getNextStartedActivity();
		assertEquals(WeShopArgueActivity.class.getName(), argue.getComponent().getClassName());
		// With the state reset to Shipped, result code 60235 from the dispute screen must make the
		// detail set a new adapter, which the reference check detects.
		ListAdapter before = rows.getAdapter();
		server.orders.get("7").put("State", "Shipped");
		shadowOf(detail).receiveResult(argue, 60235, null);
		AppTestSupport.waitFor(() -> rows.getAdapter() != before);
		LinearLayout actions = detail.findViewById(R.id.order_detail_actions);
		// The second order action on the reloaded detail marks the order Received.
		actions.getChildAt(1).performClick();
		AppTestSupport.started(detail);
		assertEquals("Received", server.orders.get("7").getString("State"));
	}

	@Test
	public void theParcelTabsShowEachParcelsStepsFromTheServer() throws Exception {
		BaseActivity screen = AppTestSupport.screen(home, "My orders");
		orders(screen, 3).getChildAt(0).findViewById(R.id.my_order_first_action).performClick();
		BaseActivity parcels = Robolectric.buildActivity(BaseActivity.class, shadowOf(screen).getNextStartedActivity()).setup().get();
		LinearLayout tabs = parcels.findViewById(R.id.logistic_tabs);
		LinearLayout steps = parcels.findViewById(R.id.logistic_steps);
		// Two parcel tabs appear, and the first parcel's three steps are shown.
		AppTestSupport.waitFor(() -> tabs.getChildCount() == 2 && steps.getChildCount() == 3);
		assertEquals("12-11 08:10 Out for delivery", ((TextView) steps.getChildAt(2)).getText().toString());
		AppTestSupport.withText(tabs, TextView.class, "Parcel 2").performClick();
		// Tapping the second tab replaces the steps with that parcel's two.
		AppTestSupport.waitFor(() -> steps.getChildCount() == 2);
	}

	@Test
	public void aDisputeIsKeptByTheServerAndAnEmptyReasonOrNoAnswerIsShownWithItsMessage() throws Exception {
		BaseActivity detail = detail();
		((ListView) detail.findViewById(R.id.order_detail_list)).getChildAt(0).findViewById(R.id.weshop_order_button2).performClick();
		WeShopArgueActivity argue = Robolectric.buildActivity(WeShopArgueActivity.class, shadowOf(detail).getNextStartedActivity())
				.setup().get();
		// Submitting with an empty reason shows a toast and sends nothing the test can see.
		argue.findViewById(R.id.argue_submit).performClick();
		AppTestSupport.waitFor(() -> "Write why you dispute the order.".equals(ShadowToast.getTextOfLatestToast()));
		((EditText) argue.findViewById(R.id.argue_message)).setText("Two plums were bad.");
		// With the dispute page failing, submit shows the network error toast and hides its
		// progress dialog.
		server.failingPages.add("/weshop/order/WsOrderArgue.aspx");
		argue.findViewById(R.id.argue_submit).performClick();
		AppTestSupport.waitFor(() -> argue.getString(R.string.networkError).equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(WeShopArgueActivity.getProgressDialog(argue).isShowing());
		server.failingPages.clear();
		// After clearing the failure, submit finishes with result code 60235 and the server keeps
		// the reason text.
		argue.findViewById(R.id.argue_submit).performClick();
		AppTestSupport.waitFor(argue::isFinishing);
		assertEquals(60235, shadowOf(argue).getResultCode());
		assertEquals("Two plums were bad.", server.orders.get("7").getString("Dispute"));
	}
}
