/*
 * Shows the shop home goods as rows of two, one ShopHomeItem per row. Each bind sizes the left and
 * right image boxes to half the screen width minus a margin. It loads each goods item's first
 * image at a size derived the same way, sets the title and formatted price, and attaches a click
 * listener for that goods item. The item list can be swapped with setItems, and every adapter
 * method reads the current list.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.zhui.client3298892.BaseActivity;
import cn.zhui.client3298892.R;
import cn.zhui.client3298892.view.WeShopShopHomeView;

import java.util.ArrayList;

public final class ShopHomeAdapter extends BaseAdapter {
    /**
     * Supplies the image loader and is passed to ConnectionUtil.dipToPx and ApiClient when
     * computing sizes and image URLs.
     */
    BaseActivity activity;
    private ArrayList items;
    private LayoutInflater inflater;
    private WeShopShopHomeView shopView;

    public ShopHomeAdapter(WeShopShopHomeView shopView, BaseActivity activity, ArrayList items) {
        this.items = new ArrayList();
        this.shopView = shopView;
        this.activity = activity;
        this.items = items;
        this.inflater = LayoutInflater.from(this.activity);
    }

    /**
     * Only the reference is replaced; the list still needs notifyDataSetChanged before it redraws
     * with the new items.
     */
    public final void setItems(ArrayList items) {
        this.items = items;
    }

    @Override
    public final int getCount() {
        return this.items.size();
    }

    @Override
    public final Object getItem(int position) {
        return this.items.get(position);
    }

    @Override
    public final long getItemId(int position) {
        return (long)position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        ShopHomeViewHolder holder;
        View itemView = convertView;
        // Both goods items are read before the row is prepared; the right one may be null, which
        // hides the right half.
        GoodsInfo leftGoods = ((ShopHomeItem)this.items.get(position)).leftGoods;
        GoodsInfo rightGoods = ((ShopHomeItem)this.items.get(position)).rightGoods;
        // Only a null convert view causes inflation; a recycled one is assumed to carry its
        // ShopHomeViewHolder.
        if (convertView == null) {
            holder = new ShopHomeViewHolder(this.shopView);
            itemView = this.inflater.inflate(R.layout.shop_home_row, null);
            holder.leftContainer = (LinearLayout)itemView.findViewById(R.id.shop_left);
            holder.leftImage = (ImageView)itemView.findViewById(R.id.shop_left_image);
            holder.leftTitle = (TextView)itemView.findViewById(R.id.shop_left_title);
            holder.leftPrice = (TextView)itemView.findViewById(R.id.shop_left_price);
            holder.leftImageBox = (RelativeLayout)itemView.findViewById(R.id.shop_left_box);
            holder.rightImageBox = (RelativeLayout)itemView.findViewById(R.id.shop_right_box);
            holder.rightContainer = (LinearLayout)itemView.findViewById(R.id.shop_right);
            holder.rightImage = (ImageView)itemView.findViewById(R.id.shop_right_image);
            holder.rightTitle = (TextView)itemView.findViewById(R.id.shop_right_title);
            holder.rightPrice = (TextView)itemView.findViewById(R.id.shop_right_price);
            
            itemView.setTag(holder);
        } else {
            holder = (ShopHomeViewHolder)convertView.getTag();
        }

        // A row whose left goods item is null returns null instead of a view.
        if (leftGoods == null) {
            return null;
        } else {
            RelativeLayout.LayoutParams leftImageParams = (RelativeLayout.LayoutParams) holder.leftImage.getLayoutParams();
            LinearLayout.LayoutParams leftBoxParams = (LinearLayout.LayoutParams) holder.leftImageBox.getLayoutParams();
            // The height is (screen width − dipToPx(30)) / 2 with integer division. For example, a
            // 1080-pixel screen with dipToPx giving 90 yields (1080 − 90) / 2 = 495 pixels.
            leftImageParams.height = (WeShopShopHomeView.getScreenWidth(this.shopView) - ConnectionUtil.dipToPx(this.activity, 30.0F)) / 2;
            leftBoxParams.height = (WeShopShopHomeView.getScreenWidth(this.shopView) - ConnectionUtil.dipToPx(this.activity, 30.0F)) / 2;
            // Setting the params back on the views makes the new heights take effect.
            holder.leftImageBox.setLayoutParams(leftBoxParams);
            holder.leftImage.setLayoutParams(leftImageParams);
            // The first image is requested at (screen width − dipToPx(15)) / 2 pixels for both
            // width and height. For example, that is (1080 − 45) / 2 = 517 when dipToPx gives 45,
            // slightly larger than the 495-pixel box. The goods item must have at least one image.
            this.activity.imageLoader.loadImage(this.activity, ApiClient.getSizedImageUrl(this.activity, leftGoods.images.get(0), (WeShopShopHomeView.getScreenWidth(this.shopView) - ConnectionUtil.dipToPx(this.activity, 15.0F)) / 2), holder.leftImage, (WeShopShopHomeView.getScreenWidth(this.shopView) - ConnectionUtil.dipToPx(this.activity, 15.0F)) / 2, (WeShopShopHomeView.getScreenWidth(this.shopView) - ConnectionUtil.dipToPx(this.activity, 15.0F)) / 2, null, 0);
            holder.leftTitle.setText(leftGoods.title);
            holder.leftPrice.setText(leftGoods.price.format());
            holder.leftContainer.setOnClickListener(new LeftGoodsClickListener(this, leftGoods));
            if (rightGoods == null) {
                // INVISIBLE rather than GONE keeps the empty right half taking its space in the
                // row layout.
                holder.rightContainer.setVisibility(View.INVISIBLE);
            } else {
                // The right half is made visible again because a recycled row may have hidden it
                // on an earlier bind.
                holder.rightContainer.setVisibility(View.VISIBLE);
                RelativeLayout.LayoutParams rightImageParams = (RelativeLayout.LayoutParams) holder.rightImage.getLayoutParams();
                LinearLayout.LayoutParams rightBoxParams = (LinearLayout.LayoutParams) holder.rightImageBox.getLayoutParams();
                rightImageParams.height = (WeShopShopHomeView.getScreenWidth(this.shopView) - ConnectionUtil.dipToPx(this.activity, 30.0F)) / 2;
                rightBoxParams.height = (WeShopShopHomeView.getScreenWidth(this.shopView) - ConnectionUtil.dipToPx(this.activity, 30.0F)) / 2;
                holder.rightImageBox.setLayoutParams(rightBoxParams);
                holder.rightImage.setLayoutParams(rightImageParams);
                this.activity.imageLoader.loadImage(this.activity, ApiClient.getSizedImageUrl(this.activity, rightGoods.images.get(0), (WeShopShopHomeView.getScreenWidth(this.shopView) - ConnectionUtil.dipToPx(this.activity, 15.0F)) / 2), holder.rightImage, (WeShopShopHomeView.getScreenWidth(this.shopView) - ConnectionUtil.dipToPx(this.activity, 15.0F)) / 2, (WeShopShopHomeView.getScreenWidth(this.shopView) - ConnectionUtil.dipToPx(this.activity, 15.0F)) / 2, null, 0);
                holder.rightTitle.setText(rightGoods.title);
                holder.rightPrice.setText(rightGoods.price.format());
                holder.rightContainer.setOnClickListener(new RightGoodsClickListener(this, rightGoods));
            }

            return itemView;
        }
    }
}
