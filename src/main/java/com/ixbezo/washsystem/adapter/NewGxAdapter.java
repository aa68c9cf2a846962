/*
 * Renders NewGxBean cells in a wrapped text layout: the bean supplies text and colour, and a
 * selected bean is drawn with fake-bold text.
 */
package com.ixbezo.washsystem.adapter;

import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseViewHolder;
import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.entity.boss.NewGxBean;

import java.util.List;

public final class NewGxAdapter extends BaseWrapTextItemAdapter {

    public NewGxAdapter(List entityList) {
        super(entityList);
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, Object item) {
        NewGxBean centerTextModel = (NewGxBean) item;
        TextView textView = holder.getView(R.id.id_cell_name_text);
        // Set on every bind, so recycled cells lose bold when bound to an unselected bean.
        textView.getPaint().setFakeBoldText(centerTextModel.isSelected());
        textView.setText(centerTextModel.getString());
        textView.setTextColor(centerTextModel.getTextColor());
    }
}
