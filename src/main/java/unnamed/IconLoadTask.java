/*
 * Loads the activity's icon in the background. On a cache miss it downloads the bitmap, scales it
 * to 60% of the display width keeping the aspect ratio, and saves it as a PNG in app-private files
 * named from a hash of the URL. A hit decodes that file instead. onPostExecute shows the bitmap,
 * attaches the click listener when clickType is 0, marks the icon loaded, and counts the latch
 * down once on every run, including a null result.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.widget.ImageView;

import cn.zhui.client3298892.HtmlModeActivity;

import java.io.FileOutputStream;
import java.util.ArrayList;

public final class IconLoadTask extends AsyncTask<String, Integer, Bitmap>
{
	final HtmlModeActivity activity;
	private Context context;
	private ImageView imageView;
	/**
	 * Action items for the icon; IconClickListener launches the first one.
	 */
	ArrayList items;
	
	public IconLoadTask(HtmlModeActivity activity, Context context, ImageView imageView, ArrayList items)
	{
		this.activity = activity;
		this.context = context;
		this.imageView = imageView;
		this.items = items;
	}
	
	protected final Bitmap doInBackground(String... params) {
		Bitmap bitmap = null;
		try
		{
			String url = params[0];
			String iconUrl = "ZHUI_ICONCACHE_" + HashUtil.hash(url);
			if (!activity.getFileStreamPath(iconUrl + ".png").exists())
			{
				Bitmap bitmapOriginal = HttpClient.getBitmap(context, url);
				int heightOriginal = bitmapOriginal.getHeight();
				int widthOriginal = bitmapOriginal.getWidth();
				int widthResized = activity.getWindowManager().getDefaultDisplay().getWidth() * 60 / 100;
				// Integer math: a 720-pixel display gives width 432, and a 200×100 source becomes
				// 432×216.
				int heightResized = widthResized * heightOriginal / widthOriginal;
				bitmap = Bitmap.createScaledBitmap(bitmapOriginal, widthResized, heightResized, true);
				
				bitmapOriginal.recycle();
				
				FileOutputStream fos = activity.openFileOutput(iconUrl + ".png", Context.MODE_PRIVATE);
				bitmap.compress(Bitmap.CompressFormat.PNG, 90, fos);
				fos.close();
			} else
				bitmap = BitmapFactory.decodeFile(activity.getFileStreamPath(iconUrl + ".png").getAbsolutePath());
		} catch (Exception e)
		{
			// Errors are printed; a failure before scaling leaves bitmap null, so onPostExecute
			// skips the display but still counts down.
			e.printStackTrace();
		}
		
		return bitmap;
	}

	protected final void onPostExecute(Bitmap result) {
		if (result != null)
		{
			imageView.setImageBitmap(result);
			if (activity.iconConfig.clickType == 0)
				imageView.setOnClickListener(new IconClickListener(this));	

			HtmlModeActivity.setIconLoaded(activity, true);
		}
		HtmlModeActivity.getLatch().countDown();
	}


	
}
