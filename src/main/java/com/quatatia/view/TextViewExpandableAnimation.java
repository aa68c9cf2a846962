/*
 * TextView subclass that adds no behavior; it has only the constructor taking attributes, as used
 * when inflating from a layout.
 */
package com.quatatia.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class TextViewExpandableAnimation extends TextView {

    public TextViewExpandableAnimation(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
