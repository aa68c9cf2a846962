package com.ixbezo.washsystem.ui.home.phone.adapter;

import android.view.View;

import com.ixbezo.washsystem.entity.StringIdTag;
import com.ixbezo.washsystem.ui.home.event.EventMultiItemClick;

import org.greenrobot.eventbus.EventBus;

/** A tap on a grid menu item posts its StringIdTag; the Boss/Manager tabs open the page it names. */
public final class MenuClickListener implements View.OnClickListener {
    public final StringIdTag item;
    public final int kind;

    public MenuClickListener(StringIdTag item, int kind) {
        this.item = item;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        EventBus.getDefault().post(EventMultiItemClick.maker(item));
    }
}
