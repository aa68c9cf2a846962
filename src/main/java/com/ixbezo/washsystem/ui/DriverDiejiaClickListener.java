/*
 * Opens a confirmation dialog for entering a diejia volume when clicked. The dialog is centred at
 * 80% of the screen width. Both buttons first get DialogDismissClickListener. The right button is
 * then given DriverDiejiaSubmitClickListener, which receives the page, the input row, the dialog,
 * the client and the view holder.
 */
package com.ixbezo.washsystem.ui;

import android.view.Gravity;
import android.view.View;

import app.util3.DeviceInfo2;
import com.quatatia.view.DialogBuilder;
import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.entity.ClientModel;
import com.ixbezo.washsystem.view.BrickLinearLayout;

public final class DriverDiejiaClickListener implements View.OnClickListener {
    public final DriverDiejiaInputNewPage page;
    public final DriverDiejiaInputNewPage.DriverDiejiaInputViewHolder callback;
    public DriverDiejiaClickListener(DriverDiejiaInputNewPage page, DriverDiejiaInputNewPage.DriverDiejiaInputViewHolder callback) {
        this.page = page;
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        // The client is read when the dialog opens, so the submit handler keeps this reference
        // even if the page's selection changes afterwards.
        ClientModel client = page.selectedClient;
        DialogBuilder dialog = new DialogBuilder();
        BrickLinearLayout content = new BrickLinearLayout(page.getcontext(), null);
        content.addDefaultHeader(page.getString(R.string.input_confirm_details));
        BrickLinearLayout.RowViews rowViews = content.addSingleLineInputRow();
        // Starts empty, and NoOpMemoListener ignores edits; the submit listener reads the value
        // from rowViews.
        rowViews.bindTextInput(page.getString(R.string.driver_diejia_volume), page.getString(R.string.driver_diejia_volume), "", new NoOpMemoListener());
        BrickLinearLayout.ButtonRowViews buttonRowViews = content.addTwoButtonRow();
        buttonRowViews.setAllClickListeners(new DialogDismissClickListener(dialog));
        buttonRowViews.setRightClickListeners(new DriverDiejiaSubmitClickListener(page, rowViews, dialog, client, callback));
        dialog.contentView = content;
        // For example, a 1080 px wide screen gives 864 px.
        int width = (int) (DeviceInfo2.getScreenWidth() * 0.8);
        DialogBuilder.DialogParams params = new DialogBuilder.DialogParams(width, -2);
        params.windowAnimations = R.style.Animation_AppCompat_DialogBuilder;
        params.gravity = Gravity.CENTER;
        dialog.params = params;
        dialog.showDialog(page.getcontext(), null, false);
    }
}
