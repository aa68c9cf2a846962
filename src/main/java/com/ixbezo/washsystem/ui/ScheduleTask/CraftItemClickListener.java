/*
 * Handles a tap on one row of the craft selection list. It moves the selected flag in the
 * adapter's full data from the previously selected craft to the tapped one and refreshes both
 * rows. It then sets the page title from the filtered crafts, or from a craft matched by code when
 * that list is empty. Finally it clears the page's summary data, cancels pending requests,
 * schedules a reload 400 ms later and dismisses the dialog.
 */
package com.ixbezo.washsystem.ui.ScheduleTask;

import app.crypto.CipherUtil;
import app.task.HttpCanceller;
import app.util2.StringUtils;

import android.text.TextUtils;
import android.view.View;

import com.ixbezo.washsystem.entity.boss.production.CraftList2;

import java.util.ArrayList;
import java.util.List;

public final class CraftItemClickListener implements View.OnClickListener {
    public final CraftSelectAdapter adapter;
    /**
     * Index into adapter.getData(), the displayed and possibly filtered list; it is mapped back to
     * the full list in onClick.
     */
    public final int position;

    public CraftItemClickListener(CraftSelectAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        // Searches the unfiltered list so selection state survives filtering; only the first
        // selected entry counts.
        List<CraftList2> all = this.adapter.getOriginalData();
        int old = -1;
        for (int i = 0; i < all.size(); i++) {
            if (all.get(i).isSelected()) {
                old = i;
                break;
            }
        }
        CraftList2 clicked = this.adapter.getData().get(this.position);
        int current = -1;
        // Locates the tapped item in the full list by equals, taking the first equal entry.
        for (int i = 0; i < all.size(); i++) {
            if (all.get(i).equals(clicked)) {
                current = i;
                break;
            }
        }
        // Tapping the already selected craft skips the flag change, but the reload below still
        // runs.
        if (current != old) {
            if (old != -1)
                all.get(old).setSelected(false);
            all.get(current).setSelected(true);
            this.adapter.notifyItemChanged(old);
            this.adapter.notifyItemChanged(current);
        }
        ScheduleTaskPage page = this.adapter.page;
        ArrayList list = StringUtils.filterSelected(page.selectedCrafts);
        if (StringUtils.isListEmpty(list)) {
            // The title is cleared first, so it stays blank unless the loop below finds a matching
            // craft.
            page.titleBar.setTitle("");
            // nothing selected: select the craft whose code matches the encoded one
            for (int i = 0; i < page.selectedCrafts.size(); i++) {
                CraftList2 craft = page.selectedCrafts.get(i);
                if (TextUtils.equals(craft.craftCode, CipherUtil.decodeXorUtf8(new byte[]{}))) {
                    craft.setSelected(true);
                    page.titleBar.setTitle(craft.craftName);
                    break;
                }
            }
        } else {
            // The title comes from the first entry of the filtered list.
            page.titleBar.setTitle(((CraftList2) list.get(0)).craftName);
        }
        page.loading = true;
        // Pending requests are cancelled and the paging helper and summary rows are cleared before
        // the delayed ReloadRunnable runs, so the page reloads from an empty state.
        HttpCanceller.cancelAll();
        page.listHelper.reset(false, true);
        page.sumList.clear();
        page.sumAdapter.notifyDataSetChanged();
        page.loadingLayout.postDelayed(new ReloadRunnable(page), 400L);
        this.adapter.listener.dismissDialog();
    }
}
