/*
 * Supplies the BaseAdapter plumbing for a simple list: count and items come from the items list, a
 * row is inflated only when no recycled row is given, and getView hands the row to the subclass's
 * bindView and then to bindItemClick.
 */
package app.recycler;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A list adapter (for drop-downs such as EditSpinner) that inflates getLayoutId() per row and lets
 * the subclass bind the row's views and its click.
 */
public abstract class BaseViewHolderAdapter extends BaseAdapter {
    public List items = new ArrayList();
    public Context context;

    public abstract int getLayoutId();

    public abstract void bindView(View holder, Object item);

    public void bindItemClick(int position, View view) {
    }

    public View findView(int id, View holder) {
        return holder.findViewById(id);
    }

    @Override
    public int getCount() {
        // A null list counts as empty, but getItem has no such guard and needs a valid position.
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids do not follow an item when it moves.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused as it is; only when none is given is the layout inflated, with
        // the adapter's context or else the parent's.
        View view = convertView != null ? convertView
                : LayoutInflater.from(context != null ? context : parent.getContext()).inflate(getLayoutId(), parent, false);
        // Binding runs on every call, so bindView must set every view of a reused row.
        bindView(view, getItem(position));
        bindItemClick(position, view);
        return view;
    }
}
