/*
 * Binds the receiver address list to rows. The count and the items are read from the view's
 * current address list on every call, so replacing that list and notifying the adapter shows the
 * new data. Each bound row shows the region, street, receiver name and mobile number, plus a
 * default marker. It also gets a select listener on the name view and an edit listener on the
 * phone view, both built with the row index.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.zhui.client3298892.BaseActivity;
import cn.zhui.client3298892.R;
import cn.zhui.client3298892.view.WeShopReceiverAddressMgtView;

/**
 *
 * 管理收货地址列表
 *
 */
public final class ReceiverAddressAdapter extends BaseAdapter {
    /**
     * The click listeners read this activity to start the editor or to return a choice.
     */
    BaseActivity activity;
    private LayoutInflater inflater;
    final WeShopReceiverAddressMgtView addressView;

    public ReceiverAddressAdapter(WeShopReceiverAddressMgtView addressView, BaseActivity activity) {
        this.addressView = addressView;
        this.activity = activity;
        this.inflater = LayoutInflater.from(this.activity);
    }

    @Override
    public final int getCount() {
        return WeShopReceiverAddressMgtView.getAddressList(this.addressView).addresses.size();
    }

    @Override
    public final Object getItem(int position) {
        return WeShopReceiverAddressMgtView.getAddressList(this.addressView).addresses.get(position);
    }

    @Override
    public final long getItemId(int position) {
        return (long)position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        AddressViewHolder holder;
        View itemView = convertView;
        if(convertView == null) {
            itemView = this.inflater.inflate(R.layout.address_row, (ViewGroup)null);
            holder = new AddressViewHolder(this.addressView);
            holder.nameView = (TextView)itemView.findViewById(R.id.address_row_select);
            holder.phoneView = (TextView)itemView.findViewById(R.id.address_row_edit);
            holder.regionView = (TextView)itemView.findViewById(R.id.address_row_region);
            holder.addressView = (TextView)itemView.findViewById(R.id.address_row_street);
            holder.defaultView = (TextView)itemView.findViewById(R.id.address_row_default);
            itemView.setTag(holder);
        } else {
            // A recycled row is assumed to carry the AddressViewHolder that was set when it was
            // inflated.
            holder = (AddressViewHolder)convertView.getTag();
        }

        ReceiverAddress address = WeShopReceiverAddressMgtView.getAddressList(this.addressView).addresses.get(position);
        // The default marker is set both ways because a recycled row may previously have shown a
        // default address.
        if(address.isDefault) {
            holder.defaultView.setVisibility(View.VISIBLE);
        } else {
            holder.defaultView.setVisibility(View.GONE);
        }

        holder.regionView.setText(address.region);
        holder.addressView.setText(address.address);
        holder.nameView.setText(address.receiverName);
        holder.phoneView.setText(address.mobileNumber);
        // New listeners on every bind keep the index in step with the address that a recycled view
        // now shows.
        holder.nameView.setOnClickListener(new AddressSelectClickListener(this, position));
        holder.phoneView.setOnClickListener(new AddressEditClickListener(this, position));
        return itemView;
    }
}
