/*
 * Lists action items as text rows with icons for the grid view, highlighting the row at the view's
 * selected index. Row views are inflated once and reused through a TextItemHolder stored as their
 * tag. Each getView recolors, re-icons and retitles the row and binds a TextItemClickListener,
 * which records the selection and refreshes the list so the highlight moves.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.zhui.client3298892.R;
import cn.zhui.client3298892.view.CListGridView;

import java.util.ArrayList;

public final class TextItemAdapter extends BaseAdapter{
  final CListGridView view ;
  private ArrayList items ;
  private LayoutInflater inflater;


  public TextItemAdapter( CListGridView view, ArrayList items ) {
    this.view = view ;
    this.items = items;
    inflater = (LayoutInflater) CListGridView.getActivity( view ).getSystemService( Context.LAYOUT_INFLATER_SERVICE ) ;
  }

  @Override
  public final int getCount() {
    return items.size();
  }

  @Override
  public final Object getItem(int position) {
    return items.get( position ) ;
  }

  @Override
  public final long getItemId( int position ) {
    return position;
  }

  @Override
  public final View getView( int position, View convertView, ViewGroup parent ) {

    TextItemHolder holder ;

    ActionItem item = ( ActionItem )items.get( position ) ;
    // A null item returns convertView exactly as it was passed in, with nothing bound to it.
    if( item == null ) {
      return convertView ;
    }


    // A recycled view without a holder tag is not reused; a fresh row is inflated in its place.
    if ( convertView == null || convertView.getTag() == null ) {
      holder = new TextItemHolder( this ) ;
      convertView = inflater.inflate( R.layout.afilm_text_item, null ) ;
      holder.title = ( TextView )convertView.findViewById( R.id.afilm_text_item ) ;
      holder.icon = ( ImageView )convertView.findViewById( R.id.afilm_text_item_image ) ;    
      convertView.setTag( holder ) ;
    } else {
      holder = ( TextItemHolder )convertView.getTag() ;
    }

    // 状态
    if( CListGridView.getSelectedIndex( view ) == position ) {
     holder.title.setTextColor( view.getResources().getColor( R.color.name_on_pressed ) ) ;
    } else {
      holder.title.setTextColor( view.getResources().getColor( R.color.green_little_2 ) ) ;
    }
    
    // Only types 10 and 11 set an icon; any other type leaves whatever image the row already
    // shows.
    if( item.iconType == 10 ) {
      holder.icon.setImageResource( R.drawable.afilm_image_item_city ) ;
    } else if( item.iconType == 11 ){
      holder.icon.setImageResource( R.drawable.afilm_image_item_category ) ;
    }
    holder.title.setText( item.title ) ;
    holder.title.setOnClickListener( new TextItemClickListener( this, item ) ) ;


    return convertView;
  }
}
