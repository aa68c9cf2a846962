/*
 * Copies a server list response into the page that the activity stands for, then runs an optional
 * follow-up Runnable. The mode set at construction decides both how activity is cast and how the
 * data is handled. An activity of the wrong type for the mode therefore fails with a
 * ClassCastException when the first response arrives.
 */
package com.ixbezo.washsystem.ui.ReworkSet;

import app.util2.StringUtils;
import com.ixbezo.washsystem.entity.ResultEntity;
import com.ixbezo.washsystem.entity.base.BaseObjectDataResult;
import com.ixbezo.washsystem.ui.StocksView.StocksViewPage;
import com.ixbezo.washsystem.ui.base.BaseLoadingEnjectActivity;
import callback.ResponseCallback;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;

/**
 * Response handler shared by two pages:
 *   mode 0 — fills the list of ReworkSetAddNewPage
 *   other modes — fills the list of StocksViewPage
 */
public final class ReworkSetResponseHandler extends ResponseCallback {
    public final Runnable callback;
    public final BaseLoadingEnjectActivity activity;
    public final int mode;

    public ReworkSetResponseHandler(BaseLoadingEnjectActivity activity, Type type, Runnable callback, int mode) {
        super(type);
        this.mode = mode;
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public final void onSuccess(Object result) {
        switch (mode) {
            case 0: {
                BaseObjectDataResult data = (BaseObjectDataResult) result;
                ReworkSetAddNewPage page = (ReworkSetAddNewPage) activity;
                // The list is cleared before the empty check, so an empty or missing reply empties
                // the page's list.
                page.departedCrafts.clear();
                ArrayList list = (ArrayList) data.data;
                if (!StringUtils.isListEmpty(list)) page.departedCrafts.addAll(list);
                // The follow-up runs after the data is in place, even when nothing was added.
                if (callback != null) callback.run();
                break;
            }
            default: {
                BaseObjectDataResult data = (BaseObjectDataResult) result;
                ResultEntity resultEntity = data.result;
                StocksViewPage page = (StocksViewPage) activity;
                // Only status 1 counts as success. New clients are appended to what the page
                // already holds; for example, 10 existing plus 5 received gives 15.
                if (resultEntity.status == 1) {
                    page.clients.addAll((Collection) data.data);
                    if (callback != null) callback.run();
                } else {
                    // On any other status the server message is shown and the follow-up is not
                    // run.
                    page.showMessage(resultEntity.message);
                }
                break;
            }
        }
    }

    @Override
    public final void onError(Exception error) {
        // Errors are reported only in mode 0; in every other mode nothing happens.
        switch (mode) {
            case 0: ((ReworkSetAddNewPage) activity).showMessage(error); break;
            default: break;
        }
    }

    public void onFailure(Exception error) {}
}
