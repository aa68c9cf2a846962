/*
 * Asks the user to confirm the edited crafts. On confirmation, it joins the codes and names of the
 * activity's clonedCrafts into two strings, returns them in a RESULT_OK Intent and closes the
 * activity. The dialog cannot be dismissed by back or an outside tap, so only its two buttons end
 * it. Cancel just closes the dialog through DismissDialogListener. ProcessCardPhotoQueryDetailPage
 * reads the two strings when its request 5656 returns.
 */
package com.ixbezo.washsystem.ui.processcard;

import dialog.ConfirmDialog;
import app.crypto.CipherUtil;
import app.util3.LogHelper;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.ixbezo.washsystem.R;

/**
 * 确认修改工艺后，把工艺名称和编码返回给上一个界面
 */
public final class ConfirmCraftClickListener implements View.OnClickListener {

    public final MakeProcessInProcessCard activity;

    public ConfirmCraftClickListener(MakeProcessInProcessCard makeProcessInProcessCard) {
        activity = makeProcessInProcessCard;
    }

    @Override
    public final void onClick(View v) {
        ConfirmDialog.ConfirmDialogBuilder builder = new ConfirmDialog.ConfirmDialogBuilder(activity);
        builder.setTitle(R.string.input_craft);
        builder.setMessage(R.string.confirm_edit_the_craft);
        builder.cancelable = false;
        builder.canceledOnTouchOutside = false;
        builder.setPositiveText(R.string.g105);
        builder.setNegativeText(R.string.button_cancel);
        builder.onNegative = new DismissDialogListener();
        builder.onPositive = dialog -> {
                    StringBuilder codes = new StringBuilder();
                    StringBuilder names = new StringBuilder();
                    // Codes and names are joined in the same order, so the nth code belongs to the
                    // nth name. A separator goes only between items, so three crafts give two
                    // separators, and an empty list yields two empty strings.
                    for (int i = 0; i < activity.clonedCrafts.size(); i++) {
                        codes.append(activity.clonedCrafts.get(i).code);                   // code
                        names.append(activity.clonedCrafts.get(i).name);               //craft name
                        if (i != activity.clonedCrafts.size() - 1) {
                            codes.append(CipherUtil.decodeXorUtf8(new byte[]{}));
                            names.append(CipherUtil.decodeXorUtf8(new byte[]{}));            // separator
                        }
                    }
                    LogHelper.logWarn(CipherUtil.decodeXorUtf8(new byte[]{}), String.valueOf(names));

                    Intent intent = new Intent ();
                    intent.putExtra (CipherUtil.decodeXorUtf8(new byte[]{}),names.toString());
                    intent.putExtra (CipherUtil.decodeXorUtf8(new byte[]{}),codes.toString());
                    // The result must be set before finish so that the calling screen receives it.
                    activity.setResult(Activity.RESULT_OK, intent);

                    //Go back
                    activity.finish();
                    dialog.dismiss();
                };
        builder.show();
    }
}
