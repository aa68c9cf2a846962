/*
 * Final check before submitting per-employee quantities. It requires at least one bean and a
 * nonzero group total, and it requires the beans' quantities to add up exactly to that total. It
 * then submits. On success it resets quantities, closes both dialogs and reloads the page.
 */
package com.ixbezo.washsystem.zenterix;

import android.view.View;

import app.util2.StringUtils;

import com.quatatia.view.DialogBuilder;
import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.entity.GxBean;

import java.util.ArrayList;

public final class ConfirmQuantityClickListener implements View.OnClickListener {
    public final ZenteRixPage page;
    public final ArrayList beans;
    public final ZenteRixPage.CraftGroup totalProvider;
    public final DialogBuilder dialog;
    public final DialogBuilder confirmDialog;

    public ConfirmQuantityClickListener(ZenteRixPage zenteRixPage, ArrayList list, ZenteRixPage.CraftGroup craftGroup, DialogBuilder dialogBuilder, DialogBuilder dialogBuilder2) {
        this.page = zenteRixPage;
        this.beans = list;
        this.totalProvider = craftGroup;
        this.dialog = dialogBuilder;
        this.confirmDialog = dialogBuilder2;
    }

    @Override
    public final void onClick(View view) {
        if (StringUtils.isListEmpty(this.beans)) {
            this.page.showMessage(R.string.select_emp);
            return;
        }
        // A zero total is rejected before the sum check, which would otherwise pass with every
        // share at zero.
        if (this.totalProvider.sumEndQuantity() == 0) {
            this.page.showMessage(R.string.quantity_must_is_not_null);
            return;
        }
        int sum = 0;
        for (int i = 0; i < this.beans.size(); i++) {
            sum += ((GxBean) this.beans.get(i)).quantity;
        }
        // Example: a total of 10 with shares 3, 3, 3 sums to 9, so the message text is shown
        // followed by 9 and nothing is sent.
        if (sum != this.totalProvider.sumEndQuantity()) {
            this.page.showMessage(this.page.getString(R.string.quantity_is_not_same) + sum);
            return;
        }
        new ArrayList();
        ZenteRixPage.submitZenteRix(this.page, new Runnable() {
            @Override
            public void run() {
                // Runs only when the submit reports success; quantities are reset before the page
                // reloads.
                ZenteRixPage.resetQuantities(ConfirmQuantityClickListener.this.page, ConfirmQuantityClickListener.this.beans);
                ConfirmQuantityClickListener.this.dialog.dismissDialog();
                ConfirmQuantityClickListener.this.confirmDialog.dismissDialog();
                ConfirmQuantityClickListener.this.page.loadData(true, false);
            }
        }, this.beans);
    }
}
