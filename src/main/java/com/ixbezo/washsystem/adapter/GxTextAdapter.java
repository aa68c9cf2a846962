package com.ixbezo.washsystem.adapter;

import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseViewHolder;
import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.entity.boss.NewGxBean;

import java.util.List;

/**
 * List adapter that shows each NewGxBean as a single text whose content, colour and boldness come
 * from the bean.
 */
public final class GxTextAdapter extends BaseWrapTextItemAdapter {

    public GxTextAdapter(List data) {
        super(data);
    }

    @Override
    public final void convert(@NonNull BaseViewHolder helper, Object o) {
        // The cast assumes the data list holds only NewGxBean objects.
        NewGxBean bean = (NewGxBean) o;
        TextView tv = (TextView) helper.getView(R.id.tv_gray_top);
        // Bold is set or cleared on every bind, so recycled rows do not keep an earlier row's bold
        // state.
        tv.getPaint().setFakeBoldText(bean.isSelected());
        tv.setText(bean.getString());
        tv.setTextColor(bean.getTextColor());
    }
}
