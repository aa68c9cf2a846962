/*
 * Validates the craft edit dialog's inputs when save is pressed and asks for confirmation before
 * saving. The emptiness check runs first, then the code length check. Only after the user confirms
 * is the save request sent, with a CraftSaveCallback that reads this listener's fields.
 */
package com.ixbezo.washsystem.ui.DefineCraft;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.crypto.CipherUtil;
import app.util2.StringUtils;

import com.quatatia.view.DialogBuilder;
import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.entity.DefineCraft;

import dialog.ConfirmDialog;

public final class CraftSaveClickListener implements View.OnClickListener {
    public final DefineCraftFragment fragment;
    public final EditText codeEdit;
    public final EditText nameEdit;
    public final DialogBuilder dialog;
    public final TextView titleView;
    public final DefineCraft craft;

    public CraftSaveClickListener(DefineCraftFragment fragment, EditText codeEdit, EditText nameEdit, DialogBuilder dialog, TextView titleView, DefineCraft craft) {
        this.fragment = fragment;
        this.codeEdit = codeEdit;
        this.nameEdit = nameEdit;
        this.dialog = dialog;
        this.titleView = titleView;
        this.craft = craft;
    }

    @Override
    public void onClick(View v) {
        // A non-empty result from StringUtils.ext over the code and name fields is shown as a
        // message and stops the save.
        String s= StringUtils.ext(new TextView[]{codeEdit,nameEdit});
        if(!TextUtils.isEmpty(s)){
            fragment.showMessage(s);
            return;
        }
        // The typed code part must be exactly three characters after trimming; for example, "45"
        // or "4567" is rejected with craftCodeTip.
        if(codeEdit.getText().toString().trim().length()!=3){
            fragment.showMessage(fragment.getString(R.string.craftCodeTip));
            return;
        }
        ConfirmDialog.ConfirmDialogBuilder build = new ConfirmDialog.ConfirmDialogBuilder(fragment.getcontext());
        build.setMessage(R.string.craftConfirmTip);
        build.setTitle(R.string.generalConfirm);
        build.setNegativeText(R.string.cancel);
        build.setPositiveText(R.string.yes);
        build.setPositiveColor(fragment.getResources().getColor(R.color.deepRed));
        build.onPositive = new ConfirmDialog.ConfirmDialogListener() {
            @Override
            public void onClick(@NonNull ConfirmDialog dialog) {
                // The confirm dialog is closed before the request is issued; the edit dialog stays
                // open until CraftSaveCallback sees a successful result.
                dialog.dismiss();
                fragment.requestObject(true, CipherUtil.decodeXorUtf8(new byte[]{}), new CraftSaveCallback(CraftSaveClickListener.this));
            }
        };
        build.onNegative = new CraftCancelDismissListener();
        build.show();
    }
}
