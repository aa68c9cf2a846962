package com.ixbezo.washsystem.ui.fragment.commu;

import com.ixbezo.washsystem.view.BrickLinearLayout;

/**
 * Stores the weight entered on the send page into its send record, as an Integer.
 */
public final class WeightInputListener implements BrickLinearLayout.ValueListener {
     public final SendSavePageImpl page;
     public WeightInputListener(SendSavePageImpl page) {
         this.page=page;
    }

    @Override
    public final void onChanged(Object o) {
         Integer weight = (Integer) o;
         // With no task loaded the value is ignored, but onCleared still resets weight to 0
         // whether or not a task exists.
         if(page.taskInfo!=null)
            page.sendRecord.weight = weight;

    }

    @Override
    public final void onCleared() {
        page.sendRecord.weight=0;
    }
}
