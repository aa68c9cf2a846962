/*
 * Shows per-client daily figures as table rows. convertItem writes the client name and four count
 * strings and hides the spare column, while resetTextColors and getColumnIds describe a
 * three-column heading. The flags mark the list as complete, not expandable and not selectable,
 * and getTextSize fixes the text size at 15.
 */
package com.ixbezo.washsystem.adapter;

import android.view.View;
import android.widget.TextView;

import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.entity.dayview.DayViewClientModel;

public class DayViewClientListAdapter extends BaseRawObjectListAdapter<DayViewClientModel> {
    @Override
    public final boolean isComplete() {
        return true;
    }

    @Override
    public final boolean isExpandable() {
        return false;
    }

    @Override
    public final boolean isSelectable() {
        return false;
    }

    @Override
    public final void resetTextColors(TextView clientName, TextView processReceived, TextView processSent, TextView clientReceived, TextView clientSent) {
        // The heading uses weights 3:1:1, so the client name takes three fifths of the width.
        setWeights(new View[]{clientName, processReceived, processSent}, new int[]{3, 1, 1});
    }

    @Override
    public final void convertItem(DayViewClientModel item, TextView clientName, TextView processReceived, TextView processSent, TextView clientReceived, TextView clientSent, TextView spare) {
        clientName.setText(item.clientName);
        processReceived.setText(item.pr);
        processSent.setText(item.ps);
        clientReceived.setText(item.cr);
        clientSent.setText(item.cs);
        spare.setVisibility(View.GONE);

        // Data rows split the width evenly among the five visible columns, and the hidden spare
        // column gets weight 0.
        setWeights(
                new View[]{clientName, processReceived, processSent, clientReceived, clientSent, spare},
                new int[]{1,1,1,1,1,0}
        );
    }

    @Override
    public final int[] getColumnIds() {
        // Three headings, matching the three views weighted in resetTextColors.
        return new int[]{
                2131952156, R.string.dayview_process_rece, R.string.dayview_process_send
        };
    }

    @Override
    public final int getTextSize() {
        return 15;
    }
}
