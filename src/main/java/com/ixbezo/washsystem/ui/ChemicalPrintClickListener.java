/*
 * Starts printing one chemical task when clicked. It shows a connecting message, then passes the
 * task to BTP's sendPrintJob. A ChemicalPrintStatusListener built from the same page, status view,
 * task and dialog goes with it, so later print callbacks update that view and can close the
 * dialog.
 */
package com.ixbezo.washsystem.ui;

import android.view.View;
import android.widget.TextView;

import com.qr.demo.BTP;
import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.entity.ChemicalTaskNo;

public final class ChemicalPrintClickListener implements View.OnClickListener {
   public final ChemicalSearchPage page;
   public final TextView statusView;
   public final ChemicalTaskNo taskNo;
   public final com.quatatia.view.DialogBuilder dialog;

   public ChemicalPrintClickListener(ChemicalSearchPage page, TextView statusView, ChemicalTaskNo taskNo, com.quatatia.view.DialogBuilder dialog) {
      this.page = page;
      this.statusView = statusView;
      this.taskNo = taskNo;
      this.dialog = dialog;
   }

   @Override
   public final void onClick(View v) {
      // The status text is set before the job is sent, so the connecting message shows while the
      // device is reached.
      this.statusView.setText(R.string.connecting_device);
      BTP.btp().sendPrintJob(this.taskNo, this.page, new ChemicalPrintStatusListener(this.page, this.statusView, this.taskNo, this.dialog));
   }
}
