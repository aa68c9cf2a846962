/*
 * Supplies the header row of the process print list. Each column getter reads a localized title
 * through the application context, and the fourth column has no title. The row reports a different
 * item type from the ProcessPrintModel rows below it.
 */
package com.ixbezo.washsystem.entity.process;

import app.core.AppUpdater;

import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.entity.listener.Tablizable;
import com.ixbezo.washsystem.ui.MakeProcess.adapter.PrintProcessAdapter;

// Header row of the process print list: the titles of ProcessPrintModel's columns.
public class PrintProcessHead implements Tablizable {

    @Override
    public String getColumn1() {
        return AppUpdater.getContext().getString(R.string.production_TaskNo);
    }

    @Override
    public String getColumn2() {
        return AppUpdater.getContext().getString(R.string.client_name);
    }

    @Override
    public String getColumn3() {
        return AppUpdater.getContext().getString(R.string.production_Qty);
    }

    @Override
    public String getColumn4() {
        // Null leaves the fourth column empty, as ProcessPrintModel's fourth column is also null.
        return null;
    }

    @Override
    public int getItemType() {
        return PrintProcessAdapter.TYPE_FINISHED;
    }
}
