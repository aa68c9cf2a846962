/*
 * Handles the reply to a request for all clients on behalf of FirstScheduleNew. A failure or a
 * status other than 1 shows a message on the fragment. Status 1 appends the returned clients to
 * the fragment's shared clientList and then runs the optional follow-up action.
 */
package com.ixbezo.washsystem.ui.fistschedure;

import callback.ResponseCallback;

import app.error.ViewHelper;

import com.ixbezo.washsystem.entity.AllClientEntity;
import com.ixbezo.washsystem.entity.ResultEntity;

public final class AllClientRequest extends ResponseCallback {
    public final FirstScheduleNew fragment;
    public final Runnable onSuccess;

    public AllClientRequest(FirstScheduleNew fragment, Runnable onSuccess) {
        super(AllClientEntity.class);
        this.fragment = fragment;
        this.onSuccess = onSuccess;
    }

    @Override
    public final void onFailure(Exception e) {
        String content = ViewHelper.describeException(e);
        fragment.showMessage(content);
    }

    @Override
    public final void onResponse(Object object) {
        AllClientEntity people = (AllClientEntity) object;
        ResultEntity result = people.result;
        if (result.status == 1) {
            // Entries are appended without clearing, so each successful reply adds to what earlier
            // replies stored.
            fragment.clientList.addAll(people.data.clientList);
            if (onSuccess != null) {
                onSuccess.run();
            }
        } else {
            fragment.showMessage(result.message);
        }
    }
}
