/*
 * Runnable that, when run, copies the page's current inputItem bed value into bedEdit, reading
 * both at run time rather than at construction.
 */
package com.ixbezo.washsystem.ui.ReceiveOrder;

public final class BedNameUpdater implements Runnable {
   public final ReceiveOrderImplPage pageRef;

   public BedNameUpdater(ReceiveOrderImplPage pageRef) {
      this.pageRef = pageRef;
   }

   @Override
   public final void run() {
      ReceiveOrderImplPage outer = this.pageRef;
      outer.bedEdit.setText(outer.inputItem.getBed());
   }
}
