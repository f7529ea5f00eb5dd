/*
 * A LinearLayout that inflates its own layout into itself and exposes the icon and title views as
 * public fields for callers to fill in.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.zhui.client3298892.BaseActivity;
import cn.zhui.client3298892.R;

public final class InflatedTextLayout extends LinearLayout {
	public View iconView;
	public TextView titleView;

	public InflatedTextLayout(BaseActivity activity, Context context) {
		super(context);
		inflate(context, R.layout.inflatedtextlayout, this);
		iconView = findViewById(R.id.icon);
		titleView = (TextView) findViewById(R.id.txViewTitle);
	}
}
