/*
 * Holds the child views of one comment row. They are filled once when the row is inflated and read
 * back from the row's tag on each later bind.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

import cn.zhui.client3298892.component.LayoutImageView;

final class CommentViewHolder
{
    ImageView actionIcon;
    ImageView avatarView;
    ImageView badgeView;
    TextView contentView;
    TextView nameView;
    TextView deleteView;
    TextView timeView;
    LayoutImageView imageGrid;

    CommentViewHolder(CommentAdapter2 adapter)
    {
    }
}
