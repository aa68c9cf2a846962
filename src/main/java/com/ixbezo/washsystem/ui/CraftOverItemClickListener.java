/*
 * Handles clicks on a two-row action list for CraftOverDetailPageNew. Rows 0 and 1 each open a
 * confirmation dialog with the shared message and a red positive button; any other position is
 * ignored. Confirming builds a secure HttpRequest bound to the page's lifecycle. The request
 * carries the employee key, the current user's employeeID (or an empty string when no user is
 * signed in) and constant 1 flags, and runs with a loading indicator. Both the confirm dialog and
 * the outer DialogBuilder are then dismissed. The rows differ in the parameters sent and in the
 * handler that receives the response.
 */
package com.ixbezo.washsystem.ui;

import android.view.View;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.quatatia.view.DialogBuilder;
import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.entity.UserEntity;
import com.ixbezo.washsystem.ui.base.BaseActivity;

import app.callback.PageResultCallback;
import app.core.AppUpdater;
import app.crypto.CipherUtil;
import dialog.ConfirmDialog;
import app.request.HttpRequest;
import app.task.RequestHelper;
import app.util3.UserSession;

public final class CraftOverItemClickListener implements BaseQuickAdapter.OnItemClickListener {
    public final CraftOverDetailPageNew page;
    /**
     * Row labels indexed by click position; index 1 is read only for row 1 and index 0 only for
     * row 0.
     */
    public final String[] itemNames;
    public final String message;
    /**
     * Sent as the first parameter of either row's request.
     */
    public final String employeeKey;
    /**
     * Outer dialog that is closed after a confirmed request, so the action list goes away together
     * with the confirm dialog.
     */
    public final DialogBuilder refreshCallback;

    public CraftOverItemClickListener(CraftOverDetailPageNew page, String[] itemNames, String message, String employeeKey, DialogBuilder refreshCallback) {
        this.page = page;
        this.itemNames = itemNames;
        this.message = message;
        this.employeeKey = employeeKey;
        this.refreshCallback = refreshCallback;
    }

    @Override
    public final void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        String[] itemNames = this.itemNames;
        String message = this.message;
        BaseActivity activity = this.page;
        // Row 1 is handled inside this block and returns. Row 0 falls through to the code after
        // it. Every other position returns without opening a dialog.
        if (position != 0) {
            if (position != 1) {
                return;
            }
            ConfirmDialog.ConfirmDialogBuilder builder = new ConfirmDialog.ConfirmDialogBuilder(activity.getcontext());
            builder.message = itemNames[1];
            builder.message = message;
            builder.setNegativeText(R.string.quxiao);
            builder.setPositiveText(R.string.queding);
            builder.setPositiveColor(AppUpdater.getContext().getResources().getColor(R.color.red));
            builder.onPositive = new ConfirmDialog.ConfirmDialogListener() {
                @Override
                public final void onClick(@NonNull ConfirmDialog dialog) {
                    CraftOverDetailPageNew detailPage = CraftOverItemClickListener.this.page;
                    UserEntity user = UserSession.getCurrentUser();
                    HttpRequest httpRequest = HttpRequest.newSecure();
                    httpRequest.setRequestKey(CipherUtil.decodeXorUtf8(new byte[]{}));
                    httpRequest.bindLifecycle(detailPage);
                    httpRequest.putParam(CraftOverItemClickListener.this.employeeKey, CipherUtil.decodeXorUtf8(new byte[]{}));
                    // When UserSession has no current user, an empty string is sent in place of
                    // the employee ID.
                    httpRequest.putParam(user == null ? "" : Integer.valueOf(user.employeeID), CipherUtil.decodeXorUtf8(new byte[]{}));
                    // Row 1 sends three parameters, with the constant 1 last; row 0 below sends
                    // four, placing a 1 both before and after the user ID.
                    httpRequest.putParam(1, CipherUtil.decodeXorUtf8(new byte[]{}));
                    // Row 1's response goes to PageResultCallback on the same page.
                    new RequestHelper<>(httpRequest).requestWithLoading(new PageResultCallback(detailPage), detailPage, null);
                    // Both dialogs are dismissed on the same click, right after the request is
                    // handed to RequestHelper.
                    dialog.dismiss();
                    CraftOverItemClickListener.this.refreshCallback.dismissDialog();
                }
            };
            builder.onNegative = new ConfirmDialog.ConfirmDialogListener() {
                @Override
                public final void onClick(@NonNull ConfirmDialog dialog) {
                    dialog.dismiss();
                }
            };
            builder.show();
            return;
        }
        ConfirmDialog.ConfirmDialogBuilder builder = new ConfirmDialog.ConfirmDialogBuilder(activity.getcontext());
        builder.message = itemNames[0];
        builder.message = message;
        builder.setNegativeText(R.string.quxiao);
        builder.setPositiveText(R.string.queding);
        builder.setPositiveColor(AppUpdater.getContext().getResources().getColor(R.color.red));
        builder.onPositive = new ConfirmDialog.ConfirmDialogListener() {
            @Override
            public final void onClick(@NonNull ConfirmDialog dialog) {
                CraftOverDetailPageNew detailPage = CraftOverItemClickListener.this.page;
                UserEntity user = UserSession.getCurrentUser();
                HttpRequest httpRequest = HttpRequest.newSecure();
                httpRequest.setRequestKey(CipherUtil.decodeXorUtf8(new byte[]{}));
                httpRequest.bindLifecycle(detailPage);
                httpRequest.putParam(CraftOverItemClickListener.this.employeeKey, CipherUtil.decodeXorUtf8(new byte[]{}));
                // One boxed Integer is reused for both flag parameters around the user ID.
                Integer one = 1;
                httpRequest.putParam(one, CipherUtil.decodeXorUtf8(new byte[]{}));
                httpRequest.putParam(user == null ? "" : Integer.valueOf(user.employeeID), CipherUtil.decodeXorUtf8(new byte[]{}));
                httpRequest.putParam(one, CipherUtil.decodeXorUtf8(new byte[]{}));
                // Row 0's response goes to ResultHandler instead of PageResultCallback.
                new RequestHelper<>(httpRequest).requestWithLoading(new ResultHandler(detailPage), detailPage, null);
                dialog.dismiss();
                CraftOverItemClickListener.this.refreshCallback.dismissDialog();
            }
        };
        builder.onNegative = new ConfirmDialog.ConfirmDialogListener() {
            @Override
            public final void onClick(@NonNull ConfirmDialog dialog) {
                dialog.dismiss();
            }
        };
        builder.show();
    }
}
