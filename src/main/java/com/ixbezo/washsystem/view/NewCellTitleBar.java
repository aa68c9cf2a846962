/*
 * A title bar variant that only supplies R.layout.ctb_new through getCtbLayout, keeping all other
 * behaviour from CellTitleBar.
 */
package com.ixbezo.washsystem.view;

import android.content.Context;
import android.util.AttributeSet;

import com.ixbezo.washsystem.R;

public class NewCellTitleBar extends CellTitleBar {

    public NewCellTitleBar(Context mContext, AttributeSet attrs) {
        super(mContext, attrs);

    }

    @Override
    public int getCtbLayout() {
        return R.layout.ctb_new;
    }

}
