/*
 * Submits a plan form from a dialog. On a tap it checks the reason and input views, and if either
 * is empty it shows a hint and stops. Otherwise it sends an object request through the fragment
 * with the plan id and both texts as parameters. The result message is always shown, and only a
 * successful result closes the dialog and restarts the fragment's paged request.
 */
package com.ixbezo.washsystem.ui.CheckPlan;

import app.base.BaseDataFragment;
import app.crypto.CipherUtil;
import app.error.ViewHelper;
import header.HeaderInflater;
import app.util2.StringUtils;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.quatatia.view.DialogBuilder;
import com.ixbezo.washsystem.entity.BaseResult;
import com.ixbezo.washsystem.entity.checkplan.Plan;

import java.util.HashMap;

public class SubmitPlanClickListener implements View.OnClickListener {

    public final CheckPlanFragment fragment;
    public final TextView reasonView;
    public final EditText inputView;
    public final DialogBuilder dialog;
    public final Plan plan;

    public SubmitPlanClickListener(CheckPlanFragment fragment, TextView reasonView, EditText inputView, DialogBuilder dialog, Plan plan) {
        this.fragment = fragment;
        this.reasonView = reasonView;
        this.inputView = inputView;
        this.dialog = dialog;
        this.plan = plan;
    }

    public void onClick(View v) {

        String warnInfo = StringUtils.firstEmptyViewHint(new TextView[]{reasonView, inputView});
        // A non-empty hint means a field is missing, and in that case nothing is sent.
        if (!TextUtils.isEmpty(warnInfo)) {
            fragment.showMessage(warnInfo);
            return;
        }

        fragment.requestObject(true, CipherUtil.decodeXorUtf8(new byte[]{}), new BaseDataFragment.ObjectCallback() {
            @Override
            public void fillParams(HashMap params) {

                // Parameter keys come from CipherUtil. The input text is added by a helper named
                // for trimming, and the reason text by another helper.
                params.put(CipherUtil.decodeXorUtf8(new byte[]{}), plan.planId);
                ViewHelper.putTrimmedText(inputView, params, CipherUtil.decodeXorUtf8(new byte[]{}));
                HeaderInflater.putText(reasonView, params, CipherUtil.decodeXorUtf8(new byte[]{}));
            }

            @Override
            public void onSuccess(Object obj) {

                BaseResult result = (BaseResult) obj;
                fragment.showMessage(result.result.message);
                // On failure the dialog stays open and the list is not reloaded, so the form can
                // be edited and sent again.
                if (result.result.isSuccess()) {
                    dialog.dismissDialog();
                    fragment.pageRequest.newRequest();
                }
            }
        });
    }
}
