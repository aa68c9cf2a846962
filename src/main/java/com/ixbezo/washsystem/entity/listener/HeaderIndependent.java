/*
 * Callback contract: one method sets up a header in a FrameLayout, and the other sets it up again
 * for a given Tablizable item.
 */
package com.ixbezo.washsystem.entity.listener;

import android.widget.FrameLayout;

public interface HeaderIndependent {
    //初始化Header
    void initHeaderPart(FrameLayout header);
    //重新初始化header
    void setHeaderPart(Tablizable item ,FrameLayout header);
}
