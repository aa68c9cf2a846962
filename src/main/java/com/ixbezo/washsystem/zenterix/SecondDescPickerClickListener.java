/*
 * Like the start picker, it shows the desc texts of the page's idTags in the end picker. A pick
 * writes the chosen text into the end shift view and saves the picked index as an int setting.
 */
package com.ixbezo.washsystem.zenterix;

import android.view.View;

import app.crypto.CipherUtil;
import app.popupcallback.ResultCallback;
import app.util3.UserSession;

import java.util.ArrayList;

public final class SecondDescPickerClickListener implements View.OnClickListener {
    public final ZenteRixPage page;

    public SecondDescPickerClickListener(ZenteRixPage zenteRixPage) {
        this.page = zenteRixPage;
    }

    @Override
    public final void onClick(View view) {
        ArrayList descs = new ArrayList();
        for (int i = 0; i < this.page.idTags.size(); i++) {
            descs.add(this.page.idTags.get(i).desc);
        }
        // The list is rebuilt on each click from idTags as they are at that moment.
        String[] descArray = (String[]) descs.toArray(new String[descs.size()]);
        this.page.endPicker.createPopup(descArray, new ResultCallback() {
            @Override
            public final void onItemSelected(int i2, Object item) {
                String str = (String) item;
                SecondDescPickerClickListener.this.page.endShiftView.setText(str);
                // The saved index is a position in idTags at click time, so it matches the same
                // entry only while that list keeps its order.
                UserSession.putInt2(CipherUtil.decodeXorUtf8(new byte[]{}), i2);
            }
        }).show();
    }
}
