/*
 * When the choose dialog closes, hands the controller's selectedItems list to the data source's
 * onResult, and skips the callback if there is no data source.
 */
package com.quatatia.view;

import android.content.DialogInterface;

import java.util.ArrayList;

public final class DismissHandler implements DialogInterface.OnDismissListener {
    public final ChooseController chooser;

    public DismissHandler(ChooseController chooser) {
        this.chooser = chooser;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        ChooseController.ChooseDataSource dataSource = chooser.dataSource;
        if (dataSource != null) {
            ArrayList selectedItems = chooser.selectedItems;
            chooser.adapter.getData();
            dataSource.onResult(selectedItems);
        }
    }
}
