/*
 * Deferred setup for the craft overview detail page. It wires two recycler lists to their adapters
 * with vertical linear layouts, then fills two header strips with column titles: three for the
 * craft list and two for the employee list.
 */
package com.ixbezo.washsystem.ui;

import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.crypto.CipherUtil;

import com.ixbezo.washsystem.R;

import java.util.ArrayList;
import java.util.Arrays;

public final class CraftOverDetailSetupTask implements Runnable {
    public final CraftOverDetailPageNew page;
    public final RecyclerView craftRecycler;
    public final RawObjectRowAdapter craftAdapter;
    public final RecyclerView employeeRecycler;
    public final TaskOrEmployeeListAdapter employeeAdapter;
    public final FrameLayout craftTabs;
    public final FrameLayout employeeTabs;

    public CraftOverDetailSetupTask(CraftOverDetailPageNew page, RecyclerView craftRecycler, RawObjectRowAdapter craftAdapter,
                                    RecyclerView employeeRecycler, TaskOrEmployeeListAdapter employeeAdapter,
                                    FrameLayout craftTabs, FrameLayout employeeTabs) {
        this.page = page;
        this.craftRecycler = craftRecycler;
        this.craftAdapter = craftAdapter;
        this.employeeRecycler = employeeRecycler;
        this.employeeAdapter = employeeAdapter;
        this.craftTabs = craftTabs;
        this.employeeTabs = employeeTabs;
    }

    @Override
    public void run() {
        // Adapters are attached before layout managers; a RecyclerView lays out only once it has
        // both.
        craftRecycler.setAdapter(craftAdapter);
        employeeRecycler.setAdapter(employeeAdapter);
        // Each list gets its own LinearLayoutManager, since a layout manager can serve only one
        // RecyclerView.
        craftRecycler.setLayoutManager(new LinearLayoutManager(page.getcontext()));
        employeeRecycler.setLayoutManager(new LinearLayoutManager(page.getcontext()));
        // Each craft column title joins two page strings with a decoded separator between them.
        ArrayList craftTabTitles = new ArrayList<>(Arrays.asList(
                page.getString(R.string.del_task_no_empty) + CipherUtil.decodeXorUtf8(new byte[]{}) + page.getString(R.string.label_craft_cloud),
                page.getString(R.string.label_employee) + CipherUtil.decodeXorUtf8(new byte[]{}) + page.getString(R.string.label_more_weight),
                page.getString(R.string.label_yearning_salary) + CipherUtil.decodeXorUtf8(new byte[]{}) + page.getString(R.string.label_salary)
        ));
        // The employee header uses single strings with no separator.
        ArrayList employeeTabTitles = new ArrayList<>(Arrays.asList(
                page.getString(R.string.label_employee_cloud),
                page.getString(R.string.label_salary)
        ));
        // Both strips are filled by the same page method, differing only in frame and titles.
        page.fillHeader(craftTabs, craftTabTitles);
        page.fillHeader(employeeTabs, employeeTabTitles);
    }
}
