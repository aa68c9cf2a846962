/*
 * Reacts to an item choice by locking every selected DanInfo on the page that is still unlocked,
 * then refreshing the list. It then loads print details for the newly locked items through
 * ParallelRunner and reports the results to an InputCallback on the page.
 */
package com.ixbezo.washsystem.ui.driverinput;

import app.zalritix.InputCallback;
import app.dialog.ParallelRunner;
import selection.SelectableItem2;
import text.TextAppender;
import app.util2.StringUtils;
import com.ixbezo.washsystem.entity.DanInfo;
import ui.listener.SingleSelectClickListener;

import java.util.ArrayList;

/**
 * DanInfo项点击监听器（单选版本），用于 SingleSelectClickListener
 */
public final class DanInfoItemClickListener implements SingleSelectClickListener.ItemSelectListener<DanInfo> {
    public final ReceiptInputPage page;

    public DanInfoItemClickListener(ReceiptInputPage page) {
        this.page = page;
    }

    @Override
    public void onItemSelected(int position, SelectableItem2 item) {
        // 禁用选中的单据
        DanInfo danInfo = (DanInfo) item;
        // The clicked item is not what drives the work; the page's selected dans are.
        ArrayList<DanInfo> currentSelection = StringUtils.filterSelected(page.selectedDans);
        ArrayList<DanInfo> toDisable = new ArrayList<>();
        for (DanInfo d : currentSelection) {
            if (d.selectStateChangeEnable) {
                // Locking stops DanInfoClickListener from toggling these items, and keeps them out
                // of toDisable on later clicks.
                d.selectStateChangeEnable = false;
                toDisable.add(d);
            }
        }

        // 刷新UI
        page.danAdapter.notifyDataSetChanged();

        if (!StringUtils.isListEmpty(currentSelection) && !StringUtils.isListEmpty(toDisable)) {
            // The fallback for an item whose load fails is an empty ProcessPrintDetail with a
            // blank taskNo.
            ParallelRunner.runParallel(toDisable, 3, 0, new DanInfoPrintDetailLoader(page), (failed, error) -> {
                com.ixbezo.washsystem.entity.process.ProcessPrintDetail empty = new com.ixbezo.washsystem.entity.process.ProcessPrintDetail();
                empty.taskNo = "";
                return empty;
            }, new InputCallback(page, 4));
        }
    }
}
