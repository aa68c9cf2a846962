/*
 * Binds child process rows with the parent adapter's row binding, then sets the row's left, center
 * and right texts to the theme text color.
 */
package com.ixbezo.washsystem.ui.fragment.scantosubmit;

import android.widget.TextView;

import app.util3.ThemeValues;

import com.chad.library.adapter.base.BaseViewHolder;
import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.adapter.WaitDetailContentAdapter;
import com.ixbezo.washsystem.entity.ProcessDetailChildEntity;

public final class ChildDetailAdapter extends WaitDetailContentAdapter {
    @Override
    public final void convert(BaseViewHolder helper, ProcessDetailChildEntity item) {
        // The colors are set after super.convert, so they are the last values applied to these
        // three views.
        super.convert(helper, item);
        TextView t1 = helper.getView(R.id.processDetailLeftText);
        TextView t2 = helper.getView(R.id.processDetailCenterText);
        TextView t3 = helper.getView(R.id.processDetailRightText);
        int textValue = ThemeValues.textColor;
        t1.setTextColor(textValue);
        t2.setTextColor(textValue);
        t3.setTextColor(textValue);
    }
}
