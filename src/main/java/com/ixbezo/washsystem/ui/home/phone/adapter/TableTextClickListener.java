package com.ixbezo.washsystem.ui.home.phone.adapter;

import android.view.View;

import com.ixbezo.washsystem.entity.newhome.TapableText;
import com.ixbezo.washsystem.ui.home.event.EventMultiItemClick;

import org.greenrobot.eventbus.EventBus;

/** A tap on a table cell whose tag is a TapableText with a url posts it (as home/adapter's tables do). */
public final class TableTextClickListener implements View.OnClickListener {
    @Override
    public void onClick(View view) {
        Object tag = view.getTag();
        if (tag instanceof TapableText && ((TapableText) tag).getUrl() != null) {
            EventBus.getDefault().post(EventMultiItemClick.maker((TapableText) tag));
        }
    }
}
