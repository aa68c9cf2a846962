package com.ixbezo.washsystem.ui.ReceiveOrder;

import android.view.View;

import com.ixbezo.washsystem.ui.base.BaseLoadingEnjectActivity;

import java.util.ArrayList;

// On failure an empty factory list is adopted; the picker is still initialised so
// the page keeps a consistent state.
public final class EmptyFactoriesCallback implements BaseLoadingEnjectActivity.FailureCallback {

    public final ReceiveOrderImplPage page;

    public EmptyFactoriesCallback(ReceiveOrderImplPage receiveOrderImplPage) {
        this.page = receiveOrderImplPage;
    }

    @Override
    public final void onFailure() {
        this.page.factories.clear();
        this.page.factories.addAll(new ArrayList());
        ReceiveOrderImplPage.initFactoryPicker(this.page);
        this.page.clientTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(final View view) {
                page.factoryPicker.show(page.getcontext());
            }
        });
    }
}
