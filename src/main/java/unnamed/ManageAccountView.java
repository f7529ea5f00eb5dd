/*
 * Builds the account menu: inflates its layout, stores its list in the activity's listView field,
 * fills it with four labels, attaches the item click listener and sets the title.
 */
package unnamed;

import android.content.Context;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;

import cn.zhui.client3298892.ManageAccountActivity;
import cn.zhui.client3298892.R;

public final class ManageAccountView extends RelativeLayout {
	final ManageAccountActivity activity;

	public ManageAccountView(ManageAccountActivity activity, Context context) {
		super(context);
		this.activity = activity;
		inflate(context, R.layout.manageaccountview, this);

		activity.listView = (ListView) findViewById(R.id.lv_list);
		// One-pixel divider between rows.
		activity.listView.setDividerHeight(1);

		// The label order here fixes the row positions that ManageAccountItemClickListener
		// switches on, so changing one requires changing the other.
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(activity,
				android.R.layout.simple_list_item_1, new String[] {
						activity.getString(R.string.account_changeusername),
						activity.getString(R.string.account_changepassword),
						activity.getString(R.string.account_changelogin),
						activity.getString(R.string.account_userinfo) });
		activity.listView.setAdapter(adapter);
		activity.listView
				.setOnItemClickListener(new ManageAccountItemClickListener(this, activity));

		activity.setTitleBar(getResources().getString(R.string.account_title), null);
	}
}
