/*
 * Handles the all-clients response for the single-input task edit page. A status of 1 appends the
 * returned clients to the page's clientList, marks one load step done, then runs an optional
 * follow-up. Any other status shows the server message, and an exception is shown through
 * ViewHelper.describeException.
 */
package com.ixbezo.washsystem.ui;

import com.ixbezo.washsystem.entity.AllClientEntity;
import com.ixbezo.washsystem.entity.ResultEntity;

import app.error.ViewHelper;
import callback.ResponseCallback;

public final class ClientLoadCallback2 extends ResponseCallback<AllClientEntity> {
    public final Runnable onLoadedCallback;
    public final TaskEditSingleInputPage taskEditPage;

    public ClientLoadCallback2(TaskEditSingleInputPage taskEditSingleInputPage, Runnable runnable) {
        super(AllClientEntity.class);
        this.taskEditPage = taskEditSingleInputPage;
        this.onLoadedCallback = runnable;
    }

    @Override
    public void onError(Exception exc) {
        this.taskEditPage.showMessage(ViewHelper.describeException(exc));
    }

    @Override
    public void onSuccess(AllClientEntity allClientEntity) {
        ResultEntity resultEntity = allClientEntity.result;
        // The response data is read only on status 1, so a failed result leaves clientList
        // untouched.
        if (resultEntity.status == 1) {
            TaskEditSingleInputPage taskEditSingleInputPage = this.taskEditPage;
            // addAll appends rather than replaces, so a second successful load adds the clients
            // again.
            taskEditSingleInputPage.clientList.addAll(allClientEntity.data.clientList);
            taskEditSingleInputPage.onLoadStepDone();
            // onLoadStepDone runs before the follow-up, so the follow-up sees the filled list; a
            // null callback is allowed and simply skipped.
            Runnable runnable = this.onLoadedCallback;
            if (runnable != null) {
                runnable.run();
                return;
            }
            return;
        }
        this.taskEditPage.showMessage(resultEntity.message);
    }
}
