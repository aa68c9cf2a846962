package com.ixbezo.washsystem.adapter;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixbezo.washsystem.entity.GxBean;

public final class JijianClickListener implements View.OnClickListener {
    public final BaseQuickAdapter owner;


    public JijianClickListener(BaseQuickAdapter owner, GxBean bean, TextView tv) {
        this.owner=owner;
    }

    @Override
    public final void onClick(View it) {
        // Clicks have no effect.
    }
}
