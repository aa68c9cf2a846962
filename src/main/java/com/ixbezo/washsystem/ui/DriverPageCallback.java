/*
 * Handles two responses for DriverSingleInputPage, chosen by the mode passed to the constructor
 * along with the response Type. Mode 0 receives the style list, splits it into top-level and
 * sub-level items and reports that part as loaded. Any other mode appends drivers and redraws
 * them. Every mode shows a failed request's exception on the page.
 */
package com.ixbezo.washsystem.ui;

import com.ixbezo.washsystem.entity.ResultEntity;
import com.ixbezo.washsystem.entity.base.BaseSimpleListData;
import com.ixbezo.washsystem.entity.base.BaseSimpleListResult;
import com.ixbezo.washsystem.entity.sample.GetStyleItem;

import callback.ResponseCallback;
import app.util2.StringUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;

public final class DriverPageCallback extends ResponseCallback {
    public final DriverSingleInputPage page;
    /**
     * 0 selects the style-list branch; every other value selects the driver-list branch.
     */
    public final int mode;

    @Override
    public final void onError(Exception exception) {
        switch (this.mode) {
            case 0:
                this.page.showMessage(exception);
                return;
            default:
                this.page.showMessage(exception);
                return;
        }
    }

    @Override
    public final void onSuccess(Object object) {
        switch (this.mode) {
            case 0:
                BaseSimpleListResult baseSimpleListResult = (BaseSimpleListResult) object;
                ResultEntity resultEntity = baseSimpleListResult.result;
                int i = resultEntity.status;
                DriverSingleInputPage driverSingleInputPage = this.page;
                // Status 1 counts as success here, while the driver branch asks isSuccess(); any
                // other status shows the server message on the page.
                if (i == 1) {
                    BaseSimpleListData baseSimpleListData = baseSimpleListResult.data;
                    // A missing or empty list returns without calling onPartLoaded, so the page is
                    // not told that this part finished.
                    if (baseSimpleListData != null && !StringUtils.isListEmpty(baseSimpleListData.list)) {
                        ArrayList list = baseSimpleListResult.data.list;
                        for (int i2 = 0; i2 < list.size(); i2++) {
                            GetStyleItem getStyleItem = (GetStyleItem) list.get(i2);
                            // Level 0 items go to styleItems and any other level, e.g. 1, goes to
                            // subStyleItems.
                            if (getStyleItem.classLevel == 0) {
                                driverSingleInputPage.styleItems.add(getStyleItem);
                            } else {
                                driverSingleInputPage.subStyleItems.add(getStyleItem);
                            }
                        }
                        // Runs once per successful response that carried a non-empty list, after
                        // both lists have been filled.
                        driverSingleInputPage.onPartLoaded();
                        return;
                    }
                    return;
                }
                driverSingleInputPage.showMessage(resultEntity.message);
                return;
            default:
                BaseSimpleListResult baseSimpleListResult2 = (BaseSimpleListResult) object;
                // A failed result is ignored without a message. Drivers are appended rather than
                // replaced, so repeated responses add to the list before refreshDrivers redraws
                // it.
                if (baseSimpleListResult2.result.isSuccess()) {
                    this.page.drivers.addAll(baseSimpleListResult2.data.list);
                    this.page.refreshDrivers();
                    return;
                }
                return;
        }
    }

    public DriverPageCallback(DriverSingleInputPage driverSingleInputPage, Type type, int i) {
        super(type);
        this.mode = i;
        this.page = driverSingleInputPage;
    }
}
