/*
 * On a click, opens the coupon dialog for the cart's shop with the info list and coupon list the
 * cart view keeps under that shop id.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3298892.view.WeShopOrderCartView;

final class CartItemClickListener implements View.OnClickListener 
{
	private OrderCartAdapter adapter;
	private CartItem cart;
	
	CartItemClickListener(OrderCartAdapter adapter,CartItem cart)
	{
		this.adapter = adapter;
		this.cart = cart;
	}

	@Override
	public final void onClick(View v)
	{
		// Both maps are read at click time, so changes made after the row was bound are seen.
		WeShopOrderCartView.showCouponDialog(this.adapter.view, this.cart.shopId, this.adapter.view.itemInfoMap.get(this.cart.shopId), this.adapter.view.couponMap.get(this.cart.shopId));
	}
}
