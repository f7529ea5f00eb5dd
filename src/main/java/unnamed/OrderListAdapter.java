/*
 * Adapter for the order list. Each row shows an order's title, first product image and name, total
 * price, product count and up to two action buttons. Rows are inflated once and then reused
 * through a tag that holds an OrderItemViewHolder. The items list is the same list the order view
 * holds, and OrderListUpdateRunnable may replace it before calling notifyDataSetChanged. Click
 * listeners for the buttons and the row are created again for the current order on each bind.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.zhui.client3298892.BaseActivity;
import cn.zhui.client3298892.R;
import cn.zhui.client3298892.view.WeShopMyOrderView;

import java.util.ArrayList;

public final class OrderListAdapter extends BaseListAdapter {

    /**
     * The constructor overwrites this with the caller's list, so the adapter reads the order
     * view's own list, not a copy.
     */
    ArrayList items = new ArrayList();
    BaseActivity activity;
    final WeShopMyOrderView orderView;
    private LayoutInflater inflater;

    public OrderListAdapter(WeShopMyOrderView view, BaseActivity activity, AdapterCallback callback, ArrayList items) {
        super(activity, callback, items);
        this.orderView = view;
        this.activity = activity;
        inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.items = items;
    }

    public int getCount() {
        return items.size();
    }

    public Object getItem(int position) {
        return items.get(position);
    }

    public long getItemId(int position) {
        // The position doubles as the id, so an order's id changes when items are inserted before
        // it.
        return position;
    }

    @Override
    public View getItemView(int position, View convertView, ViewGroup parent) {
        MyOrder item = (MyOrder) items.get(position);
        // Orders without a positive id or without products are not bound, and the given
        // convertView is returned unchanged.
        if (item != null && item.id > 0 && item.products != null && item.products.size() > 0) {
            OrderItemViewHolder holder;
            // A recycled view without a tag is treated as new, so only rows built by this branch
            // are reused.
            if (convertView == null || convertView.getTag() == null) {
                holder = new OrderItemViewHolder(orderView);
                convertView = inflater.inflate(R.layout.my_order_row, null);
                holder.titleView = (TextView) convertView.findViewById(R.id.my_order_title);
                holder.imageView = (ImageView) convertView.findViewById(R.id.my_order_image);
                holder.subtitleView = (TextView) convertView.findViewById(R.id.my_order_subtitle);
                holder.detailView = (TextView) convertView.findViewById(R.id.my_order_detail);
                holder.amountView = (TextView) convertView.findViewById(R.id.my_order_amount);
                holder.countView = (TextView) convertView.findViewById(R.id.my_order_count);
                holder.firstActionView = (TextView) convertView.findViewById(R.id.my_order_first_action);
                holder.secondActionView = (TextView) convertView.findViewById(R.id.my_order_second_action);
                convertView.setTag(holder);
            } else {
                holder = (OrderItemViewHolder) convertView.getTag();
            }
            holder.titleView.setText(item.title);
            // Only the first product supplies the image and the detail line.
            activity.imageLoader.loadImage(activity, ApiClient.getImageUrl(activity, item.products.get(0).image, 0, 0), holder.imageView, 0, 0, null, 0);
            holder.subtitleView.setText(item.subtitle);
            holder.detailView.setText(item.products.get(0).name);
            holder.amountView.setText(item.totalPrice.format());
            // The # in the string is replaced by the product count; for example, an order with 3
            // products turns # into 3.
            holder.countView.setText(activity.getString(R.string.my_order_goods).replace("#", String.valueOf(item.products.size())));
            // Both branches set visibility, because a recycled row may still show a button from
            // another order.
            if (item.actions == null || item.actions.size() <= 0) {
                holder.firstActionView.setVisibility(View.GONE);
            } else {
                holder.firstActionView.setVisibility(View.VISIBLE);
                holder.firstActionView.setText(item.actions.get(0).title);
                holder.firstActionView.setOnClickListener(new FirstActionClickListener(this, item));
            }
            // The second button needs at least two actions, so an order with one action shows only
            // the first button.
            if (item.actions == null || item.actions.size() < 2) {
                holder.secondActionView.setVisibility(View.GONE);
            } else {
                holder.secondActionView.setVisibility(View.VISIBLE);
                holder.secondActionView.setText(item.actions.get(1).title);
                holder.secondActionView.setOnClickListener(new SecondActionClickListener(this, item));
            }
            // New listeners are created on every bind, so a recycled row acts on the order it
            // currently shows.
            convertView.setOnClickListener(new OrderItemClickListener(this, item));
        }
        return convertView;
    }
}
