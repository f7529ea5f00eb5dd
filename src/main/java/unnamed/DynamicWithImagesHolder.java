/*
 * Groups the views of one row as package-visible fields: avatar, nickname, content, time, like
 * icon, image grid, reply count, and the comment and image rows. A row's children are then looked
 * up once and reused.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.zhui.client3298892.component.LayoutImageView;
import cn.zhui.client3298892.component.RoundImageView;
import cn.zhui.client3298892.view.WeShopFriendDynamicView;

public final class DynamicWithImagesHolder
{
    RoundImageView avatar;
    TextView contentView;
    LinearLayout commentRow;
    LayoutImageView imageGrid;
    ImageView likeIcon;
    TextView nickname;
    TextView replyCountView;
    TextView timeView;

    LinearLayout imageRow;

    DynamicWithImagesHolder(WeShopFriendDynamicView view)
    {
    }
}
