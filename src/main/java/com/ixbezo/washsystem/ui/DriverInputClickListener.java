/*
 * On click, opens a centered dialog on DriverSingleInputPage for entering a new value to add as a
 * factory. BrickLinearLayout builds the content: a header, one text input row and a two-button
 * row. Every button closes the dialog. The right button also runs FactoryAddClickListener, which
 * holds the input row, this dialog, the page's factory chooser and the client selected at click
 * time.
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

public final class DriverInputClickListener implements View.OnClickListener {
   public final DriverSingleInputPage page;

   public DriverInputClickListener(DriverSingleInputPage page) {
      this.page = page;
   }

   @Override
   public final void onClick(View v) {
      DriverSingleInputPage page = this.page;
      // The client is read when the button is clicked, so the add handler keeps whichever client
      // was selected at that moment.
      ClientModel client = page.selectedClient;
      ChooseDialog bottomDialog = page.factoryDialog;
      DialogBuilder factoryInputDialog = new DialogBuilder();
      BrickLinearLayout brick = new BrickLinearLayout(page.getcontext(), (AttributeSet)null);
      brick.addDefaultHeader(page.getString(R.string.create_as_new));
      BrickLinearLayout.RowViews row = brick.addSingleLineInputRow();
      row.bindTextInput(page.getString(R.string.fill_value), page.getString(R.string.fill_value), "", new NoOpMemoListener());
      BrickLinearLayout.ButtonRowViews actionRow = brick.addTwoButtonRow();
      actionRow.setAllClickListeners(new DialogCloseListener(factoryInputDialog));
      actionRow.setRightClickListeners(new FactoryAddClickListener(page, row, factoryInputDialog, bottomDialog, client));
      factoryInputDialog.contentView = brick;
      // Width is 80% of the screen width, truncated to int; for example, 1080 px gives 864.
      DialogBuilder.DialogParams params = new DialogBuilder.DialogParams((int)((double)DeviceInfo2.getScreenWidth() * 0.8), -2);
      params.windowAnimations = R.style.BottomDialogAnim;
      params.gravity = Gravity.CENTER;
      factoryInputDialog.params = params;
      factoryInputDialog.showDialog(page.getcontext(), null, false);
   }
}
