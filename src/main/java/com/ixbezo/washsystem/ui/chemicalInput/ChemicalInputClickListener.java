/*
 * Closes the dialog of the DialogBuilder given at construction whenever the clicked view fires.
 */
package com.ixbezo.washsystem.ui.chemicalInput;

import android.view.View;

import com.quatatia.view.DialogBuilder;

public final class ChemicalInputClickListener implements View.OnClickListener {

    /**
     * The builder whose dismissDialog runs on every click.
     */
    public final DialogBuilder target;
    
    public ChemicalInputClickListener(DialogBuilder target)
    {
        this.target = target;
    }
    
    @Override
    public final void onClick(View v) {
        target.dismissDialog();
    }
}
