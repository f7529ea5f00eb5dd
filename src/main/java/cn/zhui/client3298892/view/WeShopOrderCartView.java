/*
 * Builds an order from a cart. A background thread fetches the cart named by the action parameter,
 * and show spreads each shop's data over maps keyed by shop id and lists kept in shop order, adds
 * a note field for each shop, and fills the flat row list that the adapter draws. Any adapter
 * change redraws every row and the total, while a typed count redraws only its shop's summary row
 * and sends the count to the server. The receiver, freight and coupon state are held here behind
 * static accessors, and a submit reads the comments and coupon ids built up through the append
 * methods after resetSubmitParams.
 */
package cn.zhui.client3298892.view;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.DataSetObserver;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.json.JSONObject;

import cn.zhui.client3298892.BaseActivity;
import cn.zhui.client3298892.R;
import unnamed.ActionItem;
import unnamed.AddressClickListener;
import unnamed.ApiClient;
import unnamed.CartActivityResultListener;
import unnamed.CartClickListener;
import unnamed.CartCouponAdapter;
import unnamed.CartDismissListener;
import unnamed.CartItem;
import unnamed.CartItemInfo;
import unnamed.CartRemark;
import unnamed.CartSubmitClickListener;
import unnamed.CouponItem;
import unnamed.CouponSelection;
import unnamed.LoadingDialog;
import unnamed.OrderCartAdapter;
import unnamed.OrderCartInfo;
import unnamed.ReceiverAddress;

/**
 * The order made from the cart (actionParam: &CartID=...): each shop's goods, whose counts can be
 * typed, its delivery way, coupon and a note to its seller; the receiver, whose city gives the
 * freight; the total; and the submit.
 */
public final class WeShopOrderCartView extends FrameLayout {
	/**
	 * One remark per shop, in shop order; each stays in step with its note field through a text
	 * watcher.
	 */
	public final ArrayList<CartRemark> remarks = new ArrayList<CartRemark>();
	/**
	 * One selection per shop, carrying that shop's seller id and its chosen coupon, if any.
	 */
	public final ArrayList<CouponSelection> coupons = new ArrayList<CouponSelection>();
	/**
	 * Only shops that have delivery options appear here, so an index here need not match the
	 * shop's position.
	 */
	public final ArrayList<ArrayList<CartItemInfo>> cartGroups = new ArrayList<ArrayList<CartItemInfo>>();
	public final Map<Integer, ArrayList<CartItemInfo>> itemInfoMap = new HashMap<Integer, ArrayList<CartItemInfo>>();
	public final Map<Integer, ArrayList<CouponItem>> couponMap = new HashMap<Integer, ArrayList<CouponItem>>();
	/**
	 * Maps a shop id to its seller id, which is how the coupon dialog finds that shop's entry in
	 * coupons.
	 */
	private final Map<Integer, Integer> sellers = new HashMap<Integer, Integer>();
	/**
	 * Goods rows and shop summary rows in one flat list; a row whose name is null is the summary
	 * row for its shop and comes after that shop's goods.
	 */
	private final ArrayList<CartItem> rows = new ArrayList<CartItem>();
	private final BaseActivity activity;
	private final Handler handler = new Handler(Looper.getMainLooper());
	private final Dialog loadingDialog;
	private final OrderCartAdapter adapter;
	private final CartActivityResultListener resultListener;
	private OrderCartInfo cartInfo;
	private long receiverId;
	private int freightReceiverId;
	/**
	 * The sum of the sellers' freight quotes for freightReceiverId.
	 */
	private double freight;
	/**
	 * Both strings grow through the append methods during a submit and are emptied by
	 * resetSubmitParams.
	 */
	private String sellerComments = "";
	private String couponIds = "";
	private int selectedCoupon = -1;

	public WeShopOrderCartView(final BaseActivity activity, final ActionItem item) {
		super(activity);
		this.activity = activity;
		inflate(activity, R.layout.weshop_order_cart, this);
		loadingDialog = LoadingDialog.create(activity);
		adapter = new OrderCartAdapter(this, rows, activity);
		// Every notifyDataSetChanged rebuilds all row views and the total.
		adapter.registerDataSetObserver(new DataSetObserver() {
			public void onChanged() {
				drawRows();
			}
		});
		findViewById(R.id.order_cart_receiver).setOnClickListener(new AddressClickListener(this));
		findViewById(R.id.order_cart_submit).setOnClickListener(new CartSubmitClickListener(this));
		findViewById(R.id.order_cart_link).setOnClickListener(new CartClickListener(this));
		activity.setResultListener(resultListener = new CartActivityResultListener(this));
		// The dialog stays up until the load thread ends, whichever way it ends.
		loadingDialog.show();
		new Thread(new Runnable() {
			public void run() {
				try {
					// The fetch runs off the main thread, and each outcome is posted to the main
					// handler, because views may only change there.
					final OrderCartInfo loaded = ApiClient.getOrderCart(activity, item.actionParam);
					handler.post(new Runnable() {
						public void run() {
							show(loaded);
						}
					});
				} catch (Exception e) {
					ApiClient.logError("WeShopOrderCartView", "order cart", e);
					handler.post(new Runnable() {
						public void run() {
							showMessage(WeShopOrderCartView.this, activity, activity.getString(R.string.networkError));
						}
					});
				}
				// Reached after both the success and the failure path.
				loadingDialog.dismiss();
			}
		}).start();
	}

	private void show(OrderCartInfo info) {
		// On a failed status only the message is shown, and no shop data is filled in.
		if (!info.status.success) {
			showMessage(this, activity, info.status.message);
			return;
		}
		cartInfo = info;
		LinearLayout notes = (LinearLayout) findViewById(R.id.order_cart_remarks);
		for (int i = 0; i < info.shops.length(); i++) {
			JSONObject shop = info.shops.optJSONObject(i);
			int shopId = shop.optInt("ShopId");
			ArrayList<CartItemInfo> options = OrderCartInfo.options(shop);
			itemInfoMap.put(shopId, options);
			couponMap.put(shopId, OrderCartInfo.coupons(shop));
			sellers.put(shopId, shop.optInt("SellerId"));
			// A shop without options is kept out of cartGroups but still gets its rows, coupons
			// and note.
			if (!options.isEmpty()) {
				cartGroups.add(options);
			}
			rows.addAll(OrderCartInfo.rows(shop));
			CouponSelection coupon = new CouponSelection();
			coupon.sellerId = shop.optInt("SellerId");
			// Only a selected coupon whose type is not 0 counts. For example, with A (selected,
			// type 0) and B (selected, type 2, id 55), the result is selected true and couponId
			// 55. If several coupons qualify, the last one's id is kept.
			for (CouponItem offered : couponMap.get(shopId)) {
				coupon.selected |= offered.selected && offered.type != 0;
				coupon.couponId = offered.selected && offered.type != 0 ? offered.id : coupon.couponId;
			}
			coupons.add(coupon);
			final CartRemark remark = new CartRemark(this);
			remark.sellerId = coupon.sellerId;
			remarks.add(remark);
			EditText note = new EditText(activity);
			note.setHint(activity.getString(R.string.order_cart_note, shop.optString("Title")));
			note.addTextChangedListener(new TextWatcher() {
				public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				}

				public void onTextChanged(CharSequence s, int start, int before, int count) {
				}

				// Each edit copies the whole text into the remark, so remarks always holds the
				// current note.
				public void afterTextChanged(Editable s) {
					remark.comment = s.toString();
				}
			});
			notes.addView(note);
		}
		// The link appears only when the server sends an action, and it takes that action's title.
		findViewById(R.id.order_cart_link).setVisibility(info.action != null ? VISIBLE : GONE);
		if (info.action != null) {
			((TextView) findViewById(R.id.order_cart_link)).setText(info.action.title);
		}
		// This notification draws the rows through the observer registered in the constructor.
		adapter.notifyDataSetChanged();
		if (info.receiver != null) {
			// the default receiver is taken as if it were picked, so its freight is asked for
			resultListener.onActivityResult(60234, 10002, new Intent().putExtra("ReceiverInfo", (ReceiverAddress) info.receiver));
		}
	}

	/** Lays out each row as the adapter makes it; the rows are few. */
	private void drawRows() {
		// Views are rebuilt without recycling, so a row's index in rows equals its child index
		// here, and countChanged relies on that.
		LinearLayout list = (LinearLayout) findViewById(R.id.order_cart_rows);
		list.removeAllViews();
		for (int i = 0; i < adapter.getCount(); i++) {
			list.addView(adapter.getView(i, null, list));
		}
		showTotal(this);
	}

	/** Lists the shop's delivery options after the first, which its row names as the way it delivers. */
	public void fillOptions(ArrayList<CartItemInfo> options, LinearLayout layout) {
		layout.removeAllViews();
		// Starts at 1; for example, three options list only options 1 and 2.
		for (int i = 1; i < options.size(); i++) {
			TextView option = new TextView(activity);
			option.setPadding(0, 8, 0, 8);
			option.setText(options.get(i).code + "  " + options.get(i).label);
			layout.addView(option);
		}
	}

	/** The coupons of shopId to choose among; the one chosen counts off that seller's goods. */
	public static void showCouponDialog(final WeShopOrderCartView view, final int shopId, ArrayList<CartItemInfo> options,
			final ArrayList<CouponItem> offered) {
		new AlertDialog.Builder(view.activity).setAdapter(new CartCouponAdapter(view, view.activity, offered),
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						// Marks only the tapped coupon as selected, so at most one coupon from
						// this list is counted by getDiscount.
						for (int i = 0; i < offered.size(); i++) {
							offered.get(i).selected = i == which;
						}
						for (CouponSelection coupon : view.coupons) {
							// Updates the selection of this shop's seller, found through sellers.
							if (coupon.sellerId == view.sellers.get(shopId)) {
								// Picking a type 0 entry means no coupon, and the id becomes -1.
								coupon.selected = offered.get(which).type != 0;
								coupon.couponId = coupon.selected ? offered.get(which).id : -1;
							}
						}
						// Redraws the rows and, with them, the total.
						view.adapter.notifyDataSetChanged();
					}
				}).setNegativeButton(R.string.cancel, new CartDismissListener(view)).show();
	}

	/** A count was typed: its shop's count and subtotal and the total follow, and the cart on the server keeps it. */
	public static void countChanged(final WeShopOrderCartView view, final CartItem item) {
		int quantity = 0;
		double amount = 0;
		for (CartItem row : view.rows) {
			// Sums quantity and price times quantity over the shop's goods rows seen so far; for
			// example, 2 × 12.50 and 1 × 5 give 3 and "30.00" on the summary row.
			if (row.shopId == item.shopId && row.name != null) {
				quantity += row.quantity;
				amount += row.price * row.quantity;
			} else if (row.shopId == item.shopId) {
				// the shop's own row, after its goods: only it is drawn again, so the count being typed keeps its place
				row.quantity = quantity;
				row.amount.value = String.format("%.2f", amount);
				LinearLayout list = (LinearLayout) view.findViewById(R.id.order_cart_rows);
				int at = view.rows.indexOf(row);
				// Swaps the child at the same index, which matches the row's index in rows because
				// drawRows adds them in order.
				list.removeViewAt(at);
				list.addView(view.adapter.getView(at, null, list), at);
			}
		}
		showTotal(view);
		// The server call runs off the main thread; a failure is only logged, and the local counts
		// stay as typed.
		new Thread(new Runnable() {
			public void run() {
				try {
					ApiClient.setCartCount(view.activity, view.cartInfo.cartId, item.itemId, item.quantity);
				} catch (Exception e) {
					ApiClient.logError("WeShopOrderCartView", "count", e);
				}
			}
		}).start();
	}

	private static void showTotal(WeShopOrderCartView view) {
		// Goods total minus discount plus freight; for example, 30.00 − 5 + 8 shows the label and
		// "¥" followed by "33.00".
		getTotalView(view).setText(getTotalPrefix(view)
				+ String.format("%.2f", getGoodsTotal(view) - getDiscount(view) + getFreight(view)));
	}

	public static BaseActivity getActivity(WeShopOrderCartView view) {
		return view.activity;
	}

	public static OrderCartInfo getCartInfo(WeShopOrderCartView view) {
		return view.cartInfo;
	}

	public static Dialog getLoadingDialog(WeShopOrderCartView view) {
		return view.loadingDialog;
	}

	public static Handler getHandler(WeShopOrderCartView view) {
		return view.handler;
	}

	public static void showMessage(WeShopOrderCartView view, BaseActivity activity, String message) {
		new AlertDialog.Builder(activity).setTitle(R.string.sys_title).setMessage(message)
				.setPositiveButton(R.string.ok, new CartDismissListener(view)).show();
	}

	public static String getCartId(WeShopOrderCartView view) {
		return view.cartInfo.cartId;
	}

	/** Each submit appends its comments and coupons anew, so a refused one's are not sent again. */
	public static void resetSubmitParams(WeShopOrderCartView view) {
		view.sellerComments = "";
		view.couponIds = "";
	}

	public static void appendSellerComment(WeShopOrderCartView view, String comment) {
		// Appended exactly as given; any separator must come from the caller.
		view.sellerComments += comment;
	}

	public static void appendCouponId(WeShopOrderCartView view, String couponId) {
		view.couponIds += couponId;
	}

	public static String getSellerComments(WeShopOrderCartView view) {
		return view.sellerComments;
	}

	public static String getCouponIds(WeShopOrderCartView view) {
		return view.couponIds;
	}

	public static long getReceiverId(WeShopOrderCartView view) {
		return view.receiverId;
	}

	/** The receiver chosen: it is the order's receiver from now on, and the next tap lists the saved ones. */
	public static void setReceiverId(WeShopOrderCartView view, long receiverId) {
		view.receiverId = receiverId;
		// Storing the id in the cart info as a Long replaces the receiver the server sent.
		view.cartInfo.hasReceivers = true;
		view.cartInfo.receiver = Long.valueOf(receiverId);
	}

	public static int getFreightReceiverId(WeShopOrderCartView view) {
		return view.freightReceiverId;
	}

	/** A new receiver's freight is asked for: the sellers' quotes for it add up from nothing. */
	public static void setFreightReceiverId(WeShopOrderCartView view, int receiverId) {
		view.freightReceiverId = receiverId;
		// The old receiver's quotes are dropped before new ones are added.
		view.freight = 0;
	}

	public static TextView getReceiverNameView(WeShopOrderCartView view) {
		return (TextView) view.findViewById(R.id.order_cart_receiver_name);
	}

	public static TextView getReceiverAddressView(WeShopOrderCartView view) {
		return (TextView) view.findViewById(R.id.order_cart_receiver_address);
	}

	public static View getNoReceiverView(WeShopOrderCartView view) {
		return view.findViewById(R.id.order_cart_no_receiver);
	}

	public static OrderCartAdapter getAdapter(WeShopOrderCartView view) {
		return view.adapter;
	}

	/** Adds a seller's freight. */
	public static void addFreight(WeShopOrderCartView view, double freight) {
		view.freight += freight;
	}

	public static double getFreight(WeShopOrderCartView view) {
		return view.freight;
	}

	public static double getGoodsTotal(WeShopOrderCartView view) {
		double total = 0;
		for (CartItem row : view.rows) {
			// Summary rows are skipped, so a shop's subtotal is not counted on top of its goods.
			total += row.name != null ? row.price * row.quantity : 0;
		}
		return total;
	}

	public static double getDiscount(WeShopOrderCartView view) {
		double discount = 0;
		for (ArrayList<CouponItem> offered : view.couponMap.values()) {
			for (CouponItem coupon : offered) {
				// Adds the discount of every selected coupon across all shops, skipping coupons
				// that have no discount.
				discount += coupon.selected && coupon.discount != null ? Double.parseDouble(coupon.discount.value) : 0;
			}
		}
		return discount;
	}

	public static TextView getTotalView(WeShopOrderCartView view) {
		return (TextView) view.findViewById(R.id.order_cart_total);
	}

	public static String getTotalPrefix(WeShopOrderCartView view) {
		// The total label followed by the yuan sign.
		return view.activity.getString(R.string.order_cart_total) + getCurrencySymbol(view);
	}

	public static String getCurrencySymbol(WeShopOrderCartView view) {
		return "\u00a5";
	}

	/** The coupon that the adapter last drew as chosen; each seller's own is in coupons. */
	public static void setSelectedCoupon(WeShopOrderCartView view, int couponId) {
		view.selectedCoupon = couponId;
	}
}
