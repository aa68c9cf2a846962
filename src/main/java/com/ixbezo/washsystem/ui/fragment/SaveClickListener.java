/*
 * Sends one object request through the fragment, carrying the work flow's key id and a value
 * derived from the first selected class item. On success it copies that value into the work flow's
 * levelFlag, reloads the fragment's type list, posts an IdTagEntity on the default EventBus and
 * closes the dialog. On failure only the server message is shown and the dialog stays open.
 */
package com.ixbezo.washsystem.ui.fragment;

import android.view.View;

import com.quatatia.view.DialogBuilder;
import com.ixbezo.washsystem.entity.BaseResult;
import com.ixbezo.washsystem.entity.ClassItem;
import com.ixbezo.washsystem.entity.NewWorkFlowEntity;
import com.ixbezo.washsystem.entity.sample.IdTagEntity;

import app.base.BaseDataFragment;
import app.crypto.CipherUtil;
import app.util2.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

// Saves the chosen class level for the work flow, then refreshes the list and closes the dialog.
public final class SaveClickListener implements View.OnClickListener {
    public final ImageGridFragment fragment;
    public final ArrayList classItems;
    public final NewWorkFlowEntity workFlow;
    public final DialogBuilder dialog;
    public SaveClickListener(ImageGridFragment fragment, ArrayList classItems, NewWorkFlowEntity workFlow, DialogBuilder dialog) {
        this.fragment = fragment; this.classItems = classItems; this.workFlow = workFlow; this.dialog = dialog;
    }
    @Override public final void onClick(View v) {
        String method = CipherUtil.decodeXorUtf8(new byte[]{});
        BaseDataFragment.ObjectCallback cb = new BaseDataFragment.ObjectCallback() {
                    @Override
                    public final void fillParams(HashMap params) {
                        String id = CipherUtil.decodeXorUtf8(new byte[]{});
                        params.put(id, workFlow.info.keyId);
                        ArrayList<ClassItem> chosen = StringUtils.filterSelected(classItems );
                        String keycase = CipherUtil.decodeXorUtf8(new byte[]{});
                        // A selected item's ID is shifted down by one, so ID 3 is sent as 2; with
                        // no selection a decoded string is sent in place of a number.
                        Object caseV = StringUtils.isListEmpty(chosen) ? CipherUtil.decodeXorUtf8(new byte[]{}) : chosen.get(0).ID - 1;
                        params.put(keycase, caseV);
                    }

                    @Override
                    public final void onSuccess(Object o) {
                        BaseResult loader = (BaseResult) o;
                        // The server message is shown whether or not the save succeeded.
                        fragment.showMessage(loader.result.message);
                        if (loader.result.isSuccess()) {
                            ArrayList<ClassItem> chosens = StringUtils.filterSelected(classItems);
                            // The selection is read again from classItems here and shifted the
                            // same way as in fillParams, but no selection stores 0.
                            workFlow.info.levelFlag = StringUtils.isListEmpty(chosens) ? 0 : chosens.get(0).ID - 1;
                            // The type list is requested again for this work flow's key id so the
                            // fragment shows the saved level.
                            fragment.requestTypeList(fragment.textAdapter, String.valueOf(workFlow.info.keyId));
                            EventBus.getDefault().post(new IdTagEntity(CipherUtil.decodeXorUtf8(new byte[]{}), CipherUtil.decodeXorUtf8(new byte[]{})));
                            dialog.dismissDialog();
                        }
                    }
                }; fragment.requestObject(true,method,  cb);
    }
}
