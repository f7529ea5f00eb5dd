/*
 * Shows the coupon choices of the order submit view as one text row each. A row is inflated from
 * weshop_order_coupon_item only when no row is passed in for reuse, and its title view is found
 * again through an OrderItemHolder tag. The coupon's type picks the text.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.zhui.client3298892.R;
import cn.zhui.client3298892.view.WeShopOrderSubmitView;

import java.util.ArrayList;

public final class OrderSubmitAdapter extends BaseAdapter 
{

	/**
	 * Every entry must be a CouponItem, because getView casts each one and throws
	 * ClassCastException for anything else.
	 */
	private ArrayList items;
	private Context context;
	private LayoutInflater inflater;
	private WeShopOrderSubmitView view;
	
	public OrderSubmitAdapter(WeShopOrderSubmitView view, Context context, ArrayList items) 
	{
		super();
		this.view = view;
		this.items = items;
		this.context = context;
		this.inflater = LayoutInflater.from(this.context);
	}
	
	@Override
	public final int getCount() 
	{
		return this.items.size();
	}

	@Override
	public final Object getItem(int position) 
	{
		return this.items.get(position);
	}

	@Override
	public final long getItemId(int position) 
	{
		// Ids are positions, so after the list changes an id no longer points to the same coupon.
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) 
	{
		CouponItem item = (CouponItem) this.items.get(position);
		OrderItemHolder holder = null;
		if (convertView == null) 
		{
			holder = new OrderItemHolder(this.view);
			convertView = this.inflater.inflate(R.layout.weshop_order_coupon_item, null);
			holder.textView = (TextView) convertView.findViewById(R.id.order_coupon_title);
			convertView.setTag(holder);
		} 
		else 
		{
			holder = (OrderItemHolder) convertView.getTag();
		}
		holder.textView = (TextView) convertView.findViewById(R.id.order_coupon_title);
		// Type 1 fills the template with the minimum value and then the discount value. Type 3
		// uses the discount only, and type 0 shows the fixed no-coupon text. Any other type sets
		// no text.
		if(item.type == 1)
    	{
    		holder.textView.setText(String.format(this.view.getResources().getString(R.string.weshop_order_coupon), item.minimum.value, item.discount.value));
    	}
    	else if(item.type == 3)
    	{
    		holder.textView.setText(String.format(this.view.getResources().getString(R.string.weshop_order_coupon2), item.discount.value));
    	}
    	else if(item.type == 0)
    	{
    		holder.textView.setText(this.context.getResources().getString(R.string.weshop_coupon_null));
    	}
		return convertView;
	}

}
