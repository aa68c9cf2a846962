/*
 * Opens a centered remarks dialog with one text input when the bound view on DriverSingleInputPage
 * is clicked. The buttons first all get a dismiss listener. The right button then goes to
 * TagAddClickListener, together with the input row, the dialog, the page's item list and its
 * SelectableItemAdapter. A new dialog is built on every click.
 */
package com.ixbezo.washsystem.ui;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quatatia.view.DialogBuilder;
import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.view.BrickLinearLayout;

import app.util3.DeviceInfo2;

import java.util.ArrayList;

public final class DriverSingleInputClickListener implements View.OnClickListener {
    public final DriverSingleInputPage page;
    public final ArrayList items;
    public final SelectableItemAdapter adapter;

    public DriverSingleInputClickListener(DriverSingleInputPage page, ArrayList items, SelectableItemAdapter adapter, TextView addButton) {
        this.page = page;
        this.items = items;
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View v) {
        DriverSingleInputPage OUTER = page;
        DialogBuilder dialog = new DialogBuilder();
        BrickLinearLayout content = new BrickLinearLayout(OUTER.getcontext(), null);
        content.addDefaultHeader(OUTER.getString(R.string.common_remarks));
        BrickLinearLayout.RowViews rv = content.addSingleLineInputRow();
        // The hint and title use the same string, and the input starts empty.
        rv.bindTextInput(OUTER.getString(R.string.edit_mindcraft), OUTER.getString(R.string.edit_mindcraft), "", new NoOpMemoListener());

        BrickLinearLayout.ButtonRowViews bv = content.addTwoButtonRow();
        // This is set before the right button's listener below; swapping the two calls could leave
        // the right button with the dismiss listener.
        bv.setAllClickListeners(new DismissAlertClick(dialog));
        bv.setRightClickListeners(new TagAddClickListener(OUTER, rv, dialog, items, adapter));

        dialog.contentView = (content);
        // The width is 80% of the screen, truncated to int, so a 1080 px screen gives 864 px; the
        // height wraps the content.
        DialogBuilder.DialogParams params = new DialogBuilder.DialogParams((int) (DeviceInfo2.getScreenWidth() * 0.8), ViewGroup.LayoutParams.WRAP_CONTENT);
        params.windowAnimations = R.style.animation_dailog_center2;
        params.gravity = Gravity.CENTER;
        dialog.params = (params);
        dialog.showDialog(OUTER.getcontext(), null, true);
    }
}
