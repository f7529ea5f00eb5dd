package unnamed;

import android.view.View;

/**
 * Opens the goods in the left cell of a shop home row.
 */
final class LeftGoodsClickListener implements View.OnClickListener {
	private ShopHomeAdapter adapter;
	private GoodsInfo goods;

	LeftGoodsClickListener(ShopHomeAdapter adapter, GoodsInfo goods) {
		this.adapter = adapter;
		this.goods = goods;
	}

	@Override
	public final void onClick(View v) {
		ActionLauncher.launch(adapter.activity, goods.action, null);
	}
}
