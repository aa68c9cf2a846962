/*
 * Appends a new input unit to the page on click, then notifies the unit adapter, because addUnit
 * itself never refreshes the list.
 */
package com.ixbezo.washsystem.ui.process;

import android.view.View;

public final class ProcessCardAddClickListener implements View.OnClickListener
{
    public final ProcessCardInputPageNew page;

    public ProcessCardAddClickListener(ProcessCardInputPageNew page)
    {
        this.page = page;
    }

    @Override
    public final void onClick(View v)
    {
        page.addUnit();
        page.unitAdapter.notifyDataSetChanged();
    }
}
