package unnamed;

import cn.zhui.client3298892.view.WeShopOrderCartView;

/**
 * A count plus remark text. The text starts as an empty string rather than null.
 */
public final class CartRemark 
{
	public int count;
	String text = "";
	
	public CartRemark(WeShopOrderCartView activity)
	{
		
	}
}
