/*
 * Drives the receiver address screens in Robolectric against the server that AppTestSupport
 * starts, reaching them as a shopper does: from home, through the cart's checkout to the order
 * cart, then its receiver row. Each test logs in as ann by putting a session in the server and in
 * ServerConfig. Each test then restores ann's saved addresses, because the tests add, clear and
 * change them. Robolectric does not carry results between activities, so each screen's result code
 * and intent are handed back by hand to the screen that started it, together with the intent that
 * started it.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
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
import org.robolectric.shadows.ShadowToast;

import cn.zhui.client3298892.BaseActivity;
import cn.zhui.client3298892.R;
import unnamed.ActionItem;
import unnamed.ReceiverAddress;
import unnamed.ServerConfig;

/** Receiver addresses and the choice of their city, opened as the order cart opens them. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h800dp")
public class AddressTest {
	/**
	 * Its receivers map holds each user's addresses as JSON objects; the tests read it to check
	 * what the app saved.
	 */
	private StandInServer server;
	/**
	 * Copies of ann's addresses as they stood before the test, which restore puts back.
	 */
	private List<JSONObject> saved = new ArrayList<>();
	private BaseActivity order;
	/**
	 * The intent by which the order cart opened the receiver screen; receiveResult needs it to
	 * match a result to that request.
	 */
	private Intent opened;

	@Before
	public void logIn() throws Exception {
		server = AppTestSupport.server();
		for (JSONObject address : server.receivers.get("ann")) {
			// Copied through toString and parsed again, so changes made later to the server's own
			// objects do not reach these copies.
			saved.add(new JSONObject(address.toString()));
		}
		// The server maps this session to ann, so requests that send loginString act for ann;
		// clearing it makes saving fail with "Log in first.", as the third test shows.
		server.sessions.put("session-ann-address", "ann");
		ServerConfig.loginString = "session-ann-address";
	}

	@After
	public void restore() {
		// Replaces the list itself rather than its contents, so objects a test changed in place
		// are dropped as well.
		server.receivers.put("ann", Collections.synchronizedList(saved));
		ServerConfig.loginString = "";
	}

	/** The screen that the order cart's receiver row opens: the saved addresses, or the new address form when there are none. */
	private BaseActivity fromOrderCart(boolean none) throws Exception {
		if (none) {
			// With ann's list empty, the receiver row opens the new address form instead of the
			// saved list.
			server.receivers.get("ann").clear();
		}
		// orderCart goes from home to Cart, taps checkout and waits until the order cart shows its
		// rows.
		order = AppTestSupport.orderCart(AppTestSupport.startHome().get());
		order.findViewById(R.id.order_cart_receiver).performClick();
		// Keeps the intent in opened so that results can be sent back to order later.
		return AppTestSupport.build(opened = AppTestSupport.started(order));
	}

	private static String text(Activity screen, int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}

	private static BaseActivity next(Activity activity) throws Exception {
		// started waits until activity has started a screen, and setup takes that screen through
		// create, start and resume.
		return Robolectric.buildActivity(BaseActivity.class, AppTestSupport.started(activity)).setup().get();
	}

	private static void tapCity(BaseActivity level, int position) throws Exception {
		ListView cities = (ListView) level.getHostedView();
		// Rows are filled in the background, so this idles the main looper until the row at
		// position exists; before that getChildAt would return null.
		AppTestSupport.waitFor(() -> cities.getChildCount() > position);
		cities.getChildAt(position).performClick();
	}

	/** Chooses Zhejiang, Hangzhou and Xihu on the new address form, each level passing the choice back. */
	private static void chooseCities(BaseActivity add) throws Exception {
		add.findViewById(R.id.address_region).performClick();
		Intent provincesIntent = AppTestSupport.started(add);
		BaseActivity provinces = Robolectric.buildActivity(BaseActivity.class, provincesIntent).setup().get();
		tapCity(provinces, 0);
		Intent citiesIntent = AppTestSupport.started(provinces);
		BaseActivity cities = Robolectric.buildActivity(BaseActivity.class, citiesIntent).setup().get();
		// The first row of the cities level shows the province just chosen.
		assertEquals("Zhejiang", ((TextView) ((ListView) cities.getHostedView()).getChildAt(0)).getText().toString());
		tapCity(cities, 1);
		Intent districtsIntent = AppTestSupport.started(cities);
		BaseActivity districts = Robolectric.buildActivity(BaseActivity.class, districtsIntent).setup().get();
		// Choosing a district, the last level, finishes the districts screen with its result
		// straight away.
		tapCity(districts, 2);
		assertTrue(districts.isFinishing());
		// Results go back one level at a time: districts to cities, which then finishes itself,
		// then cities to provinces, and provinces to the form.
		shadowOf(cities).receiveResult(districtsIntent, shadowOf(districts).getResultCode(), shadowOf(districts).getResultIntent());
		assertTrue(cities.isFinishing());
		shadowOf(provinces).receiveResult(citiesIntent, shadowOf(cities).getResultCode(), shadowOf(cities).getResultIntent());
		shadowOf(add).receiveResult(provincesIntent, shadowOf(provinces).getResultCode(), shadowOf(provinces).getResultIntent());
	}

	private static void fill(BaseActivity add, int id, String text) {
		((EditText) add.findViewById(id)).setText(text);
	}

	@Test
	public void provinceCityAndDistrictAreChosenLevelByLevel() throws Exception {
		// Starts with no saved addresses, so the receiver row opens the new address form.
		BaseActivity add = fromOrderCart(true);
		chooseCities(add);
		assertEquals("Zhejiang", ((TextView) add.findViewById(R.id.address_province)).getText().toString());
		assertEquals("Hangzhou", ((TextView) add.findViewById(R.id.address_city)).getText().toString());
		assertEquals("Xihu", ((TextView) add.findViewById(R.id.address_district)).getText().toString());
		// A second choice: the second province's second city has no district level, so the app
		// answers with an alert instead of another screen.
		add.findViewById(R.id.address_region).performClick();
		BaseActivity provinces = next(add);
		tapCity(provinces, 1);
		BaseActivity jiangsu = next(provinces);
		tapCity(jiangsu, 1);
		// waitForAlert(null) accepts any shown alert that is not the loading dialog.
		assertEquals(add.getString(R.string.no_next_city_level), shadowOf(AppTestSupport.waitForAlert(null)).getMessage().toString());
	}

	@Test
	public void aNewAddressIsKeptByTheServerAndTheOrderCartListsTheSavedOnesFromThen() throws Exception {
		BaseActivity add = fromOrderCart(true);
		chooseCities(add);
		fill(add, R.id.address_street, "5 Tea Road");
		fill(add, R.id.address_name, "Ann");
		fill(add, R.id.address_mobile, "13800000009");
		fill(add, R.id.address_postcode, "310012");
		add.findViewById(R.id.address_save).performClick();
		// Saving posts to the server in the background, and the form finishes only once the server
		// has answered.
		AppTestSupport.waitFor(add::isFinishing);
		// The same code, 10003, is handed to the order cart below with the form's result intent.
		assertEquals(10003, shadowOf(add).getResultCode());
		ReceiverAddress returned = (ReceiverAddress) shadowOf(add).getResultIntent().getSerializableExtra("ReceiverInfo");
		JSONObject kept = server.receivers.get("ann").get(0);
		assertEquals(kept.getInt("Id"), returned.id);
		assertEquals("5 Tea Road", kept.getString("Address"));
		// The chosen district is kept as its number, 1111 here, and is not typed in.
		assertEquals(1111, kept.getInt("District"));
		// The new address, ann's only one, is kept as the default.
		assertTrue(kept.getBoolean("IsDefault"));
		// The mobile is not stored as PhoneNumber, which stays empty.
		assertEquals("", kept.getString("PhoneNumber"));
		shadowOf(order).receiveResult(opened, 10003, shadowOf(add).getResultIntent());
		// Two spaces separate the name from the mobile in the receiver line.
		assertEquals("To: Ann  13800000009", text(order, R.id.order_cart_receiver_name));
		order.findViewById(R.id.order_cart_receiver).performClick();
		// With an address saved, the same row now starts the saved address list, marked by action
		// type 210.
		assertEquals(210, ((ActionItem) AppTestSupport.started(order).getSerializableExtra("ActionItem")).actionType);
	}

	@Test
	public void aMissingCityNameOrMobileIsRefusedWithItsMessage() throws Exception {
		// Each refusal shows a toast and leaves the form open, so the fields are filled one at a
		// time to reach the checks in this order: region, name, mobile.
		BaseActivity add = fromOrderCart(true);
		fill(add, R.id.address_street, "5 Tea Road");
		add.findViewById(R.id.address_save).performClick();
		// Only the street is filled, and the region is checked first.
		assertEquals(add.getString(R.string.weshop_receiver_invalidate_area), ShadowToast.getTextOfLatestToast());
		chooseCities(add);
		add.findViewById(R.id.address_save).performClick();
		assertEquals(add.getString(R.string.weshop_receiver_invalidate_receiver), ShadowToast.getTextOfLatestToast());
		fill(add, R.id.address_name, "Ann");
		add.findViewById(R.id.address_save).performClick();
		assertEquals(add.getString(R.string.weshop_receiver_invalidate_mobile), ShadowToast.getTextOfLatestToast());
		fill(add, R.id.address_mobile, "13800000009");
		fill(add, R.id.address_postcode, "310012");
		// Logged out, every field passes, but the server refuses with an alert instead of a toast.
		ServerConfig.loginString = "";
		add.findViewById(R.id.address_save).performClick();
		assertEquals("Log in first.", shadowOf(AppTestSupport.waitForAlert(null)).getMessage().toString());
		// Nothing was saved for ann.
		assertTrue(server.receivers.get("ann").isEmpty());
	}

	@Test
	public void madeTheDefaultOrChangedInDetailAnAddressIsShownAsTheServerHoldsIt() throws Exception {
		// Keeps ann's saved addresses, so the row opens the list, which loads its two rows in the
		// background.
		BaseActivity list = fromOrderCart(false);
		ListView rows = (ListView) list.getHostedView();
		AppTestSupport.waitFor(() -> rows.getChildCount() == 2);
		// The row joins the region names with spaces, and shows the name in address_row_select and
		// the mobile in address_row_edit.
		assertEquals("Zhejiang Ningbo Haishu", ((TextView) rows.getChildAt(1).findViewById(R.id.address_row_region)).getText().toString());
		assertEquals("Ann's office", ((TextView) rows.getChildAt(1).findViewById(R.id.address_row_select)).getText().toString());
		assertEquals("13800000002", ((TextView) rows.getChildAt(1).findViewById(R.id.address_row_edit)).getText().toString());
		// Tapping the mobile view opens that address's detail.
		rows.getChildAt(1).findViewById(R.id.address_row_edit).performClick();
		Intent office = AppTestSupport.started(list);
		BaseActivity detail = AppTestSupport.build(office);
		assertEquals("Ann's office  13800000002", text(detail, R.id.address_detail_name));
		// Setting the default finishes the detail with its result once the server answers.
		detail.findViewById(R.id.address_set_default).performClick();
		AppTestSupport.waitFor(detail::isFinishing);
		shadowOf(list).receiveResult(office, shadowOf(detail).getResultCode(), shadowOf(detail).getResultIntent());
		// Only after the detail's result does the default marker move from the first row to the
		// second.
		AppTestSupport.waitFor(() -> rows.getChildAt(0).findViewById(R.id.address_row_default).getVisibility() == View.GONE);
		assertEquals(View.VISIBLE, rows.getChildAt(1).findViewById(R.id.address_row_default).getVisibility());

		// Now the first address is changed, through its detail and the address form.
		rows.getChildAt(0).findViewById(R.id.address_row_edit).performClick();
		BaseActivity home = next(list);
		home.findViewById(R.id.address_modify).performClick();
		Intent changing = AppTestSupport.started(home);
		BaseActivity change = AppTestSupport.build(changing);
		// The form opens filled with the saved address, city included.
		assertEquals("Hangzhou", text(change, R.id.address_city));
		fill(change, R.id.address_street, "9 Lake Road");
		change.findViewById(R.id.address_save).performClick();
		AppTestSupport.waitFor(change::isFinishing);
		shadowOf(home).receiveResult(changing, shadowOf(change).getResultCode(), shadowOf(change).getResultIntent());
		// The detail shows region, street and postcode, with two spaces before the postcode; the
		// edit does not change the postcode.
		AppTestSupport.waitFor(() -> text(home, R.id.address_detail_address).equals("Zhejiang Hangzhou Xihu 9 Lake Road  310000"));
		// Editing the first address does not make it the default again; the default stays on the
		// second.
		assertTrue(!server.receivers.get("ann").get(0).getBoolean("IsDefault"));
		assertTrue(server.receivers.get("ann").get(1).getBoolean("IsDefault"));
	}
}
