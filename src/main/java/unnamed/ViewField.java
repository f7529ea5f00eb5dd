package unnamed;

import java.util.ArrayList;

import android.view.View;

/**
 * A form field and the widget that shows it; a dropdown keeps its options in the widget's order.
 */
public final class ViewField {
	public FormItem item;
	public View view;
	public ArrayList<OptionItem> options;

	public ViewField(FormItem item, View view) {
		this.item = item;
		this.view = view;
		this.options = new ArrayList<OptionItem>(item.options);
	}
}
