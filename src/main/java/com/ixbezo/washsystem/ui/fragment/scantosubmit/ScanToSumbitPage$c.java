package com.ixbezo.washsystem.ui.fragment.scantosubmit;

import android.widget.TextView;

import app.util3.ThemeValues;

import com.chad.library.adapter.base.BaseViewHolder;
import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.adapter.WaitDetailContentAdapter;
import com.ixbezo.washsystem.entity.ProcessDetailChildEntity;

public final class ScanToSumbitPage$c extends WaitDetailContentAdapter {

    @Override
    public final void convert(BaseViewHolder helper, ProcessDetailChildEntity item) {
        super.convert(helper, item);
        TextView sizeNeck = (TextView) helper.getView(R.id.tv_size_neck);
        TextView sizeLengthText = (TextView) helper.getView(R.id.tv_size_length);
        TextView sizeChestText = (TextView) helper.getView(R.id.tv_size_chest);
        sizeNeck.setTextColor(ThemeValues.textColor);
        sizeLengthText.setTextColor(ThemeValues.textColor);
        sizeChestText.setTextColor(ThemeValues.textColor);
    }
}
