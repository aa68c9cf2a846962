/*
 * Binds BaseSeletable rows into PercentView cells and can pin the selected item in a separate
 * container above the list. convert writes each row's label. For rows that are also Percentize,
 * convert shows the percent as a filled background instead of through the bar split.
 * setSelectedItem builds the pinned view the first time it runs with a container present and
 * reuses it after that.
 */
package com.ixbezo.washsystem.ui.receiveview.adapter;

import app.crypto.CipherUtil;
import com.ixbezo.washsystem.ui.receiveview.listener.Percentize;
import app.util3.DrawableUtils;
import app.util3.LogHelper;
import app.util3.ThemeValues;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.entity.BaseSeletable;
import com.ixbezo.washsystem.ui.receiveview.view.PercentView;

import java.util.List;

public class ReceiveViewAdapter extends BaseQuickAdapter {
    /**
     * Host for the pinned view. While it is null, setSelectedItem only records the item.
     */
    public FrameLayout container;

    public BaseViewHolder selectedHolder;

    public BaseSeletable selectedItem;
    @Override
    public void convert(@NonNull BaseViewHolder helper, Object o) {
        BaseSeletable wSEntity = (BaseSeletable) o;

        PercentView pv = helper.getView(2131363739);
        pv.textView.setText(wSEntity.getString());
        pv.textView.setTextColor(ThemeValues.smallTextSize);
        pv.textView.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);

        // Percentize rows give the label the full weight (100 against 0), so the fill drawable
        // alone shows the percent.
        if(wSEntity instanceof Percentize) {
            pv.setPercent(100);
            pv.textView.setBackgroundDrawable(DrawableUtils.createFilledDrawable(((Percentize) wSEntity).getPercent()));
            LogHelper.logWarn(CipherUtil.decodeXorUtf8(new byte[]{}), wSEntity.getString() + CipherUtil.decodeXorUtf8(new byte[]{}) + pv);
        }
    }

    public ReceiveViewAdapter() {
        super(0);
        throw null;
    }

    public ReceiveViewAdapter(int layoutResId, List data) {
        super(layoutResId, data);
    }


    public final void setSelectedItem(BaseSeletable baseSeletable) {
        selectedItem = baseSeletable;
        if (container == null) return;
        // The layout is inflated into container only once. Its percent part is hidden, so only the
        // label shows.
        if(selectedHolder == null){
            View inflate = LayoutInflater.from(container.getContext()).inflate(R.layout.pvview, container);
            selectedHolder = new BaseViewHolder(inflate);
            selectedHolder.getView(2131363397).setVisibility(View.GONE);
        }
        TextView textView = selectedHolder.getView(2131363394);
        textView.setText(selectedItem == null?"":selectedItem.getString());
        // A null selection blanks the label and hides the whole container.
        container.setVisibility(selectedItem == null?View.GONE:View.VISIBLE);
    }
}
