/*
 * Binds searchable AverageEntity rows to a title and a check icon that mirrors each entry's
 * isSelect flag.
 */
package com.ixbezo.washsystem.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.entity.AverageEntity;

import java.util.ArrayList;
import java.util.List;

public class PieceMoneyPreAdapter extends BaseSearchableListAdapter<AverageEntity> {
    public PieceMoneyPreAdapter(ArrayList<AverageEntity> data) {
        super(data);
        mLayoutResId = R.layout.item_average_1;
    }

    private OnSelectChangeCallback callback;

    public void setCallback(OnSelectChangeCallback callback) {
        this.callback = callback;
    }

    @Override
    public void convert(BaseViewHolder helper, AverageEntity item) {
        super.convert(helper, item);
        TextView tvTitle = helper.getView(R.id.tv_title);
        ImageView ivSelect = helper.getView(R.id.iv_select);
        tvTitle.setText(item.getString());
        ivSelect.setImageResource(item.isSelect ? R.drawable.choice_selected : R.drawable.choice_none);

    }

    /**
     * Counts the entries of mData with isSelect set in one linear pass: two selected out of five
     * gives 2, and an empty list gives 0.
     */
    private int getSelectItem() {
        int selectCount = 0;
        for (int i = 0; i < mData.size(); i++) {
            AverageEntity entity = mData.get(i);
            if (entity.isSelect) {
                selectCount++;
            }
        }
        return selectCount;
    }

    public interface OnSelectChangeCallback {
        void isMultiSelectWhenClick(boolean is);
    }
}
