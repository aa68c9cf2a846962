/*
 * Time-ordered variant of the craft completion summary: the same td, tq and ta totals, but with
 * CraftOverModelByTime rows in place of per-client rows, plus CompleteDetailModel group rows. Its
 * columns and sumInfo are built exactly as in CraftOverData: td and tq as columns 2 and 3, ta
 * behind a decoded prefix, and a two-cell SpannableString sized from ThemeValues. It reports item
 * type 1.
 */
package com.ixbezo.washsystem.entity.craftover;

import app.util2.StringUtils;

import app.dialog.ActionHandler;

import app.util3.ThemeValues;

import android.text.SpannableString;
import android.text.TextUtils;

import com.ixbezo.washsystem.entity.listener.SumAppendable;
import com.ixbezo.washsystem.entity.listener.Tablizable;

import app.crypto.CipherUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;

import span.TextCell;

public class CraftOverDataByTime implements Serializable, Tablizable, SumAppendable {
    public String td;
    public String tq;
    public String ta;
    public ArrayList<CraftOverModelByTime> list;
    public ArrayList<CompleteDetailModel> groupList;

    @Override
    public String getColumn1() {
        return "";
    }

    @Override
    public String getColumn2() {
        return td;
    }

    @Override
    public String getColumn3() {
        return tq;
    }

    @Override
    public String getColumn4() {
        // Returns an empty string for a null or empty ta, so no lone prefix is shown.
        if (TextUtils.isEmpty(ta)) return "";
        return CipherUtil.decodeXorUtf8(new byte[]{}) + ta;
    }

    @Override
    public SpannableString sumInfo() {
        // When ta is empty, the second span cell receives an empty string and
        // ActionHandler.appendDecoded is not called.
        String sumV = TextUtils.isEmpty(ta) ? "" : CipherUtil.decodeXorUtf8(new byte[]{}) + ta;
        String head = td + CipherUtil.decodeXorUtf8(new byte[]{}) + tq;

        int smallTextSize = ThemeValues.smallTextSize;
        int largeTextSize = ThemeValues.largeTextSize;
        // Cell one carries td and tq joined by a separator; cell two carries the ta text. The two
        // cells use different flag and numeric arguments but share the theme sizes.
        return StringUtils.buildSpannable(Arrays.asList(
                new TextCell(true, 16, head, smallTextSize, largeTextSize),
                new TextCell(false, 14, TextUtils.isEmpty(sumV) ? "" : ActionHandler.appendDecoded(new byte[]{}, new StringBuilder(), sumV), smallTextSize, largeTextSize)
        ));
    }

    @Override
    public int getItemType() {
        return 1;
    }
}
