package com.ixbezo.washsystem.util;

/** Called when the user cancels a {@link DatePicker} (back key or touch outside). */
public interface DateCancelListener {
    void onCancel();
}
