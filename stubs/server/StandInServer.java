/*
 * Stand-in for the app's server, which is the maker's and can't be had here. A small HTTP server on
 * the JDK's com.sun.net.httpserver, listening at the address of the app's server_url setting. Its
 * state (module pages, action groups, push settings, forms and what was sent with them, catalogues,
 * images, the newest app version, accounts and their sessions by login string, messages waiting for each login, web
 * apps, articles, lists, goods, pages in HTML, the messages sent to users, personal centres, shops, their items and
 * the comments on them, pictures sent, orders, shops near by, friends' posts, cities and the freight to each, receiver addresses, coupons, carts, orders' parcels, SMS login codes) is held in memory, seeded from data.json beside this file, and each path the app requests
 * is answered by working on that state.
 */
import java.io.IOException;
import java.io.OutputStream;
import java.lang.module.ModuleDescriptor;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONObject;

public final class StandInServer {
	private static StandInServer running;

	private final JSONObject modules;
	private final JSONObject groups;
	private final JSONObject forms;
	private final JSONObject catalogs;
	private final JSONObject webapps;
	private final JSONObject articles;
	private final JSONObject lists;
	/** Lists of goods by ListID. */
	private final JSONObject goods;
	private final JSONObject pages;
	private int shakes;
	/** Shops by id: Name, OwnerUid, ContactUid, Phone, pictures, Goods (item ids), Delivery (ways and prices), MaxCount. */
	public final JSONObject shops;
	/** Personal centres by user id: AvatarUrl, IconUrl, Backgrounds, Fans and Follows. */
	private final JSONObject homes;
	/** The express freight to each city, by city id. */
	private final JSONObject freight;
	private final JSONObject items;
	private final JSONObject nearby;
	private final JSONArray dynamics;
	private final JSONObject cities;
	/** Receiver addresses by login name: Id, Province, City, District, Address, PostCode, ReceiverName, MobileNumber, IsDefault. */
	public final Map<String, List<JSONObject>> receivers = new ConcurrentHashMap<>();
	private int receiverIds = 100;
	/** Coupons by login name; one sent to the user waits with its RecordId until accepted (RecordId 0) or rejected. */
	public final Map<String, List<JSONObject>> coupons = new ConcurrentHashMap<>();
	private final JSONArray offers;
	private final JSONObject couponCodes;
	/** Carts by login name: the lines ItemID, Sku, Count and Date. */
	public final Map<String, List<JSONObject>> carts = new ConcurrentHashMap<>();
	private int orderIds = 100;
	/** The SMS login codes sent, by phone number. */
	public final Map<String, String> phoneCodes = new ConcurrentHashMap<>();
	private final java.util.Random random = new java.util.Random();
	/** The public key of the Alipay plug-in stand-in, which checks its answers. */
	private final String payKey;
	/** Orders by id: Owner (login name), State, ItemID, Delivery and PayMethod. */
	public final Map<String, JSONObject> orders = new ConcurrentHashMap<>();
	/**
	 * Comments on items: CommentId, ItemId, UserId, Author (login name), UserName, AvatarUrl, Time,
	 * Content, ReplyId (the writer, whom an answer goes to) and AnswersUserId (the user the comment
	 * answers).
	 */
	public final List<JSONObject> comments = new java.util.concurrent.CopyOnWriteArrayList<>();
	private int commentIds = 100;
	/** Lists that answer that they are closed, with the actions they offer instead. */
	public final Set<String> closedLists = ConcurrentHashMap.newKeySet();
	/** Messages sent to users: From (login string), To, Text. */
	public final List<Map<String, String>> sentMessages = Collections.synchronizedList(new ArrayList<>());
	/** Requests for articles that asked past the cache (Refresh=1). */
	public int articleRefreshes;
	private int uploads;
	/** The newest version of the app, or null when there is none to offer. */
	public volatile JSONObject update;
	/** Accounts by login name: Password, UserName, UserId; HideAccount, Categories and Content (goods ids) of the user centre. */
	public final Map<String, JSONObject> accounts = new ConcurrentHashMap<>();
	/** The open sessions: the login name of each login string. */
	public final Map<String, String> sessions = new ConcurrentHashMap<>();
	private final Map<String, BlockingQueue<JSONObject>> messages = new ConcurrentHashMap<>();
	private int messageIds;
	/** Images by source id: the seeded ones and the attachments sent with forms. */
	public final Map<String, byte[]> images = new ConcurrentHashMap<>();
	/** The values of each form sent, with "ActionID" naming the form. */
	public final List<Map<String, String>> submissions = Collections.synchronizedList(new ArrayList<>());
	/** Module pages, and paths, whose loading fails (the server answers 500). */
	public final Set<String> failingPages = ConcurrentHashMap.newKeySet();
	/** Push notifications on or off, by login string. */
	public final Map<String, Boolean> push = new ConcurrentHashMap<>();
	/** Every request received, path and query. */
	public final List<String> requests = new java.util.concurrent.CopyOnWriteArrayList<>();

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
		forms = data.getJSONObject("forms");
		catalogs = data.getJSONObject("catalogs");
		webapps = data.getJSONObject("webapps");
		articles = data.getJSONObject("articles");
		lists = data.getJSONObject("lists");
		goods = data.getJSONObject("goods");
		pages = data.getJSONObject("pages");
		shops = data.getJSONObject("shops");
		homes = data.getJSONObject("homes");
		freight = data.getJSONObject("freight");
		items = data.getJSONObject("items");
		nearby = data.getJSONObject("nearby");
		dynamics = data.getJSONArray("dynamics");
		cities = data.getJSONObject("cities");
		offers = data.getJSONArray("offers");
		payKey = data.getString("payKey");
		couponCodes = data.getJSONObject("couponCodes");
		JSONObject filled = data.getJSONObject("carts");
		for (String name : filled.keySet()) {
			List<JSONObject> lines = Collections.synchronizedList(new ArrayList<>());
			for (int i = 0; i < filled.getJSONArray(name).length(); i++) {
				lines.add(filled.getJSONArray(name).getJSONObject(i));
			}
			carts.put(name, lines);
		}
		JSONObject held = data.getJSONObject("coupons");
		for (String name : held.keySet()) {
			List<JSONObject> kept = Collections.synchronizedList(new ArrayList<>());
			for (int i = 0; i < held.getJSONArray(name).length(); i++) {
				kept.add(held.getJSONArray(name).getJSONObject(i));
			}
			coupons.put(name, kept);
		}
		JSONObject saved = data.getJSONObject("receivers");
		for (String name : saved.keySet()) {
			List<JSONObject> kept = Collections.synchronizedList(new ArrayList<>());
			for (int i = 0; i < saved.getJSONArray(name).length(); i++) {
				kept.add(saved.getJSONArray(name).getJSONObject(i));
			}
			receivers.put(name, kept);
		}
		JSONObject ordered = data.getJSONObject("orders");
		for (String id : ordered.keySet()) {
			orders.put(id, ordered.getJSONObject(id));
		}
		JSONArray seeded = data.getJSONArray("comments");
		for (int i = 0; i < seeded.length(); i++) {
			comments.add(seeded.getJSONObject(i));
		}
		update = data.getJSONObject("update");
		JSONObject known = data.getJSONObject("accounts");
		for (String name : known.keySet()) {
			accounts.put(name, known.getJSONObject(name));
		}
		JSONObject open = data.getJSONObject("sessions");
		for (String session : open.keySet()) {
			sessions.put(session, open.getString(session));
		}
		JSONObject imageFiles = data.getJSONObject("images");
		for (String id : imageFiles.keySet()) {
			images.put(id, Files.readAllBytes(Paths.get(imageFiles.getString(id))));
		}
		HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		http.createContext("/", this::handle);
		http.setExecutor(Executors.newCachedThreadPool());
		http.start();
	}

	private void handle(HttpExchange exchange) throws IOException {
		String query = exchange.getRequestURI().getRawQuery();
		String path = exchange.getRequestURI().getPath();
		requests.add(path + "?" + query);
		Map<String, String> params = parse(query);
		String login = params.getOrDefault("LoginStr", "");
		String id = params.getOrDefault("SourceID", "");
		boolean failed = false;
		JSONObject answer = null;
		byte[] body = null;
		String type = "application/json; charset=utf-8";
		try {
			if (failingPages.contains(path)) {
				answer = null;
			} else if (path.equals("/api/ModulePage.aspx")) {
				answer = modulePage(params.getOrDefault("ApiName", ""), params, login);
			} else if (path.equals("/utility/ActionItems.aspx")) {
				answer = actionGroup(params.getOrDefault("ID", ""));
			} else if (path.equals("/action/Action.aspx")) {
				String form = params.getOrDefault("ActionID", "");
				answer = forms.has(form) ? new JSONObject(forms.getJSONObject(form).toString()).put("StatusInfo", status(true, ""))
						: new JSONObject().put("StatusInfo", status(false, "There is no form " + form + "."));
			} else if (path.equals("/action/Catalog.aspx")) {
				answer = catalog(params.getOrDefault("CataLogID", ""), params.getOrDefault("CataValue", ""));
			} else if (path.equals("/action/Submit.aspx")) {
				params.putAll(parse(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)));
				answer = submit(params);
			} else if (path.equals("/utility/Update.aspx")) {
				JSONObject newest = update;
				answer = newest == null || ModuleDescriptor.Version.parse(newest.getString("VersionNo"))
						.compareTo(ModuleDescriptor.Version.parse(params.getOrDefault("Version", "0"))) <= 0
						? new JSONObject().put("StatusInfo", status(false, "You have the newest version."))
						: new JSONObject(newest.toString()).put("StatusInfo", status(true, ""));
			} else if (path.equals("/weshop/login/WsUserLogout.aspx")) {
				answer = new JSONObject().put("StatusInfo", sessions.remove(login) != null ? status(true, "")
						: status(false, "You are not logged in."));
			} else if (path.equals("/weshop/upload/WsPicUpload.aspx")) {
				params.putAll(parse(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)));
				String picture = "pic" + (++uploads);
				images.put(picture, Base64.getDecoder().decode(params.getOrDefault("Picture", "")));
				answer = new JSONObject().put("StatusInfo", status(true, "")).put("Items",
						new JSONArray().put(new JSONObject().put("Id", picture)));
			} else if (path.equals("/weshop/order/WsOrderFinish.aspx")) {
				answer = finishOrder(params, sessions.getOrDefault(login, ""));
			} else if (path.startsWith("/weshop/shop/wsindex") || path.startsWith("/weshop/item/")) {
				answer = shop(path.substring(path.lastIndexOf('/') + 1), params, sessions.getOrDefault(login, ""));
			} else if (path.equals("/weshop/shoploc/wslocshops.aspx")) {
				answer = nearbyShops(params, "http://" + exchange.getRequestHeaders().getFirst("Host"));
			} else if (path.equals("/weshop/shoploc/wslocdetails.aspx")) {
				JSONObject shop = nearbyShop(params.getOrDefault("locId", ""), "http://" + exchange.getRequestHeaders().getFirst("Host"));
				answer = new JSONObject().put("StatusInfo", status(shop != null, shop != null ? "" : "There is no such shop."))
						.put("Detail", shop);
			} else if (path.equals("/weshop/friend/WsDynamics.aspx")) {
				answer = page(new JSONObject().put("StatusInfo", status(true, "")), dynamics, params, 20);
			} else if (path.equals("/api/MessageHistory.aspx")) {
				JSONArray history = new JSONArray();
				synchronized (sentMessages) {
					for (int i = sentMessages.size() - 1; i >= 0; i--) {
						if (sentMessages.get(i).get("From").equals(login)) {
							history.put(new JSONObject(sentMessages.get(i)));
						}
					}
				}
				answer = new JSONObject().put("StatusInfo", status(true, "")).put("Messages", history);
			} else if (path.equals("/weshop/user/WsCityList.aspx")) {
				JSONArray level = cities.optJSONArray(params.getOrDefault("ParentID", ""));
				answer = new JSONObject().put("StatusInfo", status(level != null, level != null ? "" : "There is no such place."))
						.put("Cities", level == null ? new JSONArray() : level).put("HasNextLevel", level != null && level.length() > 0);
			} else if (path.startsWith("/weshop/user/WsReceiver")) {
				answer = receiver(path.substring(23), params, sessions.getOrDefault(login, ""));
			} else if (path.startsWith("/weshop/login/WsUserLogin")) {
				answer = phoneLogin(path, params);
			} else if (path.equals("/weshop/order/wsordernumber.aspx")) {
				answer = orderCounts(sessions.getOrDefault(login, ""));
			} else if (path.startsWith("/weshop/user/WsUserInfo") || path.startsWith("/weshop/user/WsHome")) {
				answer = userCentre(path, params, sessions.getOrDefault(login, ""), "http://" + exchange.getRequestHeaders().getFirst("Host"));
			} else if (path.startsWith("/pay/")) {
				answer = pay(path, params, sessions.getOrDefault(login, ""), "http://" + exchange.getRequestHeaders().getFirst("Host"));
			} else if (path.startsWith("/weshop/order/Ws") && !path.equals("/weshop/order/WsOrderFinish.aspx")) {
				answer = order(path.substring(14, path.indexOf('.')), params, sessions.getOrDefault(login, ""),
						"http://" + exchange.getRequestHeaders().getFirst("Host"));
			} else if (path.startsWith("/weshop/coupon/")) {
				answer = coupon(path.substring(15), params, sessions.getOrDefault(login, ""));
			} else if (path.startsWith("/passport/")) {
				answer = passport(path.substring(10), params, login);
			} else if (path.equals("/utility/CheckNew.aspx")) {
				answer = newMessages(login, "1".equals(params.get("Wait")));
			} else if (path.equals("/api/HtmlMode.aspx")) {
				JSONObject app = webapps.optJSONObject(params.getOrDefault("ApiName", ""));
				String here = "http://" + exchange.getRequestHeaders().getFirst("Host");
				answer = app == null ? new JSONObject().put("StatusInfo", status(false, "There is no such web app."))
						: new JSONObject(app.toString()).put("Url", here + app.getString("Url"))
								.put("IconUrl", app.getString("IconUrl").isEmpty() ? "" : here + app.getString("IconUrl"))
								.put("StatusInfo", status(true, ""));
			} else if (path.equals("/api/List.aspx")) {
				answer = list(params);
			} else if (path.equals("/api/GoodsList.aspx")) {
				JSONArray list = goods.optJSONArray(params.getOrDefault("ListID", ""));
				answer = list == null ? new JSONObject().put("StatusInfo", status(false, "There is no such list of goods."))
						: page(new JSONObject().put("StatusInfo", status(true, "")), list, params, 20)
								.put("PageIndex", Integer.parseInt(params.get("Page")));
			} else if (path.equals("/api/Page.aspx")) {
				String html = pages.has(params.getOrDefault("ApiName", ""))
						? pages.getJSONObject(params.get("ApiName")).optString(params.getOrDefault("ID", ""), null) : null;
				answer = new JSONObject().put("StatusInfo", status(html != null, html != null ? "" : "There is no such page."))
						.put("Html", html == null ? "" : html);
			} else if (path.equals("/api/SendMessage.aspx")) {
				String text = params.getOrDefault("Text", "");
				if (!text.isEmpty()) {
					sentMessages.add(Map.of("From", login, "To", params.getOrDefault("ToUID", ""), "Text", text));
				}
				answer = new JSONObject().put("StatusInfo",
						status(!text.isEmpty(), text.isEmpty() ? "Write a message first." : "Your message was sent."));
			} else if (path.equals("/api/ContentShow.aspx")) {
				answer = article(params);
			} else if (path.equals("/utility/ImageRemove.aspx")) {
				answer = new JSONObject().put("StatusInfo", images.remove(id) != null ? status(true, "The image was removed.")
						: status(false, "There is no image " + id + "."));
			} else {
				answer = null;
				if (path.equals("/utility/Image.aspx")) {
					body = images.get(id);
					type = "image/png";
				} else if (webPage(path) != null) {
					body = webPage(path).getBytes(StandardCharsets.UTF_8);
					type = "text/html; charset=utf-8";
				} else if (path.equals("/content/Article.aspx") && articles.has(params.getOrDefault("ID", ""))) {
					JSONArray pages = articles.getJSONObject(params.get("ID")).getJSONArray("Pages");
					StringBuilder html = new StringBuilder();
					for (int i = 0; i < pages.length(); i++) {
						html.append(pages.getString(i));
					}
					body = html.toString().getBytes(StandardCharsets.UTF_8);
					type = "text/html; charset=utf-8";
				} else if (path.equals("/weshop/shoploc/wslocpage.aspx") && nearbyShop(params.getOrDefault("locId", ""), "") != null) {
					JSONObject shop = nearbyShop(params.get("locId"), "");
					body = ("<html><body><h3>" + shop.getString("Name") + "</h3><p>" + shop.getString("Summary") + "</p></body></html>")
							.getBytes(StandardCharsets.UTF_8);
					type = "text/html; charset=utf-8";
				} else if (path.equals("/utility/StaticMap.aspx")) {
					// the stand-in has no map tiles: every map picture is the shop's picture
					body = images.get("shop");
					type = "image/png";
				} else if (path.equals("/media/Play.aspx")) {
					body = silence();
					type = "audio/wav";
				} else if (path.equals("/utility/ImageView.aspx") && images.containsKey(id)) {
					body = ("<html><body><img src=\"Image.aspx?SourceID=" + id + "\"></body></html>").getBytes(StandardCharsets.UTF_8);
					type = "text/html; charset=utf-8";
				}
			}
		} catch (Exception e) {
			// a request the stand-in can't serve is answered 500 at once, not left to time out
			e.printStackTrace();
			answer = null;
			body = null;
			failed = true;
		}
		if (answer != null) {
			body = answer.toString().getBytes(StandardCharsets.UTF_8);
		}
		exchange.getResponseHeaders().set("Content-Type", type);
		exchange.sendResponseHeaders(body != null ? 200 : failed || path.equals("/api/ModulePage.aspx") || failingPages.contains(path) ? 500 : 404,
				body == null || body.length == 0 ? -1 : body.length);
		body = body == null ? new byte[0] : body;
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
		if (name.equals("placeorder")) {
			JSONObject form = order("WsOrderSubmit", params, sessions.getOrDefault(login, ""), "");
			if (!form.getJSONObject("StatusInfo").getBoolean("Success")) {
				return form;
			}
			String id = String.valueOf(++orderIds);
			orders.put(id, new JSONObject().put("Owner", sessions.get(login)).put("State", "Unpaid").put("ItemID", params.get("ItemID"))
					.put("Count", form.getInt("Quantity")).put("Total", form.getString("Total"))
					.put("Delivery", form.getJSONObject("Delivery").getJSONObject("Selected").getString("Title")));
			return new JSONObject().put("StatusInfo", status(true, "")).put("Html",
					"<p>Your order " + id + " is placed: \u00a5" + form.getString("Total") + ".</p>");
		}
		JSONObject order = orders.get(params.getOrDefault("OID", ""));
		String[] move = { "confirmreceipt", "Shipped", "Received", "cancelorder", "Unpaid", "Cancelled", "refund", "", "Refund asked" };
		for (int i = 0; i < move.length; i += 3) {
			if (name.equals(move[i])) {
				boolean moved = order != null && order.getString("Owner").equals(sessions.getOrDefault(login, ""))
						&& (move[i + 1].isEmpty() || order.getString("State").equals(move[i + 1]));
				if (moved) {
					order.put("State", move[i + 2]);
				}
				return new JSONObject().put("StatusInfo", status(moved, moved ? "" : "The order can't be changed so."))
						.put("Html", "<p>Order " + params.get("OID") + ": " + (moved ? move[i + 2] : "unchanged") + ".</p>");
			}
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

	/** The start page of the web app whose Url is path; null when there is none. */
	private String webPage(String path) throws Exception {
		for (String name : webapps.keySet()) {
			if (webapps.getJSONObject(name).getString("Url").equals(path)) {
				return webapps.getJSONObject(name).getString("Page");
			}
		}
		return null;
	}

	/**
	 * Accounts: UserLogin opens a session for a right password, UserReg makes an account, and for the
	 * account of session, UserPswEdit changes the password (the old one must be right) and
	 * UserNameEdit the login and user names.
	 */
	private synchronized JSONObject passport(String request, Map<String, String> params, String session)
			throws Exception {
		String name = params.getOrDefault("u", "");
		JSONObject account = accounts.get(request.startsWith("UserLogin") || request.startsWith("UserReg") ? name
				: sessions.getOrDefault(session, ""));
		JSONObject answer = new JSONObject();
		if (request.startsWith("UserLogin")) {
			if (account == null || !account.getString("Password").equals(params.get("p"))) {
				return answer.put("StatusInfo", status(false, "The user name or the password is wrong."));
			}
			String loginString = "session-" + name + "-" + (sessions.size() + 1);
			sessions.put(loginString, name);
			return answer.put("StatusInfo", status(true, "")).put("LoginStr", loginString).put("UserInfo",
					new JSONObject().put("UserId", account.getString("UserId")).put("Name", account.getString("UserName")));
		}
		if (request.startsWith("UserReg")) {
			if (account != null) {
				return answer.put("StatusInfo", status(false, "The user name " + name + " is taken."));
			}
			accounts.put(name, new JSONObject().put("Password", params.getOrDefault("p", "")).put("UserName", name)
					.put("UserId", String.valueOf(accounts.size() + 1)));
			return answer.put("StatusInfo", status(true, "Welcome, " + name + ". You can log in now."));
		}
		if (account == null) {
			return answer.put("StatusInfo", status(false, "You are not logged in."));
		}
		if (request.startsWith("UserPswEdit")) {
			if (!account.getString("Password").equals(params.get("OldPassWord"))) {
				return answer.put("StatusInfo", status(false, "The old password is wrong."));
			}
			account.put("Password", params.getOrDefault("NewPassWord", ""));
			return answer.put("StatusInfo", status(true, "Your password is changed."));
		}
		String newName = params.getOrDefault("LoginName", "");
		if (newName.isEmpty() || accounts.containsKey(newName) && accounts.get(newName) != account) {
			return answer.put("StatusInfo", status(false, "That login name can't be had."));
		}
		accounts.remove(sessions.get(session));
		accounts.put(newName, account.put("UserName", params.getOrDefault("UserName", newName)));
		sessions.put(session, newName);
		return answer.put("StatusInfo", status(true, "Your names are changed."));
	}

	/**
	 * A shop's home (wsindex), an item in detail with its latest comments (WsItemDetail), an item's
	 * pictures (WsItemPictures), and commenting as user (WsCommentAdd, WsCommentDelete of one's own).
	 */
	private JSONObject shop(String request, Map<String, String> params, String user) throws Exception {
		JSONObject answer = new JSONObject().put("StatusInfo", status(true, ""));
		String itemId = params.getOrDefault("ItemID", "");
		if (request.startsWith("wsindex")) {
			JSONObject shop = shops.optJSONObject(params.getOrDefault("shopId", ""));
			if (shop == null) {
				return answer.put("StatusInfo", status(false, "There is no such shop."));
			}
			JSONArray goods = new JSONArray();
			for (int i = 0; i < shop.getJSONArray("Goods").length(); i++) {
				goods.put(goods(shop.getJSONArray("Goods").getString(i)));
			}
			return answer.put("Name", shop.getString("Name")).put("Goods", goods);
		}
		if (request.startsWith("WsCommentList")) {
			if (params.containsKey("self") && user.isEmpty()) {
				return answer.put("StatusInfo", status(false, "Log in to see your own comments."));
			}
			JSONArray list = new JSONArray();
			for (int i = comments.size() - 1; i >= 0; i--) {
				JSONObject comment = comments.get(i);
				if (comment.getString("ItemId").equals(itemId) && (!params.containsKey("self") || comment.getString("Author").equals(user))) {
					list.put(shown(comment, user));
				}
			}
			return page(answer, list, params, 20).put("Page", Integer.parseInt(params.getOrDefault("Page", "1")))
					.put("Comments", page(new JSONObject(), list, params, 20).getJSONArray("Items"));
		}
		if (request.startsWith("WsCommentApproval")) {
			for (JSONObject comment : comments) {
				if (String.valueOf(comment.getLong("CommentId")).equals(params.get("commentId"))) {
					comment.put("ApprovalCount", comment.optInt("ApprovalCount") + 1);
					return answer.put("StatusInfo", status(true, "Thanks for your like."));
				}
			}
			return answer.put("StatusInfo", status(false, "There is no such comment."));
		}
		if (request.startsWith("WsCommentAdd")) {
			String text = params.getOrDefault("Text", "").trim();
			JSONObject account = accounts.get(user);
			if (account == null || text.isEmpty()) {
				return answer.put("StatusInfo", status(false, account == null ? "Log in to comment." : "Write a comment first."));
			}
			JSONObject comment = new JSONObject().put("CommentId", ++commentIds).put("ItemId", itemId)
					.put("AvatarUrl", account.optString("AvatarUrl"))
					.put("UserId", Long.parseLong(account.getString("UserId"))).put("Author", user)
					.put("UserName", account.getString("UserName")).put("Time", java.time.LocalDate.now().toString()).put("Content", text)
					.put("ReplyId", Long.parseLong(account.getString("UserId")))
					.put("AnswersUserId", Long.parseLong(params.getOrDefault("ReplyUserID", "0")));
			JSONArray pictures = new JSONArray();
			for (String picture : params.getOrDefault("PicIds", "").split(",")) {
				if (!picture.isEmpty()) {
					pictures.put("/utility/Image.aspx?SourceID=" + picture);
				}
			}
			comments.add(comment.put("Pictures", pictures));
			return answer.put("StatusInfo", status(true, "Your comment is kept.")).put("Comment", shown(comment, user));
		}
		if (request.startsWith("WsCommentDelete")) {
			for (JSONObject comment : new ArrayList<>(comments)) {
				if (String.valueOf(comment.getLong("CommentId")).equals(params.get("commentId"))) {
					if (!comment.getString("Author").equals(user)) {
						break;
					}
					comments.remove(comment);
					return answer;
				}
			}
			return answer.put("StatusInfo", status(false, "You can only delete your own comments."));
		}
		JSONObject item = items.optJSONObject(itemId);
		if (item == null) {
			return answer.put("StatusInfo", status(false, "There is no such item."));
		}
		if (request.startsWith("WsItemPictures")) {
			return answer.put("Pictures", item.getJSONArray("Pictures"));
		}
		JSONObject shop = shops.getJSONObject(item.getString("Shop"));
		JSONArray featured = new JSONArray();
		for (int i = 0; i < item.getJSONArray("Featured").length(); i++) {
			String id = item.getJSONArray("Featured").getString(i);
			featured.put(new JSONObject().put("Title", items.getJSONObject(id).getString("Title"))
					.put("Action", goods(id).getJSONObject("Action")));
		}
		JSONArray latest = new JSONArray();
		for (int i = comments.size() - 1; i >= 0 && latest.length() < 3; i--) {
			if (comments.get(i).getString("ItemId").equals(itemId)) {
				latest.put(shown(comments.get(i), user));
			}
		}
		return answer.put("ItemId", itemId).put("Title", item.getString("Title")).put("Text", item.getString("Text"))
				.put("Price", item.getString("Price")).put("Pictures", item.getJSONArray("Pictures"))
				.put("Skus", item.getJSONArray("Skus")).put("Photos", item.getJSONArray("Photos")).put("Items", featured)
				.put("Comments", latest).put("BuyAction", new JSONObject().put("ActionParam", "&ItemID=" + itemId))
				.put("Shop", new JSONObject(shop.toString()).put("ShopId", item.getString("Shop")).put("PhoneAction",
						new JSONObject().put("ActionType", 292).put("ActionParam", shop.getString("Phone"))));
	}

	/** Finishes user's order OrderID: its evaluation (msg, PicIds) is kept as a comment on the item. */
	private JSONObject finishOrder(Map<String, String> params, String user) throws Exception {
		JSONObject order = orders.get(params.getOrDefault("OrderID", ""));
		if (order == null || !order.getString("Owner").equals(user)) {
			return new JSONObject().put("StatusInfo", status(false, "There is no such order of yours."));
		}
		params.put("ItemID", order.getString("ItemID"));
		params.put("Text", params.getOrDefault("msg", ""));
		JSONObject kept = shop("WsCommentAdd", params, user);
		if (kept.getJSONObject("StatusInfo").getBoolean("Success")) {
			order.put("State", "Finished");
		}
		return kept;
	}

	/** Item id as goods in a list: its first picture, title, price and the action that opens it. */
	private JSONObject goods(String id) throws Exception {
		JSONObject item = items.getJSONObject(id);
		return new JSONObject().put("Title", item.getString("Title")).put("Price", item.getString("Price"))
				.put("Images", new JSONArray().put(item.getJSONArray("Pictures").getString(0)))
				.put("Action", new JSONObject().put("Title", item.getString("Title")).put("ActionType", 200011)
						.put("ActionParam", "&ItemID=" + id));
	}

	/** A comment as user sees it: deletable when it is user's own. */
	private static JSONObject shown(JSONObject comment, String user) throws Exception {
		return new JSONObject(comment.toString()).put("Deletable", comment.getString("Author").equals(user));
	}

	/** Keeps a message for login until its app asks for new ones. */
	public void send(String login, String title, String content) throws Exception {
		synchronized (messages) {
			queue(login).add(new JSONObject().put("Id", ++messageIds).put("Title", title).put("Content", content));
		}
	}

	private BlockingQueue<JSONObject> queue(String login) {
		return messages.computeIfAbsent(login, key -> new LinkedBlockingQueue<>());
	}

	/** Hands over the messages waiting for login; with wait, waits up to 20 seconds for one. */
	private JSONObject newMessages(String login, boolean wait) throws Exception {
		JSONArray list = new JSONArray();
		JSONObject first = wait ? queue(login).poll(20, TimeUnit.SECONDS) : queue(login).poll();
		for (JSONObject message = first; message != null; message = queue(login).poll()) {
			list.put(message);
		}
		return new JSONObject().put("StatusInfo", status(true, "")).put("Messages", list);
	}

	/**
	 * A page of list ApiName (its categories, until one is chosen), narrowed to the rows whose Category
	 * or City the query names; with
	 * Shake=1, the next of its rows in turn.
	 */
	private JSONObject list(Map<String, String> params) throws Exception {
		String name = params.getOrDefault("ApiName", "");
		JSONObject list = lists.optJSONObject(name);
		if (list == null || closedLists.contains(name)) {
			return new JSONObject().put("StatusInfo", list == null ? status(false, "There is no list " + name + ".")
					: status(false, list.getString("Title") + " is closed.").put("Actions", list.optJSONArray("ClosedActions")));
		}
		JSONArray rows = new JSONArray();
		// a list of categories shows its rows once one is chosen
		boolean rowsShown = !list.has("Feeds") || params.containsKey("Category");
		JSONArray all = list.optJSONArray("Items") == null || !rowsShown ? new JSONArray() : list.getJSONArray("Items");
		for (int i = 0; i < all.length(); i++) {
			JSONObject row = all.getJSONObject(i);
			if (params.getOrDefault("Category", row.optString("Category")).equals(row.optString("Category"))
					&& params.getOrDefault("City", row.optString("City")).equals(row.optString("City"))) {
				rows.put(row);
			}
		}
		if ("1".equals(params.get("Shake"))) {
			rows = new JSONArray().put(rows.get(shakes++ % rows.length()));
		}
		JSONObject answer = new JSONObject().put("StatusInfo", status(true, "")).put("Title", list.getString("Title"))
				.put("Header", list.optJSONArray("Header")).put("Feeds", list.optJSONArray("Feeds"));
		return page(answer, rows, params, list.getInt("PageSize"));
	}

	/** Page Page of the shops near by in Category (0: all) whose names hold Keyword, with the categories. */
	private JSONObject nearbyShops(Map<String, String> params, String here) throws Exception {
		int category = Integer.parseInt(params.getOrDefault("Category", "0"));
		String keyword = params.getOrDefault("Keyword", "").toLowerCase();
		JSONArray all = nearby.getJSONArray("Shops");
		JSONArray found = new JSONArray();
		for (int i = 0; i < all.length(); i++) {
			JSONObject shop = all.getJSONObject(i);
			if ((category == 0 || shop.getInt("Category") == category) && shop.getString("Name").toLowerCase().contains(keyword)) {
				found.put(nearbyShop(String.valueOf(shop.getInt("Id")), here));
			}
		}
		return page(new JSONObject().put("StatusInfo", status(true, "")).put("Title", nearby.getString("Title"))
				.put("Categories", nearby.getJSONArray("Categories")), found, params, 10)
				.put("Page", Integer.parseInt(params.getOrDefault("Page", "1")));
	}

	/** Shop id near by, its picture and page at here; null when there is none. */
	private JSONObject nearbyShop(String id, String here) throws Exception {
		JSONArray all = nearby.getJSONArray("Shops");
		for (int i = 0; i < all.length(); i++) {
			if (String.valueOf(all.getJSONObject(i).getInt("Id")).equals(id)) {
				JSONObject shop = new JSONObject(all.getJSONObject(i).toString());
				return shop.put("ImageUrl", here + shop.getString("ImageUrl"))
						.put("DetailUrl", here + "/weshop/shoploc/wslocpage.aspx?locId=" + id);
			}
		}
		return null;
	}

	/** Lists (List), adds (Add) or changes (Update, by ID) the receiver addresses of user. */
	private JSONObject receiver(String request, Map<String, String> params, String user) throws Exception {
		if (user.isEmpty()) {
			return new JSONObject().put("StatusInfo", status(false, "Log in first."));
		}
		List<JSONObject> kept = receivers.computeIfAbsent(user, name -> Collections.synchronizedList(new ArrayList<>()));
		if (request.startsWith("List")) {
			JSONArray list = new JSONArray();
			synchronized (kept) {
				for (JSONObject address : kept) {
					list.put(new JSONObject(address.toString()).put("Region", placeName(address.getInt("Province")) + " "
							+ placeName(address.getInt("City")) + " " + placeName(address.getInt("District"))));
				}
			}
			return new JSONObject().put("StatusInfo", status(true, "")).put("Receivers", list);
		}
		String refused = params.getOrDefault("receiverName", "").isEmpty() ? "Enter the receiver's name."
				: params.getOrDefault("mobileNumber", "").isEmpty() ? "Enter the mobile number."
						: placeName(Integer.parseInt(params.getOrDefault("District", "0"))) == null ? "Choose the city and district." : null;
		JSONObject address = null;
		synchronized (kept) {
			for (JSONObject old : kept) {
				address = request.startsWith("Update") && String.valueOf(old.getInt("Id")).equals(params.get("ID")) ? old : address;
			}
		}
		if (refused != null || request.startsWith("Update") && address == null) {
			return new JSONObject().put("StatusInfo", status(false, refused != null ? refused : "There is no such address."));
		}
		address = address != null ? address : new JSONObject().put("Id", ++receiverIds);
		boolean isDefault = "true".equals(params.get("IsDefault"));
		synchronized (kept) {
			for (JSONObject old : kept) {
				old.put("IsDefault", isDefault ? false : old.getBoolean("IsDefault"));
			}
		}
		address.put("Province", Integer.parseInt(params.getOrDefault("Province", "0")))
				.put("City", Integer.parseInt(params.getOrDefault("City", "0")))
				.put("District", Integer.parseInt(params.getOrDefault("District", "0"))).put("Address", params.getOrDefault("address", "")).put("PostCode", params.getOrDefault("postCode", ""))
				.put("ReceiverName", params.get("receiverName")).put("MobileNumber", params.get("mobileNumber"))
				.put("AreaCode", params.getOrDefault("areaCode", "")).put("PhoneNumber", params.getOrDefault("phoneNumber", ""))
				.put("PhoneExt", params.getOrDefault("phoneExt", "")).put("IsDefault", isDefault);
		if (!kept.contains(address)) {
			kept.add(address);
		}
		return new JSONObject().put("StatusInfo", status(true, "The address was saved.")).put("Id", address.getInt("Id"));
	}

	/**
	 * The coupons on offer (ft=-2), or page CurrentPage of user's coupons with those sent to the user
	 * on the first; draws the coupon of a code (key); accepts or rejects a coupon sent (logId).
	 */
	private JSONObject coupon(String request, Map<String, String> params, String user) throws Exception {
		if ("-2".equals(params.get("ft"))) {
			return new JSONObject().put("StatusInfo", status(true, "")).put("Coupons", offers);
		} else if (user.isEmpty()) {
			return new JSONObject().put("StatusInfo", status(false, "Log in first."));
		}
		List<JSONObject> held = coupons.computeIfAbsent(user, name -> Collections.synchronizedList(new ArrayList<>()));
		if (request.startsWith("wsusercouponlist")) {
			int size = Integer.parseInt(params.getOrDefault("PageSize", "20"));
			int page = Integer.parseInt(params.getOrDefault("CurrentPage", "1"));
			JSONArray kept = new JSONArray();
			JSONArray sent = new JSONArray();
			synchronized (held) {
				for (JSONObject coupon : held) {
					(coupon.getInt("RecordId") == 0 ? kept : sent).put(coupon);
				}
			}
			JSONArray shown = new JSONArray();
			for (int i = (page - 1) * size; i < Math.min(page * size, kept.length()); i++) {
				shown.put(kept.get(i));
			}
			return new JSONObject().put("StatusInfo", status(true, "")).put("Coupons", shown)
					.put("ExtraCoupons", page == 1 ? sent : new JSONArray()).put("Page", new JSONObject()
							.put("CurrentPage", page).put("PageCount", Math.max(1, (kept.length() + size - 1) / size)));
		} else if (request.startsWith("WsDrawCoupon")) {
			JSONObject coupon = couponCodes.optJSONObject(params.getOrDefault("key", ""));
			boolean drawn = false;
			synchronized (held) {
				for (JSONObject mine : held) {
					drawn |= coupon != null && mine.getInt("Id") == coupon.getInt("Id");
				}
			}
			if (coupon == null || drawn) {
				return new JSONObject().put("StatusInfo", status(false, coupon == null ? "There is no coupon with this code."
						: "You have drawn this coupon already."));
			}
			held.add(0, new JSONObject(coupon.toString()));
			return new JSONObject().put("StatusInfo", status(true, "")).put("Coupon", coupon);
		}
		JSONObject sent = null;
		synchronized (held) {
			for (JSONObject mine : held) {
				sent = String.valueOf(mine.getInt("RecordId")).equals(params.get("logId")) ? mine : sent;
			}
		}
		if (sent == null || "0".equals(params.get("logId"))) {
			return new JSONObject().put("StatusInfo", status(false, "There is no such coupon sent to you."));
		} else if (request.startsWith("WsAcceptCoupon")) {
			sent.put("RecordId", 0);
		} else {
			held.remove(sent);
		}
		return new JSONObject().put("StatusInfo", status(true, ""));
	}

	/**
	 * The cart (WsCart), the order made of it by shop (WsOrderCart), a count in it (WsCartCount), the
	 * freight to a city (WsOrderCartYunfeiCalculator), its orders made (WsOrderCartSubmit), and the
	 * order form of goods bought at once (WsOrderSubmit).
	 */
	private JSONObject order(String request, Map<String, String> params, String user, String here) throws Exception {
		if (user.isEmpty()) {
			return new JSONObject().put("StatusInfo", status(false, "Log in first."));
		}
		if (request.equals("WsMyOrders") || request.equals("WsOrderDetail") || request.equals("WsLogistic")
				|| request.equals("WsOrderArgue")) {
			return myOrders(request, params, user, here);
		}
		if (request.equals("WsOrderPayCheck")) {
			boolean paid = true;
			for (String id : params.getOrDefault("TIDs", "").split(",")) {
				paid &= orders.containsKey(id) && orders.get(id).getString("Owner").equals(user) && orders.get(id).getString("State").equals("Paid");
			}
			return new JSONObject().put("StatusInfo", status(true, paid ? "" : "The orders are not paid yet.")).put("Paid", paid);
		}
		List<JSONObject> cart = carts.computeIfAbsent(user, name -> Collections.synchronizedList(new ArrayList<>()));
		String cartId = "cart-" + user;
		if (request.equals("WsOrderSubmit")) {
			JSONObject item = items.optJSONObject(params.getOrDefault("ItemID", ""));
			if (item == null) {
				return new JSONObject().put("StatusInfo", status(false, "There are no such goods."));
			}
			int count = Math.max(1, Integer.parseInt(params.getOrDefault("BuyCount", "1")));
			double goods = count * item.getDouble("Price");
			JSONObject shop = shops.getJSONObject(item.getString("Shop"));
			JSONArray coupons = fitting(user, shop.getString("Name"), goods);
			JSONObject coupon = new JSONObject().put("Title", "No coupon").put("Amount", "0");
			for (int i = 0; i < coupons.length(); i++) {
				if (String.valueOf(coupons.getJSONObject(i).getInt("Id")).equals(params.get("CouponID"))) {
					coupon = new JSONObject().put("Title", coupons.getJSONObject(i).getString("Title"))
							.put("Amount", "-" + coupons.getJSONObject(i).getString("Discount"));
				}
			}
			JSONArray ways = shop.getJSONArray("Delivery");
			JSONObject way = ways.getJSONObject(0);
			for (JSONObject each : iterable(ways)) {
				way = each.getString("Title").equals(params.get("Delivery")) ? each : way;
			}
			String total = String.format("%.2f", goods + coupon.getDouble("Amount") + way.getDouble("Price"));
			return new JSONObject().put("StatusInfo", status(true, "")).put("Title", item.getString("Title"))
					.put("Price", item.getDouble("Price")).put("Quantity", count).put("MaxCount", shop.getInt("MaxCount")).put("Total", total)
					.put("Coupon", new JSONObject().put("Items", joined(new JSONObject().put("Type", 0), coupons))
							.put("Selected", coupon))
					.put("Delivery", new JSONObject().put("Options", ways)
							.put("Selected", new JSONObject().put("Title", way.getString("Title")).put("Amount", way.getString("Price"))))
					.put("Action", new JSONObject().put("Title", "Place the order").put("ActionType", 250).put("ApiName", "placeorder")
							.put("ActionParam", "&ItemID=" + params.get("ItemID") + "&SkuID=" + params.getOrDefault("SkuID", "")
									+ "&BuyCount=" + count + "&CouponID=" + params.getOrDefault("CouponID", "-1") + "&Delivery="
									+ java.net.URLEncoder.encode(way.getString("Title"), StandardCharsets.UTF_8)));
		} else if (request.equals("WsCart")) {
			JSONArray lines = new JSONArray();
			synchronized (cart) {
				for (JSONObject line : cart) {
					JSONObject item = items.getJSONObject(line.getString("ItemID"));
					JSONObject shop = shops.getJSONObject(item.getString("Shop"));
					lines.put(new JSONObject(line.toString()).put("Shop", item.getString("Shop")).put("ShopName", shop.getString("Name"))
							.put("ShopImage", shop.getString("ImageUrl")).put("Title", item.getString("Title"))
							.put("ImageUrl", item.getJSONArray("Pictures").getString(0)).put("Price", item.getString("Price"))
							.put("OldPrice", item.optString("OldPrice")));
				}
			}
			return new JSONObject().put("StatusInfo", status(true, "")).put("CartID", cartId).put("Lines", lines);
		} else if (!cartId.equals(params.getOrDefault("CartID", params.get("cartId")))) {
			return new JSONObject().put("StatusInfo", status(false, "There is no such cart of yours."));
		} else if (request.equals("WsCartCount")) {
			synchronized (cart) {
				for (JSONObject line : cart) {
					if (line.getString("ItemID").equals(params.get("ItemID"))) {
						line.put("Count", Integer.parseInt(params.get("Count")));
					}
				}
			}
			return new JSONObject().put("StatusInfo", status(true, ""));
		}
		Map<String, JSONObject> byShop = new java.util.LinkedHashMap<>();
		synchronized (cart) {
			for (JSONObject line : cart) {
				JSONObject item = items.getJSONObject(line.getString("ItemID"));
				String id = item.getString("Shop");
				if (!byShop.containsKey(id)) {
					byShop.put(id, new JSONObject().put("ShopId", Integer.parseInt(id)).put("SellerId", Integer.parseInt(id))
							.put("Title", shops.getJSONObject(id).getString("Name")).put("Items", new JSONArray()).put("Quantity", 0)
							.put("Goods", 0.0));
				}
				JSONObject shop = byShop.get(id);
				shop.getJSONArray("Items").put(new JSONObject().put("Name", item.getString("Title")).put("Price", item.getDouble("Price"))
						.put("ItemID", Integer.parseInt(line.getString("ItemID"))).put("Count", line.getInt("Count")).put("MaxCount", shops.getJSONObject(id).getInt("MaxCount")));
				shop.put("Quantity", shop.getInt("Quantity") + line.getInt("Count"))
						.put("Goods", shop.getDouble("Goods") + line.getInt("Count") * item.getDouble("Price"));
			}
		}
		JSONObject receiver = null;
		List<JSONObject> addresses = receivers.getOrDefault(user, List.of());
		for (JSONObject address : addresses) {
			receiver = address.optBoolean("IsDefault") || String.valueOf(address.getInt("Id")).equals(params.get("ReceiverId"))
					|| String.valueOf(address.getInt("Id")).equals(params.get("receiverId")) ? address : receiver;
		}
		if (request.equals("WsOrderCartYunfeiCalculator")) {
			JSONArray quotes = new JSONArray();
			for (JSONObject shop : byShop.values()) {
				String price = freight(shop.getDouble("Goods"), Integer.parseInt(params.getOrDefault("cityId", "0")));
				quotes.put(new JSONObject().put("SellerId", shop.getInt("SellerId")).put("Quote", price == null
						? new JSONObject().put("State", 0).put("Text", "No delivery to this city")
						: new JSONObject().put("State", 1).put("Text", carrier(shop)).put("Price", price)));
			}
			return new JSONObject().put("StatusInfo", status(true, "")).put("Items", quotes);
		} else if (request.equals("WsOrderCartSubmit")) {
			if (byShop.isEmpty() || receiver == null || !String.valueOf(receiver.getInt("Id")).equals(params.get("ReceiverId"))) {
				return new JSONObject().put("StatusInfo", status(false, byShop.isEmpty() ? "Your cart is empty." : "Choose the receiver."));
			}
			StringBuilder tids = new StringBuilder();
			double due = 0;
			for (JSONObject shop : byShop.values()) {
				String coupon = params.getOrDefault("counponId_" + shop.getInt("SellerId"), "-1");
				double discount = 0;
				for (JSONObject fit : iterable(fitting(user, shop.getString("Title"), shop.getDouble("Goods")))) {
					discount = String.valueOf(fit.getInt("Id")).equals(coupon) ? fit.getDouble("Discount") : discount;
				}
				String id = String.valueOf(++orderIds);
				double total = shop.getDouble("Goods") - discount + Double.parseDouble(freight(shop.getDouble("Goods"), receiver.getInt("City")));
				orders.put(id, new JSONObject().put("Owner", user).put("State", total > 0 ? "Unpaid" : "Paid")
						.put("ItemID", String.valueOf(shop.getJSONArray("Items").getJSONObject(0).getInt("ItemID")))
						.put("Items", shop.getJSONArray("Items")).put("Total", String.format("%.2f", total)).put("ReceiverId", receiver.getInt("Id"))
						.put("Comment", params.getOrDefault("sellerComment_" + shop.getInt("SellerId"), "")).put("CouponID", coupon)
						.put("Delivery", carrier(shop)));
				tids.append(tids.length() > 0 ? "," : "").append(id);
				due += total;
			}
			cart.clear();
			return new JSONObject().put("StatusInfo", status(true, "")).put("NeedPay", due > 0).put("TIDs", tids.toString())
					.put("PayTypes", new JSONArray().put(new JSONObject().put("Title", "Alipay").put("ActionParam", "&PayType=1"))
							.put(new JSONObject().put("Title", "UnionPay").put("ActionParam", "&PayType=2")));
		}
		JSONArray shopsMade = new JSONArray();
		for (JSONObject shop : byShop.values()) {
			JSONArray coupons = joined(new JSONObject().put("Type", 0).put("Selected", true),
					fitting(user, shop.getString("Title"), shop.getDouble("Goods")));
			JSONArray options = new JSONArray();
			for (JSONObject way : iterable(shops.getJSONObject(String.valueOf(shop.getInt("ShopId"))).getJSONArray("Delivery"))) {
				// the first way's price is the freight to the receiver's city, quoted when the city is known
				options.put(new JSONObject().put("Code", way.getString("Title")).put("Label", options.length() == 0 ? "" : "\u00a5" + way.getString("Price")));
			}
			shopsMade.put(new JSONObject(shop.toString()).put("Subtitle", shop.getJSONArray("Items").length() + " kinds")
					.put("Amount", String.format("%.2f", shop.getDouble("Goods"))).put("Coupons", coupons).put("Options", options));
		}
		JSONObject answer = new JSONObject().put("StatusInfo", status(true, "")).put("CartID", cartId).put("Shops", shopsMade)
				.put("OrderIdentity", "order-" + user + "-" + (orderIds + 1)).put("HasReceivers", !addresses.isEmpty())
				.put("Action", new JSONObject().put("Title", "How we deliver").put("ActionType", 10).put("ActionId", 20).put("SourceId", "7"));
		return receiver == null ? answer : answer.put("Receiver", new JSONObject(receiver.toString()).put("Region",
				placeName(receiver.getInt("Province")) + " " + placeName(receiver.getInt("City")) + " " + placeName(receiver.getInt("District"))));
	}

	/**
	 * The order of the unpaid orders TIDs (or SourceID) for the payment plug-in of PayType (1 Alipay, 2
	 * UnionPay: the transaction, then after ";" the notify address), and the key that checks its answer
	 * (PayGet); the plug-in's word that they are paid (Notify), with the PayMethod they are paid by.
	 */
	private JSONObject pay(String path, Map<String, String> params, String user, String here) throws Exception {
		String tids = params.getOrDefault("TIDs", params.getOrDefault("SourceID", ""));
		double due = 0;
		for (String id : tids.split(",")) {
			JSONObject order = orders.get(id);
			if (order == null || !order.getString("Owner").equals(user) && !path.startsWith("/pay/Notify")) {
				return new JSONObject().put("StatusInfo", status(false, "There is no such order of yours."));
			} else if (path.startsWith("/pay/Notify")) {
				order.put("State", "Paid").put("PayMethod", params.getOrDefault("PayMethod", ""));
			} else if (!order.getString("State").equals("Unpaid")) {
				return new JSONObject().put("StatusInfo", status(false, "Order " + id + " needs no payment."));
			}
			due += order.optDouble("Total", 0);
		}
		String info = "1".equals(params.get("PayType")) ? "partner=\"standin\"&out_trade_no=\"" + tids + "\"&subject=\"Orders " + tids
				+ "\"&total_fee=\"" + String.format("%.2f", due) + "\"&notify_url=\"" + here + "/pay/Notify.aspx?TIDs=" + tids + "&PayMethod=Alipay\""
				: tids + ";" + here + "/pay/Notify.aspx?TIDs=" + tids + "&PayMethod=UnionPay";
		return new JSONObject().put("StatusInfo", status(true, "")).put("OrderInfo", info).put("SignKey", payKey)
				.put("Title", "Orders " + tids);
	}

	/**
	 * My orders (WsMyOrders: PageIndex, PageSize, FilterType 0 all, 3 unpaid, 4 paid, 5 shipped, 6 refunds, 8
	 * received), an order's detail (WsOrderDetail, OID), its parcels (WsLogistic, OID and Parcel) and
	 * a dispute on it (WsOrderArgue, OID and msg). Each order's actions follow its state.
	 */
	private JSONObject myOrders(String request, Map<String, String> params, String user, String here) throws Exception {
		JSONObject order = orders.get(params.getOrDefault("OID", ""));
		if (!request.equals("WsMyOrders") && (order == null || !order.getString("Owner").equals(user))) {
			return new JSONObject().put("StatusInfo", status(false, "There is no such order of yours."));
		} else if (request.equals("WsOrderArgue")) {
			String reason = params.getOrDefault("msg", "").trim();
			if (!reason.isEmpty()) {
				order.put("State", "Disputed").put("Dispute", reason);
			}
			return new JSONObject().put("StatusInfo", status(!reason.isEmpty(), reason.isEmpty() ? "Write why you dispute the order." : ""));
		} else if (request.equals("WsLogistic")) {
			JSONArray parcels = order.optJSONArray("Parcels");
			int shown = Integer.parseInt(params.getOrDefault("Parcel", "1"));
			if (parcels == null || shown > parcels.length()) {
				return new JSONObject().put("StatusInfo", status(false, "The order has not been sent yet."));
			}
			JSONArray tabs = new JSONArray();
			for (int i = 1; i <= parcels.length(); i++) {
				tabs.put(new JSONObject().put("Title", "Parcel " + i).put("Selected", i == shown)
						.put("ActionParam", "OID=" + params.get("OID") + "&Parcel=" + i));
			}
			return new JSONObject().put("StatusInfo", status(true, "")).put("Tabs", tabs).put("Steps", parcels.getJSONArray(shown - 1));
		} else if (request.equals("WsOrderDetail")) {
			JSONArray rows = new JSONArray();
			for (JSONObject line : iterable(order.getJSONArray("Items"))) {
				String id = String.valueOf(line.getInt("ItemID"));
				rows.put(new JSONObject().put("Product", new JSONObject().put("Title", line.getString("Name")).put("ActionType", 200011)
						.put("SourceId", id).put("ActionParam", "&ItemID=" + id)).put("Name", line.getString("Name"))
						.put("ImageUrl", items.getJSONObject(id).getJSONArray("Pictures").getString(0)).put("Price", String.format("%.2f", line.getDouble("Price")))
						.put("Count", line.getInt("Count")).put("MoreInfo", order.getString("State"))
						.put("Actions", new JSONArray().put(new JSONObject().put("Title", "Refund").put("ActionType", 244).put("ApiName", "refund")
								.put("ActionParam", "&OID=" + params.get("OID") + "&itemid=" + id))
								.put(new JSONObject().put("Title", "Dispute").put("ActionType", 245).put("ActionParam", "OID=" + params.get("OID")))));
			}
			JSONObject receiver = null;
			for (JSONObject address : receivers.getOrDefault(user, List.of())) {
				receiver = address.getInt("Id") == order.optInt("ReceiverId") || address.optBoolean("IsDefault") && receiver == null ? address : receiver;
			}
			return new JSONObject().put("StatusInfo", status(true, "")).put("Items", rows.put(new JSONObject()))
					.put("Actions", orderActions(params.get("OID"), order))
					.put("OrderInfo", new JSONObject().put("DeliveryMethod", order.optString("Delivery")).put("PayMethod", order.optString("PayMethod"))
							.put("TotalPrice", "\u00a5" + order.getString("Total")))
					.put("Receiver", receiver == null ? new JSONObject() : receiver);
		}
		int filter = Integer.parseInt(params.getOrDefault("FilterType", "0"));
		String wanted = filter == 3 ? "Unpaid" : filter == 4 ? "Paid" : filter == 5 ? "Shipped" : filter == 8 ? "Received" : filter == 6 ? "Refunds" : "";
		List<String> ids = new ArrayList<>();
		for (Map.Entry<String, JSONObject> each : orders.entrySet()) {
			if (each.getValue().getString("Owner").equals(user) && (wanted.isEmpty() || counted(each.getValue().getString("State")).equals(wanted))) {
				ids.add(each.getKey());
			}
		}
		ids.sort((a, b) -> Integer.parseInt(b) - Integer.parseInt(a));
		int size = Integer.parseInt(params.getOrDefault("PageSize", "20"));
		int page = Integer.parseInt(params.getOrDefault("PageIndex", "1"));
		JSONArray shown = new JSONArray();
		for (String id : ids.subList(Math.min((page - 1) * size, ids.size()), Math.min(page * size, ids.size()))) {
			JSONObject each = orders.get(id);
			JSONArray goods = new JSONArray();
			for (JSONObject line : iterable(each.optJSONArray("Items") != null ? each.getJSONArray("Items")
					: new JSONArray().put(new JSONObject().put("ItemID", Integer.parseInt(each.getString("ItemID")))))) {
				JSONObject item = items.getJSONObject(String.valueOf(line.getInt("ItemID")));
				goods.put(new JSONObject().put("Image", item.getJSONArray("Pictures").getString(0)).put("Name", item.getString("Title"))
						.put("ItemId", String.valueOf(line.getInt("ItemID"))).put("OrderId", id));
			}
			shown.put(new JSONObject().put("Id", Integer.parseInt(id)).put("Title", "Order " + id).put("Subtitle", each.getString("State"))
					.put("TotalPrice", each.optString("Total", "0.00")).put("Products", goods).put("Actions", orderActions(id, each))
					.put("ToUid", String.valueOf(shops.getJSONObject(items.getJSONObject(each.getString("ItemID")).getString("Shop")).getInt("OwnerUid"))).put("DetailUrl", here + "/weshop/order/WsOrderDetail.aspx?OID=" + id));
		}
		return new JSONObject().put("StatusInfo", status(true, "")).put("Orders", shown);
	}

	/** What can be done to an order in its state: pay or cancel it, track it or confirm its receipt, or evaluate it. */
	private static JSONArray orderActions(String id, JSONObject order) throws Exception {
		switch (order.getString("State")) {
		case "Unpaid":
			return new JSONArray().put(new JSONObject().put("Title", "Pay").put("ActionType", 200016).put("SourceId", id).put("UIControl", 60235))
					.put(new JSONObject().put("Title", "Cancel the order").put("ActionType", 250).put("ApiName", "cancelorder").put("ActionParam", "&OID=" + id));
		case "Shipped":
			return new JSONArray().put(new JSONObject().put("Title", "Track").put("ActionType", 234).put("ActionParam", "OID=" + id))
					.put(new JSONObject().put("Title", "Confirm receipt").put("ActionType", 250).put("ApiName", "confirmreceipt").put("ActionParam", "&OID=" + id));
		case "Received":
			return new JSONArray().put(new JSONObject().put("Title", "Evaluate").put("ActionType", 200012)
					.put("ActionParam", "&OrderID=" + id + "&ItemID=" + order.getString("ItemID")));
		default:
			return new JSONArray();
		}
	}

	/** Sends an SMS code to an 11-digit phone (WsUserLoginSendPhoneCode); logs in with it (WsUserLoginByPhone). */
	private JSONObject phoneLogin(String path, Map<String, String> params) throws Exception {
		String phone = params.getOrDefault("phone", "");
		if (path.contains("SendPhoneCode")) {
			boolean valid = phone.matches("\\d{11}");
			if (valid) {
				phoneCodes.put(phone, String.format("%06d", random.nextInt(1000000)));
			}
			return new JSONObject().put("StatusInfo", status(valid, valid ? "The code is sent." : "A phone number has 11 digits."));
		}
		String name = null;
		for (Map.Entry<String, JSONObject> account : accounts.entrySet()) {
			name = phone.equals(account.getValue().optString("Phone")) ? account.getKey() : name;
		}
		if (name == null || !params.getOrDefault("code", "").equals(phoneCodes.get(phone))) {
			return new JSONObject().put("StatusInfo", status(false, "The phone number or the code is wrong."));
		}
		phoneCodes.remove(phone);
		String session = "session-phone-" + (++orderIds);
		sessions.put(session, name);
		JSONObject account = accounts.get(name);
		return new JSONObject().put("StatusInfo", status(true, "Welcome, " + account.getString("UserName") + ".")).put("LoginStr", session)
				.put("UserInfo", new JSONObject().put("UserId", account.getString("UserId")).put("Name", account.getString("UserName"))
						.put("AvatarUrl", account.optString("AvatarUrl")));
	}

	/** How many of user's orders are unpaid, paid, shipped, received, and refunds or disputes. */
	private JSONObject orderCounts(String user) throws Exception {
		if (user.isEmpty()) {
			return new JSONObject().put("StatusInfo", status(false, "Log in first."));
		}
		JSONObject counts = new JSONObject().put("StatusInfo", status(true, ""));
		for (String count : new String[] { "Unpaid", "Paid", "Shipped", "Received", "Refunds" }) {
			counts.put(count, 0);
		}
		for (JSONObject order : orders.values()) {
			String count = counted(order.getString("State"));
			if (order.getString("Owner").equals(user) && counts.has(count)) {
				counts.put(count, counts.getInt(count) + 1);
			}
		}
		return counts;
	}

	/** The count an order in state is counted in: its state, or Refunds for a refund asked or a dispute. */
	private static String counted(String state) {
		return state.equals("Refund asked") || state.equals("Disputed") ? "Refunds" : state;
	}

	/**
	 * The user centre of user (WsUserInfo); a personal centre by hpUid (WsHomePage) and its goods,
	 * 20 a page (WsHomeGoods, Page).
	 */
	private JSONObject userCentre(String path, Map<String, String> params, String user, String here) throws Exception {
		if (path.startsWith("/weshop/user/WsHomeGoods")) {
			int page = Integer.parseInt(params.getOrDefault("Page", "1"));
			JSONObject answer = page(new JSONObject().put("StatusInfo", status(true, "")), owned(params.get("hpUid")), params, 20);
			answer.put("Goods", answer.remove("Items"));
			return page < answer.getInt("PageCount") ? answer.put("NextPage", new JSONObject().put("Url",
					here + "/weshop/user/WsHomeGoods.aspx?hpUid=" + params.get("hpUid") + "&Page=" + (page + 1))) : answer;
		} else if (path.startsWith("/weshop/user/WsHomePage")) {
			String uid = params.getOrDefault("hpUid", "");
			String name = null;
			for (String id : shops.keySet()) {
				name = String.valueOf(shops.getJSONObject(id).getInt("OwnerUid")).equals(uid) ? shops.getJSONObject(id).getString("Name") : name;
			}
			for (JSONObject account : accounts.values()) {
				name = account.getString("UserId").equals(uid) ? account.getString("UserName") : name;
			}
			JSONObject home = homes.optJSONObject(uid) == null ? new JSONObject() : homes.getJSONObject(uid);
			return name == null ? new JSONObject().put("StatusInfo", status(false, "There is no such user."))
					: new JSONObject().put("StatusInfo", status(true, "")).put("Name", name).put("AvatarUrl", home.optString("AvatarUrl"))
							.put("IconUrl", home.optString("IconUrl")).put("Counts", new JSONArray().put(owned(uid).length() + " goods")
									.put(home.optInt("Fans") + " fans").put(home.optInt("Follows") + " follows"))
							.put("Backgrounds", home.optJSONArray("Backgrounds") == null ? new JSONArray() : home.getJSONArray("Backgrounds"))
							.put("List", new JSONObject().put("Url", here + "/weshop/user/WsHomeGoods.aspx?hpUid=" + uid + "&Page=1"));
		} else if (user.isEmpty()) {
			return new JSONObject().put("StatusInfo", status(false, "Log in first."));
		}
		JSONObject account = accounts.get(user);
		JSONArray categories = new JSONArray();
		for (JSONObject category : iterable(account.optJSONArray("Categories") == null ? new JSONArray() : account.getJSONArray("Categories"))) {
			categories.put(new JSONObject().put("Title", category.getString("Title")).put("Goods", goods(category.getJSONArray("Goods"))));
		}
		JSONObject content = account.optJSONObject("Content");
		return new JSONObject().put("StatusInfo", status(true, "")).put("HideAccount", account.optString("HideAccount", "0"))
				.put("UserInfo", new JSONObject().put("UserId", account.getString("UserId")).put("Name", account.getString("UserName"))
						.put("AvatarUrl", account.optString("AvatarUrl")))
				.put("Categories", categories).put("Content", content == null ? null
						: new JSONObject().put("Title", content.getString("Title")).put("Goods", goods(content.getJSONArray("Goods"))));
	}

	/** The goods of the shops that user uid owns. */
	private JSONArray owned(String uid) throws Exception {
		JSONArray ids = new JSONArray();
		for (String id : shops.keySet()) {
			JSONArray goods = shops.getJSONObject(id).getJSONArray("Goods");
			for (int i = 0; i < goods.length() && String.valueOf(shops.getJSONObject(id).getInt("OwnerUid")).equals(uid); i++) {
				ids.put(goods.getString(i));
			}
		}
		return goods(ids);
	}

	/** Items ids as goods in a list. */
	private JSONArray goods(JSONArray ids) throws Exception {
		JSONArray list = new JSONArray();
		for (int i = 0; i < ids.length(); i++) {
			list.put(goods(ids.getString(i)));
		}
		return list;
	}

	/** The coupons of user from shop that a spend of goods reaches: the first two. */
	private JSONArray fitting(String user, String shop, double goods) throws Exception {
		JSONArray fit = new JSONArray();
		for (JSONObject coupon : coupons.getOrDefault(user, List.of())) {
			if (fit.length() < 2 && coupon.getInt("RecordId") == 0 && shop.equals(coupon.optString("Source"))
					&& goods >= coupon.optDouble("Minimum", 0) && coupon.getInt("Type") != 2) {
				fit.put(coupon);
			}
		}
		return fit;
	}

	/** first, then the coupons of rest. */
	private static JSONArray joined(JSONObject first, JSONArray rest) throws Exception {
		JSONArray all = new JSONArray().put(first);
		for (int i = 0; i < rest.length(); i++) {
			all.put(new JSONObject(rest.getJSONObject(i).toString()).put("Selected", false));
		}
		return all;
	}

	private static List<JSONObject> iterable(JSONArray array) throws Exception {
		List<JSONObject> list = new ArrayList<>();
		for (int i = 0; i < array.length(); i++) {
			list.add(array.getJSONObject(i));
		}
		return list;
	}

	/** The name of province, city or district id; null when there is none. */
	private String placeName(int id) throws Exception {
		for (String parent : cities.keySet()) {
			JSONArray level = cities.getJSONArray(parent);
			for (int i = 0; i < level.length(); i++) {
				if (level.getJSONObject(i).getInt("Id") == id) {
					return level.getJSONObject(i).getString("Name");
				}
			}
		}
		return null;
	}

	/** The freight of goods worth goods to city: none for goods that cost nothing; null where there is no delivery. */
	private String freight(double goods, int city) {
		return !freight.has(String.valueOf(city)) ? null : goods > 0 ? freight.optString(String.valueOf(city)) : "0.00";
	}

	/** The way that carries the goods of shop (of an order cart) to the receiver: its shop's first. */
	private String carrier(JSONObject shop) throws Exception {
		return shops.getJSONObject(String.valueOf(shop.getInt("ShopId"))).getJSONArray("Delivery").getJSONObject(0).getString("Title");
	}

	/** Puts page Page of rows into answer, PageSize (or pageSize when none is asked) to a page. */
	private static JSONObject page(JSONObject answer, JSONArray rows, Map<String, String> params, int pageSize)
			throws Exception {
		int size = Integer.parseInt(params.getOrDefault("PageSize", "0"));
		size = size > 0 ? size : pageSize;
		int page = Integer.parseInt(params.getOrDefault("Page", "1"));
		JSONArray items = new JSONArray();
		for (int i = (page - 1) * size; i < Math.min(page * size, rows.length()); i++) {
			items.put(rows.get(i));
		}
		return answer.put("Items", items).put("PageCount", Math.max(1, (rows.length() + size - 1) / size));
	}

	/** One page of an article, or its original when NoOptimize=1. */
	private JSONObject article(Map<String, String> params) throws Exception {
		JSONObject article = articles.optJSONObject(params.getOrDefault("ID", ""));
		if (article == null) {
			return new JSONObject().put("StatusInfo", status(false, "There is no such article."));
		}
		if ("1".equals(params.get("Refresh"))) {
			articleRefreshes++;
		}
		JSONArray pages = article.getJSONArray("Pages");
		boolean original = "1".equals(params.get("NoOptimize"));
		int page = Math.min(Integer.parseInt(params.getOrDefault("Page", "1")), pages.length());
		return new JSONObject().put("StatusInfo", status(true, "")).put("Title", article.getString("Title"))
				.put("Html", original ? article.getString("Original") : pages.getString(page - 1))
				.put("PageCount", original ? 1 : pages.length()).put("OrgUrl", article.getString("OrgUrl"))
				.put("WebUrl", article.getString("WebUrl"));
	}

	/** A second of silence, as 8 kHz 8-bit mono WAV. */
	private static byte[] silence() {
		java.nio.ByteBuffer wav = java.nio.ByteBuffer.allocate(44 + 8000).order(java.nio.ByteOrder.LITTLE_ENDIAN);
		wav.put("RIFF".getBytes()).putInt(36 + 8000).put("WAVEfmt ".getBytes()).putInt(16).putShort((short) 1)
				.putShort((short) 1).putInt(8000).putInt(8000).putShort((short) 1).putShort((short) 8)
				.put("data".getBytes()).putInt(8000);
		while (wav.hasRemaining()) {
			wav.put((byte) 128);
		}
		return wav.array();
	}

	private JSONObject catalog(String id, String value) throws Exception {
		JSONObject catalog = catalogs.optJSONObject(id);
		if (catalog == null || !catalog.has(value)) {
			return new JSONObject().put("StatusInfo", status(false, "There is nothing to choose for " + value + "."));
		}
		return new JSONObject().put("StatusInfo", status(true, "")).put("Items", catalog.getJSONArray(value));
	}

	/**
	 * Keeps the values sent with a form, its attachments among the images; a required field left
	 * empty refuses them. The answer is the form's reply with the values put in, and its next actions.
	 */
	private JSONObject submit(Map<String, String> values) throws Exception {
		JSONObject form = forms.optJSONObject(values.getOrDefault("ActionID", ""));
		if (form == null) {
			return new JSONObject().put("StatusInfo", status(false, "There is no such form."));
		}
		JSONArray items = form.getJSONArray("FormItems");
		for (int i = 0; i < items.length(); i++) {
			JSONObject item = items.getJSONObject(i);
			String value = values.getOrDefault(item.getString("Name"), "");
			if (item.optBoolean("Required") && value.isEmpty()) {
				return new JSONObject().put("StatusInfo", status(false, item.getString("Title") + " is required."));
			}
			if ((item.getInt("Type") == 7 || item.getInt("Type") == 8) && !value.isEmpty()) {
				String imageId = "upload" + (++uploads);
				images.put(imageId, Base64.getDecoder().decode(value));
				values.put(item.getString("Name"), imageId);
			}
		}
		submissions.add(values);
		String reply = form.getString("Reply");
		for (Map.Entry<String, String> value : values.entrySet()) {
			reply = reply.replace("{" + value.getKey() + "}", value.getValue());
		}
		return new JSONObject().put("StatusInfo", status(true, reply).put("Actions", form.getJSONArray("Next")));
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
