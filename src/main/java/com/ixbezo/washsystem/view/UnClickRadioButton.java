/*
 * A radio button whose toggle flips its checked state both ways.
 */
package com.ixbezo.washsystem.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatRadioButton;

public class UnClickRadioButton extends AppCompatRadioButton {

    public UnClickRadioButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final void toggle() {
        // Negating isChecked lets a tap on an already checked button uncheck it.
        setChecked(!isChecked());
    }
}
