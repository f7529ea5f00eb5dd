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

/**
 * Adapter over the comments list it is given. Tasks mutate that same list, so changes appear after
 * notifyDataSetChanged.
 */
public final class CommentAdapter extends BaseListAdapter {
    final WeShopCommentListView view;
    BaseActivity activity;
    private LayoutInflater inflater;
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
        // Computed once from 40 via dipToPx and reused as both thumbnail request size and load
        // size.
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
        // Ids are positions, so they shift when entries are inserted or removed.
        return position;
    }

    @Override
    public final View getItemView(int position, View convertView,
                                  ViewGroup parent) {
        CommentItem localCommentItem = (CommentItem)items.get(position);

        // An entry without an avatar URL is not bound; convertView is returned as given, possibly
        // null.
        if ((localCommentItem == null)
                || (localCommentItem.avatarUrl == null)) {
            return convertView;
        }

        CommentItemHolder localCommentItemHolder;


        // A view without a tag holder is inflated fresh. Otherwise the holder avoids repeating
        // every findViewById on reuse.
        if ((convertView == null)
                || (convertView.getTag() == null)) {
            convertView = this.inflater
                    .inflate(R.layout.comment_row, null);
            localCommentItemHolder = new CommentItemHolder(view);
            localCommentItemHolder.avatarView =
                    ((ImageView)convertView
                            .findViewById(R.id.comment_avatar));
            localCommentItemHolder.nameView =
                    ((TextView)convertView
                            .findViewById(R.id.comment_name));
            localCommentItemHolder.badgeView =
                    ((ImageView)convertView
                            .findViewById(R.id.comment_badge));
            localCommentItemHolder.timeView =
                    ((TextView)convertView
                            .findViewById(R.id.comment_time));
            localCommentItemHolder.contentView =
                    ((TextView)convertView
                            .findViewById(R.id.comment_content));
            localCommentItemHolder.replyIconView =
                    ((ImageView)convertView
                            .findViewById(R.id.comment_reply_icon));
            localCommentItemHolder.deleteView =
                    ((TextView)convertView
                            .findViewById(R.id.comment_delete));
            localCommentItemHolder.pictureView =
                    ((LayoutImageView)convertView
                            .findViewById(R.id.comment_pictures));
            localCommentItemHolder.likeCountView =
                    ((TextView)convertView
                            .findViewById(R.id.comment_likes));
            localCommentItemHolder.likeView =
                    ((LinearLayout)convertView
                            .findViewById(R.id.comment_like));
            convertView.setTag(localCommentItemHolder);
        } else {
            localCommentItemHolder =
                    (CommentItemHolder)
                            convertView.getTag();
        }

        String imageUrl;

        // Rows are recycled, so every branch below sets visibility both ways. Otherwise a row would
        // keep the state of its previous item.
        if (WeShopCommentListView.getActionItem(this.view).actionType == 222) {
            localCommentItemHolder.likeView
                    .setVisibility(View.VISIBLE);
            localCommentItemHolder
                    .replyIconView.setVisibility(View.GONE);
            // Text is the label resource, a space, then the count. ReportSuccessTask rebuilds the
            // same format after incrementing.
            localCommentItemHolder.likeCountView
                    .setText(activity.getResources().getString(R.string.likes) +
                            " " + localCommentItem.approvalCount);
        } else {
            localCommentItemHolder
                    .replyIconView.setVisibility(View.VISIBLE);
            localCommentItemHolder.likeView
                    .setVisibility(View.GONE);
        }
        // A null or empty picture list hides the picture view.
        if (localCommentItem.pictures == null
                || localCommentItem.pictures.size() <= 0) {
            localCommentItemHolder.pictureView
                    .setVisibility(View.GONE);
        } else {
            localCommentItemHolder.pictureView
                    .setVisibility(View.VISIBLE);
            localCommentItemHolder.pictureView
                    .setImageResource(activity,
                            localCommentItem.pictures);
        }

        // userName, time and content below must be non-null for equals. An empty string hides the
        // matching view.
        if (!localCommentItem.avatarUrl.equals("")) {
            localCommentItemHolder.avatarView
                    .setVisibility(View.VISIBLE);
            imageUrl = ApiClient.getImageUrl
                    (activity, localCommentItem.avatarUrl,
                            this.avatarSize, this.avatarSize);
            activity.imageLoader.loadImage(activity,
                    imageUrl,
                    localCommentItemHolder.avatarView,
                    activity.imageOptions,
                    this.avatarSize, this.avatarSize,
                    null, 0);
        } else {
            localCommentItemHolder.avatarView
                    .setVisibility(View.GONE);
        }
        if (!localCommentItem.userName.equals("")) {
            localCommentItemHolder.nameView
                    .setVisibility(View.VISIBLE);
            localCommentItemHolder.nameView
                    .setText(localCommentItem.userName);
        } else {
            localCommentItemHolder.nameView
                    .setVisibility(View.GONE);
        }
        // badgeType 0 hides the badge, 1 selects one image, and any other nonzero value selects
        // the other.
        if (localCommentItem.badgeType != 0) {
            localCommentItemHolder.badgeView
                    .setVisibility(View.VISIBLE);
            if (localCommentItem.badgeType == 1)
                localCommentItemHolder.badgeView
                        .setImageResource(R.drawable.badge_normal);
            else {
                localCommentItemHolder.badgeView
                        .setImageResource(R.drawable.badge_super);
            }
        } else {
            localCommentItemHolder.badgeView
                    .setVisibility(View.GONE);
        }
        if (!localCommentItem.time.equals("")) {
            localCommentItemHolder.timeView
                    .setVisibility(View.VISIBLE);
            localCommentItemHolder.timeView
                    .setText(localCommentItem.time);
        } else {
            localCommentItemHolder.timeView
                    .setVisibility(View.GONE);
        }
        if (!localCommentItem.content.equals("")) {
            localCommentItemHolder.contentView
                    .setVisibility(View.VISIBLE);
            localCommentItemHolder.contentView
                    .setText(localCommentItem.content);
        } else {
            localCommentItemHolder.contentView
                    .setVisibility(View.GONE);
        }
        // deleteView is shown only for deletable comments and then deletes this comment on
        // click.
        if (localCommentItem.deletable) {
            localCommentItemHolder.deleteView
                    .setVisibility(View.VISIBLE);
            localCommentItemHolder.deleteView
                    .setOnClickListener(
                            new CommentRemoveClickListener(this, localCommentItem, position));
        } else {
            localCommentItemHolder.deleteView
                    .setVisibility(View.GONE);
        }
        // Listeners are recreated on every bind so they capture the current item and position, not
        // those of the item the recycled view first showed.
        localCommentItemHolder.replyIconView
                .setOnClickListener(
                        new ReplyClickListener(this, localCommentItem, position));
        localCommentItemHolder.likeView
                .setOnClickListener(
                        new ReportClickListener(this, localCommentItem,
                                localCommentItemHolder));
        localCommentItemHolder.avatarView
                .setOnClickListener(
                        new UserProfileClickListener(this, localCommentItem));

        return convertView;
    }
}
