package com.ixbezo.washsystem.adapter;

import android.view.View;
import android.widget.TextView;

import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.entity.dayview.DayViewClientModel;

public class DayViewClientListAdapter extends BaseRawObjectListAdapter<DayViewClientModel> {
    @Override
    public final boolean isRowClickable() {
        return true;
    }

    @Override
    public final boolean isHeaderVisible() {
        return false;
    }

    @Override
    public final boolean isFooterVisible() {
        return false;
    }

    @Override
    public final void bindHeaderViews(TextView clientName, TextView processReceived, TextView processSent, TextView clientReceived, TextView clientSent) {
        setViewWeights(new View[]{clientName, processReceived, processSent}, new int[]{3, 1, 1});
    }

    @Override
    public final void bindRowViews(Object item, TextView clientName, TextView processReceived, TextView processSent, TextView clientReceived, TextView clientSent, TextView spare) {
        DayViewClientModel d = (DayViewClientModel) item;
        clientName.setText(d.clientName);
        processReceived.setText(d.pr);
        processSent.setText(d.ps);
        clientReceived.setText(d.cr);
        clientSent.setText(d.cs);
        spare.setVisibility(View.GONE);

        setViewWeights(
                new View[]{clientName, processReceived, processSent, clientReceived, clientSent, spare},
                new int[]{1,1,1,1,1,0}
        );
    }

    @Override
    public final int[] getColumnTitleIds() {
        return new int[]{
                2131952156, R.string.dayview_process_rece, R.string.dayview_process_send
        };
    }

    @Override
    public final int getColumnCount() {
        return 15;
    }
}
