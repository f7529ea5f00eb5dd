package cn.zhui.client3298892.view;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

import android.content.Context;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.Toast;

import cn.zhui.client3298892.BaseActivity;
import cn.zhui.client3298892.R;
import unnamed.ActionItem;
import unnamed.ActivityResultHandler;
import unnamed.CharCountWatcher;
import unnamed.EvaluationRefreshCallback;
import unnamed.PicGroup;
import unnamed.PickPhotoClickListener;
import unnamed.SelectedPicAdapter;
import unnamed.SubmitClickListener;

/**
 * An evaluation of goods: up to 140 characters and pictures from the photo picker, each sent once,
 * as soon as chosen; submit keeps it as a comment, or finishes the order it came from.
 */
public final class WeShopEvaluationView extends FrameLayout {
	private final BaseActivity activity;
	private final ActionItem item;
	private final Handler handler = new Handler(Looper.getMainLooper());
	private final EditText input;
	private ArrayList<Uri> selectedPics = new ArrayList<Uri>();
	private final HashMap<Uri, PicGroup> uploadedPics = new HashMap<Uri, PicGroup>();
	private SelectedPicAdapter picAdapter;

	public WeShopEvaluationView(BaseActivity activity, ActionItem item) {
		super(activity);
		this.activity = activity;
		this.item = item;
		inflate(activity, R.layout.evaluation, this);
		input = (EditText) findViewById(R.id.evaluation_input);
		input.addTextChangedListener(new CharCountWatcher(this));
		input.setText("");
		selectedPics.add(Uri.EMPTY);
		findViewById(R.id.evaluation_single_pic).setOnClickListener(new PickPhotoClickListener(this));
		findViewById(R.id.evaluation_submit).setOnClickListener(new SubmitClickListener(this, item));
		activity.setResultListener(new ActivityResultHandler(this));
		activity.setRefreshCallback(new EvaluationRefreshCallback(this));
		showEvaluationInfo(this, item);
	}

	public static BaseActivity getActivity(WeShopEvaluationView view) {
		return view.activity;
	}

	public static Handler getUiHandler(WeShopEvaluationView view) {
		return view.handler;
	}

	public static void showMessage(WeShopEvaluationView view, BaseActivity activity, String message) {
		Toast.makeText(activity, message, Toast.LENGTH_LONG).show();
	}

	public static EditText getCommentInput(WeShopEvaluationView view) {
		return view.input;
	}

	public static InputMethodManager getInputManager(WeShopEvaluationView view) {
		return (InputMethodManager) view.activity.getSystemService(Context.INPUT_METHOD_SERVICE);
	}

	public static TextView getCountView(WeShopEvaluationView view) {
		return (TextView) view.findViewById(R.id.evaluation_count);
	}

	/** There is text or a picture kept, and no picture still on its way. */
	public static boolean canSubmit(WeShopEvaluationView view) {
		for (int i = 0; view.picAdapter != null && i < view.picAdapter.getCount() - 1; i++) {
			if (view.picAdapter.getPic(i).progress != 100) {
				return false;
			}
		}
		return view.input.getText().toString().trim().length() > 0 || !getUploadedPics(view).isEmpty();
	}

	/** The order and goods evaluated, as the query part that the order's action carries. */
	public static String getOrderParams(WeShopEvaluationView view) {
		return view.item.actionParam;
	}

	/** The folders of the device's pictures that hold pictures, for the photo picker. */
	public static ArrayList getCoverList(WeShopEvaluationView view) {
		ArrayList<String> covers = new ArrayList<String>();
		File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
		for (File folder : new File[] { pictures }) {
			String[] names = folder.list();
			for (int i = 0; names != null && i < names.length; i++) {
				if (names[i].toLowerCase().matches(".*\\.(jpg|jpeg|png)")) {
					covers.add(folder.getPath());
					break;
				}
			}
		}
		return covers;
	}

	/** The pictures chosen, with an empty address last for the cell that adds more. */
	public static ArrayList<Uri> getSelectedPics(WeShopEvaluationView view) {
		return view.selectedPics;
	}

	public static void setSelectedPics(WeShopEvaluationView view, ArrayList pics) {
		view.selectedPics = pics;
	}

	/** What the server keeps of the pictures still chosen, in their order. */
	public static ArrayList getUploadedPics(WeShopEvaluationView view) {
		ArrayList<PicGroup> kept = new ArrayList<PicGroup>();
		for (Uri pic : view.selectedPics) {
			if (view.uploadedPics.containsKey(pic)) {
				kept.add(view.uploadedPics.get(pic));
			}
		}
		return kept;
	}

	/** What the server keeps of each picture sent, so that none is sent twice. */
	public static HashMap<Uri, PicGroup> getKeptPics(WeShopEvaluationView view) {
		return view.uploadedPics;
	}

	public static View getSinglePicView(WeShopEvaluationView view) {
		return view.findViewById(R.id.evaluation_single_pic);
	}

	public static GridView getPicGrid(WeShopEvaluationView view) {
		return (GridView) view.findViewById(R.id.evaluation_pics);
	}

	public static SelectedPicAdapter getPicAdapter(WeShopEvaluationView view) {
		return view.picAdapter;
	}

	public static void setPicAdapter(WeShopEvaluationView view, SelectedPicAdapter adapter) {
		view.picAdapter = adapter;
	}

	public static View getContentLayout(WeShopEvaluationView view) {
		return view.findViewById(R.id.evaluation_content);
	}

	public static ActionItem getEvaluationInfo(WeShopEvaluationView view) {
		return view.item;
	}

	/** Shows what is evaluated. */
	public static void showEvaluationInfo(WeShopEvaluationView view, ActionItem info) {
		((TextView) view.findViewById(R.id.evaluation_title)).setText(info.title);
	}
}
