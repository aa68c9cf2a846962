/*
 * Reacts to a successful craft-code submission by marking the page's result OK, clearing its extra
 * code and reloading the submitted task; a failure does nothing.
 */
package com.ixbezo.washsystem.ui.fragment.scantosubmit;

import android.app.Activity;

import com.ixbezo.washsystem.ui.UIInteractCallback;

public final class AfterSubmitCallback implements UIInteractCallback {
    public final CraftCodeSubmitClickListener.CraftCodeSubmitContext ownerRef;

    public AfterSubmitCallback(CraftCodeSubmitClickListener.CraftCodeSubmitContext owner) {
        ownerRef = owner;
    }

    @Override
    public final void fail() {
    }

    @Override
    public final void success() {
        CraftCodeSubmitClickListener.CraftCodeSubmitContext ref=ownerRef;
        ref.outer.page.setResult(Activity.RESULT_OK);
        ref.outer.page.extraCode = "";
        // The reload uses an empty second argument and a true flag, the same call the other
        // success paths in this package make.
        ref.outer.page.loadTaskInfo(ref.task.taskNo, "", true);
    }
}
