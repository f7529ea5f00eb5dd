/*
 * Builds one action-item form row by inflating form_action_item into itself and then exposing the
 * header, footer, avatar and action button children as public fields for the caller to fill.
 */
package unnamed;

import android.content.Context;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import cn.zhui.client3298892.R;
import cn.zhui.client3298892.view.ActionView;

public final class ActionItemLayout extends LinearLayout {
	public RelativeLayout header;
	public RelativeLayout footer;
	public ImageView avatar;
	public Button actionButton;

	public ActionItemLayout(ActionView view, Context context) {
		super(context);
		// The layout must be inflated before the findViewById lookups below, or they would find
		// nothing.
		inflate(context, R.layout.form_action_item, this);
		header = (RelativeLayout) findViewById(R.id.header);
		footer = (RelativeLayout) findViewById(R.id.footer);
		avatar = (ImageView) findViewById(R.id.avatar);
		actionButton = (Button) findViewById(R.id.action_button);
	}
}
