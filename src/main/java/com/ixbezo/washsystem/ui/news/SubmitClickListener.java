/*
 * Validates the hire edit form when submit is clicked and picks how to save: text entries and
 * image entries whose details check passes are saved directly, while other image entries upload
 * their image first through ImageUploadCallback.
 */
package com.ixbezo.washsystem.ui.news;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import app.crypto.CipherUtil;
import app.util2.StringUtils;

public final class SubmitClickListener implements View.OnClickListener {
    public final HireEditDialog editor;

    public SubmitClickListener(HireEditDialog editor) {
        this.editor = editor;
    }

    @Override
    public void onClick(View v) {
        boolean textChecked = editor.hireItem.isJobDetailsNotChange();
        // Image mode with a failed details check and no picked image is rejected, and the
        // add-image hint text is shown as the message.
        if (editor.hireItem.isImage() && !textChecked && editor.images.size() == 0) {
            editor.activity.showMessage(editor.addImageText.getText().toString().trim());
        } else {
            String error = StringUtils.firstEditHint(new EditText[]{editor.phoneEdit, editor.jobNameEdit, editor.jobDetailsEdit});
            if (!TextUtils.isEmpty(error)) {
                Toast.makeText(editor.phoneEdit.getContext(), error, Toast.LENGTH_LONG).show();
            } else if (editor.hireItem.jobName.length() > 10) {
                editor.activity.showMessage(2131952346);
            } else {
                if (editor.hireItem.isImage()) {
                    if (textChecked) {
                        editor.saveHire();
                    } else {
                        String method = CipherUtil.decodeXorUtf8(new byte[]{});
                        editor.activity.loadBaseResultData(true, method, new ImageUploadCallback(editor));
                    }
                } else {
                    editor.saveHire();
                }

            }
        }
    }
}
