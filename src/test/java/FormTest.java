/*
 * Opens server-defined forms from the home screen and drives them by label: field finds the
 * TextView showing a label and returns the first view of the wanted type inside that label's next
 * sibling. built waits until the form's container holds a Button, send clicks Send and returns the
 * alert shown next, and lastSubmission reads the newest entry in server.submissions. Tests cover
 * sent values and follow-up actions, a refused required field, checkbox groups, a dependent
 * dropdown, the comment counter, photo and file attachments, the image preview and viewer, a
 * custom layout's buttons, and state kept when the activity is recreated.
 */
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.io.File;
import java.nio.file.Files;
import java.util.Map;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import cn.zhui.client3298892.BaseActivity;
import cn.zhui.client3298892.FileListActivity;
import cn.zhui.client3298892.ImageViewDialogActivity;
import cn.zhui.client3298892.ImageViewerActivity;
import cn.zhui.client3298892.R;
import cn.zhui.client3298892.main;
import unnamed.ApiResponse;
import unnamed.LoadingDialog;

/** Server-defined forms, opened from the home screen, and the image viewer and file picker. */
@RunWith(RobolectricTestRunner.class)
public class FormTest {
	private StandInServer server;
	private main home;

	@Before
	public void start() throws Exception {
		server = AppTestSupport.server();
		home = AppTestSupport.startHome().get();
	}

	private static BaseActivity built(BaseActivity form) throws Exception {
		AppTestSupport.waitFor(() -> !AppTestSupport.views(form.findViewById(R.id.container), Button.class).isEmpty());
		return form;
	}

	private static View root(Activity activity) {
		return activity.getWindow().getDecorView();
	}

	/** The widget that follows the label text. */
	private static <T extends View> T field(BaseActivity form, Class<T> type, String label) {
		TextView title = AppTestSupport.withText(root(form), TextView.class, label);
		android.view.ViewGroup layout = (android.view.ViewGroup) title.getParent();
		// The widget must directly follow its label; for a label that is its parent's last child,
		// getChildAt gives null.
		View widget = layout.getChildAt(layout.indexOfChild(title) + 1);
		return AppTestSupport.views(widget, type).get(0);
	}

	private AlertDialog send(BaseActivity form) throws Exception {
		AppTestSupport.withText(root(form), Button.class, "Send").performClick();
		return AppTestSupport.waitForAlert(null);
	}

	private Map<String, String> lastSubmission() {
		return server.submissions.get(server.submissions.size() - 1);
	}

	@Test
	public void submitSendsTheValuesShowsTheAnswerAndOpensItsNextAction() throws Exception {
		BaseActivity form = built(AppTestSupport.open(home, "Feedback"));
		assertEquals("Feedback", form.getTitle().toString());
		assertEquals(3, field(form, Spinner.class, "Topic").getCount());
		field(form, EditText.class, "Your name").setText("Ann");
		field(form, Spinner.class, "Topic").setSelection(1);
		AlertDialog answer = send(form);
		// The title echoes the sent name and the topic chosen at position 1; the items are
		// follow-up actions, and item 0 opens one whose apiName is news.
		assertEquals("Thank you, Ann. We will answer about delivery.", shadowOf(answer).getTitle().toString());
		assertEquals("Ann", lastSubmission().get("Name"));
		assertEquals("News", shadowOf(answer).getItems()[0].toString());
		shadowOf(answer).clickOnItem(0);
		Intent page = AppTestSupport.started(form);
		assertEquals("news", ((unnamed.ActionItem) page.getSerializableExtra("ActionItem")).apiName);
	}

	@Test
	public void emptyRequiredFieldIsRefusedWithTheServersMessageAndCloseFinishes() throws Exception {
		BaseActivity form = built(AppTestSupport.open(home, "Feedback"));
		int sent = server.submissions.size();
		AlertDialog answer = send(form);
		// The empty Name gets the server's message as the title and no stored submission; of the
		// two items, position 1 closes the form.
		assertEquals("Your name is required.", shadowOf(answer).getTitle().toString());
		assertEquals(sent, server.submissions.size());
		assertEquals(2, shadowOf(answer).getItems().length);
		shadowOf(answer).clickOnItem(1);
		assertTrue(form.isFinishing());
	}

	@Test
	public void checkedValuesOfEachGroupGoWithTheSubmit() throws Exception {
		BaseActivity form = built(AppTestSupport.open(home, "Feedback"));
		field(form, EditText.class, "Your name").setText("Bo");
		AppTestSupport.withText(root(form), CheckBox.class, "News").setChecked(true);
		AppTestSupport.withText(root(form), CheckBox.class, "Offers").setChecked(true);
		AppTestSupport.withText(root(form), CheckBox.class, "Friday").setChecked(true);
		// Each group sends the values still checked, each with a trailing comma: News, Offers and
		// Friday checked, then Offers unchecked, give news, and fri,.
		AppTestSupport.withText(root(form), CheckBox.class, "Offers").setChecked(false);
		send(form);
		assertEquals("Bo", lastSubmission().get("Name"));
		assertEquals("news,", lastSubmission().get("Interests"));
		assertEquals("fri,", lastSubmission().get("Days"));
	}

	@Test
	public void anOptionWhoseValueHoldsAnothersIsCheckedAndUncheckedApart() throws Exception {
		BaseActivity form = built(AppTestSupport.open(home, "Feedback"));
		field(form, EditText.class, "Your name").setText("Di");
		// The value goodnews contains news, yet unchecking News must remove only its own entry,
		// leaving goodnews,offers,.
		AppTestSupport.withText(root(form), CheckBox.class, "Good news").setChecked(true);
		AppTestSupport.withText(root(form), CheckBox.class, "News").setChecked(true);
		AppTestSupport.withText(root(form), CheckBox.class, "Offers").setChecked(true);
		AppTestSupport.withText(root(form), CheckBox.class, "News").setChecked(false);
		send(form);
		assertEquals("goodnews,offers,", lastSubmission().get("Interests"));
	}

	@Test
	public void catalogueRefillsTheDependentDropdownOrShowsWhyNot() throws Exception {
		BaseActivity form = built(AppTestSupport.open(home, "Feedback"));
		Spinner topic = field(form, Spinner.class, "Topic");
		Spinner subtopic = field(form, Spinner.class, "Subtopic");
		// The subtopic options follow the topic: two for the first, reloaded for topic 1, and a
		// toast for topic 2, which has none.
		AppTestSupport.waitFor(() -> subtopic.getCount() == 2);
		assertEquals("Opening hours", subtopic.getItemAtPosition(0));
		topic.setSelection(1);
		AppTestSupport.waitFor(() -> "Late parcel".equals(subtopic.getItemAtPosition(0)));
		topic.setSelection(2);
		AppTestSupport.waitFor(() -> "There is nothing to choose for other.".equals(ShadowToast.getTextOfLatestToast()));
	}

	@Test
	public void commentCounterCountsAndStopsAt140() throws Exception {
		BaseActivity form = built(AppTestSupport.open(home, "Feedback"));
		EditText comment = form.findViewById(R.id.input);
		TextView counter = form.findViewById(R.id.counter);
		comment.setText("abc");
		assertEquals("3/140", counter.getText().toString());
		// Past the limit the input keeps 140 characters, and the counter, reading length/140,
		// turns red.
		comment.setText("x".repeat(150));
		assertEquals(140, comment.getText().length());
		assertEquals("140/140", counter.getText().toString());
		assertEquals(Color.RED, counter.getCurrentTextColor());
	}

	@Test
	public void photoAndPickedFileAttachAndRemoveAndTheFileGoesWithTheSubmit() throws Exception {
		// External storage is marked mounted before the photo and file steps.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		BaseActivity form = built(AppTestSupport.open(home, "Feedback"));
		field(form, EditText.class, "Your name").setText("Cy");
		AppTestSupport.withText(root(form), Button.class, form.getString(R.string.take_photo)).performClick();
		Intent camera = shadowOf(form).getNextStartedActivity();
		assertEquals("android.media.action.IMAGE_CAPTURE", camera.getAction());
		// The test copies a picture to the Uri in the output extra before returning RESULT_OK;
		// Remove then shows and hides itself when clicked.
		Uri output = camera.getParcelableExtra("output");
		Files.copy(new File("src/main/res/drawable/icon.png").toPath(), new File(output.getPath()).toPath(),
				java.nio.file.StandardCopyOption.REPLACE_EXISTING);
		shadowOf(form).receiveResult(camera, Activity.RESULT_OK, null);
		Button remove = AppTestSupport.withText(root(form), Button.class, form.getString(R.string.remove));
		assertEquals(View.VISIBLE, remove.getVisibility());
		remove.performClick();
		assertEquals(View.GONE, remove.getVisibility());

		// A text file is written to external storage and found in the file list by scanning its
		// items for the name.
		File picked = new File(Environment.getExternalStorageDirectory(), "notes.txt");
		Files.write(picked.toPath(), "opening hours".getBytes());
		AppTestSupport.withText(root(form), Button.class, form.getString(R.string.choose_file)).performClick();
		Intent pick = shadowOf(form).getNextStartedActivity();
		ActivityController<FileListActivity> picker = Robolectric.buildActivity(FileListActivity.class, pick).setup();
		ListView list = picker.get().getListView();
		int position = 0;
		while (!list.getItemAtPosition(position).equals("notes.txt")) {
			position++;
		}
		shadowOf(list).performItemClick(position);
		// Picking finishes the list at once; its result is passed back by hand, after which Choose
		// file is hidden.
		assertTrue(picker.get().isFinishing());
		shadowOf(form).receiveResult(pick, shadowOf(picker.get()).getResultCode(), shadowOf(picker.get()).getResultIntent());
		assertEquals(View.GONE, AppTestSupport.withText(root(form), Button.class, form.getString(R.string.choose_file)).getVisibility());
		send(form);
		assertEquals("Cy", lastSubmission().get("Name"));
		// The removed photo is not sent, and File names the server image entry holding the picked
		// file's bytes.
		assertFalse(lastSubmission().containsKey("Photo"));
		assertArrayEquals("opening hours".getBytes(), server.images.get(lastSubmission().get("File")));
	}

	@Test
	public void imageOpensItsPreviewThenTheViewerWhoseMenuGoesHomeOrRemovesIt() throws Exception {
		BaseActivity form = built(AppTestSupport.open(home, "Feedback"));
		// The Our shop image starts an activity with its SourceID; Gallery's second image opens a
		// preview instead.
		field(form, ImageView.class, "Our shop").performClick();
		assertEquals("shop", shadowOf(form).getNextStartedActivity().getStringExtra("SourceID"));
		AppTestSupport.views(field(form, View.class, "Gallery"), ImageView.class).get(1).performClick();
		ImageViewDialogActivity preview = Robolectric
				.buildActivity(ImageViewDialogActivity.class, shadowOf(form).getNextStartedActivity()).setup().get();
		// Tapping the preview closes it and opens the viewer, whose web view loads the image page
		// for the same source.
		AppTestSupport.views(root(preview), ImageView.class).get(0).performClick();
		assertTrue(preview.isFinishing());
		ImageViewerActivity viewer = Robolectric
				.buildActivity(ImageViewerActivity.class, shadowOf(preview).getNextStartedActivity()).setup().get();
		WebView page = viewer.findViewById(R.id.webview);
		assertTrue(shadowOf(page).getLastLoadedUrl().contains("/utility/ImageView.aspx?SourceID=market"));
		viewer.findViewById(R.id.menu_button).performClick();
		GridView menu = viewer.findViewById(R.id.menu);
		// Two menu entries: 0 goes home with FLAG_ACTIVITY_CLEAR_TOP, 1 removes the image from the
		// server and closes the viewer.
		AppTestSupport.waitFor(() -> menu.getChildCount() == 2);
		menu.getChildAt(0).performClick();
		Intent main = shadowOf(viewer).getNextStartedActivity();
		assertEquals(cn.zhui.client3298892.main.class.getName(), main.getComponent().getClassName());
		assertTrue((main.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
		menu.getChildAt(1).performClick();
		AppTestSupport.waitFor(viewer::isFinishing);
		assertFalse(server.images.containsKey("market"));
	}

	@Test
	public void customLayoutButtonsOpenTheirActions() throws Exception {
		BaseActivity contact = built(AppTestSupport.open(home, "Contact"));
		// The button shows a loading dialog, then opens the form it names.
		AppTestSupport.withText(root(contact), Button.class, "Feedback").performClick();
		assertTrue(ShadowDialog.getLatestDialog() instanceof LoadingDialog);
		Intent form = AppTestSupport.started(contact);
		assertEquals("Feedback", ((ApiResponse) form.getSerializableExtra("ApiFormShowList")).title);
	}

	@Test
	public void formKeepsTypedTextAndChosenOptionAcrossARotation() throws Exception {
		AppTestSupport.item(home, "Feedback").performClick();
		ActivityController<BaseActivity> controller = Robolectric
				.buildActivity(BaseActivity.class, AppTestSupport.started(home)).setup();
		BaseActivity form = built(controller.get());
		// Phone, Topic and Subtopic are set, with Subtopic chosen only after its topic-1 options
		// arrive.
		field(form, EditText.class, "Phone").setText("555 0100");
		field(form, Spinner.class, "Topic").setSelection(1);
		Spinner subtopic = field(form, Spinner.class, "Subtopic");
		AppTestSupport.waitFor(() -> "Late parcel".equals(subtopic.getItemAtPosition(0)));
		subtopic.setSelection(1);
		BaseActivity rotated = built(controller.recreate().get());
		// Typed text and the topic position survive recreation.
		assertEquals("555 0100", field(rotated, EditText.class, "Phone").getText().toString());
		assertEquals(1, field(rotated, Spinner.class, "Topic").getSelectedItemPosition());
		Spinner restored = field(rotated, Spinner.class, "Subtopic");
		// The subtopic choice is checked only after its options for topic 1 have reloaded.
		AppTestSupport.waitFor(() -> "Late parcel".equals(restored.getItemAtPosition(0)));
		assertEquals(1, restored.getSelectedItemPosition());
	}
}
