/*
 * Binds cart entries to two row layouts. Named items get a compact row with price and an editable
 * quantity, while other entries get a shop row with title, amount, coupon, options, remark and
 * status. Rows are reused through a CartItemHolder tag, and a reused row lacking the fields for
 * the needed layout is inflated again. Shop rows read coupon and option state from the cart view's
 * couponMap and itemInfoMap by shopId and report the chosen coupon back through setSelectedCoupon.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.zhui.client3298892.BaseActivity;
import cn.zhui.client3298892.R;
import cn.zhui.client3298892.view.WeShopOrderCartView;

import java.util.ArrayList;

public final class OrderCartAdapter extends BaseAdapter 
{
	private LayoutInflater inflater;
	/**
	 * Replaced by the constructor's list. Entries must be CartItem, since every access casts them.
	 */
	private ArrayList carts = new ArrayList();
    private BaseActivity activity;
    /**
     * Position of the row whose count field should hold focus after rebinding, or -1 for none; it
     * is package-visible so other classes here can set it.
     */
    int focusPosition=-1;
	/**
	 * Package-visible so CartItemClickListener can reach the cart view's maps.
	 */
	final WeShopOrderCartView view;
	
	public OrderCartAdapter(WeShopOrderCartView page, ArrayList carts, BaseActivity activity)
	{
		super();
		this.view = page;
		this.activity = activity;
		this.carts = carts;
		this.inflater = LayoutInflater.from(this.activity);
	}

	@Override
	public final int getCount() 
	{
		return this.carts.size();
	}

	@Override
	public final Object getItem(int position) 
	{
		return this.carts.get(position);
	}

	@Override
	public final long getItemId(int position) 
	{
		return position;
	}


	@Override
	public final View getView(int position, View convertView, ViewGroup parent) 
	{
		CartItemHolder holder = null;
		// A fresh row takes its layout from the item at this position:
		// weshop_order_cart_item_holder2 for a named item, the shop layout otherwise.
		if (convertView == null) 
		{
			CartItem shop = ((CartItem) this.carts.get(position));
			if(shop.name != null && !equals(shop.name))
			{
				holder = new CartItemHolder(this.view);
				convertView = this.inflater.inflate(R.layout.weshop_order_cart_item_holder2, null);
				holder.nameView = (TextView) convertView.findViewById(R.id.order_cart_item_name);
				holder.priceView = (TextView) convertView.findViewById(R.id.order_cart_item_price);
				holder.editText = (EditText) convertView.findViewById(R.id.order_cart_item_count);
			}
			else
			{
				holder = new CartItemHolder(this.view);
				convertView = this.inflater.inflate(R.layout.weshop_order_cart_item_holder, null);
				holder.titleView = (TextView) convertView.findViewById(R.id.order_cart_item_title);
				holder.quantityView = (TextView) convertView.findViewById(R.id.order_cart_item_quantity);
				holder.subtitleView = (TextView) convertView.findViewById(R.id.order_cart_item_subtitle);
				holder.valueView = (TextView) convertView.findViewById(R.id.order_cart_item_value);
				convertView.findViewById(R.id.order_cart_item_lp);
				convertView.findViewById(R.id.order_cart_item_lp2);
				holder.statusView = (TextView) convertView.findViewById(R.id.order_cart_item_refund_status);
				holder.remarkView = (TextView) convertView.findViewById(R.id.order_cart_item_remark);
				holder.optionsLayout = (LinearLayout) convertView.findViewById(R.id.order_cart_item_options);
				holder.couponLayout = (RelativeLayout) convertView.findViewById(R.id.order_cart_item_coupon_layout);
				holder.detailLayout = (RelativeLayout) convertView.findViewById(R.id.order_cart_item_detail_layout);
				holder.couponText = (TextView) convertView.findViewById(R.id.order_cart_item_coupon);
				holder.detailText = (TextView) convertView.findViewById(R.id.order_cart_item_detail);
			}
			convertView.setTag(holder);
		} 
		else 
		{
			// a recycled row built for the other layout is inflated anew
			holder = (CartItemHolder) convertView.getTag();
			// The needed layout is detected by which holder field is non-null: nameView for a
			// named item, titleView otherwise.
			if(((CartItem) this.carts.get(position)).name != null)
			{
				if(holder.nameView == null)
				{
					holder = new CartItemHolder(this.view);
					convertView = this.inflater.inflate(R.layout.weshop_order_cart_item_holder2, null);
					holder.nameView = (TextView) convertView.findViewById(R.id.order_cart_item_name);
					holder.priceView = (TextView) convertView.findViewById(R.id.order_cart_item_price);
					holder.editText = (EditText) convertView.findViewById(R.id.order_cart_item_count);
					convertView.setTag(holder);
				}
			}
			else
			{
				if(holder.titleView == null)
				{
					holder = new CartItemHolder(this.view);
					convertView = this.inflater.inflate(R.layout.weshop_order_cart_item_holder, null);
					holder.titleView = (TextView) convertView.findViewById(R.id.order_cart_item_title);
					holder.quantityView = (TextView) convertView.findViewById(R.id.order_cart_item_quantity);
					holder.subtitleView = (TextView) convertView.findViewById(R.id.order_cart_item_subtitle);
					holder.valueView = (TextView) convertView.findViewById(R.id.order_cart_item_value);
					convertView.findViewById(R.id.order_cart_item_lp);
					convertView.findViewById(R.id.order_cart_item_lp2);
					holder.statusView = (TextView) convertView.findViewById(R.id.order_cart_item_refund_status);
					holder.remarkView = (TextView) convertView.findViewById(R.id.order_cart_item_remark);
					holder.optionsLayout = (LinearLayout) convertView.findViewById(R.id.order_cart_item_options);
					holder.couponLayout = (RelativeLayout) convertView.findViewById(R.id.order_cart_item_coupon_layout);
					holder.detailLayout = (RelativeLayout) convertView.findViewById(R.id.order_cart_item_detail_layout);
					holder.couponText = (TextView) convertView.findViewById(R.id.order_cart_item_coupon);
					holder.detailText = (TextView) convertView.findViewById(R.id.order_cart_item_detail);
					convertView.setTag(holder);
				}
			}
		}
		final CartItem cart = (CartItem) this.carts.get(position);
		if(((CartItem) this.carts.get(position)).name != null && !equals(((CartItem) this.carts.get(position)).name))
		{
			holder.nameView.setText(cart.name);
			// Shows the currency symbol and then the price with two decimals, so a price of 12.5
			// is shown as the symbol followed by 12.50.
			holder.priceView.setText(WeShopOrderCartView.getCurrencySymbol(this.view) + String.format("%.2f", cart.price));
			holder.editText.setOnTouchListener(new CartCountTouchListener(this, position));
			// A recycled row's watcher, of the item it showed before, goes before the count is set.
			holder.editText.removeTextChangedListener(holder.countWatcher);
			holder.editText.setText(String.valueOf(cart.quantity));
			// The watcher is kept in the holder so the next rebind can detach it. Attaching it
			// only after setText keeps that setText from reaching it.
			holder.editText.addTextChangedListener(holder.countWatcher = new CartCountWatcher(this, cart));
			// Focus is cleared first because a reused field may still hold focus from another
			// position; only the row at focusPosition takes it back.
			holder.editText.clearFocus();
			if(focusPosition != -1 && focusPosition == position)
			{
				holder.editText.requestFocus();
			}
		}
		else
		{
			holder.titleView.setText(cart.title);
			// With quantity 3, this reads 3, then the amount label, then two spaces.
			holder.quantityView.setText(cart.quantity + activity.getResources().getString(R.string.weshop_shop_order_amount) + "  ");
			holder.subtitleView.setText(cart.subtitle);
			holder.valueView.setText(cart.amount.format());
			// couponHandled records whether a selected coupon was handled. When none was, the fallback below
			// sets the coupon text.
			boolean couponHandled = false;
			// With options, itemInfoMap and couponMap must both hold an entry for this shopId, and
			// the info list must have at least one element, or these lookups throw. The detail
			// line shows the first entry's code.
			if(cart.hasOptions)
			{
				holder.detailLayout.setVisibility(View.VISIBLE);
				holder.detailText.setText(this.view.itemInfoMap.get(cart.shopId).get(0).code);
				holder.optionsLayout.setVisibility(View.VISIBLE);
				// An empty coupon list hides the coupon area, but the fallback below still sets
				// its text.
				if(this.view.couponMap.get(cart.shopId).size() > 0)
				{
					holder.couponLayout.setVisibility(View.VISIBLE);
					for(int i = 0;i < this.view.couponMap.get(cart.shopId).size(); i++)
					{
					CouponItem item = this.view.couponMap.get(cart.shopId).get(i);
					// Every selected coupon is applied in list order. When two are selected, the
					// later one's text and setSelectedCoupon call are what remain.
					if(item.selected)
					{
					switch(item.type)
					{
					// Type 0 keeps the options visible, fills them from the shop's info list and
					// reports -1 as the selected coupon.
					case 0:
						couponHandled = true;
						holder.couponText.setText(this.activity.getResources().getString(R.string.weshop_cart_item_coupon_choose));
						holder.optionsLayout.setVisibility(View.VISIBLE);
						this.view.fillOptions(this.view.itemInfoMap.get(cart.shopId), holder.optionsLayout);
						WeShopOrderCartView.setSelectedCoupon(this.view, -1);
						break;
					// Types 1 and 3 hide the options and show the discount value followed by their
					// own suffix, then report the coupon's id as selected.
					case 1:
						couponHandled = true;
						holder.optionsLayout.setVisibility(View.GONE);
						holder.couponText.setText(item.discount.value + this.activity.getResources().getString(R.string.weshop_coupon_cut_prev));
						WeShopOrderCartView.setSelectedCoupon(this.view, item.id);
						break;
					case 3:
						couponHandled = true;
						holder.optionsLayout.setVisibility(View.GONE);
						holder.couponText.setText(item.discount.value + this.activity.getResources().getString(R.string.weshop_coupon_cut_shop));
						WeShopOrderCartView.setSelectedCoupon(this.view, item.id);
						break;
					// Other types count as handled, which skips the fallback, but they set no text
					// or selection.
					default:
						couponHandled = true;
						break;
					}
					}
					}
				}
				else
				{
					holder.couponLayout.setVisibility(View.GONE);
				}
					
		    	if(!couponHandled)
		    	{
		    		// When no coupon was handled, a shop with more than one info entry gets the
		    		// choose prompt and its options filled; a single entry shows the one-way text.
		    		if(this.view.itemInfoMap.get(cart.shopId).size() > 1)
		    		{
		    			holder.couponText.setText(this.activity.getResources().getString(R.string.weshop_cart_item_coupon_choose));
		    			this.view.fillOptions(this.view.itemInfoMap.get(cart.shopId), holder.optionsLayout);
		    		}
		    		else
		    		{
		    			holder.couponText.setText(this.activity.getResources().getString(R.string.weshop_coupon_one_way));
		    		}
		    	}
			}
			else
			{
				// All three sections are hidden here as well, which resets a reused row that had
				// shown them.
				holder.optionsLayout.setVisibility(View.GONE);
				holder.detailLayout.setVisibility(View.GONE);
				holder.couponLayout.setVisibility(View.GONE);
			}
			// The listener is replaced on every bind, even while the area is hidden, so a reused
			// row opens the dialog for its current cart.
			holder.couponLayout.setOnClickListener(new CartItemClickListener(this, cart));
			// Remark and status are each hidden when their code is 0 and shown with their text
			// otherwise. Both branches set visibility because rows are reused.
			if(cart.remarkCode == 0)
			{
				holder.remarkView.setVisibility(View.GONE);
			}
			else
			{
				holder.remarkView.setVisibility(View.VISIBLE);
				holder.remarkView.setText(cart.remarkText);
			}
			if(cart.statusCode == 0)
			{
				holder.statusView.setVisibility(View.GONE);
			}
			else
			{
				holder.statusView.setVisibility(View.VISIBLE);
				holder.statusView.setText(cart.statusText);
			}
		}
		return convertView;
	}
	
}
