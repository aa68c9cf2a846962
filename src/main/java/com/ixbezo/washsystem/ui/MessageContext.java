/*
 * Lets helpers reach an Android Context and show a message by resource id or by text.
 */
package com.ixbezo.washsystem.ui;

import android.content.Context;

public interface MessageContext {
    Context getcontext();

    void showMessage(int i);

    void showMessage(String str);
}
