/*
 * Opens a three-item bottom sheet for the tapped tag and routes a pick to a confirm dialog. The
 * dialog is titled with the picked item's text and shows the tag's description. Its positive
 * action gets a TagActionHolder that wraps this listener, so the action can reach the adapter, its
 * page and the tag. A pick outside the first two items only closes the sheet.
 */
package com.ixbezo.washsystem.ui.raw;

import android.view.View;

import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet;
import com.ixbezo.washsystem.entity.sample.IdTagEntity;

import app.crypto.CipherUtil;
import dialog.ConfirmDialog;

public final class ShowTagDialogListener implements View.OnClickListener {
   public final FactoryTagListAdapter adapter;
   public final IdTagEntity tag;

   public ShowTagDialogListener(FactoryTagListAdapter adapter, IdTagEntity tag) {
      this.adapter = adapter;
      this.tag = tag;
   }

   @Override
   public final void onClick(View it) {
      // The page is the context for both the sheet and the later confirm dialog.
      FactoryManagePage page = this.adapter.page;
      // The server's bottom sheet (QMUIBottomSheet list builder): right marks, first row checked,
      // a cancel button, no skin manager, no dragging. Its first row confirms the switch to this
      // server (FactorySelectConfirmListener), its second confirms the removal (FactoryDeleteListener).
      new QMUIBottomSheet.BottomListSheetBuilder(page, true)
              .setNeedRightMark(true)
              .setCheckedIndex(0)
              .addItem(CipherUtil.decodeXorUtf8(new byte[]{}))
              .addItem(CipherUtil.decodeXorUtf8(new byte[]{}))
              .addItem(CipherUtil.decodeXorUtf8(new byte[]{}))
              .setOnSheetItemClickListener(new QMUIBottomSheet.BottomListSheetBuilder.OnSheetItemClickListener() {
                 @Override
                 public void onClick(QMUIBottomSheet dialog, View itemView, int position, String tagText) {
                    // The sheet is dismissed before the position is checked, so every pick closes
                    // it, including one that opens no dialog.
                    dialog.dismiss();
                    ConfirmDialog.ConfirmDialogListener action;
                    if (position == 0) {
                       action = new FactorySelectConfirmListener(new TagActionHolder(ShowTagDialogListener.this));
                    } else if (position == 1) {
                       action = new FactoryDeleteListener(new TagActionHolder(ShowTagDialogListener.this));
                    } else {
                       // Position 2, the third added item, and any other index end here with no
                       // confirm dialog.
                       return;
                    }
                    ConfirmDialog.ConfirmDialogBuilder confirm = new ConfirmDialog.ConfirmDialogBuilder(page);
                    confirm.setTitle(tagText);
                    confirm.setMessage(tag.desc);
                    // The positive button runs the action picked above, and the negative button
                    // uses DismissDialogListener.
                    confirm.onPositive = action;
                    confirm.onNegative = new DismissDialogListener();
                    confirm.show();
                 }
              })
              .setAddCancelBtn(true)
              .setSkinManager(null)
              .setAllowDrag(false)
              .build()
              .show();
   }

   /**
    * Each pick creates a new holder around the same listener; confirm actions read the adapter and
    * the tag through getHolder().
    */
   public static final class TagActionHolder {
      public final ShowTagDialogListener holder;

      public TagActionHolder(ShowTagDialogListener holder) {
         this.holder = holder;
      }

      public final ShowTagDialogListener getHolder() {
         return holder;
      }
   }
}
