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
 * Selecting a row indexed into field2's options reloads field1's options from the server, off the
 * UI thread.
 */
public final class CatalogSpinnerListener implements AdapterView.OnItemSelectedListener, Runnable {
    public CatalogSpinnerListener(ActionView actionView, ViewField objType, ViewField objValue) {
        this.view = actionView;
        this.field1 = objType;
        this.field2 = objValue;
    }

    final ActionView view;
    private ViewField field1;
    private ViewField field2;
    private int position;

    public final void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        this.position = position;
        new Thread(this).start();
    }

    public final void run() {
        // Failure messages, errors and the new options are posted through view.handler.
        try {
            BaseActivity localBaseActivity = ActionView.getActivity(this.view);
            int i = ActionView.getActionItem(this.view).zid;
            int j = ActionView.getActionItem(this.view).actionId;
            String str1 = this.field1.item.catalogId;
            // position indexes field2's options, so they must line up with that spinner's rows.
            String str2 = this.field2.options.get(position).value;
            String str3 = ActionView.getActionItem(this.view).sourceId;
            String str4 = ActionView.getActionItem(this.view).actionParam;

            ActionItem localActionItem = ActionView.getActionItem(this.view);
            // Optional parts are added only when non-null. actionParam is appended without a
            // separator.
            String url = ServerConfig.getServerUrl(localBaseActivity, localActionItem.server) + "/action/Catalog." + ServerConfig.pageExtension + "?ActionID=" + j + "&ZID=" + i + "&CataLogID=" + str1 + ServerConfig.getCommonParams(localBaseActivity);
            if (str3 != null)
                url = url + "&SourceID=" + str3;
            if (str2 != null)
                url = url + "&CataValue=" + str2;
            if (str4 != null) {
                url = url + str4;
            }
            // The cache flag is true only when cacheTime is 0 or more.
            ParsedResult localParsedResult = new ParsedResult(HttpClient.request(localBaseActivity, url, localActionItem.cacheTime, localActionItem.cacheTime >= 0, false));

            if (!localParsedResult.status.success) {
                String message = localParsedResult.status.message;
                this.view.handler.post(new ShowMessageRunnable(this, message));
            } else if ((this.field1.view instanceof Spinner)) {
                this.view.handler.post(new Runnable() {
                    public void run() {
                        Spinner localSpinner = (Spinner) field1.view;
                        int count = localParsedResult.items.size();
                        ArrayList<OptionItem> elements = field1.options;
                        // The options list is cleared and refilled in the same order as the adapter, so
                        // option i matches spinner row i.
                        elements.clear();
                        List<String> options = new ArrayList<String>();
                        for (int n = 0; n < count; n++) {
                            elements.add(localParsedResult.items.get(n));
                            options.add(localParsedResult.items.get(n).text);
                        }

                        ArrayAdapter arrayAdapter = new ArrayAdapter<String>(ActionView.getActivity(view) , R.layout.form_spinner_item, options.toArray(new String[0]));
                        arrayAdapter.setDropDownViewResource(R.layout.form_spinner_item);
                        localSpinner.setAdapter(arrayAdapter);
                        // a rotated form gets back the chosen option once its options arrive
                        Bundle saved = localBaseActivity.getSavedState();
                        if (saved != null && saved.containsKey(field1.item.name)) {
                            localSpinner.setSelection(saved.getInt(field1.item.name));
                            saved.remove(field1.item.name);
                        }
                    }
                });
            }
        } catch (Exception exception) {
            // Any exception, including a bad position, is shown as a toast with its message.
            this.view.handler.post(new ShowErrorRunnable(this, exception));
        }
    }

    public final void onNothingSelected(AdapterView<?> parent) {
    }
}
