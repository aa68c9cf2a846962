/*
 * Holds the delivery query fragment, which is passed to DanQueryDeliveryBinder as its listener.
 */
package com.ixbezo.washsystem.ui.fragment;

public final class ItemListener {
    public final DanQueryDeliveryFragement fragment;
    public ItemListener(DanQueryDeliveryFragement fragment) {
        this.fragment = fragment;
    }

}
