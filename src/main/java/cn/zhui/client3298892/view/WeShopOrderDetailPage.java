/*
 * Shows one order in detail and lets the user act on it. The constructor inflates the layout,
 * registers a result listener on the activity and starts the load task on a new thread.
 * onDetailLoaded reads the orderDetail field, which setOrderDetail must have filled first. It then
 * fills the goods list and the bar of order actions on the UI thread. The static accessors give
 * the load task and listeners, which are handed this page, access to its private fields.
 */
package cn.zhui.client3298892.view;

import android.app.AlertDialog;
import android.os.Handler;
import android.os.Looper;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;

import cn.zhui.client3298892.BaseActivity;
import cn.zhui.client3298892.R;
import unnamed.ActionItem;
import unnamed.OrderActionClickListener;
import unnamed.OrderDetailData;
import unnamed.OrderDetailDismissListener;
import unnamed.OrderDetailLoader;
import unnamed.OrderDetailResultListener;
import unnamed.OrderRefundClickListener;
import unnamed.WeShopOrderDetailAdapter;

/**
 * An order in detail (its action's url): its goods with the actions on them, its summary, and the
 * actions on the whole order; it loads again when a dispute or payment comes back done.
 */
public final class WeShopOrderDetailPage extends FrameLayout {
	private final BaseActivity activity;
	/**
	 * Bound to the main looper, so work posted from the loading thread reaches the views on the UI
	 * thread.
	 */
	private final Handler handler = new Handler(Looper.getMainLooper());
	/**
	 * One task object is kept, so the same load can be run again through getLoadTask.
	 */
	private final Runnable loadTask = new OrderDetailLoader(this);
	private OrderDetailData orderDetail;

	public WeShopOrderDetailPage(BaseActivity activity) {
		super(activity);
		this.activity = activity;
		inflate(activity, R.layout.weshop_order_detail, this);
		// The listener is registered before loading starts, so a result that comes back during the
		// first load is not missed.
		activity.setResultListener(new OrderDetailResultListener(this));
		// orderDetail stays null until setOrderDetail is called, so onDetailLoaded must not run
		// before that.
		new Thread(loadTask).start();
	}

	/** Called on the loading thread: the detail is shown on the UI thread. */
	public void onDetailLoaded() {
		// The adapter and buttons are built inside the posted runnable, because views may only be
		// touched on the UI thread.
		handler.post(new Runnable() {
			public void run() {
				((ListView) findViewById(R.id.order_detail_list)).setAdapter(new WeShopOrderDetailAdapter(WeShopOrderDetailPage.this,
						activity, orderDetail));
				LinearLayout bar = (LinearLayout) findViewById(R.id.order_detail_actions);
				// Cleared first, so a reload replaces the buttons instead of adding a second set.
				bar.removeAllViews();
				for (int i = 0; i < orderDetail.actions.size(); i++) {
					ActionItem action = orderDetail.actions.get(i);
					Button button = new Button(activity);
					button.setText(action.title);
					button.setEnabled(action.enabled);
					// The choice is made by position only: with three actions, the second (i == 1)
					// gets the refund listener and the first and third get the generic action
					// listener.
					button.setOnClickListener(i == 1 ? new OrderRefundClickListener(WeShopOrderDetailPage.this)
							: new OrderActionClickListener(WeShopOrderDetailPage.this, action));
					bar.addView(button);
				}
			}
		});
	}

	public static BaseActivity getBaseActivity(WeShopOrderDetailPage page) {
		return page.activity;
	}

	public static Handler getHandler(WeShopOrderDetailPage page) {
		return page.handler;
	}

	public static Runnable getLoadTask(WeShopOrderDetailPage page) {
		return page.loadTask;
	}

	public static OrderDetailData getOrderDetail(WeShopOrderDetailPage page) {
		return page.orderDetail;
	}

	public static void setOrderDetail(WeShopOrderDetailPage page, OrderDetailData detail) {
		page.orderDetail = detail;
	}

	/**
	 * Shows a message with an OK button that runs OrderDetailDismissListener for this page.
	 */
	public static void showMessage(WeShopOrderDetailPage page, BaseActivity activity, String message) {
		new AlertDialog.Builder(activity).setTitle(R.string.sys_title).setMessage(message)
				.setPositiveButton(R.string.ok, new OrderDetailDismissListener(page)).show();
	}
}
