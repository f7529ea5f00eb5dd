/*
 * Inflates layout_select_option into this RelativeLayout and stores its list view in the
 * activity's listView field, with a one-pixel divider. It then calls OptionListActivity.initList
 * once that field is assigned.
 */
package unnamed;

import android.content.Context;
import android.widget.ListView;
import android.widget.RelativeLayout;

import cn.zhui.client3298892.OptionListActivity;
import cn.zhui.client3298892.R;

public final class OptionListLayout extends RelativeLayout {
	public OptionListLayout(OptionListActivity activity, Context context) {
		super(context);
		inflate(context, R.layout.layout_select_option, this);
		activity.listView = ((ListView)findViewById(R.id.select_option_list));
		activity.listView.setDividerHeight(1);
		OptionListActivity.initList(activity);
	}
}
