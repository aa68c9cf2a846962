/*
 * Shows a choose action for a row's text view and its data.
 */
package com.ixbezo.washsystem.ui.driverinput.autocomplete;

import android.widget.TextView;

public interface RcvItemInteract<T> {
    void onShowChooseAction(TextView tv, int position, int layoutPos, T e);
}
