package com.ixbezo.washsystem.ui.fragment.commu;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import app.util3.DeviceInfo2;

import com.quatatia.view.DialogBuilder;
import com.ixbezo.washsystem.view.BrickLinearLayout;

/**
 * Opens a centred dialog with one text input and a two-button row for the current task. Both task
 * values are read when the button is clicked and handed to SubmitClickListener, which acts on the
 * right button.
 */
public final class SendDialogOpener implements View.OnClickListener{
    public final SendSavePageImpl page;
    public SendDialogOpener(SendSavePageImpl page){
        this.page = page;
    }
    @Override
    public final void onClick(View v) {
        SendSavePageImpl thiz = page;
        // taskInfo must be set before this click; a null taskInfo throws here before any dialog is
        // built.
        String taskNo = thiz.taskInfo.getClientGuid();
        String extraText = thiz.taskInfo.getClientName();

        DialogBuilder dialogBuilder = new DialogBuilder();
        BrickLinearLayout layout = new BrickLinearLayout(thiz.getcontext(),null);
        layout.addDefaultHeader(thiz.getString(2131951857));
        BrickLinearLayout.RowViews input1 = layout.addSingleLineInputRow();

        // The same string resource serves as both label and hint, and the field starts empty.
        input1.bindTextInput(thiz.getString(2131952242), thiz.getString(2131952242), "", new EmptyBrickListener());
        BrickLinearLayout.ButtonRowViews controlDialog = layout.addTwoButtonRow();
        controlDialog.setAllClickListeners(new CancelClickListener(dialogBuilder));
        // This comes after setAllClickListeners, so if that call also covers the right button,
        // this submit handler is the one that stays on it.
        controlDialog.setRightClickListeners(new SubmitClickListener(thiz,input1,dialogBuilder,taskNo,extraText));
        dialogBuilder.contentView = layout;
        // Width is 80 percent of the screen, truncated to int; for example, 1080 px gives 864.
        // Height wraps the content.
        DialogBuilder.DialogParams dialogParams = new DialogBuilder.DialogParams((int) (DeviceInfo2.getScreenWidth()*0.8), ViewGroup.LayoutParams.WRAP_CONTENT);
        dialogParams.windowAnimations = 2132018660;
        dialogParams.gravity = Gravity.CENTER;
        dialogBuilder.params = dialogParams;
        dialogBuilder.showDialog(thiz.getcontext(), null, false);

    }
}
