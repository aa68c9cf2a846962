/*
 * Extends the base home item with price, name and id, and builds either a TapableText for the home
 * page or a table cell with two columns. The TapableText takes its fill and text colors from
 * ThemeValues fields and shows amt, qty and name in three plain cells, with an optional dan part
 * after the name. It records each part and a summary line as extra parameters, links to url, and
 * sets tag to the name.
 */
package com.ixbezo.washsystem.entity.newhome;

import app.util2.StringUtils;

import config.constants.StringConstants;

import app.util3.ThemeValues;

import android.text.TextUtils;

import androidx.appcompat.graphics.drawable.a_2;

import app.crypto.CipherUtil;

import span.TextCell;

import com.tmall.wireless.tangram3.structure.BaseCell;

import java.util.Arrays;

public class NewHomeFull extends NewHomeBasic {
    public String price;
    public String name;
    public int id;

    /**
     * Gives an empty string when price is null or empty, otherwise price followed by
     * secondaryText.
     */
    public String getPriceString() {
        return TextUtils.isEmpty(price) ? "" : price + StringConstants.secondaryText;
    }

    /**
     * A null or empty name gives false; otherwise the result is true only when name does not
     * contain the key decoded here.
     */
    public boolean isClientInRSData() {
        return !TextUtils.isEmpty(name) && !name.contains(CipherUtil.decodeXorUtf8(new byte[]{}));
    }

    public TapableText toTapableText(String text1, String text2, String text3, String url) {
        int bgColor = ThemeValues.largeTextSize;
        TapableText text = TapableText.boldUnitWithSource(this, 30).normalCornerWithFillColor(bgColor);
        int textColor = ThemeValues.smallTextSize;
        text.textColor = textColor;
        TextCell textCell1 = new TextCell(false, 16, a_2.g(new byte[]{112}, new StringBuilder().append(amt).append(text3)), textColor, bgColor);
        TextCell textCell2 = new TextCell(false, 16, a_2.g(new byte[]{112}, new StringBuilder().append(qty).append(text1)), textColor, bgColor);

        String temp1;
        // A dan of 0 leaves the dan part out of the third cell, but the summary parameter below
        // still includes dan.
        if (dan == 0) {
            temp1 = "";
        } else {
            temp1 = a_2.g(new byte[]{83}, new StringBuilder().append(CipherUtil.decodeXorUtf8(new byte[]{})).append(dan).append(text2));
        }
        // A null name appears as the text "null" here, by Java string concatenation.
        TextCell textCell3 = new TextCell(false, 16, name + temp1, textColor, bgColor);

        text.text = (StringUtils.buildSpannable(Arrays.asList(textCell1, textCell2, textCell3)));

        String finalTag = name;
        text.extraInfoParam(CipherUtil.decodeXorUtf8(new byte[]{}), qty);
        text.extraInfoParam(CipherUtil.decodeXorUtf8(new byte[]{}), text1);
        text.extraInfoParam(CipherUtil.decodeXorUtf8(new byte[]{}), dan);
        text.extraInfoParam(CipherUtil.decodeXorUtf8(new byte[]{}), text2);
        text.extraInfoParam(CipherUtil.decodeXorUtf8(new byte[]{}), finalTag);
        text.extraInfoParam(CipherUtil.decodeXorUtf8(new byte[]{}), url);
        text.extraInfoParam(CipherUtil.decodeXorUtf8(new byte[]{}), amt + text3
                + CipherUtil.decodeXorUtf8(new byte[]{}) + qty + text1
                + CipherUtil.decodeXorUtf8(new byte[]{}) + dan + text2
        );
        text.extraInfoParam(CipherUtil.decodeXorUtf8(new byte[]{}), name);
        text.extraInfoParam(CipherUtil.decodeXorUtf8(new byte[]{}), id);

        text.withUrl(url);
        // tag is set to the name, replacing any earlier value, each time a text is built.
        tag = finalTag;
        return text;
    }

    @Override
    public String getString() {
        return null;
    }

    /** A table cell of two columns, the name and the quantity with its unit, as TablizedMultiTextView reads it. */
    public BaseCell toTableExtBaseCellWithNameQty(String unit, String method) {
        BaseCell cell = new BaseCell();
        cell.extras.put("text1", name);
        cell.extras.put("weight1", 1);
        // qty and unit are joined with no separator, so qty 5 and unit "kg" give "5kg".
        cell.extras.put("text2", qty + unit);
        cell.extras.put("weight2", 1);
        // Only the second column gets a method; no method is put for the first.
        cell.extras.put("method2", method);
        return cell;
    }
}
