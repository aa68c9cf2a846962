/*
 * Deferred setup for DelPieceComposeFragment. When run, it attaches the two adapters to their
 * recycler views and gives each a vertical LinearLayoutManager. It then fills the two header
 * frames with column titles taken from string resources. The first header gets three titles, each
 * made of two resource strings joined by a constant string; the second gets two plain titles.
 */
package com.ixbezo.washsystem.ui;

import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.crypto.CipherUtil;

import java.util.ArrayList;
import java.util.Arrays;

public final class DelPieceComposeSetupRunnable implements Runnable {
    public final DelPieceComposeFragment fragment;
    public final RecyclerView recyclerView;
    public final TaskOrEmployeeListAdapter listAdapter;
    public final RecyclerView taskRecyclerView;
    public final TaskListAdapter taskListAdapter;
    public final FrameLayout firstHeader;
    public final FrameLayout secondHeader;

    public DelPieceComposeSetupRunnable(DelPieceComposeFragment delPieceComposeFragment, RecyclerView recyclerView, TaskOrEmployeeListAdapter taskOrEmployeeListAdapter, RecyclerView recyclerView2, TaskListAdapter taskListAdapter, FrameLayout frameLayout, FrameLayout frameLayout2) {
        this.fragment = delPieceComposeFragment;
        this.recyclerView = recyclerView;
        this.listAdapter = taskOrEmployeeListAdapter;
        this.taskRecyclerView = recyclerView2;
        this.taskListAdapter = taskListAdapter;
        this.firstHeader = frameLayout;
        this.secondHeader = frameLayout2;
    }

    @Override
    public final void run() {
        this.recyclerView.setAdapter(this.listAdapter);
        this.taskRecyclerView.setAdapter(this.taskListAdapter);
        DelPieceComposeFragment fragment = this.fragment;
        // Each RecyclerView gets its own LinearLayoutManager instance, since one layout manager
        // can't be attached to two recycler views at once.
        this.recyclerView.setLayoutManager(new LinearLayoutManager(fragment.getcontext()));
        this.taskRecyclerView.setLayoutManager(new LinearLayoutManager(fragment.getcontext()));
        // column titles of the two header rows
        ArrayList list = new ArrayList<>(Arrays.asList(new String[]{fragment.getString(2131952146) + CipherUtil.decodeXorUtf8(new byte[]{})
                + fragment.getString(2131952822), fragment.getString(2131952428) + CipherUtil.decodeXorUtf8(new byte[]{}) + fragment.getString(2131952433),
                fragment.getString(2131952434) + CipherUtil.decodeXorUtf8(new byte[]{}) + fragment.getString(2131952917)}));
        // The second header's last title uses the same resource as the last part of the first
        // header's third title.
        ArrayList list1 = new ArrayList<>(Arrays.asList(new String[]{fragment.getString(2131952646), fragment.getString(2131952917)}));
        // fillTagViews receives each frame with its title list, so the list sizes of three and two
        // set how many titles each header row shows.
        fragment.fillTagViews(this.firstHeader, list);
        fragment.fillTagViews(this.secondHeader, list1);
    }
}
