/*
 * Binds a list of comment items to list rows. Each row is inflated once and then reused through a
 * holder kept in the row's tag. Each field of an item decides whether its view is shown or hidden.
 * Every bind sets fresh delete, reply and avatar listeners, each carrying the item and its
 * position. The item list is shared with those listeners and with the fade-out path after a
 * delete, which removes items from it. A position captured in a listener therefore matches the
 * list only until the list changes.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.zhui.client3298892.R;
import cn.zhui.client3298892.component.LayoutImageView;
import cn.zhui.client3298892.view.WeShopDetailPageView;

import java.util.ArrayList;

public final class CommentAdapter2 extends BaseAdapter
{
    /**
     * The activity is taken from the page view both for the inflater and for the avatar size. That
     * size is 40 dp converted to pixels by dipToPx and is used for both the avatar's width and its
     * height.
     */
    public CommentAdapter2(WeShopDetailPageView pageView, ArrayList items)
    {
        this.pageView = pageView;
        inflater = LayoutInflater.from(WeShopDetailPageView.getActivity(pageView));
        this.items = items;
        avatarSize = ConnectionUtil.dipToPx(WeShopDetailPageView.getActivity(pageView), 40.0F);
    }

    private LayoutInflater inflater;
    private int avatarSize;

    final WeShopDetailPageView pageView;
    /**
     * This is the caller's list itself, held by reference. getView casts each element to
     * CommentItem, so an element of any other type fails there. The reply listener and the
     * fade-out path read and change this same list.
     */
    ArrayList items;

    @Override
    public final int getCount()
    {
        return items.size();
    }

    @Override
    public final Object getItem(int position)
    {
        return items.get(position);
    }

    @Override
    public final long getItemId(int position)
    {
        // The position doubles as the id, so an id follows the row slot, not the comment, once
        // items are removed.
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent)
    {
        // A null element binds nothing and returns convertView as given, which is null for a row
        // never inflated.
        CommentItem item = (CommentItem) items.get(position);

        if (item != null)
        {
            CommentViewHolder holder;

            // For a row that is not recycled, every child is looked up once and kept in a holder
            // tagged on the row, so later binds skip findViewById.
            if (convertView == null)
            {
                // The row is inflated with no parent, so the layout params of the XML root are not
                // applied to it.
                convertView = inflater.inflate(R.layout.view_comment_item, null);

                holder = new CommentViewHolder(this);
                holder.avatarView = (ImageView) convertView.findViewById(R.id.commentAvatar);
                holder.nameView = (TextView) convertView.findViewById(R.id.commentName);
                holder.badgeView = (ImageView) convertView.findViewById(R.id.commentMedal);
                holder.timeView = (TextView) convertView.findViewById(R.id.commentTime);
                holder.contentView = (TextView) convertView.findViewById(R.id.commentContent);
                holder.actionIcon = (ImageView) convertView.findViewById(R.id.commentActionIcon);
                holder.deleteView = (TextView) convertView.findViewById(R.id.commentReplyList);
                holder.imageGrid = (LayoutImageView) convertView.findViewById(R.id.commentImages);
                convertView.setTag(holder);
            }
            else
                holder = (CommentViewHolder) convertView.getTag();

            // The grid shows only for a non-null, non-empty picture list. Hiding it otherwise
            // stops a recycled row from keeping an earlier comment's images.
            if (item.pictures != null && item.pictures.size() > 0)
            {
                holder.imageGrid.setVisibility(View.VISIBLE);
                holder.imageGrid.setImageResource(WeShopDetailPageView.getActivity(pageView), item.pictures);
            }
            else
                holder.imageGrid.setVisibility(View.GONE);

            // avatarUrl, userName, time and content must be non-null. An empty string hides the
            // matching view.
            if (!item.avatarUrl.equals(""))
            {
                holder.avatarView.setVisibility(View.VISIBLE);
                // The avatar is asked for at avatarSize by avatarSize, both in the image URL and
                // in the loader. The activity's placeholder shows until the image arrives.
                WeShopDetailPageView.getActivity(pageView).imageLoader.loadImage(WeShopDetailPageView.getActivity(pageView), ApiClient.getImageUrl(WeShopDetailPageView.getActivity(pageView), item.avatarUrl, avatarSize, avatarSize), holder.avatarView, WeShopDetailPageView.getActivity(pageView).imagePlaceholder, avatarSize, avatarSize, null, 0);
            }
            else
                holder.avatarView.setVisibility(View.GONE);

            if (!item.userName.equals(""))
            {
                holder.nameView.setVisibility(View.VISIBLE);
                holder.nameView.setText(item.userName);
            }
            else
                holder.nameView.setVisibility(View.GONE);

            // Badge type 0 hides the medal and 1 shows the normal medal. Any other value, for
            // example 2 or -1, shows the super medal.
            if (item.badgeType != 0)
            {
                holder.badgeView.setVisibility(View.VISIBLE);

                if (item.badgeType == 1)
                    holder.badgeView.setImageResource(R.drawable.medal_normal);
                else
                    holder.badgeView.setImageResource(R.drawable.medal_super);
            }
            else
                holder.badgeView.setVisibility(View.GONE);

            if (!item.time.equals(""))
            {
                holder.timeView.setVisibility(View.VISIBLE);
                holder.timeView.setText(item.time);
            }
            else
                holder.timeView.setVisibility(View.GONE);

            if (!item.content.equals(""))
            {
                holder.contentView.setVisibility(View.VISIBLE);
                holder.contentView.setText(item.content);
            }
            else
                holder.contentView.setVisibility(View.GONE);

            // The delete view is shown only for deletable comments, and its click deletes the
            // comment.
            if (item.deletable)
                holder.deleteView.setVisibility(View.VISIBLE);
            else
                holder.deleteView.setVisibility(View.GONE);

            // All three listeners are set on every bind, recycled rows included, so a click acts
            // on the item and position of the latest binding. The delete listener is set even
            // while its view is hidden.
            holder.deleteView.setOnClickListener(new CommentDeleteClickListener(this, item, position));
            holder.actionIcon.setOnClickListener(new ReplyClickListener2(this, item, position));
            holder.avatarView.setOnClickListener(new UserProfileClickListener2(this, item));
        }

        return convertView;
    }
}
