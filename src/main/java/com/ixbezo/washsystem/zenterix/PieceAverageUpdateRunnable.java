/*
 * Runnable that regroups a list of beans through the page and writes the joined group labels into
 * a TextView when run.
 */
package com.ixbezo.washsystem.zenterix;

import android.widget.TextView;

import java.util.ArrayList;

public final class PieceAverageUpdateRunnable implements Runnable {
    public final ZenteRixPage page;
    public final ArrayList beans;
    public final TextView view;

    public PieceAverageUpdateRunnable(ZenteRixPage zenteRixPage, ArrayList arrayList, TextView textView) {
        this.page = zenteRixPage;
        this.beans = arrayList;
        this.view = textView;
    }

    @Override
    public final void run() {
        this.view.setText(ZenteRixPage.joinGroupLabels(this.page.regroupGroups(this.beans)));
    }
}
