package com.ixbezo.washsystem.ui.ReceiveOrder;

public final class BedNameUpdater implements Runnable {
   public final ReceiveOrderImplPage.BedCallback pageRef;

   public BedNameUpdater(ReceiveOrderImplPage.BedCallback pageRef) {
      this.pageRef = pageRef;
   }

   @Override
   public final void run() {
      ReceiveOrderImplPage.BedCallback ref = this.pageRef;
      ReceiveOrderImplPage outer = ref.outer;
      outer.bedInput.setText(outer.inputItem.getBed());
   }
}
