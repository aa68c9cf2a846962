/*
 * Callback for the rework submission. fillParams sends the set's reID and taskNo plus one string
 * that lists every selected craft, grouped by department. Each department with at least one
 * selected craft contributes its code and name, followed by each craft's id, name, unit price and
 * sn, with separator strings between fields, crafts and departments. onResult shows the server
 * message and, on success, reloads the list and closes the dialog.
 */
package com.ixbezo.washsystem.ui.ReworkSet;

import com.quatatia.view.DialogBuilder;
import com.ixbezo.washsystem.entity.BaseResult;
import com.ixbezo.washsystem.entity.reworkset.DepartedCrafts;
import com.ixbezo.washsystem.entity.reworkset.NewCraft;
import com.ixbezo.washsystem.entity.reworkset.ReworkSet;
import com.ixbezo.washsystem.ui.base.BaseLoadingEnjectActivity;
import app.crypto.CipherUtil;
import app.util2.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;

public final class SubmitCallback implements BaseLoadingEnjectActivity.ObjectCallback {
    public final DialogBuilder dialog;
    public final ReworkSet set;
    public final ReworkSetFragment fragment;
    public final ArrayList list;

    public SubmitCallback(DialogBuilder dialog, ReworkSet set, ReworkSetFragment fragment, ArrayList data) {
        this.fragment = fragment;
        this.dialog = dialog;
        this.set = set;
        this.list = data;
    }

    @Override
    public void fillParams(HashMap params) {
        params.put(CipherUtil.decodeXorUtf8(new byte[]{}), set.reID);
        params.put(CipherUtil.decodeXorUtf8(new byte[]{}), set.taskNo);

        StringBuffer buffer = new StringBuffer();
        for (int i = 0; i < list.size(); i++) {
            DepartedCrafts crafts = (DepartedCrafts) list.get(i);
            ArrayList<NewCraft> crafts2 = crafts.craft;
            String did = crafts.departCode;
            String dname = crafts.departName;
            // A department with no selected craft is skipped entirely, so it adds neither fields
            // nor separators.
            ArrayList<NewCraft> newCrafts3 = StringUtils.filterSelected(crafts2);
            if (!StringUtils.isListEmpty(newCrafts3)) {
                // The department separator is written only between groups, never before the first
                // one.
                if (buffer.length() != 0) {
                    buffer.append(CipherUtil.decodeXorUtf8(new byte[]{}));
                }
                buffer.append(did).append(CipherUtil.decodeXorUtf8(new byte[]{})).append(dname).append(CipherUtil.decodeXorUtf8(new byte[]{}));
                for (int j = 0; j < newCrafts3.size(); j++) {
                    NewCraft newCraft = newCrafts3.get(j);
                    buffer.append(newCraft.craftID).append(CipherUtil.decodeXorUtf8(new byte[]{})).append(newCraft.craftName).append(CipherUtil.decodeXorUtf8(new byte[]{})).append(newCraft.unitPrice).append(CipherUtil.decodeXorUtf8(new byte[]{})).append(newCraft.sn);
                    // Craft separators go only between items, so a department with two selected
                    // crafts gets exactly one.
                    if (j != newCrafts3.size() - 1) {
                        buffer.append(CipherUtil.decodeXorUtf8(new byte[]{}));
                    }
                }
            }
        }

        params.put(CipherUtil.decodeXorUtf8(new byte[]{}), buffer.toString());
    }

    @Override
    public void onResult(Object result) {
        BaseResult br = (BaseResult) result;
        fragment.showMessage(br.result.message);
        // On failure only the message is shown, and the dialog stays open.
        if (br.result.isSuccess()) {
            fragment.loader.refresh();
            dialog.dismissDialog();
        }
    }
}
