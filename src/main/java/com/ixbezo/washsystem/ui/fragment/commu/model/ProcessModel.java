/*
 * Selectable process record whose text form lists its non-empty name, quantity and time fields in
 * a fixed order, and whose text colour is picked from cFlag.
 */
package com.ixbezo.washsystem.ui.fragment.commu.model;

import android.content.res.Resources;
import android.text.TextUtils;

import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.entity.BaseSeletable;
import com.ixbezo.washsystem.util.ContextKeeper;
import com.ixbezo.washsystem.util.DataUtil;

import java.util.ArrayList;

public class ProcessModel extends BaseSeletable {

    public int SN;
    public int cFlag;
    public String cName;
    public String code;
    public String eId;
    public String eName;
    public String sTime;
    public String eTime;
    public int eQty;

    @Override
    public String getString() {
        return toString();
    }

    public int getTextColor() {
        Resources r = ContextKeeper.getContext().getResources();
        // cFlag 0 maps to black, 1 to red, and any other value to blue_text; ContextKeeper must
        // already hold a context.
        return r.getColor(cFlag == 0 ? R.color.black : (cFlag == 1 ? R.color.red : R.color.blue_text));
    }

    @Override
    public String toString() {
        // Fields go in the order cName, eName, eQty, sTime, eTime, and empty strings are skipped;
        // cName "A" and eQty 3 with all else empty give ["A", "3"].
        ArrayList<String> seqs = new ArrayList<>();
        if(!TextUtils.isEmpty(cName)) {
            seqs.add(cName);
        }
        if(!TextUtils.isEmpty(eName)) {
            seqs.add(eName);
        }
        // A zero quantity is left out, so 0 never appears in the text.
        if(eQty != 0) {
            seqs.add(eQty+"");
        }
        if(!TextUtils.isEmpty(sTime)) {
            seqs.add(sTime);
        }
        if(!TextUtils.isEmpty(eTime)) {
            seqs.add(eTime);
        }

        return DataUtil.chainStringWithNull(seqs);
    }
}
