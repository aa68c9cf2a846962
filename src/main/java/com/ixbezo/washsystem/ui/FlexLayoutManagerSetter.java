/*
 * When run, gives the RecyclerView a new FlexboxLayoutManager built on the ChemicalTakeFragment's
 * host activity, replacing whatever layout manager it had. hostActivity is read when run, not at
 * construction, so it must be set by then.
 */
package com.ixbezo.washsystem.ui;

import android.app.Activity;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.flexbox.FlexboxLayoutManager;

public final class FlexLayoutManagerSetter
    implements Runnable
{

    public FlexLayoutManagerSetter(ChemicalTakeFragment chemicaltakefragment, RecyclerView recyclerview)
    {
        page = chemicaltakefragment;
        recyclerView = recyclerview;
    }

    @Override
    public final void run()
    {
        Activity activity = page.hostActivity;
        FlexboxLayoutManager flexboxlayoutmanager = new FlexboxLayoutManager(activity);
        recyclerView.setLayoutManager(flexboxlayoutmanager);
    }

    public final RecyclerView recyclerView;
    public final ChemicalTakeFragment page;
}
