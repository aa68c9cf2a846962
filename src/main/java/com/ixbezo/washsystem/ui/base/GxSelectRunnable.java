/*
 * When run, sets the selected flag of the GxBean held in the ValueBinder's binding field to the
 * opposite of the stored checked value.
 */
package com.ixbezo.washsystem.ui.base;

import app.zalritix.ValueBinder;

import com.ixbezo.washsystem.entity.GxBean;

public final class GxSelectRunnable implements Runnable {
    public final ValueBinder holder;
    public final boolean checked;

    public GxSelectRunnable(ValueBinder valueBinder, boolean checked) {
        this.holder = valueBinder;
        this.checked = checked;
    }

    @Override // java.lang.Runnable
    public final void run() {
        ((GxBean) this.holder.binding).setSelected(!this.checked);
    }
}
