/*
 * Generic ListView adapter over an ArrayList that splits making a row from filling it. getView
 * inflates the layout from genRootViewId only when no recycled view is passed in, then calls
 * bindView with the position. That looks up the item and hands it first to the subclass's bindView
 * and then to bindExtraView, after which onExtraInit runs. Subclasses supply only the layout id
 * and the per-item binding. The get helper caches findViewById results in a SparseArray kept as
 * the row's plain tag, so rebinding a recycled row skips the view search.
 */
package com.ixbezo.washsystem.adapter.base;

import android.content.Context;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.ixbezo.washsystem.listener.HotListViewItemListener;

import java.util.ArrayList;

public abstract class RanBaseListAdapter2<T> extends BaseAdapter implements HotListViewItemListener{
    /**
     * mList may stay null, as with the one-argument constructor; getCount then reports 0, so
     * getView is never asked for a row.
     */
    protected ArrayList<T> mList; protected Context mContext;

    public RanBaseListAdapter2(Context mContext) {
        this.mContext = mContext;
    }
    public RanBaseListAdapter2(ArrayList<T> mList, Context mContext) {
        this.mList = mList; this.mContext = mContext;
    }

    @Override
    public Object getItem(int position) {
        // Rows read their item from mList by position in bindView, not through getItem.
        return null;
    }
    @Override
    public long getItemId(int position) {
        return position;
    }
    @Override
    public int getCount() {
        if(mList == null) return 0;
        return mList.size();
    }
    @Override
    public View newView(ViewGroup parent) {
        // The row is inflated without a parent; ListView attaches the returned view itself.
        return LayoutInflater.from(mContext).inflate(genRootViewId(),null);
    }
    @Override
    public void bindView(View convertView, int position) {
        // position must be a valid index into mList; both calls receive the same item.
        bindView(convertView, mList.get(position));
        bindExtraView(convertView, mList.get(position), position);
    }
    /**
     * Optional hooks with empty bodies; bindExtraView also receives the position, and onExtraInit
     * runs after all binding.
     */
    public void bindExtraView(View convertView, T t, int position){}
    public void onExtraInit(View convertView, int position){}
    @Override public View getView(int position, View convertView, ViewGroup parent) {
        //初始化View，进行后续进一步填坑操作
        if(convertView == null) convertView = newView(parent);
        bindView(convertView, position);
        onExtraInit(convertView, position);
        return convertView;
    }

    public abstract int genRootViewId();
    public abstract void bindView(View convertView, T t);

    public void showToast(String resultString) { Toast.makeText(mContext, resultString, Toast.LENGTH_SHORT).show(); }

    public ArrayList<T> getmList() { return mList; }
    public void setmList(ArrayList<T> mList) { this.mList = mList; }

    /**
     * Loops to the shorter of the two arrays, so with 3 strings and 2 views only the first two
     * views change and the third string is ignored. A null or empty string hides its view instead
     * of clearing it.
     */
    public void setTextAndVisible(String[] strs, TextView[] tvs){
        for (int i = 0; i < Math.min(strs.length, tvs.length); i++) {
            String s = strs[i]; TextView tv = tvs[i];
            if(TextUtils.isEmpty(s)){
                tv.setVisibility(View.GONE); continue;
            }
            tv.setVisibility(View.VISIBLE); tv.setText(s);
        }
    }
    public void setTextAndVisible(ArrayList<String> strs, TextView[] tvs){
        for (int i = 0; i < Math.min(strs.size(), tvs.length); i++) {
            String s = strs.get(i); TextView tv = tvs[i];
            if(TextUtils.isEmpty(s)){
                tv.setVisibility(View.GONE); continue;
            }
            tv.setVisibility(View.VISIBLE); tv.setText(s);
        }
    }
    public void setTextAndVisible(String str, TextView tv){
        if(TextUtils.isEmpty(str)){ tv.setVisibility(View.GONE);return;}
        tv.setVisibility(View.VISIBLE); tv.setText(str);
    }

    /**
     * The row's plain tag is reserved for this cache, so storing anything else there with
     * View.setTag(Object) breaks the cast. The method's own T shadows the class's item type.
     */
    @SuppressWarnings("unchecked") public <T extends View> T get(int viewId, View rootView) {
        SparseArray<View> views = (SparseArray<View>) rootView.getTag();
        if (views == null) { views = new SparseArray<>(); rootView.setTag(views);}
        View view = views.get(viewId);
        if (view == null) { view = rootView.findViewById(viewId); views.put(viewId, view); }
        return (T) view;
    }
    /**
     * These use keyed tags, separate from the plain tag that holds the view cache; Android
     * requires the key to be a resource id.
     */
    @SuppressWarnings("unchecked") public <T> T getObject(int viewTagId, View rootView) { return (T) rootView.getTag(viewTagId); }
    public <T> void setTag(int viewTagId, View rootView, T object) { rootView.setTag(viewTagId, object); }
}
