/*
 * Shows the user's cart. The constructor fetches it from ApiClient on a background thread and
 * posts show to the main thread. show fills the list and chooses between the empty message and the
 * checkout button. A checkout tap launches an action of type 200015 that carries the cart's id.
 */
package cn.zhui.client3298892.view;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.zhui.client3298892.BaseActivity;
import cn.zhui.client3298892.R;
import unnamed.ActionItem;
import unnamed.ActionLauncher;
import unnamed.ApiClient;
import unnamed.CartResult;
import unnamed.ShopCartAdapter;

/**
 * The goods in one's cart, under the shop of each; the checkout opens the order made of them.
 */
public final class WeShopCartView extends FrameLayout {
	private final BaseActivity activity;
	private final Handler handler = new Handler(Looper.getMainLooper());
	/**
	 * Null until show runs. The checkout handler reads cart.cartId, so it depends on the load
	 * having finished.
	 */
	private CartResult cart;

	public WeShopCartView(final BaseActivity activity) {
		super(activity);
		this.activity = activity;
		inflate(activity, R.layout.weshop_cart, this);
		findViewById(R.id.cart_checkout).setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				ActionItem order = new ActionItem();
				order.actionType = 200015;
				order.actionParam = "&CartID=" + cart.cartId;
				ActionLauncher.launch(activity, order, null);
			}
		});
		new Thread(new Runnable() {
			public void run() {
				try {
					final CartResult loaded = ApiClient.getCart(activity);
					handler.post(new Runnable() {
						public void run() {
							show(loaded);
						}
					});
				} catch (Exception e) {
					// A failure is only logged. show never runs, so the layout keeps its freshly
					// inflated state.
					ApiClient.logError("WeShopCartView", "cart", e);
				}
			}
		}).start();
	}

	private void show(CartResult loaded) {
		cart = loaded;
		// A failed status counts as empty: checkout is hidden, and the server's message is shown
		// instead of the empty-cart text.
		boolean empty = !loaded.status.success || loaded.lines.isEmpty();
		((TextView) findViewById(R.id.cart_empty)).setText(loaded.status.success ? activity.getString(R.string.cart_empty)
				: loaded.status.message);
		findViewById(R.id.cart_empty).setVisibility(empty ? VISIBLE : GONE);
		findViewById(R.id.cart_checkout).setVisibility(empty ? GONE : VISIBLE);
		((ListView) findViewById(R.id.cart_list)).setAdapter(new ShopCartAdapter(this, activity, loaded.lines));
	}
}
