/*
 * Starts the camera to add a photo to the upload list. The shot is written to one fixed file in
 * the app's external files folder, and every capture reuses that file. The activity gets the
 * outcome with request code 50001.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;

import cn.zhui.client3298892.R;
import cn.zhui.client3298892.view.WeShopAlbumView;

import java.io.File;
import java.io.IOException;

final class PhotoCaptureClickListener implements View.OnClickListener {
	private AlbumHolder holder;

	PhotoCaptureClickListener(AlbumHolder holder) {
		this.holder = holder;
	}

	@Override
	public final void onClick(View v) {
		// The upload list holds one entry beyond the counted cells, so a size under 10 means fewer
		// than 9 photos, matching the "/9" label.
		if (WeShopAlbumView.getUploadItems(this.holder.albumView).size() < 10) {
			String sdStatus = Environment.getExternalStorageState();
			if (!sdStatus.equals(android.os.Environment.MEDIA_MOUNTED)) {
				AlertDialog.Builder builder = new AlertDialog.Builder(WeShopAlbumView.getActivity(this.holder.albumView));
				builder.setMessage(WeShopAlbumView.getActivity(this.holder.albumView).getString(R.string.LoadFileFailed) + sdStatus).setCancelable(true);
				AlertDialog alert = builder.create();
				alert.show();
			} else {
				WeShopAlbumView.setCameraPath(this.holder.albumView, Environment.getExternalStorageDirectory().getAbsolutePath() + File.separatorChar + "Android/data/"
						+ WeShopAlbumView.getActivity(this.holder.albumView).getPackageName() + "/files/camera.jpg");
				File f = new File(WeShopAlbumView.getCameraPath(this.holder.albumView));
				// A failure to create the file is only logged; the camera is still started with
				// that path.
				try {
					if (!f.exists()) {
						f.getParentFile().mkdirs();
						f.createNewFile();
					}
				} catch (IOException ex) {
					ApiClient.logError("ZhuiDebug", "Could not create file.", ex);
				}
				ApiClient.logDebug("ZhuiDebug", WeShopAlbumView.getCameraPath(this.holder.albumView));
				Uri u = Uri.fromFile(f);
				Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
				intent.putExtra(MediaStore.EXTRA_OUTPUT, u);
				WeShopAlbumView.getActivity(this.holder.albumView).startActivityForResult(intent, 50001);
			}
		} else {
			// At the limit, the limit view plays its animation instead of opening the camera.
			WeShopAlbumView.getLimitView(this.holder.albumView).startAnimation(WeShopAlbumView.getLimitAnimation(this.holder.albumView));
		}
	}
}
