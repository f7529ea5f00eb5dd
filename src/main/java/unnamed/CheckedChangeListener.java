package unnamed;

import android.widget.CompoundButton;

import cn.zhui.client3298892.view.ActionView;

/**
 * Stores each item's checked options as one comma-terminated string under the item's name, e.g.
 * "a,b,".
 */
public final class CheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    public CheckedChangeListener(ActionView actionView, FormItem item) {
        this.view = actionView;
        this.item = item;
    }

    private ActionView view;
    private FormItem item;

    public final void onCheckedChanged(CompoundButton buttonView,
                                       boolean isChecked) {
        // Each checkbox's tag must be its OptionItem.
        OptionItem option = (OptionItem) buttonView.getTag();
        if (isChecked) {
            // A new pair is created when none has this item's name yet. Otherwise the pairs with
            // this item's name are appended to.
            boolean hasPair = false;
            for (int i = 0; i < ActionView.getCheckedValues(this.view) .size(); i++) {
                hasPair |= ActionView.getCheckedValues(this.view) .get(i).key .equals(this.item.name);
            }
            if (hasPair) {
                for (int i = 0; i < ActionView.getCheckedValues(this.view) .size(); i++) {
                    // Presence is a test for the whole ",value," token on the joined string.
                    if ((ActionView.getCheckedValues(this.view) .get(i).key .equals(this.item.name)) && (("," + ActionView.getCheckedValues(this.view) .get(i).value) .indexOf("," + option.value + ",") < 0)) {
                        KeyValuePair pair = ActionView.getCheckedValues(this.view) .get(i);
                        pair.value += option.value + ",";
                    }
                }
            } else {
                ActionView.getCheckedValues(this.view) .add(new KeyValuePair(this.view, this.item.name, option.value + ","));
            }
        } else {
            for (int i = 0; i < ActionView.getCheckedValues(this.view) .size(); i++) {
                if ((ActionView.getCheckedValues(this.view) .get(i).key .equals(this.item.name)) && (("," + ActionView.getCheckedValues(this.view) .get(i).value) .indexOf("," + option.value + ",") >= 0)) {
                    KeyValuePair pair = ActionView.getCheckedValues(this.view) .get(i);
                    // Unchecking removes the whole "value," token, e.g. "ab,b," without b gives "ab,".
                    pair.value = ("," + pair.value) .replace("," + option.value + ",", ",") .substring(1);
                }
            }
        }
    }
}
