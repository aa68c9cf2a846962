/*
 * Lets an adapter pass a row's choose action and its unit-price view.
 */
package com.ixbezo.washsystem.ui.Velnedor.listener;

import android.widget.TextView;

public interface AdapterInteract<T> {
    void onShowChooseAction(TextView v, T o, TextView tvUnitPrice);
}
