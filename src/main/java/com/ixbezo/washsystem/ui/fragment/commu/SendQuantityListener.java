package com.ixbezo.washsystem.ui.fragment.commu;

import com.ixbezo.washsystem.entity.SendRecordEntity;
import com.ixbezo.washsystem.view.BrickLinearLayout;

/**
 * Splits an entered send quantity between RealSend and Additional, capped by the task's remaining
 * quantity.
 */
public final class SendQuantityListener implements BrickLinearLayout.ValueListener {
    public final SendSavePageImpl page;
    public final BrickLinearLayout.RowViews secondDialog;
    public final BrickLinearLayout.RowViews firstDialog;
    public SendQuantityListener(SendSavePageImpl page, BrickLinearLayout.RowViews input2, BrickLinearLayout.RowViews input1) {
        this.page = page;
        this.secondDialog = input2;
        this.firstDialog = input1;
    }
    @Override
    public final void onChanged(Object o) {
        Integer integer = (Integer) o;
        SendRecordEntity sendRecord = page.sendRecord;
        // The value goes to RealSend unchanged when no task is loaded, when it does not exceed
        // lastQty, or when the task's quantity is 1.
        if(page.taskInfo == null || integer<=page.taskInfo.lastQty || page.taskInfo.getQuantity()==1){
            sendRecord.RealSend = integer;
        } else {
            // quantity above the remaining amount: the surplus goes to Additional
            sendRecord.RealSend = page.taskInfo.lastQty;
            // For example, with lastQty 10 and an entry of 14, RealSend becomes 10 and Additional
            // becomes 4.
            sendRecord.Additional = integer - page.taskInfo.lastQty;
            // RefreshInputRunnable is given this listener, so it can reach the page and both rows;
            // it runs on the second row's layout 300 ms later, after this change has finished.
            secondDialog.layout.postDelayed(new RefreshInputRunnable(this),300L);
        }

    }

    @Override
    public final void onCleared() {
        // Only RealSend is reset; an Additional value set by an earlier overflow stays.
        page.sendRecord.RealSend = 0;
    }
}
