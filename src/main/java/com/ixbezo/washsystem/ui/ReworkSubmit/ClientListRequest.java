/*
 * Handles the reply to a client-list request made for ReworkSubmitSearchFragment. A status of 1
 * appends the returned clients to the fragment's clientList and then runs the optional runnable.
 * Any other status, or an exception, shows a message on the fragment.
 */
package com.ixbezo.washsystem.ui.ReworkSubmit;

import app.error.ViewHelper;
import callback.ResponseCallback;

import com.ixbezo.washsystem.entity.AllClientEntity;

public final class ClientListRequest extends ResponseCallback
{

    /**
     * Null for the load in initViews and for the empty-list click path; only the dialog's sync
     * passes a runnable.
     */
    public final Runnable onDone;
    public final ReworkSubmitSearchFragment fragment;

    public ClientListRequest(ReworkSubmitSearchFragment fragment, Runnable runnable)
    {
        super(com.ixbezo.washsystem.entity.AllClientEntity.class);
        this.fragment = fragment;
        onDone = runnable;
    }

    @Override
    public final void onSuccess(Object obj)
    {
        com.ixbezo.washsystem.entity.AllClientEntity allclicentoverrequest = (com.ixbezo.washsystem.entity.AllClientEntity)obj;
        if(allclicentoverrequest.result.status == 1)
        {
            // Appends to the same list that ClientSelectDialog reads through getSelectedClients,
            // without clearing it first.
            fragment.clientList.addAll(allclicentoverrequest.data.clientList);
            if(onDone != null)
                onDone.run();
        } else
        {
            fragment.showMessage(allclicentoverrequest.result.message);
        }
    }

    @Override
    public final void onError(Exception exception)
    {
        String s = ViewHelper.describeException(exception);
        fragment.showMessage(s);
    }
}
