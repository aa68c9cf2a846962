/*
 * Single-column searchable list adapter: each row shows only col1, centered, at least 40dp tall,
 * with its text set by the subclass in bindText. Filtering by typed text is passed on to
 * BaseSearchableOriginalAdapter.
 */
package com.ixbezo.washsystem.adapter;

import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;

import selection.SelectableItem2;
import app.util3.DeviceInfo2;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.ui.base.BaseSearchableOriginalAdapter;

import java.util.List;

@Deprecated
public abstract class BaseSearchableRawObjectListAdapterExt<T extends SelectableItem2 > extends BaseSearchableOriginalAdapter<T> {

    @Deprecated
    public BaseSearchableRawObjectListAdapterExt(List<T> data) {
        super(2131558707, data);
    }

    public BaseSearchableRawObjectListAdapterExt() {
        super(0, null);
    }

    public BaseSearchableRawObjectListAdapterExt(int layout, List<T> data) {
        super(layout, data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, T item) {
        // Raw layout position, so any header rows are counted in pos.
        final int pos = helper.getLayoutPosition();
        final TextView col1 = helper.getView(R.id.col1);
        final TextView col2 = helper.getView(R.id.col2);
        col2.setVisibility(View.GONE);
        bindText(pos, item, col1, helper);
        // Centering after bindText overrides any gravity the subclass set.
        col1.setGravity(Gravity.CENTER);
        View footerFrameLayout = helper.getView(R.id.footerFrameLayout);
        footerFrameLayout.setMinimumHeight(DeviceInfo2.dpToPx(40f));
    }

    /**
     * Called after col2 is hidden, and before col1 is centered and the minimum height is set.
     */
    public abstract void bindText(int pos, T item, TextView col1, BaseViewHolder helper);

    /** Filters the list by what is typed into et (see attachSearch). */
    public void bindSearchEdittext(EditText et) {
        attachSearch(et);
    }

    /** Stops et from filtering the list. */
    public void clearBind(EditText et) {
        detachSearch(et);
    }



}
