/*
 * Abstract base for clear-submit lists. convert binds the shared check box, with selection and
 * clicks handled through ClearSubmitCheckClick, and hides the number and arrow columns for
 * ClearSubmitItemAdapter only. It then hands the item, the code text view and the box to the
 * subclass's convertDetail. Only the two-argument constructor can build an instance.
 */
package com.ixbezo.washsystem.adapter;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quatatia.view.UnClickCheckBox;
import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.entity.ClearSubmitEntity;
import com.ixbezo.washsystem.ui.ClearSubmitItemAdapter;

import app.util3.DrawableUtils;

import java.util.List;

public abstract class ClearSumitListAdapter extends BaseQuickAdapter<ClearSubmitEntity, BaseViewHolder> {

    /**
     * Called last in convert, after the shared setup, so a subclass can override any text or
     * visibility set there.
     */
    public abstract void convertDetail(ClearSubmitEntity item, TextView tv6, UnClickCheckBox unClickCheckBox);

    @Override
    public final void convert(BaseViewHolder helper, ClearSubmitEntity item) {
        UnClickCheckBox unClickCheckBox = helper.getView(R.id.ucb);
        TextView tvCode = helper.getView(2131363394);
        TextView tvNumber = helper.getView(2131363397);
        TextView tvNumber2 = helper.getView(2131363401);
        TextView tvNumber3 = helper.getView(2131363402);
        TextView tvNumber4 = helper.getView(2131363403);
        TextView tvArrow = helper.getView(2131363404);
        helper.getView(2131363733);
        unClickCheckBox.setVisibility(View.VISIBLE);
        unClickCheckBox.setOnClickListener(new ClearSubmitCheckClick(item, unClickCheckBox));
        unClickCheckBox.setChecked(item.isSelected());
        unClickCheckBox.setBackground(DrawableUtils.createDefaultDrawable());
        // Only rows of ClearSubmitItemAdapter hide the four number views and the arrow; other
        // subclasses keep the layout's own visibility.
        if (this instanceof ClearSubmitItemAdapter) {
            tvNumber.setVisibility(View.GONE);
            tvNumber2.setVisibility(View.GONE);
            tvNumber3.setVisibility(View.GONE);
            tvNumber4.setVisibility(View.GONE);
            tvArrow.setVisibility(View.GONE);
        }
        convertDetail(item, tvCode, unClickCheckBox);
    }

    /**
     * throw null raises a NullPointerException, so this constructor never yields an instance.
     */
    public ClearSumitListAdapter() {
        super(0);
        throw null;
    }

    /**
     * The usable constructor: it passes the row layout and the data list straight to
     * BaseQuickAdapter.
     */
    public ClearSumitListAdapter(int layoutResId, List<ClearSubmitEntity> data) {
        super(layoutResId, data);
    }
}
