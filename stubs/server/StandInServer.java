/*
 * Stand-in for the app's server, which is the maker's and can't be had here. A small HTTP server on
 * the JDK's com.sun.net.httpserver, listening at the address of the app's server_url setting. Its
 * state (module pages, action groups, push settings) is held in memory, seeded from data.json beside
 * this file, and each path the app requests is answered by working on that state.
 */
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONObject;

public final class StandInServer {
	private static StandInServer running;

	private final JSONObject modules;
	private final JSONObject groups;
	/** Module pages whose loading fails (the server answers 500). */
	public final Set<String> failingPages = ConcurrentHashMap.newKeySet();
	/** Push notifications on or off, by login string. */
	public final Map<String, Boolean> push = new ConcurrentHashMap<>();
	/** Every request received, path and query. */
	public final List<String> requests = Collections.synchronizedList(new ArrayList<>());

	/** Starts the server on port once; later calls return the running one. */
	public static synchronized StandInServer start(int port) throws Exception {
		if (running == null) {
			running = new StandInServer(port);
		}
		return running;
	}

	private StandInServer(int port) throws Exception {
		JSONObject data = new JSONObject(new String(Files.readAllBytes(Paths.get("stubs/server/data.json")),
				StandardCharsets.UTF_8));
		modules = data.getJSONObject("modules");
		groups = data.getJSONObject("groups");
		JSONArray failing = data.getJSONArray("failing");
		for (int i = 0; i < failing.length(); i++) {
			failingPages.add(failing.getString(i));
		}
		HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		http.createContext("/", this::handle);
		http.start();
	}

	private void handle(HttpExchange exchange) throws IOException {
		String query = exchange.getRequestURI().getRawQuery();
		String path = exchange.getRequestURI().getPath();
		requests.add(path + "?" + query);
		Map<String, String> params = parse(query);
		String login = params.getOrDefault("LoginStr", "");
		JSONObject answer;
		try {
			if (path.equals("/api/ModulePage.aspx")) {
				answer = modulePage(params.getOrDefault("ApiName", ""), params, login);
			} else if (path.equals("/utility/ActionItems.aspx")) {
				answer = actionGroup(params.getOrDefault("ID", ""));
			} else {
				answer = null;
			}
		} catch (Exception e) {
			throw new IOException(e);
		}
		byte[] body = answer == null ? new byte[0] : answer.toString().getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
		exchange.sendResponseHeaders(answer == null ? (path.equals("/api/ModulePage.aspx") ? 500 : 404) : 200,
				body.length == 0 ? -1 : body.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(body);
		}
	}

	private JSONObject modulePage(String name, Map<String, String> params, String login) throws Exception {
		if (failingPages.contains(name)) {
			return null;
		}
		if (name.equals("push")) {
			boolean enable = "1".equals(params.get("Enable"));
			push.put(login, enable);
			return new JSONObject().put("StatusInfo", status(true, ""))
					.put("Html", "<p>Push notifications are " + (enable ? "on" : "off") + ".</p>");
		}
		if (modules.has(name)) {
			return modules.getJSONObject(name);
		}
		return new JSONObject().put("StatusInfo", status(false, "There is no page " + name + "."));
	}

	private JSONObject actionGroup(String id) throws Exception {
		if (!groups.has(id)) {
			return new JSONObject().put("StatusInfo", status(false, "There is no action group " + id + "."));
		}
		JSONObject group = groups.getJSONObject(id);
		return new JSONObject().put("StatusInfo",
				status(true, group.getString("Title")).put("Actions", group.getJSONArray("Actions")));
	}

	private static JSONObject status(boolean success, String message) throws Exception {
		return new JSONObject().put("Success", success).put("Message", message);
	}

	private static Map<String, String> parse(String query) {
		Map<String, String> params = new HashMap<>();
		for (String pair : query == null ? new String[0] : query.split("&")) {
			int eq = pair.indexOf('=');
			if (eq > 0) {
				params.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
						URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
			}
		}
		return params;
	}
}
