/*
 * Shows a popup of the desc texts of the page's idTags, in list order, using the start picker. A
 * pick writes the chosen text into the start shift view and saves the picked index as an int
 * setting.
 */
package com.ixbezo.washsystem.zenterix;

import android.view.View;

import app.crypto.CipherUtil;
import app.popupcallback.ResultCallback;
import app.util3.UserSession;

import java.util.ArrayList;

public final class DescPickerClickListener implements View.OnClickListener {
    public final ZenteRixPage page;

    public DescPickerClickListener(ZenteRixPage zenteRixPage) {
        this.page = zenteRixPage;
    }

    @Override
    public final void onClick(View view) {
        ArrayList descs = new ArrayList();
        for (int i = 0; i < this.page.idTags.size(); i++) {
            descs.add(this.page.idTags.get(i).desc);
        }
        // The array is rebuilt on each click, so the popup reflects idTags as they are at that
        // moment.
        String[] descArray = (String[]) descs.toArray(new String[descs.size()]);
        this.page.startPicker.createPopup(descArray, new ResultCallback() {
            @Override
            public final void onItemSelected(int i2, Object item) {
                String str = (String) item;
                DescPickerClickListener.this.page.startShiftView.setText(str);
                // The saved index is a position in idTags at click time, so it matches the same
                // entry only while that list keeps its order.
                UserSession.putInt2(CipherUtil.decodeXorUtf8(new byte[]{}), i2);
            }
        }).show();
    }
}
