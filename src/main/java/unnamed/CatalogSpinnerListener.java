/*
 * The listener serves as its own Runnable: onItemSelected stores the position in a field and
 * starts a new Thread on this, so run reads the position last stored. The reply comes through
 * HttpClient using the action's cacheTime, and its parsed items replace catalogField.options in
 * place before a new adapter is set on the spinner.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import cn.zhui.client3298892.BaseActivity;
import cn.zhui.client3298892.R;
import cn.zhui.client3298892.view.ActionView;

import java.util.ArrayList;
import java.util.List;

/**
 * Selecting a row indexed into valueField's options reloads catalogField's options from the server, off the
 * UI thread.
 */
public final class CatalogSpinnerListener implements AdapterView.OnItemSelectedListener, Runnable {
    public CatalogSpinnerListener(ActionView actionView, ViewField catalogField, ViewField valueField) {
        this.view = actionView;
        this.catalogField = catalogField;
        this.valueField = valueField;
    }

    /**
     * Package-visible so ShowMessageRunnable and ShowErrorRunnable can reach the activity.
     */
    final ActionView view;
    private ViewField catalogField;
    private ViewField valueField;
    /**
     * Written by onItemSelected on the UI thread and read by run on the worker thread.
     */
    private int position;

    public final void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        this.position = position;
        new Thread(this).start();
    }

    public final void run() {
        // Failure messages, errors and the new options are posted through view.handler.
        try {
            BaseActivity activity = ActionView.getActivity(this.view);
            int zid = ActionView.getActionItem(this.view).zid;
            int actionId = ActionView.getActionItem(this.view).actionId;
            String catalogId = this.catalogField.item.catalogId;
            // position indexes valueField's options, so they must line up with that spinner's rows.
            String value = this.valueField.options.get(position).value;
            String sourceId = ActionView.getActionItem(this.view).sourceId;
            String actionParam = ActionView.getActionItem(this.view).actionParam;

            ActionItem item = ActionView.getActionItem(this.view);
            // Parameters go in a fixed order: ActionID, ZID, CataLogID, the common parameters,
            // then SourceID and CataValue when non-null. actionParam is appended as is, with no
            // separator added.
            String url = ServerConfig.getServerUrl(activity, item.server) + "/action/Catalog." + ServerConfig.pageExtension + "?ActionID=" + actionId + "&ZID=" + zid + "&CataLogID=" + catalogId + ServerConfig.getCommonParams(activity);
            if (sourceId != null)
                url = url + "&SourceID=" + sourceId;
            if (value != null)
                url = url + "&CataValue=" + value;
            if (actionParam != null) {
                url = url + actionParam;
            }
            // The flag passed after cacheTime is true only when cacheTime is zero or more.
            ParsedResult result = new ParsedResult(HttpClient.request(activity, url, item.cacheTime, item.cacheTime >= 0, false));

            if (!result.status.success) {
                String message = result.status.message;
                this.view.handler.post(new ShowMessageRunnable(this, message));
            } else if ((this.catalogField.view instanceof Spinner)) {
                this.view.handler.post(new Runnable() {
                    public void run() {
                        Spinner spinner = (Spinner) catalogField.view;
                        int count = result.items.size();
                        ArrayList<OptionItem> elements = catalogField.options;
                        // The list is cleared and refilled in place, so holders of the same list
                        // see the new items, indexed like the spinner rows.
                        elements.clear();
                        List<String> options = new ArrayList<String>();
                        for (int n = 0; n < count; n++) {
                            elements.add(result.items.get(n));
                            options.add(result.items.get(n).text);
                        }

                        ArrayAdapter arrayAdapter = new ArrayAdapter<String>(ActionView.getActivity(view) , R.layout.form_spinner_item, options.toArray(new String[0]));
                        arrayAdapter.setDropDownViewResource(R.layout.form_spinner_item);
                        spinner.setAdapter(arrayAdapter);
                        // a rotated form gets back the chosen option once its options arrive
                        Bundle saved = activity.getSavedState();
                        if (saved != null && saved.containsKey(catalogField.item.name)) {
                            // The saved entry is removed after use, so a later reload doesn't
                            // reapply the old selection.
                            spinner.setSelection(saved.getInt(catalogField.item.name));
                            saved.remove(catalogField.item.name);
                        }
                    }
                });
            }
        } catch (Exception exception) {
            // Any exception, including a position outside valueField.options, becomes a long toast
            // of its message.
            this.view.handler.post(new ShowErrorRunnable(this, exception));
        }
    }

    /**
     * Clearing the selection leaves catalogField's options unchanged.
     */
    public final void onNothingSelected(AdapterView<?> parent) {
    }
}
