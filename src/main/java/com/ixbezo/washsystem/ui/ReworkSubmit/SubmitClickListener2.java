/*
 * Save button of the confirm sheet: it checks that the per-worker quantities add up to the craft's
 * realEndQuantity, then asks for a second confirmation. On confirm it submits the allocation
 * through the page's loadBaseResultData with a SubmitRequestCallback. The bean list is the same
 * one ConfirmAverageClickListener filled and ReworkGxAdapter edits, so the sum reflects what the
 * user typed.
 */
package com.ixbezo.washsystem.ui.ReworkSubmit;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;

import app.crypto.CipherUtil;
import app.util2.StringUtils;
import com.quatatia.view.DialogBuilder;
import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.entity.GxBean;
import com.ixbezo.washsystem.entity.reworkset.ReworkSetCraftDetail;
import dialog.ConfirmDialog;

import java.util.ArrayList;

public final class SubmitClickListener2 implements View.OnClickListener {
    public final ReworkSubmitDetailPage page;
    public final ArrayList<GxBean> gxBeans;
    public final ReworkSetCraftDetail craftDetail;
    public final DialogBuilder dialogBuilder;
    /**
     * The full-screen confirm sheet that holds this button, kept so that the request callback can
     * close it.
     */
    public final DialogBuilder confirmDialog;

    public SubmitClickListener2(ReworkSubmitDetailPage page, ArrayList<GxBean> gxBeans, ReworkSetCraftDetail craftDetail, DialogBuilder dialogBuilder, DialogBuilder confirmDialog) {
        this.page = page;
        this.gxBeans = gxBeans;
        this.craftDetail = craftDetail;
        this.dialogBuilder = dialogBuilder;
        this.confirmDialog = confirmDialog;
    }

    @Override
    public final void onClick(View view2) {
        if (StringUtils.isListEmpty(gxBeans)) {
            page.showMessage(R.string.chooseWorker);
            return;
        }
        // A null detail, or a realEndQuantity equal to the decoded constant that
        // RealEndQuantityCallback.onCleared sets, goes to the invalid-data message instead.
        if (craftDetail != null && !TextUtils.equals(craftDetail.realEndQuantity, CipherUtil.decodeXorUtf8(new byte[]{})) ) {
            int sumQuantity = 0;
            for (int gi = 0; gi < gxBeans.size(); gi ++) {
                sumQuantity += gxBeans.get(gi).quantity;
            }
            // Example: realEndQuantity 10 with shares 4, 3 and 2 sums to 9, so the error text with
            // 9 appended is shown and nothing is submitted. parseInt throws on text that is not an
            // integer.
            if (sumQuantity != Integer.parseInt(craftDetail.realEndQuantity)) {

                page.showMessage(page.getString(R.string.errorUserCount) + sumQuantity);
                return;
            }
            // 一个二次确认弹窗
            ConfirmDialog.ConfirmDialogBuilder builder = new ConfirmDialog.ConfirmDialogBuilder(page.getcontext());
            builder.setTitle(R.string.title_doublecheck);
            builder.setMessage(R.string.message_doublecheck_worker);
            // With both flags off, the dialog can be closed only through its buttons.
            builder.cancelable = false;
            builder.canceledOnTouchOutside = false;
            builder.setPositiveText(R.string.btn_confirmcommit);
            builder.setNegativeText(R.string.doublecheck);
            builder.onNegative = new DialogDismissListener();
            builder.onPositive = new ConfirmDialog.ConfirmDialogListener() {
                @SuppressLint("CheckResult")
                @Override
                public final void onClick(@NonNull final ConfirmDialog dialog) {
                // Checked again because the positive button runs later than the first check.
                if (StringUtils.isListEmpty(gxBeans)) {
                    page.showMessage(page.getString(2131953044));
                    return;
                }
                StringBuilder sb = new StringBuilder();
                String token = CipherUtil.decodeXorUtf8(new byte[]{});
                for (int pos = 0; pos < gxBeans.size(); pos++) {
                    GxBean b = gxBeans.get(pos);
                    // Workers with a zero or negative share are left out, so the payload lists
                    // only workers who get units. Each entry is guid, separator, name, separator
                    // and quantity, followed by an entry terminator.
                    if (b.quantity <= 0) {
                        continue;
                    }
                    sb.append(b.employeeGuid);
                    sb.append(token);
                    sb.append(b.employeeName);
                    sb.append(token);
                    sb.append( b.quantity);
                    sb.append( CipherUtil.decodeXorUtf8(new byte[]{}));
                }
                String gxInfo = sb.toString();
                // Identifies what is submitted: the detail ID, the craft ID and the finished
                // quantity, joined by a decoded separator.
                StringBuffer ids = new StringBuffer().append(craftDetail.ID ).append(CipherUtil.decodeXorUtf8(new byte[]{})).append(craftDetail.craftID).append(CipherUtil.decodeXorUtf8(new byte[]{})).append(craftDetail.realEndQuantity);

                // Starts the request; SubmitRequestCallback fills its parameters from ids, gxInfo
                // and the page detail, and it handles the reply.
                page.loadBaseResultData(true, CipherUtil.decodeXorUtf8(new byte[]{}), new SubmitRequestCallback(SubmitClickListener2.this, ids, gxInfo));
            }

            };
            builder.show();
        } else {
            page.showMessage(R.string.message_invalid_data);
        }
    }
}
