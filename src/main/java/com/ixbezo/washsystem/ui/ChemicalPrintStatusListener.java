/*
 * Reacts to the result of a print job sent through BTP for one chemical task. If no device is
 * connected, it shows a prompt and opens the page's device list with a runnable that resends the
 * same job with a new listener, so the retry reports back the same way. When the send succeeds, it
 * posts a status update and a dialog dismissal to the status view.
 */
package com.ixbezo.washsystem.ui;

import android.widget.TextView;

import com.qr.demo.BTP;
import com.quatatia.view.DialogBuilder;
import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.entity.ChemicalTaskNo;
import app.util3.LogHelper;

public final class ChemicalPrintStatusListener implements BTP.OnBTPPrint {
   public final ChemicalSearchPage page;
   public final TextView statusView;
   public final ChemicalTaskNo taskNo;
   public final com.quatatia.view.DialogBuilder dialog;

   public ChemicalPrintStatusListener(ChemicalSearchPage page, TextView statusView, ChemicalTaskNo taskNo, DialogBuilder dialog) {
      this.page = page;
      this.statusView = statusView;
      this.taskNo = taskNo;
      this.dialog = dialog;
   }

   @Override
   public final void onNotConnect() {
      this.statusView.setText(R.string.please_connect_device);
      LogHelper.logWarn(app.crypto.CipherUtil.decodeXorUtf8(new byte[]{}), app.crypto.CipherUtil.decodeXorUtf8(new byte[]{}));
      // once a device is picked, send the same print job again
      Runnable connectW = new Runnable() {
         @Override
         public final void run() {
            ChemicalPrintStatusListener listener = ChemicalPrintStatusListener.this;
            TextView statusView = listener.statusView;
            statusView.setText(2131952102);
            DialogBuilder dialog = listener.dialog;
            ChemicalSearchPage page = listener.page;
            BTP btp = BTP.btp();
            ChemicalTaskNo taskNo = listener.taskNo;
            // A fresh listener with the same four references is built for the retry, so another
            // connection failure leads back into the device list.
            btp.sendPrintJob(taskNo, page, new ChemicalPrintStatusListener(page, statusView, taskNo, dialog));
         }
      };
      this.page.startDeviceList(connectW, false);
   }

   @Override
   public final void onSendSuccess() {
      Runnable callback = new Runnable() {
         @Override
         public final void run() {
            ChemicalPrintStatusListener listener = ChemicalPrintStatusListener.this;
            listener.statusView.setText(2131952314);
            listener.dialog.dismissDialog();
         }
      };
      // Going through post puts the text change and dismissal on the thread that owns the view,
      // not on the caller's thread.
      this.statusView.post(callback);
   }
}
