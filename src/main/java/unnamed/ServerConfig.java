package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.Uri;

import cn.zhui.client3298892.R;

/**
 * Where the app's server is and what every request carries.
 */
public final class ServerConfig {
	public static String pageExtension = "aspx";
	public static String loginString = "";

	/** The server's address: the given one, or the app's setting when it is empty. */
	public static String getServerUrl(Context context, String server) {
		if (server == null || server.equals("")) {
			return context.getString(R.string.server_url);
		}
		return server;
	}

	/** The login string and the app's version, which the server compares with its newest. */
	public static String getCommonParams(Context context) {
		String version;
		try {
			version = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			version = "";
		}
		return "&LoginStr=" + Uri.encode(loginString) + "&Version=" + Uri.encode(version);
	}
}
