package com.ixbezo.washsystem.ui.ReceiveOrder;

// Refreshes the page's desc input from the input item's current desc.
public final class DescRefreshRunnable implements Runnable {

    public final ReceiveOrderImplPage source;

    public DescRefreshRunnable(ReceiveOrderImplPage listener) {
        this.source = listener;
    }

    @Override
    public final void run() {
        source.descEdit.setText(source.inputItem.getDesc());
    }
}
