/*
 * Shows a popup menu anchored to a view for a list position, and dismisses it.
 */
package com.ixbezo.washsystem.listener;

import android.view.View;

public interface DateChooseControllerable {

    void showPopupMenu(View view, int posistion);

    void dismissMenu();
}
