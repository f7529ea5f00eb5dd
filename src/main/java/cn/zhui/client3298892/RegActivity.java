/*
 * Inflates the register form into the base container. On confirm it trims both fields and builds
 * the UserReg URL with the encoded name, password and common parameters. A new thread sends the
 * request, and the outcome is posted back to the main handler as a toast. The screen finishes only
 * when the server reports success.
 */
package cn.zhui.client3298892;

import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Toast;

import unnamed.ApiClient;
import unnamed.ApiResponse;
import unnamed.HttpClient;
import unnamed.ServerConfig;

/**
 * Registers a new account with a user name and password; the user then logs in with it.
 */
public final class RegActivity extends BaseActivity implements View.OnClickListener {
	private final Handler handler = new Handler(Looper.getMainLooper());
	private EditText userName;
	private EditText password;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ViewGroup form = (ViewGroup) getLayoutInflater().inflate(R.layout.register, null);
		((ViewGroup) findViewById(R.id.container)).addView(form);
		userName = (EditText) form.findViewById(R.id.reg_username);
		password = (EditText) form.findViewById(R.id.reg_password);
		form.findViewById(R.id.reg_confirm).setOnClickListener(this);
		setTitleBar(getString(R.string.register), null);
	}

	/** Sends the new account, off the UI thread; an empty field sends nothing. */
	public void onClick(View v) {
		String user = userName.getText().toString().trim();
		String pass = password.getText().toString().trim();
		// Both fields must be non-empty after trimming; otherwise the click does nothing and shows
		// no message.
		if (user.equals("") || pass.equals("")) {
			return;
		}
		// Uri.encode escapes characters that would break the query: "a b&c" becomes "a%20b%26c".
		final String url = ServerConfig.getServerUrl(this, "") + "/passport/UserReg." + ServerConfig.pageExtension + "?u="
				+ Uri.encode(user) + "&p=" + Uri.encode(pass) + ServerConfig.getCommonParams(this);
		new Thread(new Runnable() {
			public void run() {
				ApiResponse answer = null;
				try {
					// Any exception leaves answer null, which shows as the network error toast.
					answer = new ApiResponse(HttpClient.request(RegActivity.this, url, 0, false, true));
				} catch (Exception e) {
					ApiClient.logError("RegActivity", "register failed", e);
				}
				// Copied into a final local so the posted runnable can capture it.
				final ApiResponse response = answer;
				handler.post(new Runnable() {
					public void run() {
						Toast.makeText(RegActivity.this, response == null ? getString(R.string.networkError)
								: response.status.message, Toast.LENGTH_LONG).show();
						// On failure the screen stays open, showing the server's message.
						if (response != null && response.status.success) {
							finish();
						}
					}
				});
			}
		}).start();
	}
}
