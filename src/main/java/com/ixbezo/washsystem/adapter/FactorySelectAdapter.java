/*
 * Base list adapter that fetches three fixed views from each holder (a root, a status image and a
 * title), forces the status image visible, and hands them with the row's item to a subclass
 * through convertItem. Subclasses supply only the per-item text and image.
 */
package com.ixbezo.washsystem.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

@SuppressWarnings("rawtypes")
public abstract class FactorySelectAdapter<T> extends BaseQuickAdapter<T, BaseViewHolder> {

    public FactorySelectAdapter(int layoutResId, @Nullable List<T> data) {
        super(layoutResId, data);
    }

    @Override
    @SuppressWarnings("unchecked")
    public final void convert(BaseViewHolder item, T data) {
        View root = item.getView(2131362685);
        ImageView imgStatus = item.getView(2131362604);
        imgStatus.setVisibility(View.VISIBLE);
        TextView tvTitle = item.getView(2131363394);
        convertItem(data, root, imgStatus, tvTitle);
    }

    /**
     * Receives views already looked up; implementations fill the title and status image for data.
     */
    public abstract void convertItem(T data, View root, ImageView imgStatus, TextView tvTitle);

}
