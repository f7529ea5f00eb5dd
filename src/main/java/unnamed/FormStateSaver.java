/*
 * Saves each EditText field's text and each Spinner field's selected position from an ActionView
 * into a Bundle, keyed by form item name; other views are skipped, and a repeated name keeps the
 * later field. The keys match those CatalogSpinnerListener looks up in the activity's saved state.
 */
package unnamed;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.Spinner;

import cn.zhui.client3298892.view.ActionView;

public final class FormStateSaver implements BundleWriter {
    private ActionView view;

    public FormStateSaver(ActionView view) {
        this.view = view;
    }

    @Override
    public final void saveState(Bundle outState) {
        for (ViewField objField : ActionView.getFields(this.view)) {
            if ((objField.view instanceof EditText)) {
                outState.putString(objField.item.name, ((EditText) objField.view) .getText() .toString());
            } else if ((objField.view instanceof Spinner)) {
                outState.putInt(objField.item.name, ((Spinner) objField.view) .getSelectedItemPosition());
            }
        }
    }
}
