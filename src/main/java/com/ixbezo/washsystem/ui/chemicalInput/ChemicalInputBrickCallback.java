/*
 * Implements BrickLinearLayout.ValueListener with handlers that take no action; onChanged only
 * casts its value to String.
 */
package com.ixbezo.washsystem.ui.chemicalInput;

import com.ixbezo.washsystem.view.BrickLinearLayout;

/**
 * BrickLinearLayout.ValueListener that ignores its events.
 */
public final class ChemicalInputBrickCallback implements BrickLinearLayout.ValueListener {

    @Override
    public final void onChanged(Object value) {
        // A non-null value that is not a String throws ClassCastException here.
        String text = (String) value;
    }
    
    @Override
    public final void onCleared() {}
}
