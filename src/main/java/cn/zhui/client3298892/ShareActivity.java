/*
 * Shows the "Title" extra and the article link built from the ActionItem extra. On the button
 * press it sends both as plain text through the system chooser.
 */
package cn.zhui.client3298892;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import unnamed.ActionItem;
import unnamed.ApiClient;

/**
 * Shows what is about to be shared, an article's title and link, and hands it to the system's
 * share.
 */
public final class ShareActivity extends Activity implements View.OnClickListener {
	private String text;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.share);
		ActionItem item = (ActionItem) getIntent().getSerializableExtra("ActionItem");
		String title = getIntent().getStringExtra("Title");
		String link = ApiClient.getArticleUrl(this, item);
		((TextView) findViewById(R.id.title)).setText(title);
		((TextView) findViewById(R.id.link)).setText(link);
		findViewById(R.id.share_button).setOnClickListener(this);
		// Joined by one space; a missing title becomes the text "null".
		text = title + " " + link;
	}

	public void onClick(View v) {
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("text/plain");
		intent.putExtra(Intent.EXTRA_TEXT, text);
		// The chooser asks for an app on every share, titled with the menu_share string.
		startActivity(Intent.createChooser(intent, getString(R.string.menu_share)));
	}
}
