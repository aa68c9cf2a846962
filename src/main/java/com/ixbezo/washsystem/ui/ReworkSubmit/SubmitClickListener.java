/*
 * Checks a worker quantity split for the selected pieces, asks for confirmation, then submits it.
 * The click checks that the workers' quantities add up to the first selected piece's EndQuantity.
 * On confirmation it encodes the workers with a positive quantity, and the selected piece IDs,
 * into two strings. It sends them through the fragment's requestObject to
 * ReworkSubmitRequestCallback.
 */
package com.ixbezo.washsystem.ui.ReworkSubmit;

import android.annotation.SuppressLint;
import android.view.View;

import androidx.annotation.NonNull;

import com.quatatia.view.DialogBuilder;
import com.ixbezo.washsystem.entity.GxBean;
import com.ixbezo.washsystem.entity.reworksubmit.ReworkSubmitPiece;

import java.util.ArrayList;

import app.crypto.CipherUtil;
import dialog.ConfirmDialog;
import app.util2.StringUtils;

public final class SubmitClickListener implements View.OnClickListener {
    public final ReworkSubmitSearchByPieceFragment fragment;
    /**
     * GxBean entries, each holding an employee's assigned quantity.
     */
    public final ArrayList workers;
    /**
     * Selected ReworkSubmitPiece entries; only the first one's EndQuantity is checked.
     */
    public final ArrayList piece;
    public final DialogBuilder submitDialog;
    public final DialogBuilder outerDialog;

    public SubmitClickListener(ReworkSubmitSearchByPieceFragment fragment, ArrayList gx, ArrayList piece, DialogBuilder submitDialog, DialogBuilder outerDialog) {
        this.fragment = fragment;
        this.workers = gx;
        this.piece = piece;
        this.submitDialog = submitDialog;
        this.outerDialog = outerDialog;
    }

    @Override
    public final void onClick(View view) {
        ArrayList workerList = this.workers;
        // With no workers a message is shown and nothing else happens.
        if (StringUtils.isListEmpty(workerList)) {
            this.fragment.showMessage(2131952669);
        } else {
            int total = 0;

            for(int i = 0; i < workerList.size(); ++i) {
                GxBean bean = (GxBean)workerList.get(i);
                total += bean.quantity;
            }

            // Example: quantities 3 and 2 against an EndQuantity of 5 pass; 3 and 1 fail, and the
            // message ends with the total 4.
            if (total != ((ReworkSubmitPiece)this.piece.get(0)).EndQuantity) {
                this.fragment.showMessage(this.fragment.getString(2131952397) + total);
            } else {
                ConfirmDialog.ConfirmDialogBuilder builder = new ConfirmDialog.ConfirmDialogBuilder(this.fragment.getcontext());
                builder.setTitle(2131952707);
                builder.setMessage(2131952083);
                // The dialog can be closed only by its buttons, and the negative button just
                // dismisses it.
                builder.cancelable = false;
                builder.canceledOnTouchOutside = false;
                builder.setPositiveText(2131953183);
                builder.setNegativeText(2131951879);
                builder.onNegative = new DismissOnClick();
                builder.onPositive = new ConfirmDialog.ConfirmDialogListener() {
                    @Override
                    @SuppressLint("CheckResult")
                    public final void onClick(@NonNull ConfirmDialog dialog) {
                        ArrayList workers = SubmitClickListener.this.workers;
                        ReworkSubmitSearchByPieceFragment fragment = SubmitClickListener.this.fragment;
                        // The worker list is checked again at confirmation.
                        if (StringUtils.isListEmpty(workers)) {
                            fragment.showMessage(fragment.getString(2131953044));
                            return;
                        }
                        String separator = CipherUtil.decodeXorUtf8(new byte[]{});
                        StringBuilder employeeBuilder = new StringBuilder();
                        for (int i = 0; i < workers.size(); i++) {
                            GxBean bean = (GxBean) workers.get(i);
                            // Workers with a zero or negative quantity are left out; each kept
                            // worker is written as guid, separator, name, separator, quantity,
                            // followed by an entry terminator.
                            if (bean.quantity > 0) {
                                employeeBuilder.append(bean.employeeGuid);
                                employeeBuilder.append(separator);
                                employeeBuilder.append(bean.employeeName);
                                employeeBuilder.append(separator);
                                employeeBuilder.append(bean.quantity);
                                employeeBuilder.append(CipherUtil.decodeXorUtf8(new byte[]{}));
                            }
                        }
                        String employees = employeeBuilder.toString();
                        StringBuffer pieceIds = new StringBuffer();
                        ArrayList pieces = SubmitClickListener.this.piece;
                        // Each piece becomes ID, separator, CraftID, with a second separator only
                        // between pieces and none after the last.
                        for (int i = 0; i < pieces.size(); i++) {
                            ReworkSubmitPiece current = (ReworkSubmitPiece) pieces.get(i);
                            pieceIds.append(current.ID);
                            pieceIds.append(CipherUtil.decodeXorUtf8(new byte[]{}));
                            pieceIds.append(current.CraftID);
                            if (i != pieces.size() - 1) {
                                pieceIds.append(CipherUtil.decodeXorUtf8(new byte[]{}));
                            }
                        }
                        // The request runs with true as its first flag, and the callback receives
                        // this listener and both strings.
                        fragment.requestObject(true, CipherUtil.decodeXorUtf8(new byte[]{}),
                                new ReworkSubmitRequestCallback(SubmitClickListener.this, pieceIds, employees));
                    }
                };
                builder.show();
            }
        }
    }
}
