package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import cn.zhui.client3298892.BaseActivity;
import cn.zhui.client3298892.R;
import org.json.JSONObject;

/**
 * The app's requests to its server, each turned into its result class.
 */
public final class ApiClient {
	/** Loads module page apiName; params are appended raw to the query. */
	public static ModulePage loadModulePage(Context context, String apiName, String params) throws Exception {
		String url = ServerConfig.getServerUrl(context, "") + "/api/ModulePage." + ServerConfig.pageExtension
				+ "?ApiName=" + Uri.encode(apiName) + params + ServerConfig.getCommonParams(context);
		return new ModulePage(HttpClient.request(context, url, 0, false, false));
	}

	/** Loads the form of an action; params are appended raw to the query. */
	public static ApiResponse loadAction(Context context, int zid, int actionId, String sourceId, String params,
			ActionItem item, boolean useCache) throws Exception {
		String url = ServerConfig.getServerUrl(context, item.server) + "/action/Action." + ServerConfig.pageExtension
				+ "?ZID=" + zid + "&ActionID=" + actionId + "&SourceID=" + Uri.encode(sourceId) + params
				+ ServerConfig.getCommonParams(context);
		return new ApiResponse(HttpClient.request(context, url, item.cacheTime, useCache, false));
	}

	/** Sends a form's values (an encoded query string) with the button that submits them. */
	public static ApiResult submitAction(Context context, ActionItem form, ActionItem button, String values)
			throws Exception {
		String url = ServerConfig.getServerUrl(context, button.server) + "/action/Submit." + ServerConfig.pageExtension
				+ "?ZID=" + button.zid + "&ActionID=" + button.actionId + "&SourceID=" + Uri.encode(form.sourceId)
				+ button.actionParam + ServerConfig.getCommonParams(context);
		return new ApiResult(new JSONObject(HttpClient.post(context, url, values)).getJSONObject("StatusInfo"));
	}

	/**
	 * Loads one page of the article id; noOptimize 1 asks for the original page, and refresh (with
	 * noCache) for an answer that is not the server's cached one.
	 */
	public static ContentShowInfo getContentShowInfo(Context context, String id, int type, String url, String param,
			int page, int noOptimize, String navId, String refresh, int screenWidth, ActionItem item, boolean noCache)
			throws Exception {
		String request = ServerConfig.getServerUrl(context, item.server) + "/api/ContentShow." + ServerConfig.pageExtension
				+ "?ID=" + Uri.encode(id) + "&Type=" + type + "&Url=" + Uri.encode(url) + "&Page=" + page
				+ "&NoOptimize=" + noOptimize + "&NavID=" + Uri.encode(navId) + "&Refresh=" + refresh + "&Width="
				+ screenWidth + param + ServerConfig.getCommonParams(context);
		return new ContentShowInfo(HttpClient.request(context, request, item.cacheTime, !noCache, false));
	}

	/** The address of the article that item opens, for reading it outside the app. */
	public static String getArticleUrl(Context context, ActionItem item) {
		return ServerConfig.getServerUrl(context, item.server) + "/content/Article." + ServerConfig.pageExtension
				+ "?ID=" + Uri.encode(item.sourceId);
	}

	/** Loads the settings of the web app apiName for HTML mode. */
	public static HtmlModePage loadHtmlMode(Context context, String apiName) throws Exception {
		String url = ServerConfig.getServerUrl(context, "") + "/api/HtmlMode." + ServerConfig.pageExtension + "?ApiName="
				+ Uri.encode(apiName) + ServerConfig.getCommonParams(context);
		return new HtmlModePage(HttpClient.request(context, url, 0, false, false));
	}

	/**
	 * Loads page of list apiName (pageSize 0: the server's own size); listType says which kind of
	 * rows the caller shows.
	 */
	public static PageData loadGroup(Context context, String apiName, String keyword, int page, int pageSize,
			int listType) throws Exception {
		return new PageData(HttpClient.request(context, listUrl(context, apiName, keyword, page, pageSize)
				+ "&ListType=" + listType + ServerConfig.getCommonParams(context), 0, false, false));
	}

	/** Loads page of item's list, narrowed by item's actionParam and by extraParams (both raw). */
	public static PageData loadPage(Context context, ActionItem item, String keyword, int page, int pageSize,
			String extraParams) throws Exception {
		return new PageData(HttpClient.request(context, listUrl(context, item.apiName, keyword, page, pageSize)
				+ item.actionParam + extraParams + ServerConfig.getCommonParams(context), 0, false, false));
	}

	private static String listUrl(Context context, String apiName, String keyword, int page, int pageSize) {
		return ServerConfig.getServerUrl(context, "") + "/api/List." + ServerConfig.pageExtension + "?ApiName="
				+ Uri.encode(apiName) + "&Keyword=" + Uri.encode(keyword) + "&Page=" + page + "&PageSize=" + pageSize;
	}

	/** Loads page apiName (a person's page, a post) for id, as HTML for a screen width wide. */
	public static HtmlPage loadPage(Context context, String apiName, String id, String keyword, String params,
			int page, int pageSize, String navId, String refresh, int width, ActionItem item, boolean noCache)
			throws Exception {
		String url = ServerConfig.getServerUrl(context, item.server) + "/api/Page." + ServerConfig.pageExtension
				+ "?ApiName=" + Uri.encode(apiName) + "&ID=" + Uri.encode(id) + "&Page=" + page + "&Width=" + width
				+ params + ServerConfig.getCommonParams(context);
		return new HtmlPage(HttpClient.request(context, url, item.cacheTime, !noCache, false));
	}

	/** Loads page of the goods that params (raw) select, pageSize to a page. */
	public static GoodsList getGoodsList(Context context, String params, int page, int pageSize) throws Exception {
		String url = ServerConfig.getServerUrl(context, "") + "/api/GoodsList." + ServerConfig.pageExtension + "?Page="
				+ page + "&PageSize=" + pageSize + params + ServerConfig.getCommonParams(context);
		return new GoodsList(HttpClient.request(context, url, 0, false, false));
	}

	/** Loads goods itemId (params carries "&ItemID=..", raw) in detail. */
	public static GoodsDetail getGoodsDetail(Context context, String params) throws Exception {
		return new GoodsDetail(HttpClient.request(context, ServerConfig.getServerUrl(context, "") + "/weshop/item/WsItemDetail."
				+ ServerConfig.pageExtension + "?" + params + ServerConfig.getCommonParams(context), 0, false, false));
	}

	/** Loads the pictures of goods itemId. */
	public static java.util.ArrayList<String> getItemPictures(Context context, String itemId) throws Exception {
		return GoodsDetail.strings(HttpClient.getJson(context, ServerConfig.getServerUrl(context, "") + "/weshop/item/WsItemPictures."
				+ ServerConfig.pageExtension + "?ItemID=" + Uri.encode(itemId) + ServerConfig.getCommonParams(context), 0, false, false)
				.optJSONArray("Pictures"));
	}

	/** Loads the picture at url (a path on the server, or whole). */
	public static ImageResult getImageResult(Context context, String url) throws Exception {
		return new ImageResult(HttpClient.getBitmap(context, url.startsWith("/") ? ServerConfig.getServerUrl(context, "") + url : url));
	}

	/**
	 * Posts text as a comment on goods itemId, answering comment replyCommentId of user replyUserId
	 * (0 for none); pictures and orderParams go with an evaluation.
	 */
	public static ShopSearchItem postComment(Context context, long itemId, String text, long replyCommentId,
			long replyUserId, long orderId, String pictures, String orderParams) throws Exception {
		String url = ServerConfig.getServerUrl(context, "") + "/weshop/item/WsCommentAdd." + ServerConfig.pageExtension
				+ "?ItemID=" + itemId + "&Text=" + Uri.encode(text) + "&ReplyCommentID=" + replyCommentId + "&ReplyUserID="
				+ replyUserId + "&OrderID=" + orderId + "&PicIds=" + Uri.encode(pictures) + orderParams
				+ ServerConfig.getCommonParams(context);
		return new ShopSearchItem(HttpClient.request(context, url, 0, false, false));
	}

	/** The address of the comment list of an item; params (raw) name the item, and the order if any. */
	public static String getCommentListUrl(Context context, String params) {
		return ServerConfig.getServerUrl(context, "") + "/weshop/item/WsCommentList." + ServerConfig.pageExtension
				+ "?List=all" + params;
	}

	/** Loads page of the general comments that params select, pageSize to a page. */
	public static CommentPage getCommentPage(Context context, String params, int page, int pageSize) throws Exception {
		return fetchCommentPage(context, getCommentListUrl(context, params), page, pageSize);
	}

	/** Loads page of the comments on the goods that params select, pageSize to a page. */
	public static CommentPage getItemCommentPage(Context context, String params, int page, int pageSize) throws Exception {
		return fetchCommentPage(context, getCommentListUrl(context, params) + "&Goods=1", page, pageSize);
	}

	/** Loads page of the comment list at url. */
	public static CommentPage fetchCommentPage(Context context, String url, int page, int pageSize) throws Exception {
		return new CommentPage(HttpClient.request(context, url + "&Page=" + page + "&PageSize=" + pageSize
				+ ServerConfig.getCommonParams(context), 0, false, false));
	}

	/** Sends a picture's bytes; the answer names the picture kept. */
	public static PicGroup uploadPicture(Context context, byte[] picture) throws Exception {
		String url = ServerConfig.getServerUrl(context, "") + "/weshop/upload/WsPicUpload." + ServerConfig.pageExtension
				+ "?" + ServerConfig.getCommonParams(context);
		return new PicGroup(HttpClient.post(context, url, "Picture=" + Uri.encode(android.util.Base64.encodeToString(picture,
				android.util.Base64.NO_WRAP))));
	}

	/** Deletes one's own comment commentId. */
	public static ApiResult deleteComment(Context context, long commentId) throws Exception {
		String url = ServerConfig.getServerUrl(context, "") + "/weshop/item/WsCommentDelete." + ServerConfig.pageExtension
				+ "?commentId=" + commentId + ServerConfig.getCommonParams(context);
		return new ApiResult(HttpClient.getJson(context, url, 0, false, false).getJSONObject("StatusInfo"));
	}

	/** Loads page of the shops near by in category (0: all) whose names hold keyword, pageSize to a page. */
	public static ShopListResult fetchAroundShops(Context context, int category, String keyword, int page, int pageSize)
			throws Exception {
		return new ShopListResult(HttpClient.request(context, ServerConfig.getServerUrl(context, "") + "/weshop/shoploc/wslocshops."
				+ ServerConfig.pageExtension + "?Category=" + category + "&Keyword=" + Uri.encode(keyword) + "&Page=" + page
				+ "&PageSize=" + pageSize + ServerConfig.getCommonParams(context), 0, false, false));
	}

	/** Loads page of what friends have posted, pageSize to a page. */
	public static FriendDynamicList getFriendDynamics(Context context, int page, int pageSize) throws Exception {
		return new FriendDynamicList(HttpClient.request(context, ServerConfig.getServerUrl(context, "") + "/weshop/friend/WsDynamics."
				+ ServerConfig.pageExtension + "?Page=" + page + "&PageSize=" + pageSize + ServerConfig.getCommonParams(context),
				0, false, false));
	}

	/** Loads the messages one has sent, the latest first, as "to: text". */
	public static String[] getMessageHistory(Context context) throws Exception {
		org.json.JSONArray sent = HttpClient.getJson(context, ServerConfig.getServerUrl(context, "") + "/api/MessageHistory."
				+ ServerConfig.pageExtension + "?" + ServerConfig.getCommonParams(context), 0, false, false).getJSONArray("Messages");
		String[] messages = new String[sent.length()];
		for (int i = 0; i < messages.length; i++) {
			messages[i] = sent.getJSONObject(i).getString("To") + ": " + sent.getJSONObject(i).getString("Text");
		}
		return messages;
	}

	/** Loads the cities under parentId: 1 for the provinces, a province's id for its cities, a city's for its districts. */
	public static CityListResult getCityList(Context context, int parentId) throws Exception {
		return new CityListResult(HttpClient.request(context, ServerConfig.getServerUrl(context, "") + "/weshop/user/WsCityList."
				+ ServerConfig.pageExtension + "?ParentID=" + parentId + ServerConfig.getCommonParams(context), 0, false, false));
	}

	/** Loads the receiver addresses one has saved. */
	public static ReceiverList getReceivers(Context context) throws Exception {
		return new ReceiverList(HttpClient.request(context, ServerConfig.getServerUrl(context, "") + "/weshop/user/WsReceiverList."
				+ ServerConfig.pageExtension + "?" + ServerConfig.getCommonParams(context), 0, false, false));
	}

	/** Saves the changes to a kept receiver address, its default flag among them. */
	public static ApiResult updateReceiverAddress(Context context, ReceiverAddress receiver) throws Exception {
		String url = ServerConfig.getServerUrl(context, "") + "/weshop/user/WsReceiverUpdate." + ServerConfig.pageExtension
				+ "?ID=" + receiver.id + "&Province=" + receiver.provinceId + "&City=" + receiver.cityId + "&District="
				+ receiver.districtId + "&postCode=" + Uri.encode(receiver.postCode) + "&address=" + Uri.encode(receiver.address)
				+ "&receiverName=" + Uri.encode(receiver.receiverName) + "&mobileNumber=" + Uri.encode(receiver.mobileNumber)
				+ "&areaCode=" + Uri.encode(receiver.areaCode) + "&phoneNumber=" + Uri.encode(receiver.phoneNumber) + "&phoneExt="
				+ Uri.encode(receiver.phoneExt) + "&IsDefault=" + receiver.isDefault + ServerConfig.getCommonParams(context);
		return new ApiResult(HttpClient.getJson(context, url, 0, true, false).getJSONObject("StatusInfo"));
	}

	/** Loads the goods in one's cart, by shop. */
	public static CartResult getCart(Context context) throws Exception {
		return new CartResult(HttpClient.request(context, ServerConfig.getServerUrl(context, "") + "/weshop/order/WsCart."
				+ ServerConfig.pageExtension + "?" + ServerConfig.getCommonParams(context), 0, false, false));
	}

	/** Loads the order the server makes from a cart; params name the cart (&CartID=...). */
	public static OrderCartInfo getOrderCart(Context context, String params) throws Exception {
		return new OrderCartInfo(HttpClient.request(context, ServerConfig.getServerUrl(context, "") + "/weshop/order/WsOrderCart."
				+ ServerConfig.pageExtension + "?" + params + ServerConfig.getCommonParams(context), 0, false, false));
	}

	/** Keeps count of goods itemId in cart cartId. */
	public static ApiResult setCartCount(Context context, String cartId, int itemId, int count) throws Exception {
		return new ApiResult(HttpClient.getJson(context, ServerConfig.getServerUrl(context, "") + "/weshop/order/WsCartCount."
				+ ServerConfig.pageExtension + "?CartID=" + Uri.encode(cartId) + "&ItemID=" + itemId + "&Count=" + count
				+ ServerConfig.getCommonParams(context), 0, false, false).getJSONObject("StatusInfo"));
	}

	/** Loads the order form of goods bought at once; params name the goods, count and choices. */
	public static OrderSubmitState getOrderSubmitState(Context context, String params) throws Exception {
		return new OrderSubmitState(HttpClient.request(context, ServerConfig.getServerUrl(context, "") + "/weshop/order/WsOrderSubmit."
				+ ServerConfig.pageExtension + "?" + params + ServerConfig.getCommonParams(context), 0, false, false));
	}

	/** Loads page pageIndex of my orders, pageSize to a page, as the screen's action filters them. */
	public static OrderListResult getMyOrders(BaseActivity activity, String userId, int pageSize, int pageIndex) throws Exception {
		return new OrderListResult(HttpClient.request(activity, ServerConfig.getServerUrl(activity, "") + "/weshop/order/WsMyOrders."
				+ ServerConfig.pageExtension + "?UserID=" + Uri.encode(userId) + "&PageSize=" + pageSize + "&PageIndex=" + pageIndex
				+ (activity.request != null ? "&" + activity.request.actionParam : "") + ServerConfig.getCommonParams(activity), 0, false, false));
	}

	/** Loads an order's detail from the address its action gives. */
	public static OrderDetailData loadOrderDetail(BaseActivity activity, String url) throws Exception {
		return new OrderDetailData(HttpClient.request(activity, url + ServerConfig.getCommonParams(activity), 0, false, false));
	}

	/** Loads an order's parcels, and the steps of the one params name. */
	public static LogisticInfo getLogistic(Context context, String params) throws Exception {
		return new LogisticInfo(HttpClient.request(context, ServerConfig.getServerUrl(context, "") + "/weshop/order/WsLogistic."
				+ ServerConfig.pageExtension + "?" + params + ServerConfig.getCommonParams(context), 0, false, false));
	}

	/** Loads the user centre of the one logged in. */
	public static UserInfoResult getUserInfo(Context context) throws Exception {
		return new UserInfoResult(HttpClient.request(context, ServerConfig.getServerUrl(context, "") + "/weshop/user/WsUserInfo."
				+ ServerConfig.pageExtension + "?" + ServerConfig.getCommonParams(context), 0, false, false));
	}

	/** Loads the personal centre that params name (&hpUid=...), with its list from page, pageSize to a page. */
	public static HomePageInfo getHomePage(Context context, String params, int page, int pageSize) throws Exception {
		return new HomePageInfo(HttpClient.request(context, ServerConfig.getServerUrl(context, "") + "/weshop/user/WsHomePage."
				+ ServerConfig.pageExtension + "?Page=" + page + "&PageSize=" + pageSize + params + ServerConfig.getCommonParams(context),
				0, false, false));
	}

	/** Loads a page of goods from the address the server gave for it. */
	public static ImageResult loadOrderList(BaseActivity activity, String url) throws Exception {
		return new ImageResult(HttpClient.request(activity, url + ServerConfig.getCommonParams(activity), 0, false, false));
	}

	/** Shows message under title, with icon and a button that closes it. */
	public static Dialog showAlert(Activity activity, String title, String message, int icon) {
		return new AlertDialog.Builder(activity).setIcon(icon).setTitle(title).setMessage(message)
				.setPositiveButton(R.string.ok, null).show();
	}

	/** Shows message, under title when there is one; cancelable lets a tap outside close it. */
	public static Dialog showMessage(Activity activity, String title, String message, boolean cancelable) {
		return new AlertDialog.Builder(activity).setTitle(title).setMessage(message).setCancelable(cancelable)
				.setPositiveButton(R.string.ok, null).show();
	}

	/** Sends text to user toUid. */
	public static ApiResult sendMessage(Context context, String toUid, String text) throws Exception {
		String url = ServerConfig.getServerUrl(context, "") + "/api/SendMessage." + ServerConfig.pageExtension
				+ "?ToUID=" + Uri.encode(toUid) + "&Text=" + Uri.encode(text) + ServerConfig.getCommonParams(context);
		return new ApiResult(HttpClient.getJson(context, url, 0, false, false).getJSONObject("StatusInfo"));
	}

	/** The address of a map picture, width by height, around coordinates ("latitude,longitude"). */
	public static String buildMapImageUrl(Context context, String coordinates, int width, int height) {
		return ServerConfig.getServerUrl(context, "") + "/utility/StaticMap." + ServerConfig.pageExtension + "?Center="
				+ Uri.encode(coordinates) + "&Width=" + width + "&Height=" + height;
	}

	/** The address of picture url (a path on the server, or whole) in width by height. */
	public static String getImageUrl(Context context, String url, int width, int height) {
		return getSizedImageUrl(context, url, width) + "&Height=" + height;
	}

	public static String getSizedImageUrl(Context context, String url, int width) {
		String whole = url.startsWith("/") ? ServerConfig.getServerUrl(context, "") + url : url;
		return whole + (whole.contains("?") ? "&" : "?") + "Width=" + width;
	}

	/** The address of image sourceId on the server: page "Image" is the picture, "ImageView" its page. */
	public static String getImageSourceUrl(Context context, String sourceId, String page) {
		return ServerConfig.getServerUrl(context, "") + "/utility/" + page + "." + ServerConfig.pageExtension
				+ "?SourceID=" + Uri.encode(sourceId) + ServerConfig.getCommonParams(context);
	}

	/**
	 * Routes a link: web links are for the WebView, "actiongroup:<id>" names an action group, and
	 * "actionitems:<id>" loads that group from the server and offers its actions.
	 */
	public static UrlActionResult handleUrl(final Context context, String url) {
		UrlActionResult result = new UrlActionResult();
		if (url.startsWith("actionitems:")) {
			final String requestUrl = ServerConfig.getServerUrl(context, "") + "/utility/ActionItems."
					+ ServerConfig.pageExtension + "?ID=" + Uri.encode(url.substring(12))
					+ ServerConfig.getCommonParams(context);
			new Thread(new Runnable() {
				public void run() {
					try {
						final ApiResult group = new ApiResult(new JSONObject(
								HttpClient.request(context, requestUrl, 0, false, false)).getJSONObject("StatusInfo"));
						new Handler(Looper.getMainLooper()).post(new Runnable() {
							public void run() {
								ActionLauncher.showMessage((Activity) context, group.message, group);
							}
						});
					} catch (Exception e) {
						logDebug("ApiClient", requestUrl + ": " + e);
					}
				}
			}).start();
		} else if (url.startsWith("actiongroup:")) {
			result.type = UrlActionType.ACTIONGROUP;
			result.value = url.substring(12);
		} else {
			result.isWebUrl = url.startsWith("http://") || url.startsWith("https://");
		}
		return result;
	}

	public static void logDebug(String tag, String message) {
		Log.d(tag, message);
	}

	public static void logError(String tag, String message, Exception e) {
		Log.e(tag, message, e);
	}
}
