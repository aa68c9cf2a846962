/*
 * List adapter for ID tags that shows only each tag's description, centred, bold and 17sp on a
 * fixed background. The six column views passed to convertItem are left untouched.
 */
package com.ixbezo.washsystem.ui;

import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.ixbezo.washsystem.adapter.BaseRawObjectListAdapterOld;
import com.ixbezo.washsystem.entity.sample.IdTagEntityCommon;

import java.util.ArrayList;

public final class IdTagListAdapter extends BaseRawObjectListAdapterOld<IdTagEntityCommon> {
    @Override
    public final void bindDescription(IdTagEntityCommon obj, TextView textView, View view) {
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17.0f);
        textView.setText(obj.desc);
        textView.setGravity(Gravity.CENTER);
        textView.getPaint().setFakeBoldText(true);
        view.setBackgroundResource(2131231467);
    }

    @Override
    public final void convertItem(IdTagEntityCommon obj, TextView column1, TextView column2, TextView column3, TextView column4, TextView column5, TextView column6) {
    }

    public IdTagListAdapter(java.util.List arrayList) {
        // Any List is accepted; a non-ArrayList is copied into a new ArrayList, while an ArrayList
        // is passed on as the same object without copying.
        super(arrayList instanceof ArrayList ? (ArrayList) arrayList : new ArrayList(arrayList));
    }
}
