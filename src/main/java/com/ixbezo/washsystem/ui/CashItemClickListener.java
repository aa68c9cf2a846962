/*
 * Opens a confirmation dialog for a CashItem when clicked. The dialog is centred at 80% of the
 * screen width and has a header, one amount text field and two buttons. Both buttons first get
 * DialogDismissListener for the new dialog. The right one is then given ClassSelectClickListener,
 * which receives the page, amount row, adapter, item, amount view, the new dialog and the dialog
 * passed to the constructor.
 */
package com.ixbezo.washsystem.ui;

import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import app.util3.DeviceInfo2;
import com.quatatia.view.DialogBuilder;
import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.entity.bosscontrol.cash.CashItem;
import com.ixbezo.washsystem.view.BrickLinearLayout;

public final class CashItemClickListener implements View.OnClickListener {
    public final CashListPage page;
    public final ClassItemAdapter callback;
    /**
     * Dialog supplied by the caller; onClick's local variable of the same name shadows it, so it
     * is reached only as this.dialog.
     */
    public final DialogBuilder dialog;
    public final TextView amountView;
    public final CashItem item;


    public CashItemClickListener(CashListPage page, DialogBuilder dialog, ClassItemAdapter callback, TextView amountView, CashItem item) {
        this.page = page;
        this.dialog = dialog;
        this.callback = callback;
        this.amountView = amountView;
        this.item = item;
    }


    @Override
    public void onClick(View v) {
        DialogBuilder dialog = new DialogBuilder();
        BrickLinearLayout content = new BrickLinearLayout(page.getcontext(), null);
        content.addDefaultHeader(page.getString(R.string.input_confirm_details));
        BrickLinearLayout.RowViews rowViews = content.addSingleLineInputRow();
        // Starts empty, and NoOpMemoListener ignores edits; the submit listener reads the entered
        // amount from rowViews.
        rowViews.bindTextInput(page.getString(R.string.input_amount), page.getString(R.string.input_amount), "", new NoOpMemoListener());
        BrickLinearLayout.ButtonRowViews buttonRowViews = content.addTwoButtonRow();
        buttonRowViews.setAllClickListeners(new DialogDismissListener(dialog));
        buttonRowViews.setRightClickListeners(new ClassSelectClickListener(
                page,
                rowViews,
                callback,
                item,
                amountView,
                dialog,
                this.dialog
        ));
        dialog.contentView = content;
        // For example, a 1080 px wide screen gives (int) 864.0 = 864 px.
        int width = (int) (DeviceInfo2.getScreenWidth() * 0.8);
        DialogBuilder.DialogParams params = new DialogBuilder.DialogParams(width, -2);
        params.windowAnimations = R.style.Animation_AppCompat_DialogBuilder;
        params.gravity = Gravity.CENTER;
        dialog.params = params;
        dialog.showDialog(page.getcontext(), null, false);
    }
}
