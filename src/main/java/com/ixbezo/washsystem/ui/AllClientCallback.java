/*
 * Handles the reply to a client-list request for a PuxiListPage. On status 1 it appends the
 * returned clients to the page's clientList and runs the optional follow-up; on any other status
 * it shows the server message, and a failed request shows the described exception.
 */
package com.ixbezo.washsystem.ui;

import app.error.ViewHelper;

import com.ixbezo.washsystem.entity.AllClientEntity;
import com.ixbezo.washsystem.entity.ResultEntity;

import callback.ResponseCallback;

public final class AllClientCallback extends ResponseCallback {
    
    public final PuxiListPage listPage;
    public final Runnable runnable;
    
    public AllClientCallback(PuxiListPage pageIn,Runnable runnableIn){
        super(AllClientEntity.class);
        listPage = pageIn;
        runnable = runnableIn; 
    }
    
    @Override
    public void onError(Exception e) {
        String msg = ViewHelper.describeException(e);
        listPage.showMessage(msg);
    }

    @Override
    public void onResponse(Object o) {
        AllClientEntity object = (AllClientEntity) o;
        ResultEntity entity = object.result;
        if(entity.status == 1){
            // The list is not cleared first, so a repeated sync adds the returned clients after
            // any already held.
            listPage.clientList.addAll(object.data.clientList);
            // A null runnable, as passed on the first load by PuxiClientPickListener, skips the
            // follow-up.
            if(runnable!=null){
                runnable.run();
            }
        }else {
            listPage.showMessage(entity.message);
        }
        
    }
}
