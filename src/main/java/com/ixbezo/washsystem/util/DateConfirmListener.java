package com.ixbezo.washsystem.util;

/** Called when the user confirms a date in a {@link DatePicker}; false rejects the date and keeps the previous one. */
public interface DateConfirmListener {
    boolean onConfirm();
}
