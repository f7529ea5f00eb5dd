/*
 * Drives the cart and order-from-cart screens through Robolectric against the server from
 * AppTestSupport.server(), whose maps the tests both seed and inspect. Login is a session key
 * registered in server.sessions and set in ServerConfig.loginString before home starts. logIn
 * copies the user's cart lines and records the existing order ids; restore puts the cart back,
 * drops orders the test added and clears the login, so one test's edits and submits do not reach
 * the next.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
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

import cn.zhui.client3298892.BaseActivity;
import cn.zhui.client3298892.R;
import cn.zhui.client3298892.WeShopPayActivity;
import cn.zhui.client3298892.main;
import unnamed.ActionItem;
import unnamed.ServerConfig;

/** The cart, the order made of it, its receiver and freight, and its submit, from the home screen. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h800dp")
public class CartTest {
	private StandInServer server;
	private main home;
	/**
	 * Separate copies, so changes the app makes to the server's line objects, such as a Count of
	 * 3, do not reach them.
	 */
	private final List<JSONObject> saved = new ArrayList<>();
	private final Map<String, JSONObject> orders = new HashMap<>();

	@Before
	public void logIn() throws Exception {
		server = AppTestSupport.server();
		for (JSONObject line : server.carts.get("ann")) {
			saved.add(new JSONObject(line.toString()));
		}
		orders.putAll(server.orders);
		server.sessions.put("session-ann-cart", "ann");
		ServerConfig.loginString = "session-ann-cart";
		home = AppTestSupport.startHome().get();
	}

	@After
	public void restore() {
		server.carts.put("ann", Collections.synchronizedList(saved));
		server.carts.remove("cy");
		// Drops orders whose ids are new; orders that already existed keep any change made to
		// their objects.
		server.orders.keySet().retainAll(orders.keySet());
		ServerConfig.loginString = "";
	}

	private static String text(View root, int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}

	private BaseActivity orderCart() throws Exception {
		return AppTestSupport.orderCart(home);
	}

	/**
	 * Rows are addressed by position: in this cart 0 is an item row with a count field, and 2
	 * holds the first shop's quantity, value, coupon and freight detail.
	 */
	private static View row(BaseActivity order, int position) {
		return ((LinearLayout) order.findViewById(R.id.order_cart_rows)).getChildAt(position);
	}

	@Test
	public void theCartListsItsGoodsByShop() throws Exception {
		BaseActivity cart = AppTestSupport.screen(home, "Cart");
		ListView lines = cart.findViewById(R.id.cart_list);
		AppTestSupport.waitFor(() -> lines.getChildCount() == 3);
		assertEquals("Fruit stall", text(lines.getChildAt(0), R.id.cart_row_shop));
		// Row 1 hides its shop header since it shares row 0's shop; row 2 starts the second shop
		// and shows its name.
		assertEquals(View.GONE, lines.getChildAt(1).findViewById(R.id.cart_row_top).getVisibility());
		assertEquals("Bakery", text(lines.getChildAt(2), R.id.cart_row_shop));
		assertEquals("Bread", text(lines.getChildAt(2), R.id.cart_row_title));
		assertEquals("\u00a57.50", text(lines.getChildAt(2), R.id.cart_row_old_price));
		assertEquals("x3", text(lines.getChildAt(2), R.id.cart_row_count));
	}

	@Test
	public void countsAndCouponsOfTheOrderCartMoveItsShopsAndTheTotal() throws Exception {
		BaseActivity order = orderCart();
		TextView total = order.findViewById(R.id.order_cart_total);
		AppTestSupport.waitFor(() -> "Total: \u00a593.00".equals(total.getText().toString()));
		EditText apples = row(order, 0).findViewById(R.id.order_cart_item_count);
		// Applied without a wait: the total rises by 105.50 - 93.00 = 12.50, and the shop row
		// shows 4 items worth ¥67.50.
		apples.setText("3");
		assertEquals("Total: \u00a5105.50", total.getText().toString());
		assertEquals("4 items  ", text(row(order, 2), R.id.order_cart_item_quantity));
		assertEquals("\u00a567.50", text(row(order, 2), R.id.order_cart_item_value));
		AppTestSupport.waitFor(() -> server.carts.get("ann").get(0).optInt("Count") == 3);
		// Counts above the limit are cut back to 99; the count then returns to 3 so the coupon
		// step starts from ¥105.50.
		apples.setText("500");
		assertEquals("99", apples.getText().toString());
		apples.setText("3");
		// Three coupons are on offer for this shop; picking position 1 shows 5 off and lowers the
		// total from 105.50 to 100.50.
		row(order, 2).findViewById(R.id.order_cart_item_coupon_layout).performClick();
		AlertDialog coupons = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(3, coupons.getListView().getAdapter().getCount());
		shadowOf(coupons).clickOnItem(1);
		assertEquals("5 off", text(row(order, 2), R.id.order_cart_item_coupon));
		assertEquals("Total: \u00a5100.50", total.getText().toString());
	}

	@Test
	public void theReceiverComesFromTheAddressScreensAndItsCityGivesTheFreight() throws Exception {
		BaseActivity order = orderCart();
		// The address list is built from the started intent and its result handed back by hand, as
		// Robolectric does not pass results between activities.
		order.findViewById(R.id.order_cart_receiver).performClick();
		Intent addressesIntent = AppTestSupport.started(order);
		BaseActivity addresses = Robolectric.buildActivity(BaseActivity.class, addressesIntent).setup().get();
		ListView rows = (ListView) addresses.getHostedView();
		AppTestSupport.waitFor(() -> rows.getChildCount() == 2);
		rows.getChildAt(1).findViewById(R.id.address_row_select).performClick();
		shadowOf(order).receiveResult(addressesIntent, shadowOf(addresses).getResultCode(), shadowOf(addresses).getResultIntent());
		assertEquals("To: Ann's office  13800000002", text(order.getWindow().getDecorView(), R.id.order_cart_receiver_name));
		// Waiting on both means the freight answer for the chosen address's city has been applied:
		// the total stays ¥93.00 and the shop row names the delivery method.
		AppTestSupport.waitFor(() -> server.requests.stream().anyMatch(request -> request.contains("cityId=112&receiverId=2"))
				&& "Total: \u00a593.00".equals(text(order.getWindow().getDecorView(), R.id.order_cart_total)));
		assertEquals("Express", text(row(order, 2), R.id.order_cart_item_detail));

		// A second user with a one-item cart and no address chosen yet: submit is refused before
		// the receiver field is opened.
		server.carts.put("cy", Collections.synchronizedList(new ArrayList<>(List.of(new JSONObject().put("ItemID", "201").put("Count", 1)))));
		server.sessions.put("session-cy-cart", "cy");
		ServerConfig.loginString = "session-cy-cart";
		BaseActivity first = orderCart();
		first.findViewById(R.id.order_cart_submit).performClick();
		assertEquals("请填写收货地址！", shadowOf(AppTestSupport.waitForAlert(null)).getMessage().toString());
		first.findViewById(R.id.order_cart_receiver).performClick();
		Intent add = AppTestSupport.started(first);
		assertEquals(211, ((ActionItem) add.getSerializableExtra("ActionItem")).actionType);
		assertTrue(add.getBooleanExtra("IsFirst", false));
	}

	@Test
	public void aSubmittedOrderCartMakesTheOrdersAndOpensPaymentOrTheResult() throws Exception {
		BaseActivity order = orderCart();
		EditText note = (EditText) ((LinearLayout) order.findViewById(R.id.order_cart_remarks)).getChildAt(0);
		// Emptying the user's receivers on the server makes the first submit fail; they are put
		// back from this copy.
		List<JSONObject> receivers = new ArrayList<>(server.receivers.get("ann"));
		server.receivers.get("ann").clear();
		note.setText("Too green");
		order.findViewById(R.id.order_cart_submit).performClick();
		assertEquals("Choose the receiver.", shadowOf(AppTestSupport.waitForAlert(null)).getMessage().toString());
		server.receivers.get("ann").addAll(receivers);
		note.setText("Ripe ones, please");
		order.findViewById(R.id.order_cart_submit).performClick();
		Intent pay = AppTestSupport.started(order);
		assertEquals(WeShopPayActivity.class.getName(), pay.getComponent().getClassName());
		// Two ids: one order for each of the cart's two shops.
		String[] tids = pay.getStringExtra("TIDs").split(",");
		assertEquals(2, tids.length);
		assertEquals("Ripe ones, please", server.orders.get(tids[0]).getString("Comment"));
		// URL encoding turns the space into +; the note from the refused submit must not travel
		// with the accepted one.
		assertTrue(server.requests.stream().noneMatch(request -> request.contains("Ripe") && request.contains("Too+green")));
		assertEquals("65.00", server.orders.get(tids[0]).getString("Total"));
		assertTrue(server.carts.get("ann").isEmpty());

		// With item 202 alone in the cart, submit skips payment and opens the result screen.
		server.carts.get("ann").add(new JSONObject().put("ItemID", "202").put("Count", 1));
		BaseActivity free = orderCart();
		free.findViewById(R.id.order_cart_submit).performClick();
		Intent result = AppTestSupport.started(free);
		assertEquals(200003, ((ActionItem) result.getSerializableExtra("ActionItem")).actionType);
		assertTrue(result.getBooleanExtra("buyok", false));
	}
}
