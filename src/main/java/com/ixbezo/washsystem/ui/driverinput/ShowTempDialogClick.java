/*
 * Opens a centred dialog holding a header, one text input and two buttons. CancelDialogOnClick is
 * set through setAllClickListeners and AddRowClickListener through setRightClickListeners.
 * AddRowClickListener receives the input row, the dialog, and the client and factory chooser read
 * from the page when the click happens.
 */
package com.ixbezo.washsystem.ui.driverinput;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import app.util3.DeviceInfo2;
import com.quatatia.view.ChooseDialog;
import com.quatatia.view.DialogBuilder;
import com.ixbezo.washsystem.entity.ClientModel;
import com.ixbezo.washsystem.view.BrickLinearLayout;

/**
 * 显示临时输入对话框点击事件
 */
public final class ShowTempDialogClick implements View.OnClickListener {
    public final DriverInputNewTempPage page;

    public ShowTempDialogClick(DriverInputNewTempPage page) {
        this.page = page;
    }

    @Override
    public void onClick(View v) {
        ClientModel clientToUse = page.client;
        ChooseDialog chooseDialog = page.factoryChooser;
        DialogBuilder dialogBuilder = new DialogBuilder();
        BrickLinearLayout mainLayout = new BrickLinearLayout(page.getcontext(), null);
        mainLayout.addDefaultHeader(page.getString(2131951857));
        final BrickLinearLayout.RowViews rowViews = mainLayout.addSingleLineInputRow();
        rowViews.bindTextInput(page.getString(2131952242), page.getString(2131952242), "", new EmptyBrickCallback());
        BrickLinearLayout.ButtonRowViews buttonRowViews = mainLayout.addTwoButtonRow();
        buttonRowViews.setAllClickListeners(new CancelDialogOnClick(dialogBuilder));
        buttonRowViews.setRightClickListeners(new AddRowClickListener(page, rowViews, dialogBuilder, chooseDialog, clientToUse));
        // Posted with a 300 ms delay, so it runs after this method has shown the dialog.
        rowViews.input.postDelayed(new EditorFocusRunnable(page, rowViews), 300);
        dialogBuilder.contentView = mainLayout;
        // The dialog width is 80% of the screen width; for example, a 1080-pixel-wide screen gives
        // 864.
        int width = (int) (DeviceInfo2.getScreenWidth() * 0.8);
        DialogBuilder.DialogParams params = new DialogBuilder.DialogParams(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.windowAnimations = 2132018660;
        params.gravity = Gravity.CENTER;
        dialogBuilder.params = params;
        dialogBuilder.showDialog(page.getcontext(), null, true);
    }
}
