package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.SystemClock;

import org.json.JSONObject;

/**
 * HTTP GET against the app's server, with a memory cache for answers that may be reused.
 */
public final class HttpClient {
	private static final HashMap<String, String> cache = new HashMap<String, String>();
	private static final HashMap<String, Long> cacheTimes = new HashMap<String, Long>();

	/**
	 * Returns the body of url. With useCache, an answer younger than cacheSeconds is taken from the
	 * cache.
	 */
	public static String request(Context context, String url, int cacheSeconds, boolean useCache,
			boolean flag) throws IOException {
		synchronized (cache) {
			Long time = cacheTimes.get(url);
			if (useCache && time != null && SystemClock.elapsedRealtime() - time < cacheSeconds * 1000L) {
				return cache.get(url);
			}
		}
		String body = new String(fetch(url), "UTF-8");
		if (useCache && cacheSeconds > 0) {
			synchronized (cache) {
				cache.put(url, body);
				cacheTimes.put(url, SystemClock.elapsedRealtime());
			}
		}
		return body;
	}

	/** The body of url, as JSON. */
	public static JSONObject getJson(Context context, String url, int cacheSeconds, boolean useCache, boolean flag)
			throws Exception {
		return new JSONObject(request(context, url, cacheSeconds, useCache, flag));
	}

	/** Posts body, form-encoded, to url and returns the answer's body. */
	public static String post(Context context, String url, String body) throws IOException {
		HttpURLConnection connection = open(url);
		connection.setDoOutput(true);
		connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=utf-8");
		OutputStream out = connection.getOutputStream();
		out.write(body.getBytes("UTF-8"));
		out.close();
		return new String(read(connection, url), "UTF-8");
	}

	/** The picture at url: a whole address, a path on the server, or a file on this device. */
	public static Bitmap getBitmap(Context context, String url) throws IOException {
		if (new File(url).isFile()) {
			return BitmapFactory.decodeFile(url);
		}
		byte[] data = fetch(url.startsWith("/") ? ServerConfig.getServerUrl(context, "") + url : url);
		return BitmapFactory.decodeByteArray(data, 0, data.length);
	}

	private static byte[] fetch(String url) throws IOException {
		return read(open(url), url);
	}

	private static HttpURLConnection open(String url) throws IOException {
		HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
		connection.setConnectTimeout(15000);
		connection.setReadTimeout(30000);
		return connection;
	}

	private static byte[] read(HttpURLConnection connection, String url) throws IOException {
		try {
			if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
				throw new IOException("HTTP " + connection.getResponseCode() + " " + url);
			}
			InputStream in = connection.getInputStream();
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[8192];
			for (int n; (n = in.read(buffer)) > 0;) {
				out.write(buffer, 0, n);
			}
			return out.toByteArray();
		} finally {
			connection.disconnect();
		}
	}
}
