/*
 * Starts SearchDetailPage for a clicked piece-search row, passing the row's craft and employee and
 * the page's client number in a sticky SearchDetailEvent.
 */
package com.ixbezo.washsystem.ui;

import android.content.Intent;
import android.view.View;

import com.ixbezo.washsystem.entity.Complete2Entity;
import com.ixbezo.washsystem.entity.SearchDetailEvent;
import com.ixbezo.washsystem.entity.listener.Tablizable;

import org.greenrobot.eventbus.EventBus;

/** Opens the piece detail (SearchDetailPage) of an employee/craft row of the piece search. */
public final class SearchDetailClickListener implements View.OnClickListener {
    public final PieceSearchAdapter adapter;
    public final Tablizable entity;

    public SearchDetailClickListener(PieceSearchAdapter adapter, Tablizable entity) {
        this.adapter = adapter;
        this.entity = entity;
    }

    @Override
    public final void onClick(View view) {
        // Rows that are not Complete2Entity lack these fields and are ignored.
        if (!(entity instanceof Complete2Entity)) {
            return;
        }
        Complete2Entity row = (Complete2Entity) entity;
        SearchDetailEvent event = new SearchDetailEvent();
        event.iCraftCode = row.craftCode;
        event.craftCodeName = row.craftCodeName;
        event.sEmployeeGuid = row.employeeGuid;
        event.sTaskNo = adapter.page.clientno;
        event.iPageIndex = 1;
        // The event is sticky and posted before startActivity, so the bus still holds it when the
        // new page subscribes; the query always starts at page 1.
        EventBus.getDefault().postSticky(event);
        adapter.page.startActivity(new Intent(adapter.page, SearchDetailPage.class));
    }
}
