/*
 * Deferred setup for SearchComposeDetailPage. When run, it binds the employee list adapter and the
 * employee row adapter to their recycler views, each with its own vertical LinearLayoutManager. It
 * then passes the two header frames to bindRowCells with resource-based titles: three two-part
 * titles joined by a constant string for the first, two single titles for the second.
 */
package com.ixbezo.washsystem.ui;

import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.crypto.CipherUtil;

import java.util.ArrayList;
import java.util.Arrays;

public final class SearchComposeSetupRunnable implements Runnable {
    public final SearchComposeDetailPage page;
    public final RecyclerView recyclerView;
    public final EmployeeListAdapter2 employeeListAdapter;
    public final RecyclerView rowRecyclerView;
    public final EmployeeRowAdapter employeeRowAdapter;
    public final FrameLayout firstHeader;
    public final FrameLayout secondHeader;

    public SearchComposeSetupRunnable(SearchComposeDetailPage searchComposeDetailPage, RecyclerView recyclerView, EmployeeListAdapter2 employeeListAdapter2, RecyclerView recyclerView2, EmployeeRowAdapter employeeRowAdapter, FrameLayout frameLayout, FrameLayout frameLayout2) {
        this.page = searchComposeDetailPage;
        this.recyclerView = recyclerView;
        this.employeeListAdapter = employeeListAdapter2;
        this.rowRecyclerView = recyclerView2;
        this.employeeRowAdapter = employeeRowAdapter;
        this.firstHeader = frameLayout;
        this.secondHeader = frameLayout2;
    }

    @Override
    public final void run() {
        this.recyclerView.setAdapter(this.employeeListAdapter);
        this.rowRecyclerView.setAdapter(this.employeeRowAdapter);
        SearchComposeDetailPage page = this.page;
        // Separate LinearLayoutManager instances are required because a layout manager can be
        // attached to only one RecyclerView.
        this.recyclerView.setLayoutManager(new LinearLayoutManager(page.getcontext()));
        this.rowRecyclerView.setLayoutManager(new LinearLayoutManager(page.getcontext()));
        // column titles of the two header rows
        ArrayList list = new ArrayList<>(Arrays.asList(new String[]{page.getString(2131952146) + CipherUtil.decodeXorUtf8(new byte[]{})
                + page.getString(2131952822), page.getString(2131952428) + CipherUtil.decodeXorUtf8(new byte[]{}) + page.getString(2131952433),
                page.getString(2131952434) + CipherUtil.decodeXorUtf8(new byte[]{}) + page.getString(2131952917)}));
        // The last title here comes from the same resource as the second half of the first
        // header's third title.
        ArrayList list1 = new ArrayList<>(Arrays.asList(new String[]{page.getString(2131952646), page.getString(2131952917)}));
        // bindRowCells gets one list per frame, so the list sizes of three and two set each
        // header's title count.
        page.bindRowCells(this.firstHeader, list);
        page.bindRowCells(this.secondHeader, list1);
    }
}
