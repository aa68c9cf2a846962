/*
 * Keeps a nullable backing list that every count, lookup and edit reads, and redraws the attached
 * list after each change; subclasses supply only the row views.
 */
package com.ixbezo.washsystem.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public abstract class BaseListAdapter<T> extends BaseAdapter {

    protected List<T> mList;
    protected ListView mListView;
    protected Activity mContext;

    /**
     * The context must be an Activity, or this cast throws.
     */
    public BaseListAdapter(Context context) {
        this.mContext = (Activity) context;
    }

    //追加一组数据
    public void addList(List<T> lst) {
        // Appends only after setList; before any list is set or after clear, the items are dropped
        // and nothing redraws.
        if (mList != null) {
            mList.addAll(lst);

            notifyDataSetChanged();
        }
    }

    //清除
    public void clear() {
        mList = null;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mList == null ? 0 : mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList == null ? null : mList.get(position);
    }


    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public abstract View getView(int position, View view, ViewGroup parent);


    public List<T> getList() {
        return mList;
    }

    public ListView getListView() {
        return mListView;
    }

    public void remove(int position) {
        // The guard covers only a null or empty list; position must still be below size().
        if (mList != null && mList.size() > 0) {
            mList.remove(position);

            notifyDataSetChanged();
        }
    }


    //设置全部数据
    public void setList(List<T> list) {
        // Stores the caller's list itself, so later addList and remove change that same list.
        this.mList = list;

        notifyDataSetChanged();
    }

    public void setListView(ListView listView) {
        this.mListView = listView;
    }

    public void setList(T[] array) {
        // Copying into an ArrayList gives a resizable list, so addList and remove work afterwards.
        List<T> lst = new ArrayList<T>(array.length);
        Collections.addAll(lst, array);
        setList(lst);
    }


}
