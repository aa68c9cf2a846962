/*
 * Feeds an AdapterView with album rows. Each element of albums is cast to PairGroup, and getView
 * binds its groupLabel as the cover image source, its groupSuffix as the title and the size of its
 * pairs as the count. Rows are recycled through a holder stored in the view tag, and images load
 * through the RequestManager given at construction.
 */
package app.gallery2;

import com.ixbezo.washsystem.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestOptions;

import pairs.PairGroup;

import java.util.ArrayList;

/**
 * Adapter listing albums with a cover image, a title and an item count, using the ViewHolder pattern.
 */
public final class AlbumListAdapter extends BaseAdapter {

    /**
     * The constructor replaces this default list, so the field is the caller's own list. Its
     * elements must be PairGroup instances, or getItemId and getView throw ClassCastException.
     */
    public ArrayList albums = new ArrayList();
    public final RequestOptions requestOptions = new RequestOptions().dontAnimate();
    public final RequestManager requestManager;

    public AlbumListAdapter(RequestManager requestManager, ArrayList albums) {
        this.albums = albums;
        this.requestManager = requestManager;
    }

    public int getCount() {
        return this.albums.size();
    }

    public Object getItem(int position) {
        return this.albums.get(position);
    }

    public long getItemId(int position) {
        // Ids come from hashCode, so two albums with equal hash codes share an id.
        return ((PairGroup) this.albums.get(position)).hashCode();
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        AlbumViewHolder holder;
        // A recycled row already carries the holder set in its tag at inflation, so the
        // findViewById lookups run once per inflated view.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.items_grid, parent, false);
            holder = new AlbumViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (AlbumViewHolder) convertView.getTag();
        }
        PairGroup item = (PairGroup) this.albums.get(position);
        // thumbnail(0.1F) shows a tenth-size render first, and the shared options turn off Glide's
        // fade-in.
        this.requestManager.load(item.groupLabel).apply(this.requestOptions).thumbnail(0.1F).into(holder.cover);
        holder.titleView.setText(item.groupSuffix);
        // The pair count fills the x_items string argument; 12 pairs pass 12.
        holder.countView.setText(holder.countView.getContext().getString(R.string.x_items, item.pairs.size()));
        return convertView;
    }


    public final class AlbumViewHolder {
        public final ImageView cover;
        public final TextView titleView;
        public final TextView countView;

        public AlbumViewHolder(View convertView) {
            cover = convertView.findViewById(R.id.cover);
            titleView = (TextView)convertView.findViewById(R.id.title);
            countView = (TextView)convertView.findViewById(R.id.count);
        }
    }
}
