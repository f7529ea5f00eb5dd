/*
 * Tests paying for the orders made by submitting the order cart, through the AliPay and UnionPay
 * classes whose setPaid switch decides whether a payment goes through. Setup saves the cart lines
 * and the set of order ids, submits the cart, reads the new order ids from the TIDs extra into
 * tids, and builds WeShopPayActivity from the started intent. Teardown turns both switches off,
 * restores the cart and drops orders the submit added. Tests tap a payment way, wait for the
 * dialog with an expected message, then check the pay screen's result and the order states on the
 * server.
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
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.ListView;
import android.widget.LinearLayout;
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

import com.alipay.android.app.sdk.AliPay;
import com.unionpay.uppay.PayActivity;

import cn.zhui.client3298892.BaseActivity;
import cn.zhui.client3298892.PaylistActivity;
import cn.zhui.client3298892.R;
import cn.zhui.client3298892.WeShopPayActivity;
import cn.zhui.client3298892.main;
import cn.zhui.client3298892.view.WeShopMyOrderView;
import unnamed.ActionItem;
import unnamed.ServerConfig;

/** Paying the orders that the order cart's submit makes, through the payment plug-ins' stand-ins. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h800dp")
public class PayTest {
	private StandInServer server;
	/**
	 * Copies of the test user's cart lines, taken before the submit changes them.
	 */
	private final List<JSONObject> saved = new ArrayList<>();
	/**
	 * Shallow copy of the server's order map; only its keys are used later, to drop the orders the
	 * submit created.
	 */
	private final Map<String, JSONObject> orders = new HashMap<>();
	private main home;
	private WeShopPayActivity pay;
	private String[] tids;

	@Before
	public void submit() throws Exception {
		server = AppTestSupport.server();
		for (JSONObject line : server.carts.get("ann")) {
			saved.add(new JSONObject(line.toString()));
		}
		orders.putAll(server.orders);
		server.sessions.put("session-ann-pay", "ann");
		ServerConfig.loginString = "session-ann-pay";
		home = AppTestSupport.startHome().get();
		BaseActivity order = AppTestSupport.orderCart(home);
		order.findViewById(R.id.order_cart_submit).performClick();
		Intent paying = AppTestSupport.started(order);
		// TIDs is comma-separated; paid() reads the first two entries, so the submit is expected
		// to create at least two orders.
		tids = paying.getStringExtra("TIDs").split(",");
		pay = Robolectric.buildActivity(WeShopPayActivity.class, paying).setup().get();
	}

	@After
	public void restore() {
		AliPay.setPaid(false);
		PayActivity.setPaid(false);
		server.carts.put("ann", Collections.synchronizedList(saved));
		// retainAll removes every order whose id was not present before setup.
		server.orders.keySet().retainAll(orders.keySet());
		ServerConfig.loginString = "";
	}

	private static String message(AlertDialog dialog) {
		return shadowOf(dialog).getMessage().toString();
	}

	/** The dialog shown with message text, once it is. */
	private static AlertDialog shown(String text) throws Exception {
		// A one-element array lets the lambda store the match, since a captured local variable
		// must be effectively final.
		AlertDialog[] found = new AlertDialog[1];
		AppTestSupport.waitFor(() -> {
			for (android.app.Dialog dialog : org.robolectric.shadows.ShadowDialog.getShownDialogs()) {
				// Only showing alert dialogs with a non-null message are compared; if several
				// match, the last one in getShownDialogs wins.
				if (dialog instanceof AlertDialog && dialog.isShowing() && shadowOf((AlertDialog) dialog).getMessage() != null
						&& text.equals(message((AlertDialog) dialog))) {
					found[0] = (AlertDialog) dialog;
				}
			}
			return found[0] != null;
		});
		return found[0];
	}

	/** Runs the UnionPay plug-in that activity started, and hands its answer back. */
	private static void unionPay(android.app.Activity activity) throws Exception {
		Intent plugin = AppTestSupport.started(activity);
		// Builds the plug-in from a copy of the started intent, waits for it to finish, then hands
		// its result code and intent to the starting activity.
		PayActivity answer = Robolectric.buildActivity(PayActivity.class, new Intent(plugin)).setup().get();
		AppTestSupport.waitFor(answer::isFinishing);
		shadowOf(activity).receiveResult(plugin, shadowOf(answer).getResultCode(), shadowOf(answer).getResultIntent());
	}

	private boolean paid() throws Exception {
		// True only when both of the first two new orders are Paid on the server.
		return server.orders.get(tids[0]).getString("State").equals("Paid") && server.orders.get(tids[1]).getString("State").equals("Paid");
	}

	@Test
	public void thePlugInEndsUnpaidUntilATestPaysThenTheOrderResultShowsThemPaid() throws Exception {
		LinearLayout ways = pay.findViewById(R.id.pay_types);
		assertEquals(2, ways.getChildCount());
		ways.getChildAt(0).performClick();
		// With AliPay not set to pay, the first payment way ends in the alpay_error_6001 message.
		shown(pay.getString(R.string.alpay_error_6001));
		AliPay.setPaid(true);
		ways.getChildAt(0).performClick();
		AppTestSupport.waitFor(pay::isFinishing);
		// A successful AliPay payment gives result code 1 and starts a result screen with action
		// type 200003 and buyok true.
		assertEquals(1, shadowOf(pay).getResultCode());
		Intent result = AppTestSupport.started(pay);
		assertEquals(200003, ((ActionItem) result.getSerializableExtra("ActionItem")).actionType);
		assertTrue(result.getBooleanExtra("buyok", false));
		assertTrue(paid());
	}

	@Test
	public void unionPayEndsUnpaidUntilATestPaysThenTheServerHasTheOrdersPaid() throws Exception {
		((LinearLayout) pay.findViewById(R.id.pay_types)).getChildAt(1).performClick();
		unionPay(pay);
		// An unpaid UnionPay answer shows pay_not_made and leaves the pay screen open.
		shown(pay.getString(R.string.pay_not_made));
		assertTrue(!pay.isFinishing());
		PayActivity.setPaid(true);
		((LinearLayout) pay.findViewById(R.id.pay_types)).getChildAt(1).performClick();
		unionPay(pay);
		assertTrue(pay.isFinishing());
		assertTrue(AppTestSupport.started(pay).getBooleanExtra("buyok", false));
		assertTrue(paid());
	}

	@Test
	public void iHavePaidAsksTheServerWhichAnswersForTheOrders() throws Exception {
		((LinearLayout) pay.findViewById(R.id.pay_types)).getChildAt(0).performClick();
		// Tapping AliPay shows both the paid question and the error; the question is kept to be
		// answered later.
		AlertDialog question = shown(pay.getString(R.string.pay_done_question));
		shown(pay.getString(R.string.alpay_error_6001));
		question.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Confirming while the server still has the orders unpaid shows pay_not_confirmed.
		shown(pay.getString(R.string.pay_not_confirmed));
		for (String tid : tids) {
			server.orders.get(tid).put("State", "Paid");
		}
		// Tapping a button dismissed the question, so it is shown again before the second
		// confirmation.
		question.show();
		question.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		AppTestSupport.waitFor(pay::isFinishing);
		assertEquals(1, AppTestSupport.started(pay).getIntExtra("ResultCode", 0));
	}

	@Test
	public void cancellingAfterTheConfirmationShowsTheOrdersNotPaid() throws Exception {
		pay.findViewById(R.id.pay_cancel).performClick();
		// Confirming the cancel finishes the pay screen with buyok false, and the orders stay
		// unpaid.
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(pay.getMainLooper()).idle();
		assertTrue(pay.isFinishing());
		Intent result = shadowOf(pay).getNextStartedActivity();
		assertEquals(200003, ((ActionItem) result.getSerializableExtra("ActionItem")).actionType);
		assertTrue(!result.getBooleanExtra("buyok", true));
		assertTrue(!paid());
	}

	/** Taps "Pay" on My orders' row at position, and opens the payment list. */
	private static PaylistActivity payRow(BaseActivity orders, ListView list, int position) throws Exception {
		list.getChildAt(position).findViewById(R.id.my_order_first_action).performClick();
		return AppTestSupport.build(AppTestSupport.started(orders));
	}

	@Test
	public void payInMyOrdersGoesThroughThePaymentListAndTheOrdersLoadAgain() throws Exception {
		BaseActivity orders = AppTestSupport.screen(home, "My orders");
		ListView list = WeShopMyOrderView.getListView((WeShopMyOrderView) orders.getHostedView());
		// Waits for more than two children so rows 0 and 1 both exist.
		AppTestSupport.waitFor(() -> list.getChildCount() > 2);
		PaylistActivity payList = payRow(orders, list, 0);
		payList.findViewById(R.id.paylist_unionpay).performClick();
		unionPay(payList);
		shown(payList.getString(R.string.pay_not_made));
		PayActivity.setPaid(true);
		payList.findViewById(R.id.paylist_unionpay).performClick();
		unionPay(payList);
		// The payment list ends with 60235; handing that back makes My orders load again until row
		// 0 shows Paid.
		assertEquals(60235, shadowOf(payList).getResultCode());
		shadowOf(orders).receiveResult(payList.getIntent(), 60235, null);
		AppTestSupport.waitFor(() -> list.getChildAt(0).findViewById(R.id.my_order_subtitle) != null
				&& "Paid".equals(((TextView) list.getChildAt(0).findViewById(R.id.my_order_subtitle)).getText().toString()));

		AliPay.setPaid(true);
		payList = payRow(orders, list, 1);
		payList.findViewById(R.id.paylist_alipay).performClick();
		AppTestSupport.waitFor(payList::isFinishing);
		assertEquals(60235, shadowOf(payList).getResultCode());
		// paid() passing shows that the two rows paid here are the orders created by setup's
		// submit.
		assertTrue(paid());
	}
}
