/*
 * Binds one row per duty, showing the duty title and hosting a nested list of that duty's
 * employees, which EmpListAdapter2 renders. The nested adapter calls back into bindQtyInput to
 * prepare each quantity box. That method gives each box a QuantityWatcher holding the listener,
 * the fragment's handler and the box itself, and keeps the watcher in a view tag for reuse.
 */
package com.ixbezo.washsystem.ui.TotalSubmission;

import android.text.InputType;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.zalritix.QuantityListener;
import app.zalritix.QuantityWatcher;
import app.util3.ThemeValues;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixbezo.washsystem.entity.DutifyEmps;

import java.util.ArrayList;

public final class DutyAdapter extends BaseQuickAdapter
{
    public final TotalSubmissionFragment fragment;

    /**
     * Prepares a recycled number box. Any watcher left from an earlier binding is detached before
     * setText, so filling in the value does not pass through it. The same watcher is then
     * reattached with this row's references. A null editText is ignored.
     */
    public final void bindQtyInput(EditText editText, String str, QuantityListener quantityListener) {
        if (editText != null) {
            editText.setFocusableInTouchMode(true);
            editText.setTextColor(ThemeValues.smallTextSize);
            editText.setInputType(InputType.TYPE_CLASS_NUMBER);
            // The watcher kept in the view tag lets the next bind of this recycled view find and
            // unhook it; its fields are cleared so it drops the old row's listener.
            QuantityWatcher quantityWatcher = (QuantityWatcher) editText.getTag(2131363320);
            if (quantityWatcher != null) {
                editText.removeTextChangedListener(quantityWatcher);
                quantityWatcher.listener = null;;
                quantityWatcher.handler = null;;
                quantityWatcher.editText = null;;
            }
            editText.setText(str);
            // Cursor goes to the end of the text, e.g. position 2 for "12", or 0 for an empty or
            // null string.
            editText.setSelection(TextUtils.isEmpty(str) ? 0 : str.length());
            // Input type is set again after setText to allow a sign, so negative quantities can be
            // typed.
            editText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_SIGNED);
            if (quantityWatcher == null) {
                quantityWatcher = new QuantityWatcher();
            }
            quantityWatcher.listener = quantityListener;;
            quantityWatcher.handler = this.fragment.handler;;
            quantityWatcher.editText = editText;;
            editText.addTextChangedListener(quantityWatcher);
            editText.setTag(2131363320, quantityWatcher);
            editText.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        }
    }

    @Override
    public final void convert(BaseViewHolder baseViewHolder, Object obj) {
        DutifyEmps dutifyEmps = (DutifyEmps) obj;
        TextView textView = (TextView) baseViewHolder.getView(2131363629);
        RecyclerView recyclerView = (RecyclerView) baseViewHolder.getView(2131363120);
        textView.setText(dutifyEmps.duty);
        textView.setTextSize(16.0f);
        // Reuses the nested adapter already on a recycled row and just swaps in this duty's
        // employee list; a new adapter is created only on the row's first bind.
        BaseQuickAdapter baseQuickAdapter = (BaseQuickAdapter) recyclerView.getAdapter();
        if (baseQuickAdapter == null) {
            baseQuickAdapter = new EmpListAdapter2(this, dutifyEmps.empsToFill);
        } else {
            baseQuickAdapter.setNewData(dutifyEmps.empsToFill);
        }
        recyclerView.setLayoutManager(new LinearLayoutManager(this.mContext));
        recyclerView.setAdapter(baseQuickAdapter);
    }

    public DutyAdapter(TotalSubmissionFragment totalSubmissionFragment, ArrayList arrayList) {
        super(2131558651, arrayList);
        this.fragment = totalSubmissionFragment;
    }
}
