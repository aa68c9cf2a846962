/*
 * Closes a dialog on click by calling dismissDialog on the DialogBuilder given at construction.
 */
package com.ixbezo.washsystem.ui.chemicalInput;

import android.view.View;

import com.quatatia.view.DialogBuilder;

public final class ChemicalInputCancelClickListener implements View.OnClickListener {

    /**
     * The builder whose dialog this listener closes.
     */
    public final DialogBuilder target;
    
    public ChemicalInputCancelClickListener(DialogBuilder target)
    {
        this.target = target;
    }
    
    @Override
    public final void onClick(View v) {
        target.dismissDialog();
    }
}
