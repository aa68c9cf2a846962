package com.ixbezo.washsystem.ui.ReceiveOrder;

// Refreshes the page's desc input from the input item's current desc.
public final class DescRefreshRunnable implements Runnable {

    public final ReceiveOrderImplPage.DescListener source;

    public DescRefreshRunnable(ReceiveOrderImplPage.DescListener listener) {
        this.source = listener;
    }

    @Override
    public final void run() {
        source.page.descInput.setText(source.page.inputItem.getDesc());
    }
}
