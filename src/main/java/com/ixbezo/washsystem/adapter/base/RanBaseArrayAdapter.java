/*
 * Base list adapter backed by an array. getView reuses a recycled row or inflates the layout given
 * by genRootViewId, then passes the row and mList[position] to the subclass's bindView. The row
 * count follows the array length and item ids are positions. The setter helpers find child views
 * through a per-row id cache, so bindView can fill rows without repeated tree searches.
 */
package com.ixbezo.washsystem.adapter.base;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.Spanned;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

public abstract class RanBaseArrayAdapter<T> extends BaseAdapter {


    protected Context mContext;
    protected T[] mList;
    public RanBaseArrayAdapter(Context ctx) {
        mContext =ctx;
    }

    public RanBaseArrayAdapter(T[] list, Context ctx) {
        mList = list;
        mContext =ctx;
    }


    @Override
    public int getCount() {
        // A null array counts as empty, so the list shows no rows until the constructor or setList
        // supplies an array.
        return mList == null? 0:mList.length;
    }

    @Override
    public Object getItem(int position) {
        // Always null; callers that need the element read it from getList() by position.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        LayoutInflater inflater = LayoutInflater.from(mContext);
        if (convertView == null) {
            // Inflated with no parent, so the layout params on the row layout's root are not
            // resolved against the list.
            convertView = inflater.inflate(this.genRootViewId(), null);
        }

        // Rows are recycled, so bindView must set every field it uses or values from an earlier
        // row stay visible.
        this.bindView(convertView, this.mList[position]);

        return convertView;
    }


    public abstract int genRootViewId();
    public abstract void bindView(View root, T obj);

    public T[] getList() {
        return mList;
    }

    public void setList(T[] mList) {
        this.mList = mList;
        // Swaps the array by reference and redraws the list.
        notifyDataSetChanged();
    }


    public <T extends View> T get(int id, View v) {
        // The row's tag holds the id-to-view cache, so a subclass must not store anything else in
        // that tag or this cast fails.
        SparseArray<T> array = (SparseArray<T>) v.getTag();
        if (array == null) {
            array = new SparseArray<T>();
            v.setTag(array);
        }
        T childView = array.get(id);
        // The first lookup of an id searches the tree once and later calls return the cached view;
        // a missing id caches null and is searched again on the next call.
        if (childView == null) {
            childView = (T) v.findViewById(id);
            array.put(id, childView);
        }
        return childView;
    }

    public void setText(int viewId, String text, View root) {
        TextView cell = get(viewId, root);
        cell.setText(text);
    }

    public void setText(int viewId, Spanned text, View root) {
        TextView cell = get(viewId, root);
        cell.setText(text);
    }

    public void setTextColor(int viewId, int color, View root) {
        TextView cell = get(viewId, root);
        cell.setTextColor(color);
    }

    public void setImageResource(int viewId, int resId, View root) {
        ImageView iv = get(viewId, root);
        iv.setImageResource(resId);
    }

    public void setImageBitmap(int viewId, Bitmap bm, View root) {
        ImageView iv = get(viewId, root);
        iv.setImageBitmap(bm);
    }

    public void setImageDrawable(int viewId, Drawable d, View root) {
        ImageView iv = get(viewId, root);
        iv.setImageDrawable(d);
    }

    public void setVisibility(int viewId, int visible, View root) {
        get(viewId, root).setVisibility(visible);
    }

    public void setOnClickListener(int viewId, View.OnClickListener listener, View root) {
        get(viewId, root).setOnClickListener(listener);
    }

    protected void showToast(String msg) {
        Toast.makeText(mContext,msg,Toast.LENGTH_SHORT).show();
    }

    public void setImageUrl(int viewId, String imgUrl, View root) {
    }

    public void setImageUrl(int viewId, String imgUrl, int placeHolderResId, View root) {
    }

}
