/*
 * Click listener that closes the MakeProcessInProcessCard it was given without setting a result of
 * its own.
 */
package com.ixbezo.washsystem.ui.processcard;

import android.view.View;

public final class FinishActivityClickListener implements View.OnClickListener {
    public final MakeProcessInProcessCard activity;

    public FinishActivityClickListener(MakeProcessInProcessCard act) {
        activity = act;
    }

    @Override
    public final void onClick(View v) {
        //关闭界面
        activity.finish();

    }
}
