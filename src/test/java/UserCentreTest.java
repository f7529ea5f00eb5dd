/*
 * Drives the shop's phone login, its user centre and a user's personal centre from the home screen
 * under Robolectric, against the StandInServer that AppTestSupport returns. userCentre logs Ann in
 * by writing a session into server.sessions and ServerConfig.loginString, opens the "My shop"
 * entry and waits until the loading view is gone. Tests make pages fail through
 * server.failingPages, change order states in server.orders and add goods to shop 7. The @After
 * method undoes these changes, along with the login and MyApplication.userInfo.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.json.JSONArray;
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
import cn.zhui.client3298892.MyApplication;
import cn.zhui.client3298892.MyCouponActivity;
import cn.zhui.client3298892.OptionListActivity;
import cn.zhui.client3298892.R;
import cn.zhui.client3298892.main;
import cn.zhui.client3298892.view.WeShopMyOrderView;
import unnamed.ActionItem;
import unnamed.ServerConfig;

/** The shop's login by phone, its user centre and a user's personal centre, from the home screen. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h800dp")
public class UserCentreTest {
	private StandInServer server;
	private main home;

	@Before
	public void start() throws Exception {
		server = AppTestSupport.server();
		home = AppTestSupport.startHome().get();
	}

	@After
	public void logOut() throws Exception {
		ServerConfig.loginString = "";
		MyApplication.userInfo = null;
		server.failingPages.clear();
		// Shop 7 keeps its first three goods; any goods appended by the personal centre test are
		// removed from the end, one at a time at index 3.
		JSONArray stall = server.shops.getJSONObject("7").getJSONArray("Goods");
		while (stall.length() > 3) {
			stall.remove(3);
		}
	}

	private static void type(BaseActivity screen, int id, String text) {
		((EditText) screen.findViewById(id)).setText(text);
	}

	private BaseActivity userCentre() throws Exception {
		server.sessions.put("session-ann-centre", "ann");
		ServerConfig.loginString = "session-ann-centre";
		BaseActivity centre = AppTestSupport.open(home, "My shop");
		View loading = centre.findViewById(R.id.user_loading);
		AppTestSupport.waitFor(() -> loading.getVisibility() == View.GONE);
		return centre;
	}

	private static ActionItem started(android.app.Activity activity) {
		// Reads the ActionItem from the next activity the given one started; it throws if nothing
		// was started.
		return (ActionItem) shadowOf(activity).getNextStartedActivity().getSerializableExtra("ActionItem");
	}

	@Test
	public void anSmsCodeNeedsAnElevenDigitNumberAndTheButtonCountsDown() throws Exception {
		BaseActivity login = AppTestSupport.screen(home, "Shop login");
		TextView send = login.findViewById(R.id.login_send_code);
		// The code button checks the number before sending: an empty number gives one toast, and
		// fewer than eleven digits gives another.
		send.performClick();
		assertEquals(login.getString(R.string.inputPhoneNumber), ShadowToast.getTextOfLatestToast());
		type(login, R.id.login_phone, "1380000");
		send.performClick();
		assertEquals(login.getString(R.string.correctPhoneNumber), ShadowToast.getTextOfLatestToast());
		type(login, R.id.login_phone, "13800000001");
		send.performClick();
		// An eleven-digit number gets a code stored by the server, and the button turns into a
		// disabled countdown.
		AppTestSupport.waitFor(() -> server.phoneCodes.containsKey("13800000001") && send.getText().toString().startsWith("Send again in"));
		assertFalse(send.isEnabled());
	}

	@Test
	public void theRightCodeLogsInAndTheWrongOneOrNoAnswerShowsItsMessageAndTheLinksOpen() throws Exception {
		BaseActivity login = AppTestSupport.screen(home, "Shop login");
		type(login, R.id.login_phone, "13800000001");
		login.findViewById(R.id.login_send_code).performClick();
		AppTestSupport.waitFor(() -> server.phoneCodes.containsKey("13800000001"));
		// Picks a code sure to differ from the one the server sent: 111111 if the real code is
		// 000000, and 000000 otherwise.
		type(login, R.id.login_code, "000000".equals(server.phoneCodes.get("13800000001")) ? "111111" : "000000");
		login.findViewById(R.id.login_phone_submit).performClick();
		AppTestSupport.waitFor(() -> "The phone number or the code is wrong.".equals(ShadowToast.getTextOfLatestToast()));
		type(login, R.id.login_code, server.phoneCodes.get("13800000001"));
		// With the login page made to fail, even the right code gives the network error toast
		// instead of a login.
		server.failingPages.add("/weshop/login/WsUserLoginByPhone.aspx");
		login.findViewById(R.id.login_phone_submit).performClick();
		AppTestSupport.waitFor(() -> login.getString(R.string.networkError).equals(ShadowToast.getTextOfLatestToast()));
		server.failingPages.clear();
		login.findViewById(R.id.login_phone_submit).performClick();
		// A good login finishes the screen, greets the user by name, leaves a session for ann in
		// ServerConfig.loginString and puts her name in MyApplication.userInfo.
		AppTestSupport.waitFor(login::isFinishing);
		assertEquals("Welcome, Ann.", ShadowToast.getTextOfLatestToast());
		assertEquals("ann", server.sessions.get(ServerConfig.loginString));
		assertEquals("Ann", MyApplication.userInfo.name);
		login.findViewById(R.id.login_first_link).performClick();
		assertEquals("7", started(login).sourceId);
	}

	@Test
	public void theUserCentreShowsMyNameAndMyOrdersCounts() throws Exception {
		BaseActivity centre = userCentre();
		assertEquals("Ann", ((TextView) centre.findViewById(R.id.user_name)).getText().toString());
		// The count views for order states show or hide; here there is one unpaid order and the
		// paid count is hidden.
		assertEquals("1", ((TextView) centre.findViewById(R.id.user_unpaid_count)).getText().toString());
		assertEquals(View.GONE, centre.findViewById(R.id.user_paid_count).getVisibility());
		assertEquals(View.VISIBLE, centre.findViewById(R.id.user_shipped_count).getVisibility());
		assertEquals(View.VISIBLE, centre.findViewById(R.id.user_received_count).getVisibility());
	}

	@Test
	public void countsTheServerCannotGiveStopTheLoadingAndSaySo() throws Exception {
		// When the order-number page fails, the centre stops loading and shows the network error
		// in an alert.
		server.failingPages.add("/weshop/order/wsordernumber.aspx");
		BaseActivity centre = userCentre();
		assertEquals(centre.getString(R.string.networkError), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
	}

	@Test
	public void itsEntriesOpenMyOrdersByStateTheOtherScreensAndTheOptionsWhoseLogoutClosesIt() throws Exception {
		BaseActivity centre = userCentre();
		centre.findViewById(R.id.user_unpaid).performClick();
		Intent orders = AppTestSupport.started(centre);
		ActionItem filtered = (ActionItem) orders.getSerializableExtra("ActionItem");
		// The unpaid entry opens the orders list filtered by state, with type 232 and FilterType=3
		// in its ActionItem.
		assertEquals(232, filtered.actionType);
		assertEquals("FilterType=3", filtered.actionParam);
		server.orders.get("6").put("State", "Paid");
		// Returning from the orders screen makes the centre reload its counts, so order 6, now
		// Paid, makes the paid count appear.
		shadowOf(centre).receiveResult(orders, 0, null);
		AppTestSupport.waitFor(() -> centre.findViewById(R.id.user_paid_count).getVisibility() == View.VISIBLE);
		server.orders.get("6").put("State", "Unpaid");
		// Order 7, set to Disputed, is the only order the refunds list shows, and its state goes
		// back to Shipped once the list has loaded. The count leaves out header and footer views.
		server.orders.get("7").put("State", "Disputed");
		centre.findViewById(R.id.user_refunds).performClick();
		ListView refunds = WeShopMyOrderView.getListView((WeShopMyOrderView) AppTestSupport.<BaseActivity>build(AppTestSupport.started(centre)).getHostedView());
		AppTestSupport.waitFor(() -> refunds.getAdapter() != null && refunds.getChildCount() > 1);
		server.orders.get("7").put("State", "Shipped");
		assertEquals(1, refunds.getCount() - refunds.getHeaderViewsCount() - refunds.getFooterViewsCount());
		centre.findViewById(R.id.user_coupons).performClick();
		assertEquals(MyCouponActivity.class.getName(), shadowOf(centre).getNextStartedActivity().getComponent().getClassName());
		centre.findViewById(R.id.user_cart).performClick();
		assertEquals(241, started(centre).actionType);
		// The Fruit category opens an item titled Apples.
		AppTestSupport.withText(centre.findViewById(R.id.user_categories), TextView.class, "Fruit").performClick();
		assertEquals("Apples", started(centre).title);
		centre.findViewById(R.id.user_options).performClick();
		Intent options = shadowOf(centre).getNextStartedActivity();
		assertEquals(OptionListActivity.class.getName(), options.getComponent().getClassName());
		// Result code 10099 with isFromUserInfo set, standing for the options screen's logout,
		// makes the centre finish.
		shadowOf(centre).receiveResult(options, 10099, new Intent().putExtra("isFromUserInfo", true));
		assertTrue(centre.isFinishing());
	}

	@Test
	public void aPersonalCentreShowsItsShopsGoodsTwentyAPageWithRefreshAndMoreAndARowOpensGoods() throws Exception {
		JSONArray stall = server.shops.getJSONObject("7").getJSONArray("Goods");
		// Twenty more goods give shop 7 the 23 that its header reports. The first page fills 11
		// adapter items, the more view brings this to 13 and then hides as nothing is left, and
		// refresh returns to the first page's 11.
		for (int i = 0; i < 20; i++) {
			stall.put("102");
		}
		BaseActivity centre = AppTestSupport.open(home, "Fruit stall owner");
		ListView list = centre.findViewById(R.id.center_list);
		AppTestSupport.waitFor(() -> list.getAdapter().getCount() == 11 && list.getChildCount() > 1);
		assertEquals("Fruit stall", ((TextView) list.getChildAt(0).findViewById(R.id.center_name)).getText().toString());
		assertEquals("23 goods", ((TextView) list.getChildAt(0).findViewById(R.id.center_count1)).getText().toString());
		View more = centre.findViewById(R.id.center_more);
		assertEquals(View.VISIBLE, more.getVisibility());
		more.performClick();
		AppTestSupport.waitFor(() -> list.getAdapter().getCount() == 13);
		assertEquals(View.GONE, more.getVisibility());
		centre.findViewById(R.id.center_refresh).performClick();
		AppTestSupport.waitFor(() -> list.getAdapter().getCount() == 11);
		// Row 1, the first goods row, opens Apples from its first cell.
		list.getChildAt(1).findViewById(R.id.center_first).performClick();
		assertEquals("Apples", started(centre).title);
	}
}
