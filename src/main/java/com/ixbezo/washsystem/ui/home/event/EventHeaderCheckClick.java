package com.ixbezo.washsystem.ui.home.event;

import com.tmall.wireless.tangram3.structure.BaseCell;

/*
 * 和头部选项有关的回调
 */
public class EventHeaderCheckClick {
    /** The header cell whose option was tapped. */
    public final BaseCell cell;

    public EventHeaderCheckClick(BaseCell cell) {
        this.cell = cell;
    }
}
