/*
 * Binds each MyPieceManager to a row that shows only its user name, coloured by whether that user
 * is selected.
 */
package com.ixbezo.washsystem.ui.MyPiece;

import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.core.AppUpdater;
import app.util3.DeviceInfo2;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.entity.MyPieceManager;

import java.util.List;

public final class PieceUserAdapter extends BaseQuickAdapter<MyPieceManager, BaseViewHolder> {
    public PieceUserAdapter(int layoutResId, List data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(BaseViewHolder helper, MyPieceManager item) {
        LinearLayout root = helper.getView(R.id.ll);
        TextView dialogContent = helper.getView(R.id.tv_dialog_pick_title);
        // Every bind resets the title view to wrap-content width, a 50 dp height and 17 sp text,
        // so recycled rows all look the same.
        dialogContent.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, DeviceInfo2.dpToPx(50.0F)));
        dialogContent.setTextSize(17);
        dialogContent.setText(item.userName);
        // Selected users use the appMain colour and others use c222831; the colour is set on every
        // bind, so a recycled row never keeps an old colour.
        dialogContent.setTextColor(AppUpdater.getContext().getResources().getColor(!item.isSelected() ? R.color.c222831 : R.color.appMain));
    }
}
