/*
 * Response callback for a style list request on DriverDiejiaInputNewPage. On a status-1 result
 * with a non-empty list, it adds each GetStyleItem to the form state's classList when classLevel
 * is 0, or to smallClassList for any other level. It then calls checkLoadComplete. Any other
 * status, and any request exception, is shown through showMessage.
 */
package com.ixbezo.washsystem.ui;

import com.ixbezo.washsystem.entity.base.BaseSimpleListResult;
import com.ixbezo.washsystem.entity.sample.GetStyleItem;

import callback.ResponseCallback;
import app.util2.StringUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;

public final class StyleListResultCallback extends ResponseCallback {
    public final DriverDiejiaInputNewPage page;

    public StyleListResultCallback(DriverDiejiaInputNewPage page, Type type) {
        super(type);
        this.page = page;
    }

    @Override
    public final void onSuccess(Object response) {
        BaseSimpleListResult result = (BaseSimpleListResult)response;
        // Status 1 with a null or empty list adds nothing and does not call checkLoadComplete.
        if (result.result.status == 1) {
            if (result.data != null && !StringUtils.isListEmpty(result.data.list)) {
                ArrayList list = result.data.list;

                for(int index = 0; index < list.size(); ++index) {
                    GetStyleItem item = (GetStyleItem)list.get(index);
                    if (item.classLevel == 0) {
                        this.page.formState.classList.add(item);
                    } else {
                        this.page.formState.smallClassList.add(item);
                    }
                }

                this.page.checkLoadComplete();
            }
        } else {
            this.page.showMessage(result.result.message);
        }

    }

    @Override
    public final void onFailure(Exception e) {
        this.page.showMessage(e);
    }
}
