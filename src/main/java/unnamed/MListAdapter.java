/*
 * List adapter that binds GoodsInfo entries to rows of the infolist_item_good layout, showing an
 * image, a title and an info line. Rows are recycled through an MListItemHolder kept as the view
 * tag, and clicks go through MListItemClick. getCount and getItem read the items field, which
 * MListUpdater replaces before it calls notifyDataSetChanged.
 */
package unnamed;

import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.zhui.client3298892.BaseActivity;
import cn.zhui.client3298892.R;
import cn.zhui.client3298892.view.MListView;

import java.util.List;

public final class MListAdapter extends BaseListAdapter
{
  List items;
  private BaseActivity activity;
  private LayoutInflater inflater;

  public MListAdapter(MListView listView,BaseActivity activity, AdapterCallback callback, List list)
  {
    super(activity, callback, list);
    this.listView = listView;
    this.activity = activity;
    this.inflater = LayoutInflater.from(activity);
    this.items = list;
  }

  @Override
  public final int getCount()
  {
    return this.items.size();
  }

  @Override
  public final Object getItem(int i)
  {
    return this.items.get(i);
  }

  @Override
  public final long getItemId(int i)
  {
    return i;
  }

  @Override
  protected final View getItemView(final int position, View view, ViewGroup parent)
  {
	  GoodsInfo goodsInfo = (GoodsInfo)this.items.get(position);
	  MListItemHolder mListItemHolder;
	  // A new row inflates the layout once and caches its child views in a holder; a recycled row
	  // reuses the holder from its tag.
	  if (view == null) {
		  mListItemHolder = new MListItemHolder(this.listView);
		  view = this.inflater.inflate(R.layout.infolist_item_good, null);
		  mListItemHolder.image = ((ImageView)view.findViewById(R.id.infoitem_image));
		  mListItemHolder.title = ((TextView)view.findViewById(R.id.infoitem_title));
		  mListItemHolder.tag = ((TextView)view.findViewById(R.id.infoitem_tag));
		  mListItemHolder.info = ((TextView)view.findViewById(R.id.infoitem_info));
		  mListItemHolder.comment = ((TextView)view.findViewById(R.id.infoitem_comment));
		  mListItemHolder.avatar = ((ImageView)view.findViewById(R.id.infoitem_avatar));
		  mListItemHolder.extra = ((TextView)view.findViewById(R.id.infoitem_extra));
		  view.setTag(mListItemHolder);
	  } 
	  else {
		  mListItemHolder = (MListItemHolder)view.getTag();
	  }

	  // Each item needs at least one image entry, and the first one decides visibility; an empty
	  // string hides the image.
	  if (!goodsInfo.images.get(0).equals("")) {
		  mListItemHolder.image.setVisibility(View.VISIBLE);
		  // The image is requested as a square of 95 dp converted to pixels for this display, and
		  // that size is used both for the URL and for the loader's target size.
		  int imageSize = ConnectionUtil.dipToPx(this.activity, 95.0F);
		  this.activity.imageLoader.loadImage(this.activity, ApiClient.getImageUrl(this.activity, goodsInfo.images.get(0), imageSize, imageSize), mListItemHolder.image, this.activity.imagePlaceholder, imageSize, imageSize, null, 0);
	  }
	  else{
		  mListItemHolder.image.setVisibility(View.GONE);
	  }
	  
	  // Titles may contain HTML markup, which Html.fromHtml renders; an empty title hides the
	  // view.
	  if (!goodsInfo.title.equals("")) {
		  mListItemHolder.title.setVisibility(View.VISIBLE);
		  mListItemHolder.title.setText(Html.fromHtml(goodsInfo.title));
	  }
	  else{
		  mListItemHolder.title.setVisibility(View.GONE);
	  }
	  
	  // A null info hides the info line; otherwise the text from getText is shown.
	  if (goodsInfo.info != null) {
		  mListItemHolder.info.setVisibility(View.VISIBLE);
		  mListItemHolder.info.setText(goodsInfo.info.getText());
	  }
	  else{
		  mListItemHolder.info.setVisibility(View.GONE);
	  }
	  
	  // The remaining views are hidden on every bind, so a recycled row never shows stale tag,
	  // comment, avatar or extra content.
	  mListItemHolder.tag.setVisibility(View.GONE);
	  mListItemHolder.comment.setVisibility(View.GONE);
	  mListItemHolder.avatar.setVisibility(View.GONE);
	  mListItemHolder.extra.setVisibility(View.GONE);
	  // A new listener is set on each bind so that a recycled row launches the action of its
	  // current item.
	  view.setOnClickListener(new MListItemClick(this, goodsInfo));
	  return view;
  }
  
  final MListView listView;
}
