/*
 * Binds comment rows for the comment list view. Each row shows avatar, name, badge, time, text and
 * pictures, plus either a like control with a count or a reply icon, chosen by the list view's
 * action type. Rows are recycled through a CommentItemHolder kept in the view tag. Each bind
 * attaches new click listeners that capture the adapter, the item and its position or holder, so
 * the delete, reply, like and profile handlers act on the item bound last. The items list is the
 * same object the list view appends to and removes from, so callers change it and then call
 * notifyDataSetChanged.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.zhui.client3298892.BaseActivity;
import cn.zhui.client3298892.R;
import cn.zhui.client3298892.component.LayoutImageView;
import cn.zhui.client3298892.view.WeShopCommentListView;

import java.util.ArrayList;

public final class CommentAdapter extends BaseListAdapter {
    /**
     * Package-visible so the row listeners and the tasks they post can reach the list view's
     * static helpers through the adapter.
     */
    final WeShopCommentListView view;
    /**
     * Used by the row listeners and their tasks for resources, image loading and their requests.
     */
    BaseActivity activity;
    private LayoutInflater inflater;
    /**
     * Also handed to the base class; it is the list the list view fills, so a removal by
     * RemoveAnimationListener shows here after a notify.
     */
    ArrayList items;
    private int avatarSize;

    public CommentAdapter(WeShopCommentListView view,
                          BaseActivity activity, AdapterCallback callback,
                          ArrayList items) {
        super(activity, callback, items);
        this.view = view;
        this.activity = activity;
        this.inflater = LayoutInflater.from(activity);
        this.items = items;
        // 40 dip is converted to pixels once and then used as both the requested image size and
        // the loader's target size for every row.
        this.avatarSize = ConnectionUtil.dipToPx(activity, 40.0F);
    }

    @Override
    public final int getCount() {
        return items.size();
    }

    @Override
    public final Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public final long getItemId(int position) {
        // The id is just the position, so ids shift when a comment above is removed.
        return position;
    }

    @Override
    public final View getItemView(int position, View convertView,
                                  ViewGroup parent) {
        // Items are cast to CommentItem, so the list must hold only that type.
        CommentItem item = (CommentItem)items.get(position);

        // A null item, or one with a null avatar URL, skips binding and returns the recycled view
        // unchanged; this guard is also what lets the avatar check below call equals safely.
        if ((item == null)
                || (item.avatarUrl == null)) {
            return convertView;
        }

        CommentItemHolder holder;


        // A recycled view without a holder tag is treated like no view at all and inflated again,
        // so the cast in the else branch only meets views built here.
        if ((convertView == null)
                || (convertView.getTag() == null)) {
            convertView = this.inflater
                    .inflate(R.layout.comment_row, null);
            holder = new CommentItemHolder(view);
            holder.avatarView =
                    ((ImageView)convertView
                            .findViewById(R.id.comment_avatar));
            holder.nameView =
                    ((TextView)convertView
                            .findViewById(R.id.comment_name));
            holder.badgeView =
                    ((ImageView)convertView
                            .findViewById(R.id.comment_badge));
            holder.timeView =
                    ((TextView)convertView
                            .findViewById(R.id.comment_time));
            holder.contentView =
                    ((TextView)convertView
                            .findViewById(R.id.comment_content));
            holder.replyIconView =
                    ((ImageView)convertView
                            .findViewById(R.id.comment_reply_icon));
            holder.deleteView =
                    ((TextView)convertView
                            .findViewById(R.id.comment_delete));
            holder.pictureView =
                    ((LayoutImageView)convertView
                            .findViewById(R.id.comment_pictures));
            holder.likeCountView =
                    ((TextView)convertView
                            .findViewById(R.id.comment_likes));
            holder.likeView =
                    ((LinearLayout)convertView
                            .findViewById(R.id.comment_like));
            // Caching the holder in the tag lets later binds skip every findViewById lookup.
            convertView.setTag(holder);
        } else {
            holder =
                    (CommentItemHolder)
                            convertView.getTag();
        }

        String imageUrl;

        // Rows are recycled, so every branch below sets visibility both ways. Otherwise a row would
        // keep the state of its previous item.
        if (WeShopCommentListView.getActionItem(this.view).actionType == 222) {
            holder.likeView
                    .setVisibility(View.VISIBLE);
            holder
                    .replyIconView.setVisibility(View.GONE);
            // The label and count are joined with a space, so a count of 4 gives "<label> 4";
            // ReportSuccessTask later rewrites this same text in place.
            holder.likeCountView
                    .setText(activity.getResources().getString(R.string.likes) +
                            " " + item.approvalCount);
        } else {
            holder
                    .replyIconView.setVisibility(View.VISIBLE);
            holder.likeView
                    .setVisibility(View.GONE);
        }
        // A null and an empty picture list both hide the picture view.
        if (item.pictures == null
                || item.pictures.size() <= 0) {
            holder.pictureView
                    .setVisibility(View.GONE);
        } else {
            holder.pictureView
                    .setVisibility(View.VISIBLE);
            holder.pictureView
                    .setImageResource(activity,
                            item.pictures);
        }

        if (!item.avatarUrl.equals("")) {
            holder.avatarView
                    .setVisibility(View.VISIBLE);
            // The image URL is requested for a square of avatarSize pixels and loaded with the
            // activity's placeholder shown until it arrives.
            imageUrl = ApiClient.getImageUrl
                    (activity, item.avatarUrl,
                            this.avatarSize, this.avatarSize);
            activity.imageLoader.loadImage(activity,
                    imageUrl,
                    holder.avatarView,
                    activity.imagePlaceholder,
                    this.avatarSize, this.avatarSize,
                    null, 0);
        } else {
            holder.avatarView
                    .setVisibility(View.GONE);
        }
        // userName, time and content are compared with no null check, so each must be non-null; an
        // empty value hides its view.
        if (!item.userName.equals("")) {
            holder.nameView
                    .setVisibility(View.VISIBLE);
            holder.nameView
                    .setText(item.userName);
        } else {
            holder.nameView
                    .setVisibility(View.GONE);
        }
        // Badge 0 hides the badge, 1 shows the normal drawable, and any other value shows the
        // super drawable, so a badge of 2 gives badge_super.
        if (item.badgeType != 0) {
            holder.badgeView
                    .setVisibility(View.VISIBLE);
            if (item.badgeType == 1)
                holder.badgeView
                        .setImageResource(R.drawable.badge_normal);
            else {
                holder.badgeView
                        .setImageResource(R.drawable.badge_super);
            }
        } else {
            holder.badgeView
                    .setVisibility(View.GONE);
        }
        if (!item.time.equals("")) {
            holder.timeView
                    .setVisibility(View.VISIBLE);
            holder.timeView
                    .setText(item.time);
        } else {
            holder.timeView
                    .setVisibility(View.GONE);
        }
        if (!item.content.equals("")) {
            holder.contentView
                    .setVisibility(View.VISIBLE);
            holder.contentView
                    .setText(item.content);
        } else {
            holder.contentView
                    .setVisibility(View.GONE);
        }
        // deleteView is shown only for deletable comments and then deletes this comment on
        // click.
        if (item.deletable) {
            holder.deleteView
                    .setVisibility(View.VISIBLE);
            // A new listener per bind ties the click to this item and position, not to whatever
            // the recycled row showed before.
            holder.deleteView
                    .setOnClickListener(
                            new CommentRemoveClickListener(this, item, position));
        } else {
            holder.deleteView
                    .setVisibility(View.GONE);
        }
        // The reply, like and avatar listeners are set on every bind, whether or not their view is
        // visible, for the same reason.
        holder.replyIconView
                .setOnClickListener(
                        new ReplyClickListener(this, item, position));
        // The holder is passed along so a successful like can update this row's count text without
        // a rebind.
        holder.likeView
                .setOnClickListener(
                        new ReportClickListener(this, item,
                                holder));
        // UserProfileClickListener itself decides whether the click opens anything.
        holder.avatarView
                .setOnClickListener(
                        new UserProfileClickListener(this, item));

        return convertView;
    }
}
