/*
 * Groups the views of one row as package-visible fields: avatar, nickname, texts, time, like icon,
 * label, and the comment and image rows. A row's children are then looked up once and reused.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.zhui.client3298892.component.RoundImageView;
import cn.zhui.client3298892.view.WeShopFriendDynamicView;

public final class DynamicTextHolder
{
    RoundImageView avatar;
    TextView contentView;
    LinearLayout commentRow;
    ImageView likeIcon;
    TextView nickname;
    TextView textView;
    TextView timeView;

    LinearLayout imageRow;

    TextView label;

    DynamicTextHolder(WeShopFriendDynamicView view)
    {
    }
}
