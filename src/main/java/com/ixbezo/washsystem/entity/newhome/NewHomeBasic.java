/*
 * Base item holding the qty and dan counts, an optional amt and a tag, with getters that append
 * StringConstants unit suffixes. Two builders turn the item into a TapableText: each makes a box
 * with rounded corners filled with bgColor, sets its text from spannable cells, records the parts
 * as extra parameters and returns the box. Both also write IDSStatus into tag as a side effect.
 * Only the manager-home builder also sets the url on the text. getString returns null here.
 */
package com.ixbezo.washsystem.entity.newhome;

import app.util2.StringUtils;

import config.constants.StringConstants;

import android.text.TextUtils;

import androidx.appcompat.graphics.drawable.a_2;

import app.imageupload.ColorResolver;

import com.ixbezo.washsystem.entity.BaseSeletableWithoutSerilizable;

import app.crypto.CipherUtil;

import span.TextCell;

import java.util.Arrays;

public class NewHomeBasic extends BaseSeletableWithoutSerilizable {
    public int qty;
    public int dan;
    public String tag;
    public String amt;


    public String getQtyString() {
        return qty + StringConstants.primaryText;
    }

    public String getDanString() {
        return dan + StringConstants.tertiaryText;
    }

    /**
     * Returns an empty string, never null, when amt is null or empty; for amt "12" the result is
     * "12" followed by secondaryText.
     */
    public String getAmtString() {
        String temp1 = "";
        if (!TextUtils.isEmpty(amt)) {
            temp1 = amt + StringConstants.secondaryText;
        }
        return temp1;
    }

    /**
     * The first cell, qty with primaryText, is not bold; the second, bold, starts with IDSStatus
     * and adds the dan part only when dan is nonzero. href is kept only as an extra parameter,
     * because withUrl is not called here.
     */
    public TapableText toTapableTextInHomePage(String IDSStatus, int bgColor, int textColor, String href) {
        TapableText text = TapableText.boldUnitWithSource(this, 30).normalCornerWithFillColor(bgColor);
        String textCutString = StringConstants.primaryText;
        String textCutString2 = StringConstants.tertiaryText;
        TextCell textCell1 = new TextCell(false, 16, a_2.g(new byte[]{112}, new StringBuilder().append(qty).append(textCutString)), textColor, bgColor);
        String temp1 = "";
        // When dan is 0 the dan part is left out of the visible text, though the summary parameter
        // written below still includes it.
        if (dan != 0) {
            temp1 = a_2.g(new byte[]{83}, new StringBuilder().append(CipherUtil.decodeXorUtf8(new byte[]{})).append(dan).append(textCutString2));
        }
        TextCell textCell2 = new TextCell(true, 16, ColorResolver.newBuilder(IDSStatus).append(temp1).toString(), textColor, bgColor);
        text.text = (StringUtils.buildSpannable(Arrays.asList(textCell1, textCell2)));

        String textFinal = IDSStatus;
        text.extraInfoParam(CipherUtil.decodeXorUtf8(new byte[]{}), qty);
        text.extraInfoParam(CipherUtil.decodeXorUtf8(new byte[]{}), textCutString);

        text.extraInfoParam(CipherUtil.decodeXorUtf8(new byte[]{}), dan);
        text.extraInfoParam(CipherUtil.decodeXorUtf8(new byte[]{}), textCutString2);

        text.extraInfoParam(CipherUtil.decodeXorUtf8(new byte[]{}), textFinal);

        text.extraInfoParam(CipherUtil.decodeXorUtf8(new byte[]{}), IDSStatus);
        text.extraInfoParam(CipherUtil.decodeXorUtf8(new byte[]{}), href);
        text.extraInfoParam(CipherUtil.decodeXorUtf8(new byte[]{}), qty + textCutString);
        text.extraInfoParam(CipherUtil.decodeXorUtf8(new byte[]{}), ColorResolver.newBuilder(IDSStatus).append(CipherUtil.decodeXorUtf8(new byte[]{})).append(dan).append(textCutString2).append(CipherUtil.decodeXorUtf8(new byte[]{})).toString());
        // tag is overwritten on every call, so it holds the status of the most recently built
        // text.
        this.tag = IDSStatus;

        return text;
    }

    /**
     * Unlike the home-page version, all three cells are bold, dan is shown even when it is 0, and
     * href is also set on the text with withUrl.
     */
    public TapableText toTapableTextInManagerHomePage(String IDSStatus, int bgColor, int textColor, String href) {
        TapableText text = TapableText.boldUnitWithSource(this, 30).normalCornerWithFillColor(bgColor);
        String textCutString = StringConstants.primaryText;
        String textCutString2 = StringConstants.tertiaryText;
        TextCell textCell1 = new TextCell(true, 16, a_2.g(new byte[]{112}, new StringBuilder().append(qty).append(textCutString)), textColor, bgColor);
        TextCell textCell2 = new TextCell(true, 16, a_2.g(new byte[]{112}, new StringBuilder().append(dan).append(textCutString2)), textColor, bgColor);
        TextCell textCell3 = new TextCell(true, 16, IDSStatus, textColor, bgColor);
        text.text = (StringUtils.buildSpannable(Arrays.asList(textCell1, textCell2, textCell3)));

        String textFinal = IDSStatus;
        text.extraInfoParam(CipherUtil.decodeXorUtf8(new byte[]{}), qty);
        text.extraInfoParam(CipherUtil.decodeXorUtf8(new byte[]{}), textCutString);

        text.extraInfoParam(CipherUtil.decodeXorUtf8(new byte[]{}), dan);
        text.extraInfoParam(CipherUtil.decodeXorUtf8(new byte[]{}), textCutString2);

        text.extraInfoParam(CipherUtil.decodeXorUtf8(new byte[]{}), textFinal);
        text.extraInfoParam(CipherUtil.decodeXorUtf8(new byte[]{}), href);
        text.extraInfoParam(CipherUtil.decodeXorUtf8(new byte[]{}), qty + textCutString);
        text.extraInfoParam(CipherUtil.decodeXorUtf8(new byte[]{}), ColorResolver.newBuilder(IDSStatus).append(CipherUtil.decodeXorUtf8(new byte[]{})).append(dan).append(textCutString2).append(CipherUtil.decodeXorUtf8(new byte[]{})).toString());
        this.tag = IDSStatus;
        text.withUrl(href);
        return text;
    }

    @Override
    public String getString() {
        return null;
    }
}
