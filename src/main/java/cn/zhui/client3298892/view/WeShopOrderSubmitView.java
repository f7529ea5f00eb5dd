/*
 * Places an order for goods bought at once. The count starts from BuyCount in the action's
 * parameters, and the coupon and delivery way start unset. Each is changed through its own dialog,
 * and every change runs the load task again. showOrderState stores the state that comes back,
 * fills the labels and recomputes the total. getParams builds the query sent with the order from
 * the same fields. Other classes are handed this view and read or set its private state through
 * the static accessors, such as the amounts that feed the total.
 */
package cn.zhui.client3298892.view;

import java.util.ArrayList;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.json.JSONObject;

import cn.zhui.client3298892.BaseActivity;
import cn.zhui.client3298892.R;
import cn.zhui.client3298892.component.MyRange;
import unnamed.ActionItem;
import unnamed.CartItem;
import unnamed.CouponItem;
import unnamed.DialogDismissListener;
import unnamed.DismissDialogListener4;
import unnamed.OrderSubmitAdapter;
import unnamed.OrderSubmitLoadTask;
import unnamed.OrderSubmitState;
import unnamed.QuantityConfirmListener;
import unnamed.ShopPriceInfo;
import unnamed.WeShopOrderSubmitClickListener;

/**
 * Goods bought at once (actionParam: the goods, size and count): the count, a coupon and the
 * delivery way, each chosen in a dialog and priced by the server, the total, and the order placed.
 */
public final class WeShopOrderSubmitView extends FrameLayout {
	private final BaseActivity activity;
	private final ActionItem item;
	private final Handler handler = new Handler(Looper.getMainLooper());
	private final Runnable loadTask = new OrderSubmitLoadTask(this);
	private final CartItem orderItem = new CartItem();
	private OrderSubmitState state;
	/**
	 * -1 means no coupon; it is sent as CouponID=-1.
	 */
	private int couponId = -1;
	/**
	 * Empty until a delivery way is picked; it holds the picked option's title.
	 */
	private String delivery = "";
	/**
	 * couponAmount and deliveryAmount are set from outside and added into the total by
	 * showOrderState.
	 */
	private double couponAmount;
	private double deliveryAmount;
	/**
	 * Recomputed by showOrderState and shifted by addAmount and removeAmount.
	 */
	private double totalPrice;

	public WeShopOrderSubmitView(BaseActivity activity, ActionItem item) {
		super(activity);
		this.activity = activity;
		this.item = item;
		inflate(activity, R.layout.weshop_order_submit, this);
		// "?" is prefixed so Uri parses the parameters as a query: "GoodsID=5&BuyCount=3" gives 3,
		// and a missing BuyCount gives 1. A value that is not an integer makes parseInt throw.
		orderItem.quantity = Integer.parseInt(Uri.parse("?" + item.actionParam).getQueryParameter("BuyCount") != null
				? Uri.parse("?" + item.actionParam).getQueryParameter("BuyCount") : "1");
		getQuantityText(this).setOnClickListener(new OnClickListener() {
			public void onClick(android.view.View v) {
				showQuantityDialog();
			}
		});
		findViewById(R.id.order_submit_coupon).setOnClickListener(new OnClickListener() {
			public void onClick(android.view.View v) {
				showCouponDialog();
			}
		});
		findViewById(R.id.order_submit_delivery).setOnClickListener(new OnClickListener() {
			public void onClick(android.view.View v) {
				showDeliveryDialog();
			}
		});
		findViewById(R.id.order_submit_button).setOnClickListener(new WeShopOrderSubmitClickListener(this));
		// Called directly on the constructing thread, not through a new Thread.
		loadTask.run();
	}

	private void showQuantityDialog() {
		Dialog dialog = new Dialog(activity);
		LinearLayout content = new LinearLayout(activity);
		content.setOrientation(LinearLayout.VERTICAL);
		MyRange range = new MyRange(activity);
		// Before any state has loaded, the count is capped at 99999.
		range.setMax(state != null ? state.maxCount : 99999);
		MyRange.getInput(range).setText(String.valueOf(orderItem.quantity));
		content.addView(range);
		Button ok = new Button(activity);
		ok.setText(R.string.ok);
		ok.setOnClickListener(new QuantityConfirmListener(this, dialog, range));
		content.addView(ok);
		Button cancel = new Button(activity);
		cancel.setText(R.string.cancel);
		cancel.setOnClickListener(new DialogDismissListener(this, dialog));
		content.addView(cancel);
		dialog.setContentView(content);
		// Runs on every dismissal, OK or cancel, so the prices are always reloaded after the
		// dialog closes.
		dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
			public void onDismiss(DialogInterface d) {
				loadTask.run();
			}
		});
		dialog.show();
	}

	private void showCouponDialog() {
		// Nothing to list until the first state has loaded.
		if (state == null) {
			return;
		}
		final ArrayList<CouponItem> coupons = state.coupon.items;
		new AlertDialog.Builder(activity).setAdapter(new OrderSubmitAdapter(this, activity, coupons),
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						// A coupon of type 0 stands for none and is sent as -1; any other type
						// sends its id.
						couponId = coupons.get(which).type == 0 ? -1 : coupons.get(which).id;
						loadTask.run();
					}
				}).setNegativeButton(R.string.cancel, new DismissDialogListener4(this)).show();
	}

	private void showDeliveryDialog() {
		// The dialog opens only when the server sent delivery options.
		if (state == null || state.delivery == null || state.delivery.options == null) {
			return;
		}
		final ArrayList<ShopPriceInfo> ways = new ArrayList<ShopPriceInfo>();
		String[] texts = new String[state.delivery.options.length()];
		for (int i = 0; i < texts.length; i++) {
			JSONObject option = state.delivery.options.optJSONObject(i);
			ShopPriceInfo way = new ShopPriceInfo(this);
			way.title = option.optString("Title");
			way.price = option.optString("Price");
			ways.add(way);
			// For example, Title "Express" and Price "10" give the text "Express  ¥10".
			texts[i] = way.title + "  " + getCurrencySymbol(this) + way.price;
		}
		new AlertDialog.Builder(activity).setItems(texts, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				// The title is kept as the choice and sent URL-encoded by getParams.
				delivery = ways.get(which).title;
				loadTask.run();
			}
		}).setNegativeButton(R.string.cancel, new DismissDialogListener4(this)).show();
	}

	/** The query of the order form: the goods, and the count, coupon and delivery way chosen. */
	public static String getParams(WeShopOrderSubmitView view) {
		// For example, actionParam "GoodsID=5", count 2, no coupon and no delivery give
		// "GoodsID=5&BuyCount=2&CouponID=-1&Delivery=".
		return view.item.actionParam + "&BuyCount=" + view.orderItem.quantity + "&CouponID=" + view.couponId + "&Delivery="
				+ Uri.encode(view.delivery);
	}

	/** Shows the state loaded; the total is the goods with the coupon and delivery counted so far. */
	public static void showOrderState(WeShopOrderSubmitView view, OrderSubmitState state) {
		// Kept so the quantity, coupon and delivery dialogs can read the limits and options last
		// loaded.
		view.state = state;
		((TextView) view.findViewById(R.id.order_submit_title)).setText(state.title);
		((TextView) view.findViewById(R.id.order_submit_price)).setText(getCurrencySymbol(view) + String.format("%.2f", state.price));
		getQuantityText(view).setText(String.format(view.getResources().getString(R.string.weshop_product_quantity1),
				view.orderItem.quantity));
		((TextView) view.findViewById(R.id.order_submit_coupon)).setText(state.coupon.selected != null ? state.coupon.selected.title
				: view.getResources().getString(R.string.weshop_coupon_null));
		((TextView) view.findViewById(R.id.order_submit_delivery)).setText(
				state.delivery != null && state.delivery.selected != null ? state.delivery.selected.title : "");
		// For example, price 12.5, count 2, couponAmount 0 and deliveryAmount 8 give 33, shown as
		// "¥33.00".
		view.totalPrice = state.price * view.orderItem.quantity + view.couponAmount + view.deliveryAmount;
		getTotalView(view).setText(getCurrencySymbol(view) + String.format("%.2f", view.totalPrice));
	}

	public static BaseActivity getActivity(WeShopOrderSubmitView view) {
		return view.activity;
	}

	public static Handler getHandler(WeShopOrderSubmitView view) {
		return view.handler;
	}

	public static OrderSubmitState getSubmitInfo(WeShopOrderSubmitView view) {
		return view.state;
	}

	public static CartItem getOrderItem(WeShopOrderSubmitView view) {
		return view.orderItem;
	}

	public static TextView getQuantityText(WeShopOrderSubmitView view) {
		return (TextView) view.findViewById(R.id.order_submit_quantity);
	}

	public static double getCouponAmount(WeShopOrderSubmitView view) {
		return view.couponAmount;
	}

	public static void setCouponAmount(WeShopOrderSubmitView view, double amount) {
		view.couponAmount = amount;
	}

	public static double getDeliveryAmount(WeShopOrderSubmitView view) {
		return view.deliveryAmount;
	}

	public static void setDeliveryAmount(WeShopOrderSubmitView view, double amount) {
		view.deliveryAmount = amount;
	}

	public static void addAmount(WeShopOrderSubmitView view, double amount) {
		// Changes only the stored total; the caller must update getTotalView itself if the shown
		// total should follow.
		view.totalPrice += amount;
	}

	public static void removeAmount(WeShopOrderSubmitView view, double amount) {
		view.totalPrice -= amount;
	}

	public static double getTotalPrice(WeShopOrderSubmitView view) {
		return view.totalPrice;
	}

	public static TextView getTotalView(WeShopOrderSubmitView view) {
		return (TextView) view.findViewById(R.id.order_submit_total);
	}

	public static String getCurrencySymbol(WeShopOrderSubmitView view) {
		// The yuan sign is always used, whatever the locale.
		return "\u00a5";
	}

	public static void showMessage(WeShopOrderSubmitView view, BaseActivity activity, String message) {
		// The OK button dismisses through DismissDialogListener4 for this view.
		new AlertDialog.Builder(activity).setTitle(R.string.sys_title).setMessage(message)
				.setPositiveButton(R.string.ok, new DismissDialogListener4(view)).show();
	}
}
