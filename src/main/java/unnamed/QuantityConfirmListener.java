package unnamed;

import android.app.Dialog;
import android.view.View;

import cn.zhui.client3298892.R;
import cn.zhui.client3298892.component.MyRange;
import cn.zhui.client3298892.view.WeShopOrderSubmitView;

//确认购买数量
public final class QuantityConfirmListener implements View.OnClickListener
{
	private MyRange range;
	private Dialog dialog;
	private WeShopOrderSubmitView view;
	
	public QuantityConfirmListener(WeShopOrderSubmitView view,Dialog dialog,MyRange range)
	{
		this.view = view;
		this.dialog = dialog;
		this.range = range;
	}
	
	@Override
	public final void onClick(View v)
	{dialog.dismiss();
    // The range value is stored on the order item and then shown through the quantity format
    // string, so the two match.
    WeShopOrderSubmitView.getOrderItem(view).quantity = range.getValue();
     WeShopOrderSubmitView.getQuantityText(view).setText(String.format(view.getResources().getString(R.string.weshop_product_quantity1), range.getValue()));
	}
}
