/*
 * Click handler for one type field: it opens the page's type picker for the field at its index,
 * using the callback's names, views and loaded groups.
 */
package com.ixbezo.washsystem.ui.process;

import android.view.View;

class TypeButtonClickListener implements View.OnClickListener {
    final TypeLoadCallback callback;

    final int index;

    TypeButtonClickListener(TypeLoadCallback callback, int index) {
        this.callback = callback;
        this.index = index;
    }

    @Override
    public void onClick(View v) {
        callback.page.showTypePicker(callback.views, callback.typeNames, callback.page.typeGroups, index);
    }
}
