/*
 * Holds a count, label and code; the constructor keeps nothing.
 */
package unnamed;

import cn.zhui.client3298892.view.WeShopOrderCartView;

public final class CartItemInfo 
{
	public int count;
	public String label;
	public String code;
	
	public CartItemInfo(WeShopOrderCartView activity)
	{
		
	}
}
