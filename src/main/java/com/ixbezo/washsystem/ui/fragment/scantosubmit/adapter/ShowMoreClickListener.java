package com.ixbezo.washsystem.ui.fragment.scantosubmit.adapter;

import android.view.View;

import com.ixbezo.washsystem.entity.ProcessDetailAllEntity;
import com.ixbezo.washsystem.ui.fragment.scantosubmit.ScanToSubmitShowMore;

/** "More" under a row with over three child lines: the hosting page shows all of them. */
public final class ShowMoreClickListener implements View.OnClickListener {
    public final ScanToAdapter adapter;
    public final ProcessDetailAllEntity entity;

    public ShowMoreClickListener(ScanToAdapter adapter, ProcessDetailAllEntity entity) {
        this.adapter = adapter;
        this.entity = entity;
    }

    @Override
    public void onClick(View v) {
        if (adapter.activity instanceof ScanToSubmitShowMore) {
            ((ScanToSubmitShowMore) adapter.activity).showMore(entity);
        }
    }
}
