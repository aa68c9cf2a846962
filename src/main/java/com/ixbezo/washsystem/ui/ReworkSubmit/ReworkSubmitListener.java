package com.ixbezo.washsystem.ui.ReworkSubmit;

import com.jcodecraeer.xrecyclerview.XRecyclerView;

public final class ReworkSubmitListener implements XRecyclerView.d
{
    public final ReworkSubmitSearchFragment page;
    public ReworkSubmitListener(ReworkSubmitSearchFragment page) {
        this.page=page;
    }
}
