/*
 * Lets the user choose up to nine pictures from a folder named in the intent, or from the camera.
 * The constructor lists the folder's JPEG and PNG files into selection and marks those already in
 * the intent's SelectedPics. It also builds uploadItems: the chosen pictures followed by one
 * placeholder. choose toggles a folder picture, and add inserts a picture before the placeholder.
 * Each change rereads itemCount from the upload adapter and writes it to the count label as n/9.
 */
package cn.zhui.client3298892.view;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.TextView;

import cn.zhui.client3298892.BaseActivity;
import cn.zhui.client3298892.R;
import unnamed.ActivityResultListener;
import unnamed.AlbumAdapter;
import unnamed.AlbumGridAdapter;
import unnamed.AlbumItem;

/**
 * The photo picker: the pictures of a folder ("CoverInfo") and the camera; the pictures chosen,
 * up to 9, show in a strip where a tap lets one go. Done returns them (result 50000,
 * "SelectedPics", an empty address last).
 */
public final class WeShopAlbumView extends FrameLayout implements ActivityResultListener {
	private static final int MAX = 9;
	private final BaseActivity activity;
	private final AlbumSelection selection = new AlbumSelection();
	/**
	 * Type 1 items are chosen pictures; one type 0 item with an empty path stays last, because add
	 * inserts before it and choose removes only folder paths.
	 */
	private final ArrayList<AlbumItem> uploadItems = new ArrayList<AlbumItem>();
	private final AlbumGridAdapter albumAdapter;
	private final AlbumAdapter uploadAdapter;
	/**
	 * Moves the count label from 8 pixels left to 8 right, over 300 ms, when the limit is hit.
	 */
	private final Animation limitAnimation = new TranslateAnimation(-8, 8, 0, 0);
	private String cameraPath;
	private int itemCount;

	/** The folder's pictures and whether each is chosen. */
	public static final class AlbumSelection {
		public final List<String> paths = new ArrayList<String>();
		/**
		 * Parallel to paths: checked at index i tells whether paths at index i is chosen.
		 */
		public final List<Boolean> checked = new ArrayList<Boolean>();
	}

	public WeShopAlbumView(BaseActivity activity) {
		super(activity);
		this.activity = activity;
		inflate(activity, R.layout.album, this);
		String[] names = new File((String) activity.getIntent().getSerializableExtra("CoverInfo")).list();
		Arrays.sort(names);
		for (String name : names) {
			// The whole lower-cased name must end in jpg, jpeg or png: IMG_1.JPG matches,
			// photo.jpg.bak and a.gif do not.
			if (name.toLowerCase().matches(".*\\.(jpg|jpeg|png)")) {
				// Each path is the folder, a separator and the name, and a chosen picture's path
				// must equal it exactly for indexOf below to find its box.
				selection.paths.add(activity.getIntent().getSerializableExtra("CoverInfo") + File.separator + name);
				selection.checked.add(false);
			}
		}
		ArrayList<Uri> chosen = activity.getIntent().getParcelableArrayListExtra("SelectedPics");
		for (Uri picture : chosen) {
			// Uri.EMPTY is the end marker that done appends, so it is skipped here.
			if (!Uri.EMPTY.equals(picture)) {
				// A chosen picture outside the folder still becomes an upload item; only its grid
				// box stays unchecked.
				uploadItems.add(new AlbumItem(1, picture.getPath()));
				int index = selection.paths.indexOf(picture.getPath());
				if (index >= 0) {
					selection.checked.set(index, true);
				}
			}
		}
		uploadItems.add(new AlbumItem(0, ""));
		albumAdapter = new AlbumGridAdapter(this);
		((GridView) findViewById(R.id.album_grid)).setAdapter(albumAdapter);
		uploadAdapter = new AlbumAdapter(this);
		((GridView) findViewById(R.id.album_chosen)).setAdapter(uploadAdapter);
		limitAnimation.setDuration(300);
		itemCount = uploadAdapter.getCount();
		getCountLabel(this).setText(itemCount + "/9");
		activity.setResultListener(this);
		findViewById(R.id.album_done).setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				done();
			}
		});
	}

	private void done() {
		ArrayList<Uri> chosen = new ArrayList<Uri>();
		for (AlbumItem item : uploadItems) {
			if (item.type == 1) {
				chosen.add(Uri.fromFile(new File(item.path)));
			}
		}
		// The empty marker goes last, matching what the constructor skips, so the list can be
		// passed back in as SelectedPics.
		chosen.add(Uri.EMPTY);
		// The result code is 50000 rather than RESULT_OK.
		activity.setResult(50000, new Intent().putParcelableArrayListExtra("SelectedPics", chosen));
		activity.finish();
	}

	/** The camera's picture (request 50001) is chosen, when there is room. */
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Uses the path last set through setCameraPath; when itemCount is already at the limit the
		// picture is dropped, and a camera picture never gets a grid box.
		if (requestCode == 50001 && resultCode == Activity.RESULT_OK && itemCount < MAX) {
			add(cameraPath);
		}
	}

	private void add(String path) {
		// Inserting at size() - 1 keeps the placeholder last: [A, B, placeholder] becomes [A, B,
		// C, placeholder].
		uploadItems.add(uploadItems.size() - 1, new AlbumItem(1, path));
		itemCount = uploadAdapter.getCount();
		getCountLabel(this).setText(itemCount + "/9");
		uploadAdapter.notifyDataSetChanged();
	}

	/** Chooses picture index of the folder, or lets it go when it was chosen. */
	public static void choose(WeShopAlbumView view, int index) {
		String path = view.selection.paths.get(index);
		if (view.selection.checked.get(index)) {
			// Only the first upload item with the same path is removed.
			for (int i = 0; i < view.uploadItems.size(); i++) {
				if (path.equals(view.uploadItems.get(i).path)) {
					view.uploadItems.remove(i);
					break;
				}
			}
			view.selection.checked.set(index, false);
			view.itemCount = view.uploadAdapter.getCount();
			getCountLabel(view).setText(view.itemCount + "/9");
			view.uploadAdapter.notifyDataSetChanged();
		} else if (view.itemCount < MAX) {
			view.selection.checked.set(index, true);
			view.add(path);
		} else {
			// At the limit the picture stays unchosen and the count label shakes.
			getLimitView(view).startAnimation(view.limitAnimation);
		}
		// The grid is told of every change so its boxes are redrawn.
		view.albumAdapter.notifyDataSetChanged();
	}

	public static BaseActivity getActivity(WeShopAlbumView view) {
		return view.activity;
	}

	public static ArrayList<AlbumItem> getUploadItems(WeShopAlbumView view) {
		return view.uploadItems;
	}

	public static AlbumSelection getAlbumSelection(WeShopAlbumView view) {
		return view.selection;
	}

	public static BaseAdapter getAlbumAdapter(WeShopAlbumView view) {
		return view.albumAdapter;
	}

	public static AlbumAdapter getUploadAdapter(WeShopAlbumView view) {
		return view.uploadAdapter;
	}

	public static void setItemCount(WeShopAlbumView view, int count) {
		view.itemCount = count;
	}

	public static TextView getCountLabel(WeShopAlbumView view) {
		return (TextView) view.findViewById(R.id.album_count);
	}

	public static String getCameraPath(WeShopAlbumView view) {
		return view.cameraPath;
	}

	public static void setCameraPath(WeShopAlbumView view, String path) {
		view.cameraPath = path;
	}

	public static View getLimitView(WeShopAlbumView view) {
		return view.findViewById(R.id.album_count);
	}

	public static Animation getLimitAnimation(WeShopAlbumView view) {
		return view.limitAnimation;
	}
}
