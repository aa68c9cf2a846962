package com.ixbezo.washsystem.ui.login;

import callback.ResultCallback;

/** Reply of ConfirmDialogListener's route request (a RouteVO carries no fields): errors are shown. */
public final class RouteResultCallback implements ResultCallback<RouteVO> {
    public final ConfirmDialogListener owner;

    public RouteResultCallback(ConfirmDialogListener owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(RouteVO result) {
    }

    @Override
    public void onError(Exception e) {
        owner.page.showMessage(e.getMessage());
    }
}
