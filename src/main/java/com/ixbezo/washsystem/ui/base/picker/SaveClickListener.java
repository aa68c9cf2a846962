/*
 * Checks the alter page's name input when OK is pressed and, if it is filled, sends an add or
 * update request for the page's StringIdTag. The reply goes to SaveResultCallback, which reaches
 * the page again through this listener's activity field.
 */
package com.ixbezo.washsystem.ui.base.picker;

import header.HeaderInflater;
import app.request.HttpRequest;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.ixbezo.washsystem.view.BrickLinearLayout;

import java.util.ArrayList;

public final class SaveClickListener implements View.OnClickListener {
    /**
     * The page whose input, model and request settings this listener reads; SaveResultCallback
     * also uses it.
     */
    public final SimpleStringIdTagAlter activity;

    public SaveClickListener(SimpleStringIdTagAlter simpleStringIdTagAlter) {
        this.activity = simpleStringIdTagAlter;
    }

    @Override
    public final void onClick(View view) {
        String str;
        ArrayList<EditText> arrayList = new ArrayList<>();
        SimpleStringIdTagAlter simpleStringIdTagAlter = this.activity;
        BrickLinearLayout.RowViews rowViews = simpleStringIdTagAlter.nameInputItem;
        // Only the name row is checked, and only once bindViews has created it.
        if (rowViews != null) {
            arrayList.add(rowViews.input);
        }
        // The hint of the first empty input is shown as the alert
        int i = 0;
        while (true) {
            if (i >= arrayList.size()) {
                str = null;
                break;
            }
            EditText editText = arrayList.get(i);
            if (HeaderInflater.isEmpty(editText)) {
                str = editText.getHint().toString().trim();
                break;
            }
            i++;
        }
        // str stays null when no input is empty. An empty input whose hint trims to nothing also
        // passes this check, so the request is sent.
        if (TextUtils.isEmpty(str)) {
            HttpRequest newSecure = HttpRequest.newSecure();
            // A new record (newAdd true) uses addMethod; otherwise updateMethod is used and the id
            // is sent too.
            newSecure.setRequestKey(simpleStringIdTagAlter.basicDataModel.newAdd() ? simpleStringIdTagAlter.addMethod : simpleStringIdTagAlter.updateMethod);
            newSecure.bindLifecycle(simpleStringIdTagAlter);
            newSecure.putParam(simpleStringIdTagAlter.basicDataModel.name, simpleStringIdTagAlter.paramNameForName);
            // The id parameter is added only for updates.
            newSecure.putParamIf(simpleStringIdTagAlter.paramNameForId, !simpleStringIdTagAlter.basicDataModel.newAdd(), simpleStringIdTagAlter.basicDataModel.idString);
            newSecure.responseType = new StringIdTagResultType().getType();
            newSecure.callback = new SaveResultCallback(this);
            newSecure.execute();
            return;
        }
        simpleStringIdTagAlter.showMessage(str);
    }
}
