/*
 * Reacts to the text or image choice in the hire edit dialog. A signed-in user who is not VIP
 * cannot switch to image mode: the choice is reverted and a confirm dialog offers to open another
 * screen through an intent. Otherwise the item's type is updated, the soft keyboard hidden and the
 * image or text inputs shown to match.
 */
package com.ixbezo.washsystem.ui.news;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;

import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.entity.UserEntity;

import app.util3.UserSession;
import app.core.AppUpdater;
import app.crypto.CipherUtil;
import dialog.ConfirmDialog;

public final class ImageTypeCheckListener implements RadioGroup.OnCheckedChangeListener {
    public final HireEditDialog editor;
    public final View view;

    public ImageTypeCheckListener(HireEditDialog editor, View view) {
        this.editor = editor;
        this.view = view;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        boolean showImage = checkedId == R.id.imgRadio;
        UserEntity user = UserSession.getCurrentUser();
        // With no signed-in user the VIP check is skipped and image mode is allowed.
        if (showImage && user != null && !user.isVip()) {
            // Checking textRadio fires this listener again with the text id, and that second call
            // runs the else branch, which keeps hireItem and the views in text mode.
            editor.textRadio.setChecked(true);
            ConfirmDialog.ConfirmDialogBuilder builder = new ConfirmDialog.ConfirmDialogBuilder(view.getContext());
            builder.title = AppUpdater.getContext().getString(2131952707);
            builder.setMessage(2131953273);
            builder.setNegativeText(2131951879);
            builder.setPositiveText(2131953183);
            builder.setPositiveColor(AppUpdater.getContext().getResources().getColor(2131099745));
            builder.onPositive = new ConfirmDialog.ConfirmDialogListener() {
                @Override
                public void onClick(@NonNull ConfirmDialog dialog) {
                    Intent intent = new Intent(CipherUtil.decodeXorUtf8(new byte[]{}));
                    intent.setData(Uri.parse(CipherUtil.decodeXorUtf8(new byte[]{})));
                    editor.activity.startActivity(intent);
                    dialog.dismiss();
                }
            };

            builder.onNegative = new DismissDialogListener();
            builder.show();
        } else {
            editor.hireItem.setIsImage(showImage);
            InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(CipherUtil.decodeXorUtf8(new byte[]{}));
            View vw = editor.dialog.getWindow().getCurrentFocus();
            if (vw != null && vw.getApplicationWindowToken() != null) {
                // Flag 2 is InputMethodManager.HIDE_NOT_ALWAYS; the keyboard is hidden only when a
                // view in the dialog window holds focus and has a window token.
                imm.hideSoftInputFromWindow(vw.getApplicationWindowToken(), 2);
            }

            editor.imageView.setVisibility(showImage ? View.VISIBLE : View.GONE);
            editor.addImageText.setVisibility(showImage ? View.VISIBLE : View.GONE);
            editor.jobDetailsEdit.setVisibility(showImage ? View.GONE : View.VISIBLE);
        }

    }
}
