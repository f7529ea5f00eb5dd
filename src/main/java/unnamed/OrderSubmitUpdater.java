/*
 * Applies an order-state result to the submit view. On success it shows the state and then, for
 * coupon and delivery in turn, swaps in a non-empty selected amount and redisplays the total. On
 * failure it shows only the status message.
 */
package unnamed;

import cn.zhui.client3298892.view.WeShopOrderSubmitView;

final class OrderSubmitUpdater implements Runnable 
{
	private OrderSubmitOuter outer;
	private OrderSubmitState state;
	
	OrderSubmitUpdater(OrderSubmitOuter outer,OrderSubmitState state)
	{
		this.outer = outer;
		this.state = state;
	}

	@Override
	public final void run()
	{
		if(this.state.status.success)
		{
			WeShopOrderSubmitView.showOrderState(this.outer.task.view,this.state);
			if(this.state.coupon.count > 0 && this.state.coupon.selected != null && this.state.coupon.selected.amount != null)
			{
			if(!this.state.coupon.selected.amount.equals(""))
			{
				// take the previous amount out of the total and put the new one in
				WeShopOrderSubmitView.removeAmount(this.outer.task.view, WeShopOrderSubmitView.getCouponAmount(this.outer.task.view));
				// The stored amount was read and removed just above, before this overwrites it. A
				// non-numeric string makes Double.parseDouble throw NumberFormatException, which
				// run does not catch.
				WeShopOrderSubmitView.setCouponAmount(this.outer.task.view, Double.parseDouble(this.state.coupon.selected.amount));
				WeShopOrderSubmitView.addAmount(this.outer.task.view, WeShopOrderSubmitView.getCouponAmount(this.outer.task.view));
				// Shows the currency symbol and then the total with two decimals, so 92.5 appears
				// as the symbol followed by 92.50.
				WeShopOrderSubmitView.getTotalView(this.outer.task.view).setText(WeShopOrderSubmitView.getCurrencySymbol(this.outer.task.view) + String.format("%.2f", WeShopOrderSubmitView.getTotalPrice(this.outer.task.view)));
			}
			}
			if(this.state.delivery != null)
			{
			if(this.state.delivery.selected != null)
			{
			// A selected delivery must carry a non-null amount, since equals is called on it
			// directly. The swap follows the same remove, store, add and redisplay order as the
			// coupon.
			if(!this.state.delivery.selected.amount.equals(""))
			{
				WeShopOrderSubmitView.removeAmount(this.outer.task.view, WeShopOrderSubmitView.getDeliveryAmount(this.outer.task.view));
				WeShopOrderSubmitView.setDeliveryAmount(this.outer.task.view, Double.parseDouble(this.state.delivery.selected.amount));
				WeShopOrderSubmitView.addAmount(this.outer.task.view, WeShopOrderSubmitView.getDeliveryAmount(this.outer.task.view));
				WeShopOrderSubmitView.getTotalView(this.outer.task.view).setText(WeShopOrderSubmitView.getCurrencySymbol(this.outer.task.view) + String.format("%.2f", WeShopOrderSubmitView.getTotalPrice(this.outer.task.view)));
			}
			}
			}
		}
		else
		{ 
			WeShopOrderSubmitView.showMessage(this.outer.task.view, WeShopOrderSubmitView.getActivity(this.outer.task.view), this.state.status.message);
		}
	}
}
