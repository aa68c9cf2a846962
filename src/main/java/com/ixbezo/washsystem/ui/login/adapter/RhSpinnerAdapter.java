/*
 * Supplies the rows of a PowerSpinnerView dropdown from a list of StringIdTag items and tracks
 * which index is selected. The spinner is held weakly; removeAt records a new selection, pushes it
 * to the spinner, redraws the list and reports the old and new index and item to the
 * ChangeCallback. submitList swaps the data and resets the selection to -1, which removeAt later
 * reads as having no previous item.
 */
package com.ixbezo.washsystem.ui.login.adapter;

import app.util2.ScreenUtils;

import ui.spinner.ChangeCallback;
import ui.spinner.DiffableList;

import app.util3.ThemeValues;

import app.crypto.CipherUtil;

import android.util.TypedValue;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.skydoves.powerspinner.PowerSpinnerView;
import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.entity.StringIdTag;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class RhSpinnerAdapter extends BaseQuickAdapter<StringIdTag, BaseViewHolder> implements DiffableList<StringIdTag> {
    /**
     * Index into mData of the current choice, or -1 when none; seeded from the spinner's own
     * selected index at construction.
     */
    public int selectedIndex;
    public final WeakReference<PowerSpinnerView> spinnerRef;
    public ChangeCallback<StringIdTag> selectionListener;

    public RhSpinnerAdapter(PowerSpinnerView spinner, ArrayList<StringIdTag> data) {
        super(R.layout.item_spinner_text_red_height, data);
        spinnerRef = new WeakReference<>(spinner);
        selectedIndex = spinner.getSelectedIndex();
    }

    @Override
    public final void removeAt(int position) {
        int _oldIndex = selectedIndex;
        // A position of -1 is ignored before any state changes; the old index was captured first
        // so the callback can still report the previous selection.
        if (position == -1) return;
        selectedIndex = position;
        PowerSpinnerView spinner = spinnerRef.get();
        // If the spinner has been collected, the new index is kept but the spinner, the list and
        // the listener are not updated.
        if (spinner != null) {
            spinner.j(selectedIndex, mData.get(selectedIndex).name);
            notifyDataSetChanged();
            if (selectionListener != null) {
                // No previous item exists when the old index is -1, for example right after
                // submitList.
                StringIdTag oldItem =  _oldIndex != -1 ? mData.get(_oldIndex) : null;
                selectionListener.onChanged(_oldIndex,oldItem , selectedIndex, mData.get(selectedIndex));
            }
        }
    }

    @Override
    public final void setChangeCallback(@Nullable ChangeCallback<StringIdTag> callback) {
        selectionListener = callback;
    }

    @Nullable
    @Override
    public final ChangeCallback<StringIdTag> getChangeCallback() {
        return selectionListener;
    }

    @Override
    public final void submitList(List<? extends StringIdTag> newList) {
        mData.clear();
        mData.addAll(newList);
        // The selection is reset because old indices no longer match the new contents.
        selectedIndex = -1;
        notifyDataSetChanged();
    }



    @Override
    public final void convert(@NonNull BaseViewHolder helper, StringIdTag item) {
        TextView spinner_item_name = helper.getView(R.id.col0);
        LinearLayout content = helper.getView(R.id.content);

        content.setMinimumHeight(ScreenUtils.dipToPx(40));

        spinner_item_name.setText(item.idString +  CipherUtil.decodeXorUtf8(new byte[]{}) + item.name);
        spinner_item_name.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17);

        // The highlight follows the item's own selected flag, not selectedIndex.
        if (item.isSelected())
            spinner_item_name.setTextColor(ThemeValues.getDimenAlt(R.color.color_main));
        else
            spinner_item_name.setTextColor(ThemeValues.textColor);

        content.setPadding(ScreenUtils.dpToPx(5), 0 ,0 ,0);
    }
}
