/*
 * Adapts a list to a ListView: getView reuses the recycled row, or inflates getItemLayoutId()
 * without attaching it, then bindView passes that row and items.get(position) to the subclass's
 * convert. setItems swaps in the whole list and tells the view to redraw.
 */
package listadapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A ListView adapter over items: each row is inflated from getItemLayoutId() once and bound by
 * bindView, which hands the row and its item to convert.
 */
public abstract class BindingListAdapter<T> extends BaseAdapter {
    public final Activity activity;
    public List<T> items = new ArrayList<>();

    public BindingListAdapter(Activity activity) {
        this.activity = activity;
    }

    public abstract int getItemLayoutId();

    public abstract void convert(View view, Object item);

    /**
     * The list is kept as given, not copied; null is allowed, since getCount then reports zero.
     */
    public void setItems(List<T> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    public void bindView(int position, View view) {
        convert(view, items.get(position));
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Inflating with attachToRoot false applies the parent's layout params while leaving the
        // ListView to add the row itself.
        View view = convertView != null ? convertView
                : LayoutInflater.from(activity).inflate(getItemLayoutId(), parent, false);
        bindView(position, view);
        return view;
    }
}
