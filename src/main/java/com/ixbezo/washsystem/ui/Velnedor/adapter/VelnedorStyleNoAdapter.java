/*
 * Renders a list of labels, one per VelnedorManagerMainlistItem, whose text depends only on the
 * row's position and whose background color and bold style follow the item's selected flag.
 */
package com.ixbezo.washsystem.ui.Velnedor.adapter;

import app.core.AppUpdater;

import app.crypto.CipherUtil;

import app.util3.DrawableUtils;

import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.entity.velnedor.VelnedorManagerMainlistItem;

@Deprecated
public class VelnedorStyleNoAdapter extends BaseQuickAdapter {
    @Override
    public final void convert(@NonNull BaseViewHolder helper, Object o) {
        VelnedorManagerMainlistItem item = (VelnedorManagerMainlistItem) o;
        int position = helper.getLayoutPosition();
        TextView iv = helper.getView(R.id.tv_bumen);
        StringBuilder sb = new StringBuilder();
        sb.append(CipherUtil.decodeXorUtf8(new byte[]{}));
        // ixx is the 1-based position, so the first row gives 1; positions 1 to 6 each append
        // their own suffix and any later row appends nothing.
        int ixx = position+1;
        sb.append(ixx==1?CipherUtil.decodeXorUtf8(new byte[]{}):ixx==2?CipherUtil.decodeXorUtf8(new byte[]{}):ixx==3?CipherUtil.decodeXorUtf8(new byte[]{}):ixx==4?CipherUtil.decodeXorUtf8(new byte[]{}):ixx==5?CipherUtil.decodeXorUtf8(new byte[]{}):ixx==6?CipherUtil.decodeXorUtf8(new byte[]{}):"");
        iv.setText(sb.toString());
        boolean isSelected = item.isSelected();

        // Selected rows get the selctedcolor fill and bold text, others bgcolor and normal weight;
        // both are set on every bind, so a recycled row drops its old state.
        iv.setBackground(DrawableUtils.createFilledDrawable(AppUpdater.getContext().getResources().getColor(isSelected?R.color.selctedcolor:R.color.bgcolor)));
        iv.getPaint().setFakeBoldText(isSelected);
    }

    protected VelnedorStyleNoAdapter() {
        super(0);
    }
}
