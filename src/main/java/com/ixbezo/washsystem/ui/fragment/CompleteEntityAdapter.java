/*
 * Turns CompleteEntity records into list rows by building one multi-line text for the first
 * TextView. Header and footer support are switched on and the empty view is switched off through
 * the boolean flags. convertItem builds the row text from three trimmed joins of the entity's
 * fields.
 */
package com.ixbezo.washsystem.ui.fragment;

import android.app.Activity;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.crypto.CipherUtil;
import app.imageupload.ColorResolver;
import text.TextAppender;
import app.util2.StringUtils;
import com.ixbezo.washsystem.adapter.BaseRawObjectListAdapterOld;
import com.ixbezo.washsystem.entity.CompleteEntity;

import java.util.ArrayList;
import java.util.Map;

public final class CompleteEntityAdapter extends BaseRawObjectListAdapterOld<CompleteEntity> {
    // not in BaseRawObjectListAdapterOld
    public final boolean isHeaderEnabled() {
        return true;
    }

    // not in BaseRawObjectListAdapterOld
    public final boolean isFooterEnabled() {
        return true;
    }

    // not in BaseRawObjectListAdapterOld
    public final boolean isEmptyEnabled() {
        return false;
    }

    @Override
    public final void bindFooter(CompleteEntity entity, FrameLayout verticalLayout, LinearLayout horizontalLinear) {
    }

    @Override
    public final void convertItem(CompleteEntity entity, TextView tv1, TextView tv2, TextView tv3, TextView tv4, TextView tv5, TextView tv6) {
        // Only tv1 receives text in this adapter, so it alone is resized to 17sp; tv2 to tv6 are
        // handed in by the base adapter and left unchanged.
        tv1.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17.0F);
        // Each line groups fields through StringUtils.joinTrimmed: first the task number and
        // client, then craft, employee and end quantity, then start and end time.
        String firstLine = StringUtils.joinTrimmed(entity.taskNo, entity.clientName);
        String secondLine = StringUtils.joinTrimmed(entity.craftTitle, entity.employeeName, entity.endQuantity);
        String thirdLine = StringUtils.joinTrimmed(entity.startTime, entity.endTime);
        // The builder starts from the first line, the second line is added through
        // TextAppender.appendDecoded, and a decoded string then precedes the third line, so the
        // three parts always come out in that order.
        StringBuilder sb = ColorResolver.builderOf(firstLine);
        TextAppender.appendDecoded(new byte[]{}, sb, secondLine);
        sb.append(CipherUtil.decodeXorUtf8(new byte[]{}));
        sb.append(thirdLine);
        tv1.setText(sb.toString());
    }

    // not in BaseRawObjectListAdapterOld
    public final void bindFooter(TextView tv1, TextView tv2, TextView tv3, TextView tv4, TextView tv5) {
        setWeights(new View[]{tv1, tv2, tv3, tv4, tv5},
                new int[]{});

    }

    /**
     * All arguments go unchanged to the base adapter; ProductTransfer passes null for both the
     * ViewGroup and the map.
     */
    public CompleteEntityAdapter(int resId, ArrayList entities, Activity activity, ViewGroup viewGroup, Map map) {
        super(resId, entities, activity, viewGroup, map);
    }

}
