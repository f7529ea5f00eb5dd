/*
 * Holds a title and a price, both as strings; the constructor keeps nothing.
 */
package unnamed;

import cn.zhui.client3298892.view.WeShopOrderSubmitView;

public final class ShopPriceInfo 
{
	public String title;
	public String price;
	
	public ShopPriceInfo(WeShopOrderSubmitView activity)
	{
		
	}
}
