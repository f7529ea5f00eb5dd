/*
 * Starts the camera app to capture a photo into a fixed camera.jpg under the app's folder on
 * external storage, with request code 1 on the ActionView's activity. When storage isn't mounted,
 * it shows a cancelable dialog whose message is the storage_unavailable string followed by the raw
 * state.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.View;

import cn.zhui.client3298892.R;
import cn.zhui.client3298892.view.ActionView;

import java.io.File;
import java.io.IOException;

public final class CameraClickListener implements View.OnClickListener {
    public CameraClickListener(ActionView view) {
        this.view = view;
    }

    private ActionView view;

    public final void onClick(View v) {
        String state = Environment.getExternalStorageState();
        if (state.equals("mounted")) {
            String path = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separatorChar + "Android/data/" + ActionView.getActivity(this.view).getPackageName() + "/files/camera.jpg";

            File file = new File(path);
            try {
                // The file and its parent folders are created ahead of the capture; a failure is
                // only logged, and the capture still starts.
                if (!file.exists()) {
                    file.getParentFile().mkdirs();
                    file.createNewFile();
                }
            } catch (IOException e) {
                ApiClient.logError("ZhuiDebug", "Could not create file.", e);
            }

            ApiClient.logDebug("ZhuiDebug", path);
            Uri uri = Uri.fromFile(file);
            Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
            intent.putExtra("output", uri);
            ActionView.getActivity(this.view).startActivityForResult(intent, 1);
        } else {
            new AlertDialog.Builder(ActionView.getActivity(this.view)).setMessage(ActionView.getActivity(this.view).getString(R.string.storage_unavailable) + state).setCancelable(true).create().show();
        }
    }
}
