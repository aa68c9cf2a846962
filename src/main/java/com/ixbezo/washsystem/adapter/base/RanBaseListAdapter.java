/*
 * Base adapter over an ArrayList. getView reuses a recycled row or asks genNewView to build one
 * with an inflater for the adapter's Context, then passes the row and the element at that position
 * to bindView.
 */
package com.ixbezo.washsystem.adapter.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;

public abstract class RanBaseListAdapter<T> extends BaseAdapter {
    private Context mContext;
    private ArrayList<T> mList;
    public RanBaseListAdapter(Context ctx){
        mContext = ctx;
    }
    public RanBaseListAdapter(ArrayList<T>list,Context ctx){
        mList = list;
        mContext = ctx;
    }

    public abstract void bindView(View root, T obj);
    public abstract View genNewView(Context ctx,LayoutInflater inflater );

    @Override
    public int getCount() {
        // A null list is shown as no rows.
        return mList==null?0:mList.size();
    }

    @Override
    public Object getItem(int position) {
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
            convertView = genNewView(mContext,inflater);
        }
        // Rows are recycled, so bindView must set every field it uses.
        this.bindView(convertView, this.mList.get(position));
        return convertView;
    }

    public ArrayList<T> getmList() {
        return mList;
    }

    public void setmList(ArrayList<T> mList) {
        // Does not redraw; callers must call notifyDataSetChanged after setting a new list.
        this.mList = mList;
    }
}
