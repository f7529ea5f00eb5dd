/*
 * Caches the views of one two-item shop home row. ShopHomeAdapter fills these fields once when it
 * inflates a row and stores the holder as the row's tag. On every later bind it uses the holder to
 * resize the image boxes and refill the text and images. The constructor keeps nothing.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.zhui.client3298892.view.WeShopShopHomeView;

/**
 *
 * 主页商品列表控件。
 *
 */
public final class ShopHomeViewHolder {
    /**
     * 左边的商品容器
     */
    LinearLayout leftContainer;
    /**
     * 左边的商品图片
     */
    ImageView leftImage;
    /**
     * 左边的商品标题
     */
    TextView leftTitle;
    /**
     * 左边的商品价格
     */
    TextView leftPrice;
    /**
     * 左边的商品图片容器
     */
    RelativeLayout leftImageBox;
    /**
     * 右边的商品图片容器
     */
    RelativeLayout rightImageBox;
    /**
     * 右边的商品容器
     */
    LinearLayout rightContainer;
    /**
     * 右边的商品图片
     */
    ImageView rightImage;
    /**
     * 右边的商品标题
     */
    TextView rightTitle;
    /**
     * 右边的商品价格
     */
    TextView rightPrice;

    ShopHomeViewHolder(WeShopShopHomeView view) {}
}
