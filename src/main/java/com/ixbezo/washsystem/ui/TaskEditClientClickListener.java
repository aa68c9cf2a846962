/*
 * On click, opens a centered input dialog on TaskEditSingleInputPage for adding a new value under
 * the form's client, but only when a client is set. Without a client, it shows the client field's
 * hint as a message instead. The dialog has a header, one text row and two buttons that all close
 * it. The right button also runs ClientConfirmClickListener with the row, the dialog, the factory
 * chooser and the client.
 */
package com.ixbezo.washsystem.ui;

import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;

import com.quatatia.view.ChooseDialog;
import com.quatatia.view.DialogBuilder;
import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.entity.ClientModel;
import com.ixbezo.washsystem.view.BrickLinearLayout;
import app.util3.DeviceInfo2;

public final class TaskEditClientClickListener implements View.OnClickListener {
   public final TaskEditSingleInputPage page;

   public TaskEditClientClickListener(TaskEditSingleInputPage page) {
      this.page = page;
   }

   @Override
   public final void onClick(View v) {
      TaskEditSingleInputPage page = this.page;
      ClientModel client = page.form.client;
      if (client == null) {
         // The trimmed hint of the client field serves as the message asking for a client.
         String myHint = page.clientText.getHint().toString().trim();
         page.showMessage(myHint);
      } else {
         ChooseDialog bottomDialog = page.factoryDialog;
         DialogBuilder factoryInputDialog = new DialogBuilder();
         BrickLinearLayout brick = new BrickLinearLayout(page.getcontext(), (AttributeSet)null);
         brick.addDefaultHeader(page.getString(R.string.create_as_new));
         BrickLinearLayout.RowViews row = brick.addSingleLineInputRow();
         row.bindTextInput(page.getString(R.string.fill_value), page.getString(R.string.fill_value), "", new NoOpMemoListener());
         BrickLinearLayout.ButtonRowViews actionRow = brick.addTwoButtonRow();
         actionRow.setAllClickListeners(new DialogDismissListener3(factoryInputDialog));
         actionRow.setRightClickListeners(new TaskEditSingleInputPage.ClientConfirmClickListener(page, row, factoryInputDialog, bottomDialog, client));
         factoryInputDialog.contentView = brick;
         // Width is 0.8 of the screen width, truncated to int; for example, 720 px gives 576.
         DialogBuilder.DialogParams params = new DialogBuilder.DialogParams((int)((double)DeviceInfo2.getScreenWidth() * 0.8), -2);
         params.windowAnimations = R.style.BottomDialogAnim;
         params.gravity = Gravity.CENTER;
         factoryInputDialog.params = params;
         factoryInputDialog.showDialog(page.getcontext(), null, false);
      }
   }
}
