/*
 * Failure handler for the factory load on DriverSingleInputPage. It empties the page's factory
 * list, rebuilds the factory dialog through initFactoryDialog and makes the factory view open that
 * dialog on click. After a failed load the picker still opens, with no factories to choose from.
 */
package com.ixbezo.washsystem.ui;

import android.view.View;

import com.ixbezo.washsystem.ui.base.BaseLoadingEnjectActivity;

import java.util.ArrayList;

public final class DriverEmptyLoadCallback implements BaseLoadingEnjectActivity.FailureCallback {
    public final DriverSingleInputPage page;

    public DriverEmptyLoadCallback(DriverSingleInputPage driverSingleInputPage) {
        this.page = driverSingleInputPage;
    }

    @Override
    public final void onFailure() {
        DriverSingleInputPage driverSingleInputPage = this.page;
        driverSingleInputPage.factories.clear();
        driverSingleInputPage.factories.addAll(new ArrayList());
        DriverSingleInputPage.initFactoryDialog(driverSingleInputPage);
        driverSingleInputPage.factoryView.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                DriverSingleInputPage driverSingleInputPage = DriverEmptyLoadCallback.this.page;
                driverSingleInputPage.factoryDialog.show(driverSingleInputPage.getcontext());
            }
        });
    }
}
