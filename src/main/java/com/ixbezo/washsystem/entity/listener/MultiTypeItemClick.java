/*
 * Deprecated callback for a click on a Tablizable item or on one of its subviews.
 */
package com.ixbezo.washsystem.entity.listener;

import android.view.View;

@Deprecated
public interface MultiTypeItemClick <K extends Tablizable>{
    void click(K data);
    void subViewClickClick(K data, View view);
}
