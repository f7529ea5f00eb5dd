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
        String str1 = Environment.getExternalStorageState();
        // Needs mounted external storage. Otherwise a dialog shows a message followed by the
        // storage state.
        if (str1.equals("mounted")) {
            // The path is fixed, so each capture overwrites the previous camera.jpg.
            String str2 = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separatorChar + "Android/data/" + ActionView.getActivity(this.view).getPackageName() + "/files/camera.jpg";

            File localFile = new File(str2);
            try {
                // A creation failure is only logged. The camera is still launched with this URI.
                if (!localFile.exists()) {
                    localFile.getParentFile().mkdirs();
                    localFile.createNewFile();
                }
            } catch (IOException localIOException) {
                ApiClient.logError("ZhuiDebug", "Could not create file.", localIOException);
            }

            ApiClient.logDebug("ZhuiDebug", str2);
            Uri localUri = Uri.fromFile(localFile);
            Intent localIntent = new Intent("android.media.action.IMAGE_CAPTURE");
            // With an output URI the camera writes the image to that file.
            localIntent.putExtra("output", localUri);
            ActionView.getActivity(this.view).startActivityForResult(localIntent, 1);
        } else {
            new AlertDialog.Builder(ActionView.getActivity(this.view)).setMessage(ActionView.getActivity(this.view).getString(R.string.storage_unavailable) + str1).setCancelable(true).create().show();
        }
    }
}
