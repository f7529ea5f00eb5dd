import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import cn.zhui.client3298892.BaseActivity;
import cn.zhui.client3298892.R;
import cn.zhui.client3298892.main;
import unnamed.LoadingDialog;

/** Starts the stand-in server where the app's setting points, and waits for background work. */
final class AppTestSupport {
	static StandInServer server() throws Exception {
		return StandInServer.start(Uri.parse(RuntimeEnvironment.getApplication().getString(R.string.server_url)).getPort());
	}

	/** Starts the app at its home screen, once its items are shown. */
	static ActivityController<main> startHome() throws Exception {
		ActivityController<main> controller = Robolectric.buildActivity(main.class).setup();
		LinearLayout items = controller.get().findViewById(R.id.items);
		waitFor(() -> items.getChildCount() > 0);
		return controller;
	}

	/** Runs the main looper until condition holds, for thirty seconds at most (a loaded machine is slow). */
	static void waitFor(BooleanSupplier condition) throws InterruptedException {
		long end = System.currentTimeMillis() + 30000;
		while (true) {
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.getAsBoolean()) {
				return;
			}
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("timed out");
			}
			Thread.sleep(20);
		}
	}

	static Button item(main home, String title) {
		for (Button button : views(home.findViewById(R.id.items), Button.class)) {
			if (button.getText().toString().equals(title)) {
				return button;
			}
		}
		throw new AssertionError("no item " + title);
	}

	/** Taps a home item and opens the screen that it starts. */
	static BaseActivity open(main home, String title) throws Exception {
		item(home, title).performClick();
		assertTrue(ShadowDialog.getLatestDialog() instanceof LoadingDialog);
		return build(started(home));
	}

	/** Taps a home item whose screen loads its own content, and opens that screen. */
	static BaseActivity screen(main home, String title) throws Exception {
		item(home, title).performClick();
		return build(shadowOf(home).getNextStartedActivity());
	}

	/** Checks out the cart from main's "Cart" item, and opens the order cart once its rows are shown. */
	static BaseActivity orderCart(main home) throws Exception {
		BaseActivity cart = screen(home, "Cart");
		View checkout = cart.findViewById(R.id.cart_checkout);
		waitFor(() -> checkout.getVisibility() == View.VISIBLE);
		checkout.performClick();
		BaseActivity order = build(started(cart));
		LinearLayout rows = order.findViewById(R.id.order_cart_rows);
		waitFor(() -> rows.getChildCount() > 0);
		return order;
	}

	/** Builds the activity that intent names. */
	@SuppressWarnings("unchecked")
	static <T extends Activity> T build(Intent intent) throws Exception {
		Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	/** The next screen that activity starts. */
	static Intent started(Activity activity) throws Exception {
		Intent[] started = new Intent[1];
		waitFor(() -> (started[0] = shadowOf(activity).getNextStartedActivity()) != null);
		return started[0];
	}

	static AlertDialog waitForAlert(AlertDialog before) throws Exception {
		waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null
				&& ShadowAlertDialog.getLatestAlertDialog() != before && ShadowAlertDialog.getLatestAlertDialog().isShowing()
				&& !(ShadowAlertDialog.getLatestAlertDialog() instanceof LoadingDialog));
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	/** The views of type under root, in layout order. */
	static <T extends View> List<T> views(View root, Class<T> type) {
		List<T> found = new ArrayList<>();
		if (type.isInstance(root)) {
			found.add(type.cast(root));
		}
		for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
			found.addAll(views(((ViewGroup) root).getChildAt(i), type));
		}
		return found;
	}

	/** The view of type under root that shows text. */
	static <T extends TextView> T withText(View root, Class<T> type, String text) {
		for (T view : views(root, type)) {
			if (view.getText().toString().equals(text)) {
				return view;
			}
		}
		throw new AssertionError("no " + text);
	}
}
