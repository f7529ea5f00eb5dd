/*
 * Tests the account flows end to end through the real screens under Robolectric, against the
 * server from AppTestSupport, whose accounts, sessions and request log the tests inspect. Each
 * test starts the home screen and reaches account management through More and its second option.
 * It then opens one of that screen's four rows: 0 change user name, 1 change password, 2 login, 3
 * account screen.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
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
import org.robolectric.shadows.ShadowToast;

import cn.zhui.client3298892.ChangePasswordActivity;
import cn.zhui.client3298892.ChangeUsernameActivity;
import cn.zhui.client3298892.LoginActivity;
import cn.zhui.client3298892.ManageAccountActivity;
import cn.zhui.client3298892.OptionListActivity;
import cn.zhui.client3298892.R;
import cn.zhui.client3298892.RegActivity;
import cn.zhui.client3298892.UserInfoActivity;
import cn.zhui.client3298892.main;
import unnamed.ServerConfig;

/** Passport accounts: login, register, the account screen, logout and account management. */
@RunWith(RobolectricTestRunner.class)
public class AccountsTest {
	private StandInServer server;
	private main home;

	@Before
	public void start() throws Exception {
		server = AppTestSupport.server();
		home = AppTestSupport.startHome().get();
	}

	@After
	public void logOut() {
		// ServerConfig.loginString is static and outlives every activity, so without this reset a
		// login from one test would carry into the next.
		ServerConfig.loginString = "";
	}

	/** From the home screen: More, Manage account, OK. */
	private ManageAccountActivity manage() throws Exception {
		AppTestSupport.item(home, "More").performClick();
		OptionListActivity options = Robolectric.buildActivity(OptionListActivity.class,
				shadowOf(home).getNextStartedActivity()).setup().get();
		// The child clicked at index 1 must exist, hence the wait for more than one row.
		AppTestSupport.waitFor(() -> options.listView.getChildCount() > 1);
		options.listView.getChildAt(1).performClick();
		// The option asks for confirmation; the first alert shown is accepted through its positive
		// button.
		AppTestSupport.waitForAlert(null).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Idling the main looper lets the click's work finish, so the next started activity is
		// recorded before it is read.
		shadowOf(options.getMainLooper()).idle();
		return Robolectric.buildActivity(ManageAccountActivity.class, shadowOf(options).getNextStartedActivity()).setup().get();
	}

	/** Opens row of account management, as the screen of type. */
	private <T extends Activity> T row(int row, Class<T> type) throws Exception {
		ManageAccountActivity manage = manage();
		ListView rows = manage.listView;
		// The test waits until all four rows are laid out, so any index from 0 to 3 can be
		// clicked.
		AppTestSupport.waitFor(() -> rows.getChildCount() == 4);
		shadowOf(rows).performItemClick(row);
		Intent next = shadowOf(manage).getNextStartedActivity();
		// Guards the row-to-screen mapping: a reordered list fails here instead of driving the
		// wrong screen.
		assertEquals(type.getName(), next.getComponent().getClassName());
		return Robolectric.buildActivity(type, next).setup().get();
	}

	private static void fill(Activity screen, int field, String text) {
		((EditText) screen.findViewById(field)).setText(text);
	}

	private LoginActivity logIn(String user, String password) throws Exception {
		LoginActivity login = row(2, LoginActivity.class);
		fill(login, R.id.edittext_login, user);
		fill(login, R.id.edittext_password, password);
		login.findViewById(R.id.textview_login).performClick();
		return login;
	}

	private void account(String user, String password) {
		// Adds an account straight to the server with user id "9", for tests that need a known
		// password.
		server.accounts.put(user, new JSONObject(java.util.Map.of("Password", password, "UserName", user, "UserId", "9")));
	}

	@Test
	public void loginKeepsTheLoginStringAndClosesOrShowsWhyNot() throws Exception {
		// The request count taken before and compared after shows that an empty password never
		// reaches the server.
		int requests = server.requests.size();
		LoginActivity empty = logIn("ann", "");
		shadowOf(empty.getMainLooper()).idle();
		assertEquals(requests, server.requests.size());
		LoginActivity wrong = logIn("ann", "pear");
		// A wrong password keeps the login screen open and shows the server's message as a toast.
		AppTestSupport.waitFor(() -> "The user name or the password is wrong.".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(wrong.isFinishing());
		LoginActivity login = logIn("ann", "apple");
		AppTestSupport.waitFor(login::isFinishing);
		assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
		SharedPreferences kept = login.getSharedPreferences("login", Context.MODE_PRIVATE);
		// A successful login keeps the session in memory and in the "login" preferences under
		// loginstr, with the user name beside it; UserInfoLayout later reads that username.
		assertTrue(ServerConfig.loginString.startsWith("session-ann"));
		assertEquals(ServerConfig.loginString, kept.getString("loginstr", ""));
		assertEquals("ann", kept.getString("username", ""));
	}

	@Test
	public void registerANewAccountThenLogInWithIt() throws Exception {
		UserInfoActivity account = row(3, UserInfoActivity.class);
		account.findViewById(R.id.account_button).performClick();
		AlertDialog offer = AppTestSupport.waitForAlert(null);
		// The neutral button of the offer leads to registration; the positive one is login and the
		// negative one cancel, as the account screen test checks.
		offer.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
		shadowOf(account.getMainLooper()).idle();
		RegActivity register = Robolectric.buildActivity(RegActivity.class, shadowOf(account).getNextStartedActivity())
				.setup().get();
		fill(register, R.id.reg_username, "cy");
		fill(register, R.id.reg_password, "plum");
		register.findViewById(R.id.reg_confirm).performClick();
		AppTestSupport.waitFor(register::isFinishing);
		// Registration stores the password on the server under the new name.
		assertEquals("plum", server.accounts.get("cy").getString("Password"));
		LoginActivity login = logIn("cy", "plum");
		AppTestSupport.waitFor(login::isFinishing);
		// The session string kept after login maps to the registered user on the server.
		assertEquals("cy", server.sessions.get(ServerConfig.loginString));
	}

	@Test
	public void accountScreenShowsWhoIsLoggedInOrOffersLoginRegisterOrCancel() throws Exception {
		UserInfoActivity loggedOut = row(3, UserInfoActivity.class);
		assertEquals(loggedOut.getString(R.string.not_logged_in),
				((TextView) loggedOut.findViewById(R.id.account_name)).getText().toString());
		loggedOut.findViewById(R.id.account_button).performClick();
		AlertDialog offer = AppTestSupport.waitForAlert(null);
		assertEquals(loggedOut.getString(R.string.login), offer.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
		assertEquals(loggedOut.getString(R.string.cancels), offer.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
		// Logs in within the test, so the account screen opened next must show the user name.
		AppTestSupport.waitFor(logIn("ann", "apple")::isFinishing);
		UserInfoActivity loggedIn = row(3, UserInfoActivity.class);
		assertEquals(loggedIn.getString(R.string.logged_in_as, "ann"),
				((TextView) loggedIn.findViewById(R.id.account_name)).getText().toString());
	}

	@Test
	public void logoutClearsTheLoginAndLaterRequestsCarryNone() throws Exception {
		AppTestSupport.waitFor(logIn("ann", "apple")::isFinishing);
		UserInfoActivity account = row(3, UserInfoActivity.class);
		account.findViewById(R.id.account_button).performClick();
		AppTestSupport.waitForAlert(null).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(account.getMainLooper()).idle();
		assertTrue(account.isFinishing());
		// Logout finishes the screen with result code 1.
		assertEquals(1, shadowOf(account).getResultCode());
		assertEquals("", ServerConfig.loginString);
		// The default "x" would come back if the key were removed; "" shows that it was
		// overwritten with empty text.
		assertEquals("", account.getSharedPreferences("login", Context.MODE_PRIVATE).getString("loginstr", "x"));
		AppTestSupport.open(home, "News");
		// Later requests still carry the LoginStr parameter, now empty: getCommonParams encodes
		// the cleared string to nothing before "&Version=".
		assertTrue(server.requests.get(server.requests.size() - 1).contains("LoginStr=&"));
	}

	@Test
	public void changePasswordChecksTheOldOneAndKeepsTheNew() throws Exception {
		account("dee", "pear");
		AppTestSupport.waitFor(logIn("dee", "pear")::isFinishing);
		ChangePasswordActivity change = row(1, ChangePasswordActivity.class);
		// A wrong old password is refused with a toast and the screen stays open; the same screen
		// is then reused with the right one.
		fill(change, R.id.et_oldpassword, "peach");
		fill(change, R.id.et_newpassword, "quince");
		change.findViewById(R.id.changepassword_confirm).performClick();
		AppTestSupport.waitFor(() -> "The old password is wrong.".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(change.isFinishing());
		fill(change, R.id.et_oldpassword, "pear");
		change.findViewById(R.id.changepassword_confirm).performClick();
		AppTestSupport.waitFor(change::isFinishing);
		assertEquals("quince", server.accounts.get("dee").getString("Password"));
	}

	@Test
	public void changeUserNameIsKeptAndShownOnTheAccountScreen() throws Exception {
		account("eve", "fig");
		AppTestSupport.waitFor(logIn("eve", "fig")::isFinishing);
		ChangeUsernameActivity change = row(0, ChangeUsernameActivity.class);
		fill(change, R.id.et_loginname, "eva");
		fill(change, R.id.et_username, "Eva");
		change.findViewById(R.id.changeusename_confirm).performClick();
		AppTestSupport.waitFor(change::isFinishing);
		// The account is now filed under the new login name "eva", with the display name "Eva"
		// kept as UserName.
		assertEquals("Eva", server.accounts.get("eva").getString("UserName"));
		UserInfoActivity account = row(3, UserInfoActivity.class);
		// The account screen shows the login name from the preferences, not the display name.
		assertEquals(account.getString(R.string.logged_in_as, "eva"),
				((TextView) account.findViewById(R.id.account_name)).getText().toString());
	}
}
