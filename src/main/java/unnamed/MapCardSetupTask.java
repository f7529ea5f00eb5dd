package unnamed;

import cn.zhui.client3298892.MapCardActivity;

/**
 * Fills a map card screen from the activity's card info. It loads a map image for the card's
 * coordinates at the activity's image size, sets the name, address, website and phone labels,
 * attaches the dial listener and titles the bar with the name.
 */
public final class MapCardSetupTask implements Runnable {
	final MapCardActivity activity;

	public MapCardSetupTask(MapCardActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		// Setup the map
		activity.imageLoader.loadImage(activity, ApiClient.buildMapImageUrl(
				activity, MapCardActivity.getCardInfo(activity).coordinates,
				MapCardActivity.getImageWidth(activity), MapCardActivity.getImageHeight(activity)), MapCardActivity.getMapImageView(activity), activity.imagePlaceholder,
				MapCardActivity.getImageWidth(activity), MapCardActivity.getImageHeight(activity), null, 0);

		// Update the views with contact info
		MapCardActivity.getNameLabel(activity).setText(MapCardActivity.getCardInfo(activity).name);
		MapCardActivity.getAddressLabel(activity).setText(MapCardActivity.getCardInfo(activity).address);
		MapCardActivity.getWebsiteLabel(activity).setText(MapCardActivity.getCardInfo(activity).website);
		MapCardActivity.getPhoneLabel(activity).setText(MapCardActivity.getCardInfo(activity).phone);
		// The dial listener gets this task and reaches the activity through its activity field.
		MapCardActivity.getDialButton(activity).setOnClickListener(
				new MapCardDialClickListener(this));

		activity.setTitleBar(MapCardActivity.getCardInfo(activity).name, null);
	}
}
