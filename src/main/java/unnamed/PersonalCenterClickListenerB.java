package unnamed;

import android.view.View;

import cn.zhui.client3298892.view.WeShopPersonalCenterView;

/**
 * Launches the goods item's action and flags the center view for refresh.
 */
final class PersonalCenterClickListenerB implements View.OnClickListener {
	private PersonalCenterAdapter outer;
	private GoodsInfo item;

	PersonalCenterClickListenerB(PersonalCenterAdapter outer,
			GoodsInfo itemData) {
		this.outer = outer;
		this.item = itemData;
	}

	@Override
	public final void onClick(View view) {
		ActionLauncher.launch(outer.activity, item.action, null);
		WeShopPersonalCenterView.setNeedRefresh(outer.centerView, true);
	}
}
