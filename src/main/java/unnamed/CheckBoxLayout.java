/*
 * Inflates form_checkbox into this LinearLayout and exposes its checkbox as a public field;
 * inflation must happen before the lookup.
 */
package unnamed;

import android.content.Context;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import cn.zhui.client3298892.R;
import cn.zhui.client3298892.view.ActionView;

public final class CheckBoxLayout extends LinearLayout {
	public CheckBox checkBox;

	public CheckBoxLayout(ActionView view, Context context) {
		super(context);
		inflate(context, R.layout.form_checkbox, this);
		checkBox = (CheckBox) findViewById(R.id.checkbox);
	}
}
