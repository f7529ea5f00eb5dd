/*
 * Holds the five text views of one address row, so the adapter looks them up once per inflated
 * row; the constructor keeps nothing.
 */
package unnamed;

import android.widget.TextView;

import cn.zhui.client3298892.view.WeShopReceiverAddressMgtView;

/**
 *
 * 收货地址列表显示控件
 *
 */
public final class AddressViewHolder {
    /**
     * 是否是默认地址
     */
    TextView defaultView;
    TextView addressView;
    TextView phoneView;
    TextView regionView;
    TextView nameView;

    AddressViewHolder(WeShopReceiverAddressMgtView view) {}
}
