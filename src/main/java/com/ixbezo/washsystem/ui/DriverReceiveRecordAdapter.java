/*
 * Shows driver receive records as a single-column list, with each row numbered and left-aligned in
 * its first text cell.
 */
package com.ixbezo.washsystem.ui;

import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.ixbezo.washsystem.adapter.BaseRawObjectListAdapterExt;
import com.ixbezo.washsystem.entity.DriverReceiveRecordEntity;

import java.util.ArrayList;

import app.crypto.CipherUtil;
import app.util3.ThemeValues;

public final class DriverReceiveRecordAdapter extends BaseRawObjectListAdapterExt
{
    public final boolean useSingleColumn()
    {
        return true;
    }

    /**
     * Only tv1 is filled here; tv2 to tv6 and item are not touched.
     */
    @Override
    public final void bindItem(int position, Object info, TextView tv1, TextView tv2, TextView tv3, TextView tv4, TextView tv5, TextView tv6, View item)
    {
        DriverReceiveRecordEntity entity = (DriverReceiveRecordEntity) info;
        // Numbering starts at 1, and the int sum is computed before any string join because it
        // comes first: position 4 gives 5, not 41, followed by a decoded text and the entity's
        // text.
        tv1.setText(position + 1 + CipherUtil.decodeXorUtf8(new byte[]{}) + entity.getString());
        tv1.setTextSize(16f);
        tv1.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        tv1.setTextColor(ThemeValues.smallTextSize);
    }


    public DriverReceiveRecordAdapter(ArrayList infos)
    {
        super(infos);
    }
}
