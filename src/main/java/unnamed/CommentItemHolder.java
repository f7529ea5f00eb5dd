/*
 * Holds the views of one comment row so that a list can reuse them without looking them up again.
 * The fields are package-visible and are not set here, and the constructor ignores its argument.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.zhui.client3298892.component.LayoutImageView;
import cn.zhui.client3298892.view.WeShopCommentListView;

public final class CommentItemHolder
{
  ImageView avatarView;
  TextView nameView;
  ImageView badgeView;
  TextView contentView;
  TextView timeView;
  ImageView replyIconView;
  TextView deleteView;
  LinearLayout likeView;
  TextView likeCountView;
  LayoutImageView pictureView;

  CommentItemHolder(WeShopCommentListView view)
  {
  }
}
