/*
 * Shows a list of image URLs as full-width rows whose height is the screen width times 739/1000,
 * each image cropped to fill its row. Rows are reused through the image view kept in the row's
 * tag. Each bind asks the activity's image loader for the URL at the current position, at that row
 * size.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import cn.zhui.client3298892.R;
import cn.zhui.client3298892.view.WeShopDetailPageView;

import java.util.List;

public final class ImageAdapter2 extends BaseAdapter
{
    public ImageAdapter2(WeShopDetailPageView pageView, List imageUrls)
    {
        this.pageView = pageView;
        this.imageUrls = imageUrls;
        inflater = LayoutInflater.from(WeShopDetailPageView.getActivity(pageView));
    }

    private List imageUrls;
    private LayoutInflater inflater;
    private WeShopDetailPageView pageView;

    @Override
    public final int getCount()
    {
        return imageUrls.size();
    }

    @Override
    public final Object getItem(int position)
    {
        return imageUrls.get(position);
    }

    @Override
    public final long getItemId(int position)
    {
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent)
    {
        ImageView imageView;

        if (convertView == null)
        {
            convertView = inflater.inflate(R.layout.view_image_item, null);
            imageView = (ImageView) convertView.findViewById(R.id.imageRow);
            // The size is set only when a row is inflated; recycled rows keep it.
            imageView.getLayoutParams().width = WeShopDetailPageView.getActivity(pageView).screenWidth;
            // This is integer math, with the multiply done first: a 1080-pixel screen gives 1080 *
            // 739 / 1000 = 798120 / 1000 = 798 pixels, truncated.
            imageView.getLayoutParams().height = WeShopDetailPageView.getActivity(pageView).screenWidth * 739 / 1000;
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            convertView.setTag(imageView);
        }
        else
            imageView = (ImageView) convertView.getTag();

        // Each element must be a String; any other type fails this cast.
        String url = (String) imageUrls.get(position);
        // The image URL is built for the same width and height as the view, so the image asked for
        // matches the row size.
        WeShopDetailPageView.getActivity(pageView).imageLoader.loadImage(WeShopDetailPageView.getActivity(pageView), ApiClient.getImageUrl(WeShopDetailPageView.getActivity(pageView), url, WeShopDetailPageView.getActivity(pageView).screenWidth, WeShopDetailPageView.getActivity(pageView).screenWidth * 739 / 1000), imageView, WeShopDetailPageView.getActivity(pageView).imagePlaceholder, WeShopDetailPageView.getActivity(pageView).screenWidth, WeShopDetailPageView.getActivity(pageView).screenWidth * 739 / 1000, null, 0);
        return convertView;
    }
}
