/*
 * Submits one defect record for a process entity. On click it briefly disables the button. It then
 * sends the code field, the entity ID, the chosen reason's class name, the quantity, the remark
 * and a handling type taken from the radio group. When the server reports success, it uploads the
 * page's images against the returned id and closes the dialog.
 */
package com.ixbezo.washsystem.ui.defective;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.RadioGroup;

import com.google.gson.reflect.TypeToken;
import com.quatatia.view.DialogBuilder;
import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.entity.DefectiveGxEntity;
import com.ixbezo.washsystem.entity.DefectiveSubmitBean;
import com.ixbezo.washsystem.entity.base.BaseObjectDataResult;

import java.util.ArrayList;
import java.util.HashMap;

import app.base.BaseDataFragment;
import app.crypto.CipherUtil;
import app.error.ViewHelper;

/**
 * 不良提交按钮监听。
 */
public final class DefectiveSubmitClickListener implements View.OnClickListener {

    public final DefectiveInputPage page;
    public final Button button;
    public final DialogBuilder dialog;
    public final DefectiveGxEntity gxEntity;
    public final RadioGroup radioGroup;
    public final DefectiveSubmitBean submitBean;

    public DefectiveSubmitClickListener(DefectiveInputPage page, Button button, DialogBuilder dialog, DefectiveGxEntity gxEntity, DefectiveSubmitBean submitBean, RadioGroup radioGroup) {
        this.page = page;
        this.button = button;
        this.dialog = dialog;
        this.gxEntity = gxEntity;
        this.radioGroup = radioGroup;
        this.submitBean = submitBean;
    }

    @Override
    public final void onClick(View v) {
        // The button ignores clicks for 500 ms, so a quick double tap sends one request instead of
        // two.
        final Button target = this.button;
        target.setClickable(false);
        target.postDelayed(new Runnable() {
            @Override
            public void run() {
                target.setClickable(true);
            }
        }, 500L);
        final DefectiveSubmitBean bean = this.submitBean;
        // requestResult passes the whole BaseObjectDataResult to onResult; its data is the Integer
        // that becomes the id list for the image upload.
        page.requestResult(
                new TypeToken<BaseObjectDataResult<Integer>>() {}.getType(),
                CipherUtil.decodeXorUtf8(new byte[]{}),
                new BaseDataFragment.ObjectResultCallback<Integer>() {
                    @Override
                    public void fillParams(HashMap params) {
                        // The code is read trimmed from the page's code field when the parameters
                        // are built.
                        ViewHelper.putTrimmedText(page.codeEdit, params, CipherUtil.decodeXorUtf8(new byte[]{}));
                        params.put(CipherUtil.decodeXorUtf8(new byte[]{}), gxEntity.ID);
                        params.put(CipherUtil.decodeXorUtf8(new byte[]{}), bean.reason.className);
                        params.put(CipherUtil.decodeXorUtf8(new byte[]{}), bean.quantity);
                        // A null or empty remark is sent as an empty string.
                        String remark = TextUtils.isEmpty(bean.remark) ? "" : bean.remark;
                        params.put(CipherUtil.decodeXorUtf8(new byte[]{}), remark);
                        // The checked radio button picks one of two single-byte type codes; any
                        // other selection, including none, gives the second one.
                        String type = CipherUtil.decodeXorUtf8(
                                radioGroup.getCheckedRadioButtonId() == R.id.cbox_chuli ? new byte[]{74} : new byte[]{75});
                        params.put(CipherUtil.decodeXorUtf8(new byte[]{}), type);
                    }

                    @Override
                    public void onResult(BaseObjectDataResult<Integer> response) {
                        // The server message is shown for both success and failure.
                        page.showMessage(response.result.message);
                        if (response.result.isSuccess()) {
                            ArrayList<Integer> ids = new ArrayList<>();
                            ids.add(response.data);
                            // With no images the dialog closes here; uploadImagesThen then only
                            // shows its select-image prompt.
                            if (page.images.size() == 0) {
                                dialog.dismissDialog();
                            }
                            // With images, the dialog closes only after the upload reports no
                            // failures and one id per image.
                            page.uploadImagesThen(page.images, ids, new Runnable() {
                                @Override public void run() { dialog.dismissDialog(); }
                            });
                        }
                    }
                }
        );
    }
}
