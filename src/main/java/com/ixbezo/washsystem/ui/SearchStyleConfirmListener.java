/*
 * On confirmation, sends a request for the chosen style group with the style ID, the current
 * employee ID and a constant 1. It shows a loading state on PieceSearchPage and hands the reply to
 * PageResultCallback. The request is tied to the page's lifecycle. The confirm dialog is dismissed
 * as soon as the request starts, without waiting for the reply.
 */
package com.ixbezo.washsystem.ui;

import androidx.annotation.NonNull;

import dialog.ConfirmDialog;
import app.crypto.CipherUtil;
import app.request.HttpRequest;
import app.task.RequestHelper;
import app.util3.UserSession;

import com.ixbezo.washsystem.entity.PieceSearchStyleGroupEntity;
import com.ixbezo.washsystem.entity.UserEntity;

public final class SearchStyleConfirmListener implements ConfirmDialog.ConfirmDialogListener {
    public final PieceSearchPage page;
    public final PieceSearchStyleGroupEntity styleGroup;

    public SearchStyleConfirmListener(PieceSearchPage pieceSearchPage, PieceSearchStyleGroupEntity pieceSearchStyleGroupEntity) {
        this.page = pieceSearchPage;
        this.styleGroup = pieceSearchStyleGroupEntity;
    }

    @Override
    public final void onClick(@NonNull ConfirmDialog confirmDialog) {
        String styleId = String.valueOf(this.styleGroup.ID);
        int defaultIndex = PieceSearchPage.DEFAULT_INDEX;
        PieceSearchPage pieceSearchPage = this.page;
        UserEntity currentUser = UserSession.getCurrentUser();
        HttpRequest request = HttpRequest.newSecure();
        request.setRequestKey(CipherUtil.decodeXorUtf8(new byte[]{}));
        request.bindLifecycle(pieceSearchPage);
        request.putParamRaw(styleId, CipherUtil.decodeXorUtf8(new byte[]{}));
        // With no user, an empty string is sent in place of the employee ID; putParamRaw takes the
        // value first and the key second.
        request.putParamRaw(currentUser == null ? "" : Integer.valueOf(currentUser.employeeID), CipherUtil.decodeXorUtf8(new byte[]{}));
        request.putParamRaw(1, CipherUtil.decodeXorUtf8(new byte[]{}));
        // The page serves both as the callback's target and as the host for the loading indicator.
        new RequestHelper<>(request).requestWithLoading(new PageResultCallback(pieceSearchPage), pieceSearchPage, null);
        confirmDialog.dismiss();
    }
}
