/*
 * Row click handler for a PickNoticeManage list. It builds a StringIdTag from the clicked item's
 * upper-cased clientGuid and client name and stores it as the selected tag. It then copies the
 * name and the notice info into the two input views.
 */
package com.ixbezo.washsystem.ui.receiveNotice;

import android.view.View;

import com.ixbezo.washsystem.entity.PickNoticeItem;
import com.ixbezo.washsystem.entity.StringIdTag;

/**
 * Fills the inputs with the client and the notice text of the clicked item.
 */
public final class SelectClientClickListener implements View.OnClickListener {
    public final PickNoticeManage manage;
    public final int position;

    public SelectClientClickListener(PickNoticeManage manage, int position) {
        this.manage = manage;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        PickNoticeItem item = (PickNoticeItem) manage.adapter.getData().get(position);
        // clientGuid must not be null, or toUpperCase throws.
        StringIdTag tag = new StringIdTag(item.clientGuid.toUpperCase(), item.clientName);
        manage.selectedTag = tag;
        manage.noticeText.setText(tag.name);
        manage.searchInput.setText(item.noticeInfo);
    }
}
