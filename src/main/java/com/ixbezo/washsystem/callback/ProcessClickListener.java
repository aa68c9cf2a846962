package com.ixbezo.washsystem.callback;

import android.view.View;

import com.ixbezo.washsystem.entity.DataProcess;

/** A click on a process row toggles its selection; the callback hears before and after. */
public class ProcessClickListener implements View.OnClickListener {
    private final EditCallback callback;
    private DataProcess process;

    public ProcessClickListener(EditCallback callback) {
        this.callback = callback;
    }

    /** The row this listener acts on; a recycled row is pointed at its new item. */
    public void setProcess(DataProcess process) {
        this.process = process;
    }

    @Override
    public void onClick(View v) {
        if (process == null) return;
        callback.bofore();
        process.isSelect = !process.isSelect;
        callback.after();
    }
}
