/*
 * Binds one ProfitLossBean per row into three text cells. Each cell takes its text from the bean's
 * matching column getter, and all three get the same solid background, so the row reads as one
 * highlighted or plain band.
 */
package com.ixbezo.washsystem.ui.ProfitLoss.PorfitLossAdapter;

import app.core.AppUpdater;

import app.util3.DrawableUtils;

import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.entity.ProfitLossBean.ProfitLossBean;

import app.crypto.CipherUtil;

import java.util.Objects;

import java.util.List;

public class ProfitLossBaseAdapter extends BaseQuickAdapter<ProfitLossBean, BaseViewHolder> {
    public ProfitLossBaseAdapter(int layoutResId, List<ProfitLossBean> data) {super(layoutResId, data);}

    @Override
    public final void convert(@NonNull BaseViewHolder helper, ProfitLossBean item) {
        TextView c1 = helper.getView(R.id.text_one);
        TextView c2 = helper.getView(R.id.text_two);
        TextView c3 = helper.getView(R.id.text_three);
        c1.setText(item.getColumn1());
        c2.setText(item.getColumn2());
        c3.setText(item.getColumn3());
        // The row is HealthBarSecond when CheckState equals the decoded constant and white
        // otherwise. Objects.equals lets a null CheckState fall through to white without throwing.
        int bgColor = AppUpdater.getContext().getResources().getColor(Objects.equals(item.CheckState, CipherUtil.decodeXorUtf8(new byte[]{})) ? R.color.HealthBarSecond : R.color.white);
        c1.setBackground(DrawableUtils.createFilledDrawable(bgColor));
        c2.setBackground(DrawableUtils.createFilledDrawable(bgColor));
        c3.setBackground(DrawableUtils.createFilledDrawable(bgColor));
    }
}
