/*
 * An AppCompatImageView with only the two standard constructors, so a grid cell can be created in
 * code or inflated from XML.
 */
package com.ixbezo.washsystem.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * The picture cell of a NineGridView.
 */
public class NineGridViewWrapper extends AppCompatImageView {

    public NineGridViewWrapper(Context context) {
        super(context);
    }

    public NineGridViewWrapper(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
