/*
 * Supplies ListView rows for the coupon list, one row per CouponItem. getView picks one of three
 * layouts by the item's type and by whether recordId is zero. Types 1 and 3 share a simple layout
 * and a special layout. Type 2 has its own simple layout and reuses the special one with the
 * subtitle and extra line hidden. Only special rows, those with a non-zero recordId, get primary
 * and secondary buttons, whose listeners call back into MyCouponActivity with that recordId.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.zhui.client3298892.MyCouponActivity;
import cn.zhui.client3298892.R;

import java.util.ArrayList;

public final class CouponListAdapter extends BaseAdapter {
	final MyCouponActivity activity;
	/**
	 * Raw list of CouponItem objects. getView casts each element, so any other element type throws
	 * ClassCastException when its row is drawn.
	 */
	private ArrayList items;
	private Context context;
	private LayoutInflater inflater;

	public CouponListAdapter(MyCouponActivity activity,
			Context context, ArrayList list) {
		this.activity = activity;
		this.items = list;
		this.context = context;
		// The inflater is built once from the passed context and reused for every row.
		this.inflater = LayoutInflater.from(this.context);
	}

	/**
	 * Rows reflect the caller's list directly, because the constructor keeps the reference instead
	 * of copying it.
	 */
	public final int getCount() {
		return this.items.size();
	}

	public final Object getItem(int position) {
		return this.items.get(position);
	}

	/**
	 * Ids are just positions, so an item's id changes when items shift.
	 */
	public final long getItemId(int position) {
		return position;
	}

	public final View getView(int position, View contentView,
			ViewGroup parent) {
		CouponItem item = (CouponItem) this.items.get(position);
		// Types 1 and 3 differ only in the icon, and type 2 has its own simple layout. In each
		// case a recordId of zero picks the simple layout and any other value picks the special
		// one with action buttons.
		switch (item.type) {
		case 1:
		case 3:
			if (item.recordId == 0) {
				CouponViewHolder holder;
				// Three holder types share one recycling pool, so a recycled row is reused only if
				// its tag is the holder this layout needs; otherwise a fresh row is inflated.
				if ((contentView == null) || (contentView.getTag() == null)
						|| (!(contentView.getTag() instanceof CouponViewHolder))) {
					holder = new CouponViewHolder(activity);
					contentView = inflater.inflate(
							R.layout.layout_coupon_simple, null);
					holder.icon = (ImageView) contentView
							.findViewById(R.id.img_coupon_normal);
					holder.title = (TextView) contentView
							.findViewById(R.id.tv_coupon_normal);
					holder.subtitle = (TextView) contentView
							.findViewById(R.id.coupon_normal_subtitle);
					holder.badge = (TextView) contentView
							.findViewById(R.id.tv_coupon_badge);
					holder.detail = (TextView) contentView
							.findViewById(R.id.tv_coupon_transition_detail);
					contentView.setTag(holder);
				} else {
					holder = (CouponViewHolder) contentView.getTag();
				}

				holder.title.setText(item.title);
				// With no source the subtitle is set blank, so a recycled row never shows the
				// previous item's source.
				if (item.source != null) {
					holder.subtitle.setText(item.source.getName());
				} else {
					holder.subtitle.setText("");
				}
				if (item.discount != null) {
					// Both branches set the visibility, so a recycled
					// row never keeps the last item's badge state.
					holder.badge.setVisibility(View.VISIBLE);
					holder.badge.setText(String.format(activity.getResources()
							.getString(R.string.txt_coupon_off),
							item.discount.value));
				} else {
					holder.badge.setVisibility(View.GONE);
				}
				// Each '-' in the start and end dates becomes '.', and the two dates are joined by
				// '-'. For example, start 1-2 and end 3-4 give the prefix text followed by
				// 1.2-3.4. Without a valid period, the prefix is followed by the "none" text.
				if (item.hasValidPeriod) {
					holder.detail.setText(this.context.getResources()
							.getString(R.string.txt_coupon_get_date)
							+ item.startDate.replace("-", ".")
							+ "-"
							+ item.endDate.replace("-", "."));
				} else {
					holder.detail.setText(this.context.getResources()
							.getString(R.string.txt_coupon_get_date)
							+ this.context.getResources().getString(
									R.string.txt_coupon_get_date_none));
				}
				if (item.type == 1) {
					holder.icon.setImageDrawable(this.context.getResources()
							.getDrawable(R.drawable.coupon_qb));
				} else if (item.type == 3) {
					holder.icon.setImageDrawable(this.context.getResources()
							.getDrawable(R.drawable.coupon_shop));
				}
			} else {
				CouponDetailViewHolder holder;
				if ((contentView == null) || (contentView.getTag() == null)
						|| (!(contentView.getTag() instanceof CouponDetailViewHolder))) {
					holder = new CouponDetailViewHolder(activity);
					contentView = inflater.inflate(
							R.layout.layout_coupon_special, null);
					holder.icon = (ImageView) contentView
							.findViewById(R.id.img_coupon_normal);
					holder.title = (TextView) contentView
							.findViewById(R.id.tv_coupon_normal);
					holder.subtitle = (TextView) contentView
							.findViewById(R.id.coupon_normal_subtitle);
					holder.badge = (TextView) contentView.findViewById(
							R.id.tv_coupon_badge);
					holder.expiry = (TextView) contentView
							.findViewById(R.id.coupon_special_expiry);
					holder.primaryButton = ((TextView) contentView
							.findViewById(R.id.coupon_primary_special));
					holder.secondaryButton = ((TextView) contentView
							.findViewById(R.id.coupon_secondary_special));
					holder.extraInfo = ((TextView) contentView
							.findViewById(R.id.coupon_special_extra_info));

					contentView.setTag(holder);
				} else {
					holder = (CouponDetailViewHolder) contentView.getTag();
				}
				// A recycled row may still have the subtitle hidden by the type 2 branch
				holder.subtitle.setVisibility(View.VISIBLE);
				holder.title.setText(item.title);
				if (item.type == 1) {
					holder.icon.setImageDrawable(this.context.getResources()
							.getDrawable(R.drawable.coupon_qb));
				} else if (item.type == 3) {
					holder.icon.setImageDrawable(this.context.getResources()
							.getDrawable(R.drawable.coupon_shop));
				}

				// Same blank-on-null subtitle as the simple row.
				if (item.source != null) {
					holder.subtitle.setText(item.source.getName());
				} else {
					holder.subtitle.setText("");
				}
				// The special-detail format takes item.amount, then item.limit, in that order.
				holder.badge.setText(String.format(activity.getResources()
						.getString(R.string.txt_coupon_special_detail), item.amount,
						item.limit));
				// A null or empty expiry clears the field instead of leaving a recycled value.
				if ((item.expiry != null) && (!item.expiry.equals(""))) {
					holder.expiry.setText(item.expiry);
				} else {
					holder.expiry.setText("");
				}
				// The extra line shows the discount that the simple row puts in its badge, and it
				// is hidden when there is none.
				if (item.discount != null) {
					holder.extraInfo.setVisibility(View.VISIBLE);
					holder.extraInfo.setText(String.format(activity
							.getResources().getString(R.string.txt_coupon_off),
							item.discount.value));
				}else{
					holder.extraInfo.setVisibility(View.GONE);
				}
				// New listeners are bound on every call, because a recycled row's buttons must
				// carry this item's recordId, not the last one's.
				holder.primaryButton
						.setOnClickListener(new CouponPrimaryActionListener(
								this, item));
				holder.secondaryButton
						.setOnClickListener(new CouponSecondaryActionListener(
								this, item));
			}
			break;
		case 2:
			// For type 2, a recordId of zero again picks the simple org layout, with a fixed icon
			// and no subtitle or badge.
			if (item.recordId == 0) {
				CouponSimpleViewHolder holder;
				if ((contentView == null) || (contentView.getTag() == null)
						|| (!(contentView.getTag() instanceof CouponSimpleViewHolder))) {
					holder = new CouponSimpleViewHolder(activity);

					contentView = inflater.inflate(
							R.layout.layout_coupon_org_simple, null);
					holder.icon = (ImageView) contentView
							.findViewById(R.id.img_coupon_normal);
					holder.title = (TextView) contentView
							.findViewById(R.id.tv_coupon_normal);
					holder.detail = (TextView) contentView
							.findViewById(R.id.tv_coupon_transition_detail);

					contentView.setTag(holder);
				} else {
					holder = (CouponSimpleViewHolder) contentView.getTag();
				}

				holder.title.setText(item.title);
				holder.icon.setImageDrawable(this.context.getResources()
						.getDrawable(R.drawable.icon_coupon));
				// Same date text as the type 1 and 3 simple rows.
				if (item.hasValidPeriod) {
					holder.detail.setText(this.context.getResources()
							.getString(R.string.txt_coupon_get_date)
							+ item.startDate.replace("-", ".")
							+ "-"
							+ item.endDate.replace("-", "."));
				} else {
					holder.detail.setText(this.context.getResources()
							.getString(R.string.txt_coupon_get_date)
							+ this.context.getResources().getString(
									R.string.txt_coupon_get_date_none));
				}
			} else {
				CouponDetailViewHolder holder;
				if ((contentView == null) || (contentView.getTag() == null)
						|| (!(contentView.getTag() instanceof CouponDetailViewHolder))) {
					holder = new CouponDetailViewHolder(activity);

					contentView = inflater.inflate(
							R.layout.layout_coupon_special, null);
					holder.icon = (ImageView) contentView
							.findViewById(R.id.img_coupon_normal);
					holder.title = (TextView) contentView
							.findViewById(R.id.tv_coupon_normal);
					holder.subtitle = (TextView) contentView
							.findViewById(R.id.coupon_normal_subtitle);
					holder.badge = (TextView) contentView.findViewById(
							R.id.tv_coupon_badge);
					holder.expiry = (TextView) contentView
							.findViewById(R.id.coupon_special_expiry);
					holder.primaryButton = ((TextView) contentView
							.findViewById(R.id.coupon_primary_special));
					holder.secondaryButton = ((TextView) contentView
							.findViewById(R.id.coupon_secondary_special));
					holder.extraInfo = ((TextView) contentView
							.findViewById(R.id.coupon_special_extra_info));

					contentView.setTag(holder);
				} else {
					holder = (CouponDetailViewHolder) contentView.getTag();
				}
				// Type 2 special rows hide the extra line and the subtitle. The type 1 and 3
				// branch sets both again when it reuses such a row.
				holder.extraInfo.setVisibility(View.GONE);
				holder.subtitle.setVisibility(View.GONE);
				holder.title.setText(item.title);
				holder.icon.setImageDrawable(this.context.getResources()
						.getDrawable(R.drawable.icon_coupon));

				if (item.source != null) {
					holder.subtitle.setText(item.source.getName());
				}
				holder.badge.setText(String.format(activity.getResources()
						.getString(R.string.txt_coupon_special_detail), item.amount,
						item.limit));
				if ((item.expiry != null) && (!item.expiry.equals(""))) {
					holder.expiry.setText(item.expiry);
				} else {
					holder.expiry.setText("");
				}

				// Type 2 rows use the Alt listener classes, which take the same adapter and item.
				holder.primaryButton
						.setOnClickListener(new CouponPrimaryActionListenerAlt(
								this, item));
				holder.secondaryButton
						.setOnClickListener(new CouponSecondaryActionListenerAlt(
								this, item));
			}

			break;
		// Any other type binds nothing and returns contentView as passed, which may be null.
		default:
			break;
		}
		return contentView;
	}
}
