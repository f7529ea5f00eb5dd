/*
 * Drives the comment screens opened from home, and the evaluation screen with its photo picker,
 * through Robolectric as a logged-in user. The comment helper seeds server.comments and records
 * each entry in added; clean removes those and all comments authored by the logged-in user, then
 * logs out. Each comment list's adapter ends in one footer row that loads the next page and
 * reports the end, so shown subtracts it and footerText reads it.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import cn.zhui.client3298892.BaseActivity;
import cn.zhui.client3298892.R;
import cn.zhui.client3298892.view.WeShopCommentListView;
import cn.zhui.client3298892.view.WeShopEvaluationView;
import cn.zhui.client3298892.main;
import unnamed.CommentItem;
import unnamed.ServerConfig;

/** Comment lists, likes, and evaluations with the photo picker, from the home screen. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h800dp")
public class CommentsTest {
	private StandInServer server;
	private main home;
	/**
	 * Entries this test seeded; its size also numbers the next CommentId.
	 */
	private final List<JSONObject> added = new ArrayList<>();

	@Before
	public void start() throws Exception {
		server = AppTestSupport.server();
		home = AppTestSupport.startHome().get();
		server.sessions.put("session-ann-comments", "ann");
		ServerConfig.loginString = "session-ann-comments";
	}

	@After
	public void clean() {
		ServerConfig.loginString = "";
		// Seeded comments are removed by identity; comments the app posted for the user are
		// removed by Author.
		server.comments.removeAll(added);
		server.comments.removeIf(comment -> comment.optString("Author").equals("ann"));
	}

	/**
	 * Each seeded comment is on item 101 with CommentId 1000 plus the count already added, so 22
	 * notes get ids 1000 to 1021.
	 */
	private void comment(String author, long userId, String text) throws Exception {
		JSONObject comment = new JSONObject().put("CommentId", 1000 + added.size()).put("ItemId", "101").put("UserId", userId)
				.put("Author", author).put("UserName", author).put("Time", "2026-12-10").put("Content", text).put("ReplyId", userId);
		added.add(comment);
		server.comments.add(comment);
	}

	private static ListView list(BaseActivity screen) {
		return AppTestSupport.views(screen.findViewById(R.id.comment_list), ListView.class).get(0);
	}

	private static int shown(ListView list) {
		// Minus one for the footer row; before an adapter is set the count is 0.
		return list.getAdapter() == null ? 0 : list.getAdapter().getCount() - 1;
	}

	private static CommentItem row(ListView list, int position) {
		return (CommentItem) list.getAdapter().getItem(position);
	}

	@Test
	public void listPagesTwentyAtATimeShowsOnlyMineAndRefreshes() throws Exception {
		// 22 notes from another user, two more than the 20 a page holds.
		for (int i = 0; i < 22; i++) {
			comment("bo", 21, "Note " + i);
		}
		BaseActivity comments = AppTestSupport.screen(home, "Apple comments");
		ListView list = list(comments);
		AppTestSupport.waitFor(() -> shown(list) == 20);
		// With no own comment yet, only-mine answers with a toast and the 20 rows stay.
		comments.findViewById(R.id.self_toggle).performClick();
		AppTestSupport.waitFor(() -> "You have no comments here yet.".equals(ShadowToast.getTextOfLatestToast()));
		comment("ann", 1, "Mine");
		// Position 20 is the footer here; clicking it loads the next page, which now includes the
		// own comment.
		list.getAdapter().getView(20, null, list).performClick();
		AppTestSupport.waitFor(() -> shown(list) >= 23);
		// Menu.FIRST reloads from page one: back to 20 rows, newest first, so Mine is on top.
		shadowOf(comments).clickMenuItem(android.view.Menu.FIRST);
		AppTestSupport.waitFor(() -> shown(list) == 20 && "Mine".equals(row(list, 0).content));
		comments.findViewById(R.id.self_toggle).performClick();
		// Only-mine finds the one own comment; it fits a single page, so the footer reports the
		// end.
		AppTestSupport.waitFor(() -> shown(list) == 1);
		assertEquals("That is all.", footerText(list));
		comments.findViewById(R.id.self_toggle).performClick();
		AppTestSupport.waitFor(() -> shown(list) == 20);
		list.getAdapter().getView(20, null, list).performClick();
		AppTestSupport.waitFor(() -> shown(list) == 24);
		comment("bo", 21, "Latest");
		// The menu bar's list has five entries; the third also reloads, putting Latest on top.
		comments.findViewById(R.id.menu_button).performClick();
		ListView menu = (ListView) ((ViewGroup) comments.findViewById(R.id.menu_bar)).getChildAt(0);
		AppTestSupport.waitFor(() -> menu.getChildCount() == 5);
		menu.getChildAt(2).performClick();
		AppTestSupport.waitFor(() -> "Latest".equals(row(list, 0).content));
		list.getAdapter().getView(20, null, list).performClick();
		AppTestSupport.waitFor(() -> shown(list) == 25);
		assertEquals("That is all.", footerText(list));
		// After the last page, the footer at position 25 hides its progress indicator.
		assertEquals(View.INVISIBLE, list.getAdapter().getView(25, null, list).findViewById(R.id.footer_progress).getVisibility());
	}

	private static String footerText(ListView list) {
		// The footer sits right after the last comment, at position shown(list).
		return ((TextView) list.getAdapter().getView(shown(list), null, list).findViewById(R.id.footer_text)).getText().toString();
	}

	@Test
	public void answerAndPostAreKeptAndAnEmptyCommentIsRefused() throws Exception {
		BaseActivity talk = AppTestSupport.screen(home, "Apple talk");
		ListView list = list(talk);
		EditText input = talk.findViewById(R.id.comment_input);
		AppTestSupport.waitFor(() -> list.getChildCount() > 1);
		// The reply icon puts a mention of that row's author into the input; append keeps it, and
		// the server stores the replied-to user's id, 21, as AnswersUserId.
		list.getChildAt(0).findViewById(R.id.comment_reply_icon).performClick();
		input.append(" Thank you.");
		talk.findViewById(R.id.comment_send).performClick();
		AppTestSupport.waitFor(() -> "@Bo: Thank you.".equals(row(list, 0).content));
		assertEquals(21, server.comments.get(server.comments.size() - 1).getLong("AnswersUserId"));
		assertEquals(View.VISIBLE, list.getAdapter().getView(0, null, list).findViewById(R.id.comment_avatar).getVisibility());
		// An emptied input is refused with an alert.
		input.setText("");
		talk.findViewById(R.id.comment_send).performClick();
		assertEquals("Write a comment first.", shadowOf(AppTestSupport.waitForAlert(null)).getMessage().toString());
	}

	@Test
	public void likingAGoodsCommentRaisesItsCount() throws Exception {
		BaseActivity comments = AppTestSupport.screen(home, "Apple comments");
		ListView list = list(comments);
		AppTestSupport.waitFor(() -> list.getChildCount() > 1);
		View first = list.getChildAt(0);
		ConnectivityManager network = (ConnectivityManager) comments.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo online = network.getActiveNetworkInfo();
		// With no active network the like leaves no progress dialog showing; the saved network
		// info is then put back.
		shadowOf(network).setActiveNetworkInfo(null);
		first.findViewById(R.id.comment_like).performClick();
		assertTrue(!WeShopCommentListView.getProgressDialog((WeShopCommentListView) comments.getHostedView()).isShowing());
		shadowOf(network).setActiveNetworkInfo(online);
		first.findViewById(R.id.comment_like).performClick();
		// The first row is the first server comment, whose approval count rises to 1.
		AppTestSupport.waitFor(() -> ((TextView) first.findViewById(R.id.comment_likes)).getText().toString().endsWith(" 1"));
		assertEquals(1, server.comments.get(0).getInt("ApprovalCount"));
		assertEquals(View.GONE, first.findViewById(R.id.comment_reply_icon).getVisibility());
	}

	@Test
	public void onlyMineWhileLoggedOutSaysWhy() throws Exception {
		// Logged out before the screen opens; only-mine is then refused with an alert.
		ServerConfig.loginString = "";
		BaseActivity comments = AppTestSupport.screen(home, "Apple comments");
		ListView list = list(comments);
		AppTestSupport.waitFor(() -> list.getChildCount() > 1);
		comments.findViewById(R.id.self_toggle).performClick();
		assertEquals("Log in to see your own comments.", shadowOf(AppTestSupport.waitForAlert(null)).getMessage().toString());
		assertTrue(!WeShopCommentListView.getProgressDialog((WeShopCommentListView) comments.getHostedView()).isShowing());
	}

	@Test
	public void deletingOnesOwnCommentRemovesItFromListAndServer() throws Exception {
		for (int i = 0; i < 10; i++) {
			comment("bo", 21, "Note " + i);
		}
		BaseActivity talk = AppTestSupport.screen(home, "Apple talk");
		ListView list = list(talk);
		AppTestSupport.waitFor(() -> list.getChildCount() > 1);
		// New posts go on top: after Gone and Kept, position 1 is Gone; Too hasty is then row 0
		// and is deleted.
		post(talk, list, "Gone");
		post(talk, list, "Kept");
		delete(talk, list, 1);
		post(talk, list, "Too hasty");
		delete(talk, list, 0);
		// one scrolled out of view before the server answers goes too
		post(talk, list, "Far");
		int rows = shown(list);
		list.getChildAt(0).findViewById(R.id.comment_delete).performClick();
		list.scrollListBy(list.getHeight());
		AppTestSupport.waitFor(() -> {
			// Each check advances the main looper by 600 ms, so work the screen posts with a delay
			// runs before the count is read.
			shadowOf(talk.getMainLooper()).idleFor(Duration.ofMillis(600));
			return shown(list) == rows - 1;
		});
		assertTrue(server.comments.stream().noneMatch(comment -> comment.optString("Content").equals("Too hasty")));
		assertTrue(server.comments.stream().anyMatch(comment -> comment.optString("Content").equals("Kept")));
	}

	private static void post(BaseActivity talk, ListView list, String text) throws Exception {
		((EditText) talk.findViewById(R.id.comment_input)).setText(text);
		talk.findViewById(R.id.comment_send).performClick();
		// Waits until the text heads the list and no layout is pending, so later getChildAt calls
		// see the updated rows.
		AppTestSupport.waitFor(() -> text.equals(row(list, 0).content) && !list.isLayoutRequested());
	}

	private static void delete(BaseActivity talk, ListView list, int position) throws Exception {
		int rows = shown(list);
		View delete = list.getChildAt(position).findViewById(R.id.comment_delete);
		// The row must show its delete button before it is clicked.
		assertEquals(View.VISIBLE, delete.getVisibility());
		delete.performClick();
		AppTestSupport.waitFor(() -> {
			shadowOf(talk.getMainLooper()).idleFor(Duration.ofMillis(600));
			return shown(list) == rows - 1;
		});
	}

	@Test
	public void commentersPageOpensFromTheirPicture() throws Exception {
		BaseActivity talk = AppTestSupport.screen(home, "Apple talk");
		ListView list = list(talk);
		AppTestSupport.waitFor(() -> list.getChildCount() > 1);
		list.getChildAt(0).findViewById(R.id.comment_avatar).performClick();
		// The commenter's user id, 21, goes out as hpUid.
		AppTestSupport.waitFor(() -> server.requests.stream().anyMatch(request -> request.contains("hpUid=21")));
	}

	@Test
	public void evaluationTakesTextAndPickedPhotosAndFinishesTheOrder() throws Exception {
		// Storage is marked mounted and two copies of the app icon are put in the public Pictures
		// folder to be picked.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		File folder = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
		folder.mkdirs();
		for (String name : new String[] { "a.png", "b.png" }) {
			Files.copy(new File("src/main/res/drawable/icon.png").toPath(), new File(folder, name).toPath(),
					StandardCopyOption.REPLACE_EXISTING);
		}
		BaseActivity review = AppTestSupport.screen(home, "Review apples");
		EditText text = review.findViewById(R.id.evaluation_input);
		// Input stops at 140 characters, leaving the counter at 0.
		text.setText("y".repeat(150));
		assertEquals(140, text.length());
		assertEquals("0 characters left", ((TextView) review.findViewById(R.id.evaluation_count)).getText().toString());
		text.setText("Crisp and sweet.");
		review.findViewById(R.id.evaluation_single_pic).performClick();
		// The picker is built from this intent and its result returned to the review screen by
		// hand.
		Intent pickerIntent = shadowOf(review).getNextStartedActivityForResult().intent;
		BaseActivity picker = Robolectric.buildActivity(BaseActivity.class, pickerIntent).setup().get();
		GridView grid = picker.findViewById(R.id.album_grid);
		// Three tiles: 0 opens the camera, 1 and 2 are the copied pictures; the counter shows
		// chosen/9.
		AppTestSupport.waitFor(() -> grid.getChildCount() == 3);
		grid.getChildAt(1).performClick();
		grid.getChildAt(2).performClick();
		TextView count = picker.findViewById(R.id.album_count);
		assertEquals("2/9", count.getText().toString());
		GridView chosen = picker.findViewById(R.id.album_chosen);
		AppTestSupport.waitFor(() -> chosen.getChildCount() == 2
				&& ((ImageView) chosen.getChildAt(1).findViewById(R.id.weshop_upload_item_img)).getDrawable() != null);
		// Tapping a chosen thumbnail drops it, taking 2/9 to 1/9; the wait above lets its image
		// load first.
		chosen.getChildAt(1).performClick();
		assertEquals("1/9", count.getText().toString());
		grid.getChildAt(0).performClick();
		// The test copies a picture to the EXTRA_OUTPUT Uri before returning RESULT_OK; the photo
		// is then chosen too, back to 2/9.
		Intent camera = shadowOf(picker).getNextStartedActivityForResult().intent;
		Uri photo = camera.getParcelableExtra(android.provider.MediaStore.EXTRA_OUTPUT);
		Files.copy(new File("src/main/res/drawable/icon.png").toPath(), new File(photo.getPath()).toPath(),
				StandardCopyOption.REPLACE_EXISTING);
		shadowOf(picker).receiveResult(camera, Activity.RESULT_OK, null);
		assertEquals("2/9", count.getText().toString());
		picker.findViewById(R.id.album_done).performClick();
		assertEquals(50000, shadowOf(picker).getResultCode());
		// Images are counted from here: receiving the picker's result uploads both pictures, and
		// submit is allowed once they are in.
		int pictures = server.images.size();
		shadowOf(review).receiveResult(pickerIntent, 50000, shadowOf(picker).getResultIntent());
		AppTestSupport.waitFor(() -> server.images.size() == pictures + 2
				&& WeShopEvaluationView.canSubmit((WeShopEvaluationView) review.getHostedView()));
		GridView pics = review.findViewById(R.id.evaluation_pics);
		// Position 2 follows the two pictures and reopens the picker with the current choice;
		// dropping one there uploads nothing, as the unchanged count shows.
		pics.getAdapter().getView(2, null, pics).performClick();
		Intent again = shadowOf(review).getNextStartedActivityForResult().intent;
		BaseActivity second = Robolectric.buildActivity(BaseActivity.class, again).setup().get();
		GridView strip = second.findViewById(R.id.album_chosen);
		AppTestSupport.waitFor(() -> strip.getChildCount() == 2);
		strip.getChildAt(1).performClick();
		second.findViewById(R.id.album_done).performClick();
		shadowOf(review).receiveResult(again, 50000, shadowOf(second).getResultIntent());
		AppTestSupport.waitFor(() -> WeShopEvaluationView.canSubmit((WeShopEvaluationView) review.getHostedView()));
		assertEquals(pictures + 2, server.images.size());
		// Submit finishes the screen, marks order 5 Finished and stores the text with the one
		// picture still chosen.
		review.findViewById(R.id.evaluation_submit).performClick();
		AppTestSupport.waitFor(review::isFinishing);
		assertEquals(60235, shadowOf(review).getResultCode());
		assertEquals("Finished", server.orders.get("5").getString("State"));
		JSONObject kept = server.comments.get(server.comments.size() - 1);
		assertEquals("Crisp and sweet.", kept.getString("Content"));
		assertEquals(1, kept.getJSONArray("Pictures").length());
	}
}
