package unnamed;

import cn.zhui.client3298892.view.WeShopOrderCartView;

/**
 * A note to one seller. The note starts as an empty string rather than null.
 */
public final class CartRemark 
{
	public int sellerId;
	public String comment = "";
	
	public CartRemark(WeShopOrderCartView activity)
	{
		
	}
}
