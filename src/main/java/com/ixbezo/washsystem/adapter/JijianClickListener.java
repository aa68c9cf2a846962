/*
 * Sends a click on one GxBean's text view to the owning adapter's subClick, passing the bean and
 * that view. This happens only when the owner is a JijianAdapter whose subClick is set; any other
 * owner, or a null subClick, makes the click do nothing.
 */
package com.ixbezo.washsystem.adapter;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixbezo.washsystem.entity.GxBean;

public final class JijianClickListener implements View.OnClickListener {
    public final BaseQuickAdapter owner;
    public final GxBean bean;
    public final TextView tv;


    public JijianClickListener(BaseQuickAdapter owner, GxBean bean, TextView tv) {
        this.owner=owner;
        this.bean = bean;
        this.tv = tv;
    }

    @Override
    public final void onClick(View it) {
        // Reported to the owning JijianAdapter's listener, if it has one.
        if (owner instanceof JijianAdapter && ((JijianAdapter) owner).subClick != null) {
            ((JijianAdapter) owner).subClick.onCheckChange(bean, tv);
        }
    }
}
