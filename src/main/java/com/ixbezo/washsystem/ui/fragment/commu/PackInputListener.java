package com.ixbezo.washsystem.ui.fragment.commu;

import com.ixbezo.washsystem.view.BrickLinearLayout;

/**
 * Stores the pack count entered on the send page into its send record.
 */
public final class PackInputListener implements BrickLinearLayout.ValueListener {
     public final SendSavePageImpl page;
     public PackInputListener(SendSavePageImpl page) {
         this.page=page;
    }

    @Override
    public final void onChanged(Object o) {
        Integer aInt = (Integer) o;
        // With no task loaded the value is ignored, but onCleared still resets pack to 0 whether
        // or not a task exists.
        if(page.taskInfo!=null)
            page.sendRecord.pack=aInt;
    }

    @Override
    public final void onCleared() {
        page.sendRecord.pack=0;
    }
}
