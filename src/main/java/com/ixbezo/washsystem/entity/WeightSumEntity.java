/*
 * A per-person total of order count and production amount. It is shown in a table's first column
 * and, through sumInfo, as a styled summary line.
 */
package com.ixbezo.washsystem.entity;

import app.util2.StringUtils;

import app.util3.ThemeValues;

import android.text.SpannableString;

import com.ixbezo.washsystem.entity.listener.SumAppendable;
import com.ixbezo.washsystem.entity.listener.Tablizable;

import app.crypto.CipherUtil;

import java.io.Serializable;
import java.util.Arrays;
import java.util.List;

import span.TextCell;

public class WeightSumEntity implements Serializable, Tablizable, SumAppendable {
    public String title;//姓名
    public int dan;//单量
    public int qty;//生产量

    @Override
    public String getColumn1() {
        return dan+ CipherUtil.decodeXorUtf8(new byte[]{})+qty;
    }

    @Override
    public String getColumn2() {
        return "";
    }

    @Override
    public String getColumn3() {
        return "";
    }

    @Override
    public String getColumn4() {
        return "";
    }

    @Override
    public SpannableString sumInfo() {
        // Wraps the same count-and-amount text as column 1 in a single TextCell with the
        // ThemeValues small and large text sizes. StringUtils.buildSpannable turns that cell into
        // the returned SpannableString.
        String txt = dan + CipherUtil.decodeXorUtf8(new byte[]{}) + qty;
        List<TextCell> cells = Arrays.asList(new TextCell[]{
                new TextCell(true, 16, txt, ThemeValues.smallTextSize, ThemeValues.largeTextSize)});
        return StringUtils.buildSpannable(cells);
    }

    @Override
    public int getItemType() {
        return 0;
    }
}
