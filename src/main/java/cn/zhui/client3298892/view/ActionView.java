/*
 * Builds a form from an ApiResponse. bind stores the activity, item, response and open mode, gives
 * the activity result, state-saving and refresh hooks made with this view, and posts
 * BuildLayoutRunnable to build the layout. The static helpers such as addField, finishFields and
 * buildCustomLayout are public, so the listeners and runnables handed this view can reach its
 * state. Field views collect in fields and checked options in checkedValues, while the camera
 * photo and a picked file land in photoUri and fileUri. submitForm turns these into a query string
 * and sends it on a worker thread; reloadForm fetches the form again and rebuilds it from nothing.
 */
package cn.zhui.client3298892.view;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.text.InputType;
import android.util.Base64;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import cn.zhui.client3298892.BaseActivity;
import cn.zhui.client3298892.R;
import unnamed.ActionDialogClickListener;
import unnamed.ActionGroup;
import unnamed.ActionItem;
import unnamed.ActionItemClickListener;
import unnamed.ActionItemLayout;
import unnamed.ActionLauncher;
import unnamed.ActionResultCallback;
import unnamed.ActivityResultListener2;
import unnamed.ApiClient;
import unnamed.ApiResponse;
import unnamed.ApiResult;
import unnamed.BuildLayoutRunnable;
import unnamed.CameraClickListener;
import unnamed.CatalogSpinnerListener;
import unnamed.CheckBoxLayout;
import unnamed.CheckedChangeListener;
import unnamed.ClearAttachmentClickListener;
import unnamed.ClearImageClickListener;
import unnamed.CommentInputLayout;
import unnamed.CommentTextWatcher;
import unnamed.DoneEditorListener;
import unnamed.FormItem;
import unnamed.FormStateSaver;
import unnamed.ImageItem;
import unnamed.ImageItemClickListener;
import unnamed.ImageLoadTask;
import unnamed.KeyValuePair;
import unnamed.LoadingDialog;
import unnamed.NextEditorListener;
import unnamed.OptionItem;
import unnamed.PickFileClickListener;
import unnamed.SearchEditorListener;
import unnamed.ViewField;
import unnamed.ViewImageClickListener;

/**
 * A server-defined form: a widget for each of its items and a row of buttons that submit them. A
 * form with a custom layout lists its actions instead.
 */
public final class ActionView extends ScrollView {
	// kinds of field (FormItem.type); any other kind is a line of text
	private static final int TYPE_PASSWORD = 2;
	/**
	 * Search and password fields differ from a plain line only in their keyboard action and its
	 * listener; see the default branch of addField.
	 */
	private static final int TYPE_SEARCH = 3;
	private static final int TYPE_DROPDOWN = 4;
	private static final int TYPE_CHECKBOXES = 5;
	private static final int TYPE_COMMENT = 6;
	/**
	 * Photo and file fields keep one attachment each per view, so a second field of either kind
	 * replaces the stored preview or name view.
	 */
	private static final int TYPE_PHOTO = 7;
	private static final int TYPE_FILE = 8;
	private static final int TYPE_IMAGE = 9;

	/**
	 * The main-thread handler: worker threads post their results here, and bind posts the first
	 * build.
	 */
	public final Handler handler = new Handler(Looper.getMainLooper());
	private BaseActivity activity;
	private ActionItem item;
	private ApiResponse response;
	private final Params params = new Params();
	private final LinearLayout formLayout;
	/**
	 * Holds one entry per field added, in form order; finishFields looks backward through this
	 * order.
	 */
	private final ArrayList<ViewField> fields = new ArrayList<ViewField>();
	/**
	 * Sent after the field values in submitForm, and cleared on reload.
	 */
	private final ArrayList<KeyValuePair> checkedValues = new ArrayList<KeyValuePair>();
	private boolean layoutReady;
	/**
	 * This and the next three fields hold an activity result; they are stored and read only
	 * through the static accessors.
	 */
	private boolean hasPendingResult;
	private int pendingRequestCode;
	private int pendingResultCode;
	private Intent pendingData;
	/**
	 * The attachment sources; null means no attachment, so nothing is sent for that field.
	 */
	private Uri photoUri;
	private Uri fileUri;
	private final PhotoHolder photoHolder = new PhotoHolder();
	private View filePickerView;
	private TextView fileNameView;
	private Dialog progressDialog;
	/**
	 * Calls reloadForm directly, so whoever runs it must do so off the UI thread, since reloadForm
	 * waits on the network.
	 */
	private final Runnable loadTask = new Runnable() {
		public void run() {
			reloadForm();
		}
	};

	/** How the form was opened: its actions open in the same mode. */
	public static final class Params {
		public int mode;
	}

	/** The photo attachment's preview and its remove button. */
	public static final class PhotoHolder {
		public ImageView previewView;
		public View removeButton;
	}

	public ActionView(Context context) {
		super(context);
		formLayout = new LinearLayout(context);
		formLayout.setOrientation(LinearLayout.VERTICAL);
		// The padding is in raw pixels, not density-independent units.
		formLayout.setPadding(24, 24, 24, 24);
		addView(formLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
	}

	public void bind(BaseActivity activity, ActionItem item, ApiResponse response, int mode) {
		this.activity = activity;
		this.item = item;
		this.response = response;
		this.params.mode = mode;
		this.progressDialog = LoadingDialog.create(activity);
		// These three hooks, each made with this view, are handed to the activity.
		activity.setResultListener(new ActivityResultListener2(this));
		activity.setStateSaver(new FormStateSaver(this));
		activity.setRefreshCallback(new ActionResultCallback(this, response));
		// Posted rather than run, so the layout is built on a later main-thread pass and not
		// inside bind.
		handler.post(new BuildLayoutRunnable(this));
	}

	/** Takes the camera's photo (request 1) or a picked file (request 3) as the form's attachment. */
	public void handleActivityResult(int requestCode, int resultCode, Intent data) {
		// The camera file is a fixed path, camera.jpg under the app's external files folder; it is
		// decoded whole into the preview.
		if (requestCode == 1 && photoHolder.previewView != null) {
			File file = new File(Environment.getExternalStorageDirectory(),
					"Android/data/" + activity.getPackageName() + "/files/camera.jpg");
			photoUri = Uri.fromFile(file);
			photoHolder.previewView.setImageBitmap(BitmapFactory.decodeFile(file.getPath()));
			photoHolder.removeButton.setVisibility(VISIBLE);
		} else if (requestCode == 3 && fileNameView != null && data != null && data.getData() != null) {
			fileUri = data.getData();
			fileNameView.setText(activity.getString(R.string.attached_file, fileUri.getLastPathSegment()));
			fileNameView.setVisibility(VISIBLE);
			filePickerView.setVisibility(GONE);
		}
	}

	public static BaseActivity getActivity(ActionView view) {
		return view.activity;
	}

	public static ApiResponse getResponse(ActionView view) {
		return view.response;
	}

	public static LinearLayout getFormLayout(ActionView view) {
		return view.formLayout;
	}

	public static ActionItem getActionItem(ActionView view) {
		return view.item;
	}

	public static Params getParams(ActionView view) {
		return view.params;
	}

	/** Adds item's label and widget to layout; a rotated form gets back what was typed or chosen. */
	public static void addField(ActionView view, LinearLayout layout, FormItem item, int index) {
		BaseActivity activity = view.activity;
		Bundle saved = activity.getSavedState();
		// Saved values are keyed by field name, so two fields with the same name share one saved
		// value.
		boolean restore = saved != null && saved.containsKey(item.name);
		TextView label = new TextView(activity);
		label.setText(item.title);
		layout.addView(label);
		View widget;
		View fieldView;
		switch (item.type) {
		case TYPE_DROPDOWN:
			ArrayList<String> texts = new ArrayList<String>();
			// These are labels only; on submit, the value sent comes from the options kept in the
			// ViewField at the chosen position.
			for (OptionItem option : item.options) {
				texts.add(option.text);
			}
			ArrayAdapter<String> adapter = new ArrayAdapter<String>(activity, R.layout.form_spinner_item, texts);
			adapter.setDropDownViewResource(R.layout.form_spinner_item);
			Spinner spinner = new Spinner(activity);
			spinner.setAdapter(adapter);
			if (restore) {
				// A dropdown saves the chosen position as an int, not its text.
				spinner.setSelection(saved.getInt(item.name));
			}
			widget = fieldView = spinner;
			break;
		case TYPE_CHECKBOXES:
			LinearLayout group = new LinearLayout(activity);
			group.setOrientation(LinearLayout.VERTICAL);
			for (OptionItem option : item.options) {
				// Each box carries its option as its tag, and its change listener is given the
				// view and the form item.
				CheckBoxLayout box = new CheckBoxLayout(view, activity);
				box.checkBox.setText(option.text);
				box.checkBox.setTag(option);
				box.checkBox.setOnCheckedChangeListener(new CheckedChangeListener(view, item));
				group.addView(box);
			}
			widget = fieldView = group;
			break;
		case TYPE_COMMENT:
			CommentInputLayout comment = new CommentInputLayout(view, activity);
			comment.input.addTextChangedListener(new CommentTextWatcher(view, comment));
			// The watcher is added before the text is set, so it also sees the initial or restored
			// value.
			comment.input.setText(restore ? saved.getString(item.name) : item.value);
			widget = comment;
			fieldView = comment.input;
			break;
		case TYPE_PHOTO:
			LinearLayout photoRow = new LinearLayout(activity);
			Button camera = new Button(activity);
			camera.setText(R.string.take_photo);
			camera.setOnClickListener(new CameraClickListener(view));
			photoRow.addView(camera);
			// fieldView is this preview, which is neither an EditText nor a Spinner, so submitForm
			// goes by the field type and sends photoUri.
			view.photoHolder.previewView = new ImageView(activity);
			photoRow.addView(view.photoHolder.previewView, 160, 160);
			Button remove = new Button(activity);
			remove.setText(R.string.remove);
			remove.setOnClickListener(new ClearAttachmentClickListener(view));
			remove.setVisibility(GONE);
			view.photoHolder.removeButton = remove;
			photoRow.addView(remove);
			widget = photoRow;
			fieldView = view.photoHolder.previewView;
			break;
		case TYPE_FILE:
			LinearLayout fileRow = new LinearLayout(activity);
			Button pick = new Button(activity);
			pick.setText(R.string.choose_file);
			pick.setOnClickListener(new PickFileClickListener(view));
			view.filePickerView = pick;
			fileRow.addView(pick);
			view.fileNameView = new TextView(activity);
			view.fileNameView.setVisibility(GONE);
			view.fileNameView.setOnClickListener(new ClearImageClickListener(view));
			fileRow.addView(view.fileNameView);
			widget = fileRow;
			// A plain TextView rather than an EditText, so submitForm goes by the field type and
			// sends fileUri.
			fieldView = view.fileNameView;
			break;
		case TYPE_IMAGE:
			LinearLayout images = new LinearLayout(activity);
			// With no image list, the item's own sourceId gives a single thumbnail with its own
			// listener.
			if (item.images.isEmpty()) {
				addThumbnail(view, images, item.sourceId, new ViewImageClickListener(view, item));
			}
			for (ImageItem image : item.images) {
				addThumbnail(view, images, image.sourceId, new ImageItemClickListener(view, image));
			}
			widget = fieldView = images;
			break;
		default:
			EditText edit = new EditText(activity);
			edit.setSingleLine(true);
			if (item.type == TYPE_PASSWORD) {
				// A password field ends with a Done action; search fields and other lines get
				// Search and Next actions with their own listeners.
				edit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
				edit.setImeOptions(EditorInfo.IME_ACTION_DONE);
				edit.setOnEditorActionListener(new DoneEditorListener(view));
			} else if (item.type == TYPE_SEARCH) {
				edit.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
				edit.setOnEditorActionListener(new SearchEditorListener(view));
			} else {
				edit.setImeOptions(EditorInfo.IME_ACTION_NEXT);
				edit.setOnEditorActionListener(new NextEditorListener(view));
			}
			// The default or saved text applies to all three text kinds.
			edit.setText(restore ? saved.getString(item.name) : item.value);
			widget = fieldView = edit;
		}
		// The field records the inner view (input, spinner, preview or name), not the whole widget
		// with its buttons.
		view.fields.add(new ViewField(item, fieldView));
		layout.addView(widget);
	}

	private static void addThumbnail(ActionView view, LinearLayout row, String sourceId, View.OnClickListener listener) {
		ImageView image = new ImageView(view.activity);
		image.setOnClickListener(listener);
		row.addView(image, 160, 160);
		// Each thumbnail is 160 pixels square and loads in an ImageLoadTask from the source URL of
		// kind "Image".
		new ImageLoadTask(view.activity, image, ApiClient.getImageSourceUrl(view.activity, sourceId, "Image")).execute();
	}

	/** A dropdown with a catalogue takes its options from the server for the dropdown before it. */
	public static void finishFields(ActionView view) {
		for (int i = 0; i < view.fields.size(); i++) {
			ViewField field = view.fields.get(i);
			// Only a spinner with a non-empty catalogId looks back, and catalogId must not be
			// null. It finds the nearest earlier spinner and lets that spinner's selection drive
			// it. For example, with fields spinner A, a text field and spinner B with a catalogue,
			// A gets a CatalogSpinnerListener for B.
			for (int j = i - 1; j >= 0 && field.view instanceof Spinner && !field.item.catalogId.equals(""); j--) {
				if (view.fields.get(j).view instanceof Spinner) {
					((Spinner) view.fields.get(j).view)
							.setOnItemSelectedListener(new CatalogSpinnerListener(view, field, view.fields.get(j)));
					break;
				}
			}
		}
	}

	/** The custom layout: a row for each of the form's actions, whose button opens it. */
	public static void buildCustomLayout(ActionView view, LinearLayout layout, ApiResponse response) {
		// Each action gets its own ActionGroup of one, so each button opens just its action.
		for (ActionItem action : response.actions) {
			ActionItemLayout row = new ActionItemLayout(view, view.activity);
			row.actionButton.setText(action.title);
			ActionGroup group = new ActionGroup();
			group.actions.add(action);
			row.actionButton.setOnClickListener(new ActionItemClickListener(view, group));
			layout.addView(row);
		}
	}

	public static void performAction(ActionView view, BaseActivity activity, ActionItem action, int mode) {
		ActionLauncher.launchInMode(activity, action, mode);
	}

	/**
	 * Sends the values of formItems (text, chosen options, checked values and the attachments) with
	 * the button's action, and shows the server's answer with the actions it offers next.
	 */
	public static void submitForm(final ActionView view, Context context, final ActionItem action,
			ArrayList<FormItem> formItems) {
		final StringBuilder values = new StringBuilder();
		try {
			for (ViewField field : view.fields) {
				String value = null;
				// Only fields belonging to the pressed button's form items are sent; the
				// membership check uses FormItem equality.
				if (!formItems.contains(field.item)) {
					continue;
				} else if (field.view instanceof EditText) {
					value = ((EditText) field.view).getText().toString();
				} else if (field.view instanceof Spinner) {
					int position = ((Spinner) field.view).getSelectedItemPosition();
					// A position outside the options list, such as -1 when nothing is chosen,
					// sends nothing for that field.
					value = position >= 0 && position < field.options.size() ? field.options.get(position).value : null;
				} else if (field.item.type == TYPE_PHOTO || field.item.type == TYPE_FILE) {
					Uri uri = field.item.type == TYPE_PHOTO ? view.photoUri : view.fileUri;
					// An attachment is sent as the whole file's bytes in unwrapped Base64, then
					// URL-encoded like any other value.
					value = uri == null ? null : Base64.encodeToString(read(context, uri), Base64.NO_WRAP);
				}
				if (value != null) {
					// Each pair starts with '&', so the string begins with '&' and goes to
					// submitAction as it is. For example, name "q" with value "a b" gives
					// "&q=a%20b".
					values.append('&').append(Uri.encode(field.item.name)).append('=').append(Uri.encode(value));
				}
			}
		} catch (IOException e) {
			// A read failure stops the submission and shows the exception's message; nothing is
			// sent.
			ActionLauncher.showMessage(view.activity, e.getMessage(), null);
			return;
		}
		// Checked values are sent whether or not their field belongs to formItems.
		for (KeyValuePair pair : view.checkedValues) {
			values.append('&').append(Uri.encode(pair.key)).append('=').append(Uri.encode(pair.value));
		}
		view.progressDialog.show();
		new Thread(new Runnable() {
			public void run() {
				ApiResult result = null;
				try {
					// Any failure leaves result null, which showAnswer reports as a network error.
					result = ApiClient.submitAction(view.activity, view.item, action, values.toString());
				} catch (Exception e) {
					ApiClient.logError("ActionView", "submit failed", e);
				}
				final ApiResult answer = result;
				view.handler.post(new Runnable() {
					public void run() {
						view.progressDialog.dismiss();
						view.showAnswer(answer);
					}
				});
			}
		}).start();
	}

	private static byte[] read(Context context, Uri uri) throws IOException {
		// file URIs open by path; any other scheme goes through the content resolver.
		InputStream in = "file".equals(uri.getScheme()) ? new FileInputStream(uri.getPath())
				: context.getContentResolver().openInputStream(uri);
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[8192];
		// Reads until read returns 0 or -1, so the whole file is held in memory.
		for (int n; (n = in.read(buffer)) > 0;) {
			out.write(buffer, 0, n);
		}
		in.close();
		return out.toByteArray();
	}

	/** The answer's message over its actions, then reload (unless disabled) and close. */
	private void showAnswer(ApiResult result) {
		if (result == null) {
			ActionLauncher.showMessage(activity, activity.getString(R.string.networkError), null);
			return;
		}
		// The choices are the answer's actions, then Reload unless it is disabled, then Close. For
		// example, 2 actions with reload allowed give 4 choices, with Reload at 2 and Close at 3;
		// with reload disabled they give 3 choices, with Close at 2.
		int count = result.actions.size() + (result.retryDisabled ? 1 : 2);
		CharSequence[] choices = new CharSequence[count];
		for (int i = 0; i < result.actions.size(); i++) {
			choices[i] = result.actions.get(i).title;
		}
		if (!result.retryDisabled) {
			choices[count - 2] = activity.getString(R.string.reload);
		}
		choices[count - 1] = activity.getString(R.string.button_close);
		// The listener is given the result and the choice texts along with this view.
		new AlertDialog.Builder(activity).setTitle(result.message)
				.setItems(choices, new ActionDialogClickListener(this, result, choices)).show();
	}

	/** Loads the form again and builds it anew; runs off the UI thread. */
	private void reloadForm() {
		ApiResponse loaded = null;
		try {
			// Waits on the network with the item's own ids and parameters, hence the worker thread
			// its callers use.
			loaded = ApiClient.loadAction(activity, item.zid, item.actionId, item.sourceId, item.actionParam, item, false);
		} catch (Exception e) {
			ApiClient.logError("ActionView", "reload failed", e);
		}
		final ApiResponse answer = loaded;
		handler.post(new Runnable() {
			public void run() {
				// Dismissed on both outcomes; a failure keeps the old form and what was entered in
				// it.
				progressDialog.dismiss();
				if (answer == null || !answer.status.success) {
					ActionLauncher.showMessage(activity,
							answer == null ? activity.getString(R.string.networkError) : answer.status.message, null);
					return;
				}
				response = answer;
				// Views, fields, checked values and attachments are all dropped before rebuilding,
				// so a later submit sends nothing from the old form.
				formLayout.removeAllViews();
				fields.clear();
				checkedValues.clear();
				photoUri = null;
				fileUri = null;
				// Marked not ready, then built at once on this main-thread pass, rather than
				// posted as bind does.
				layoutReady = false;
				new BuildLayoutRunnable(ActionView.this).run();
			}
		});
	}

	/**
	 * A null Boolean throws here on unboxing.
	 */
	public static void setLayoutReady(ActionView view, Boolean ready) {
		view.layoutReady = ready;
	}

	public static boolean isLayoutReady(ActionView view) {
		return view.layoutReady;
	}

	public static boolean hasPendingResult(ActionView view) {
		return view.hasPendingResult;
	}

	public static void setHasPendingResult(ActionView view, Boolean pending) {
		view.hasPendingResult = pending;
	}

	public static int getPendingRequestCode(ActionView view) {
		return view.pendingRequestCode;
	}

	public static void setPendingRequestCode(ActionView view, int requestCode) {
		view.pendingRequestCode = requestCode;
	}

	public static int getPendingResultCode(ActionView view) {
		return view.pendingResultCode;
	}

	public static void setPendingResultCode(ActionView view, int resultCode) {
		view.pendingResultCode = resultCode;
	}

	public static Intent getPendingData(ActionView view) {
		return view.pendingData;
	}

	public static void setPendingData(ActionView view, Intent data) {
		view.pendingData = data;
	}

	public static ArrayList<KeyValuePair> getCheckedValues(ActionView view) {
		return view.checkedValues;
	}

	public static ArrayList<ViewField> getFields(ActionView view) {
		return view.fields;
	}

	public static View getFileNameView(ActionView view) {
		return view.fileNameView;
	}

	public static View getFilePickerView(ActionView view) {
		return view.filePickerView;
	}

	public static void setFileUri(ActionView view, Uri uri) {
		view.fileUri = uri;
	}

	public static void setPhotoUri(ActionView view, Uri uri) {
		view.photoUri = uri;
	}

	public static PhotoHolder getPhotoHolder(ActionView view) {
		return view.photoHolder;
	}

	/**
	 * The reload runnable, which must be run off the UI thread.
	 */
	public static Runnable getLoadTask(ActionView view) {
		return view.loadTask;
	}

	public static Dialog getProgressDialog(ActionView view) {
		return view.progressDialog;
	}
}
