/*
 * Binds each list item into one shared row layout made of a content text, four extra texts and a
 * divider, and leaves the actual text to subclasses. The library's two-argument convert forwards
 * to a position-aware convert. That convert looks up the views, applies the divider and
 * single-text hooks, then hands everything to onBindView.
 */
package com.ixbezo.washsystem.adapter;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.model.WrapItem;

import java.util.List;

/**
 * 描述： 用于适配所有实现了WrapItem的列表<br>
 */
public abstract class BaseWrapItemListAdapter<T extends WrapItem> extends BaseQuickAdapter<T, BaseViewHolder> {
    /**
     * Keeps the list reference given to the constructor so subclasses can reach it through
     * getRawList.
     */
    private List<T> rawList;

    public BaseWrapItemListAdapter(List<T> data) {
        super(R.layout.list_item_base, data);
        rawList = data;
    }

    public List<T> getRawList() {
        return rawList;
    }

    @Override
    protected void convert(BaseViewHolder viewHolder, final T entity) {
        // Passes the holder's layout position, so subclasses get the row index along with the
        // entity.
        convert(viewHolder.getLayoutPosition(), viewHolder, entity);
    }

    public BaseWrapItemListAdapter(int layoutResId, List<T> data) {
        super(layoutResId, data);
        rawList = data;
    }

    protected void convert(int position, BaseViewHolder viewHolder, T entity) {
        TextView tvContent = (TextView) viewHolder.getView(R.id.tv_content);
        TextView tvExtra0 = (TextView) viewHolder.getView(R.id.tv_extra0);
        TextView tvExtra1 = (TextView) viewHolder.getView(R.id.tv_extra1);
        TextView tvExtra2 = (TextView) viewHolder.getView(R.id.tv_extra2);
        TextView tvExtra3 = (TextView) viewHolder.getView(R.id.tv_extra3);
        View vDivider = viewHolder.getView(R.id.v_divider);

        // The divider is only ever shown here and never hidden again, so otherwise its visibility
        // comes from the inflated layout or from onBindView.
        if (isShowLine()) {
            vDivider.setVisibility(View.VISIBLE);
        }

        // Like the divider, the extras are only hidden here and never made visible again.
        if (isShowOneItem()) {
            tvExtra0.setVisibility(View.GONE);
            tvExtra1.setVisibility(View.GONE);
            tvExtra2.setVisibility(View.GONE);
            tvExtra3.setVisibility(View.GONE);
        }

        onBindView(position, entity, tvContent, tvExtra0, tvExtra1, tvExtra2, tvExtra3, vDivider);
    }

    /**
     * Hook for subclasses; the default false leaves the divider as the layout defines it.
     */
    public boolean isShowLine() {
        return false;
    }

    /**
     * Hook for subclasses; returning true hides all four extra texts before binding.
     */
    public boolean isShowOneItem() {
        return false;
    }

    /**
     * Runs after both hooks, so a subclass can still change any visibility they set.
     */
    public abstract void onBindView(int position, T entity, TextView tvContent, TextView tvExtra0, TextView tvExtra1, TextView tvExtra2, TextView tvExtra3, View vDivider);
}
