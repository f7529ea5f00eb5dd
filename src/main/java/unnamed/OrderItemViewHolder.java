/*
 * Holds the views of one order row. OrderListAdapter stores it in the row's tag and reuses those
 * lookups each time the row is recycled; the constructor argument is not kept.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

import cn.zhui.client3298892.view.WeShopMyOrderView;

public final class OrderItemViewHolder {
    TextView amountView;
    TextView countView;// 商品数量视图
    TextView detailView;// 详情视图
    ImageView imageView;// 图像视图
    TextView titleView;// 标题视图
    TextView subtitleView;// 副标题视图
    TextView firstActionView;// 第一个动作项视图
    TextView secondActionView;// 第二个动作项视图

    OrderItemViewHolder(WeShopMyOrderView weShopMyOrderView) {
    }
}
