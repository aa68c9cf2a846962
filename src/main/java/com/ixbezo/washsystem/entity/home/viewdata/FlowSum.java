/*
 * Holds one summary row of counts and an amount, and renders it either as table column strings or
 * as styled spannable text. The Tablizable getters return plain column text, and sumInfo builds a
 * two-cell summary. spanById picks a cell layout by comparing the given id against HomeUniqe keys,
 * the same kind of keys ManagerHomeData attaches to its tappable cards. Every layout is a list of
 * TextCell objects that StringUtils.buildSpannable joins into one SpannableString. Through Gson's
 * alternate name, the amount is read from JSON under either "amt" or "fee".
 */
package com.ixbezo.washsystem.entity.home.viewdata;

import app.util2.StringUtils;

import label.ClientLabelBinder;

import app.error.ViewHelper;

import app.util3.UserSession;
import app.util3.ThemeValues;

import android.text.SpannableString;
import android.text.TextUtils;

import androidx.appcompat.graphics.drawable.a_2;

import com.ixbezo.washsystem.entity.UserEntity;
import com.ixbezo.washsystem.entity.listener.SumAppendable;
import com.ixbezo.washsystem.entity.listener.Tablizable;

import com.google.gson.annotations.SerializedName;

import config.constants.StringConstants;


import app.crypto.CipherUtil;

import span.TextCell;

import java.util.ArrayList;
import java.util.Arrays;

public class FlowSum implements Tablizable, SumAppendable {
    /**
     * Shown after a label in the four-cell layouts of spanById, and first in sumInfo.
     */
    public  int dan;
    //总条数
    public  int qty;
    //剪板数
    public  int cut;

    //总结算金额
    @SerializedName(alternate = "fee", value = "amt")
    public  double amt;

    /**
     * In most spanById layouts this becomes the bold third cell. A null title is replaced by an
     * empty string there rather than failing.
     */
    public String title;

    public FlowSum() {
    }

    @Override
    public String getColumn1() {
        return "";
    }

    @Override
    public String getColumn2() {
        // A fresh builder on each call keeps column text from building up across calls.
        StringBuilder sb = new StringBuilder();
        return ViewHelper.appendIntAndString(sb, "", (dan));
    }

    @Override
    public String getColumn3() {
        StringBuilder sb = new StringBuilder();
        return ViewHelper.appendIntAndString(sb, "", (qty));
    }

    @Override
    public String getColumn4() {
        // A zero amount gives a blank cell. Any other value, negative included, is appended after
        // the prefix with Java's default double text, so 12.5 becomes "12.5" and 3 becomes "3.0".
        if (amt == 0) {
            return "";
        }
        return CipherUtil.decodeXorUtf8(new byte[]{}) + (amt);
    }

    /**
     * Ids that match no branch, null included, fall to the final three-cell layout, because
     * TextUtils.equals treats two nulls as equal and never throws. Most branches start with qty
     * plus primaryText at size 16, then a label cell, then the bold title at size 14 in a fixed
     * colour value.
     */
    public SpannableString spanById(String id) {
        ArrayList<TextCell> cells = new ArrayList<>();
        int smallTextSize = ThemeValues.smallTextSize;
        int largeTextSize = ThemeValues.largeTextSize;
        String title = this.title != null ? this.title : "";
        // The nr/ns/pr/ps branches and the two client RS branches all have this same three-cell
        // shape. They differ only in the prefix decoded before qty and in the label cell.
        if (TextUtils.equals(id, HomeUniqe.GetHome1_nr) || TextUtils.equals(id, HomeUniqe.GetHome1_pr)) {
            cells.add(new TextCell(false, 16, CipherUtil.decodeXorUtf8(new byte[]{}) + qty + StringConstants.primaryText, smallTextSize, largeTextSize));
            cells.add(new TextCell(false, 16, CipherUtil.decodeXorUtf8(new byte[]{}), smallTextSize, largeTextSize));
            cells.add(new TextCell(true, 14, title, -16764058, largeTextSize));
        } else if (TextUtils.equals(id, HomeUniqe.GetHome1_ns) || TextUtils.equals(id, HomeUniqe.GetHome1_ps)) {
            cells.add(new TextCell(false, 16, CipherUtil.decodeXorUtf8(new byte[]{}) + qty + StringConstants.primaryText, smallTextSize, largeTextSize));
            cells.add(new TextCell(false, 16, CipherUtil.decodeXorUtf8(new byte[]{}), smallTextSize, largeTextSize));
            cells.add(new TextCell(true, 14, title, -16764058, largeTextSize));
        } else if (TextUtils.equals(id, HomeUniqe.GetClientHomeRS_nr) || TextUtils.equals(id, HomeUniqe.GetClientHomeRS_pr)) {
            cells.add(new TextCell(false, 16, CipherUtil.decodeXorUtf8(new byte[]{}) + qty + StringConstants.primaryText, smallTextSize, largeTextSize));
            cells.add(new TextCell(false, 16, CipherUtil.decodeXorUtf8(new byte[]{}), smallTextSize, largeTextSize));
            cells.add(new TextCell(true, 14, title, -16764058, largeTextSize));
        } else if (TextUtils.equals(id, HomeUniqe.GetClientHomeRS_ns) || TextUtils.equals(id, HomeUniqe.GetClientHomeRS_ps)) {
            cells.add(new TextCell(false, 16, CipherUtil.decodeXorUtf8(new byte[]{}) + qty + StringConstants.primaryText, smallTextSize, largeTextSize));
            cells.add(new TextCell(false, 16, CipherUtil.decodeXorUtf8(new byte[]{}), smallTextSize, largeTextSize));
            cells.add(new TextCell(true, 14, title, -16764058, largeTextSize));
        } else if (TextUtils.equals(id, HomeUniqe.GetClientOver_2026) || TextUtils.equals(id, HomeUniqe.GetHome2_over_2026)) {
            UserEntity user = UserSession.getCurrentUser();
            // With no user in the session the count is 0, so the cell still renders.
            int cutting_total = user == null ? 0 : user.SearchDay;
            StringBuilder sb = new StringBuilder();
            ClientLabelBinder.appendWithNumber(new byte[]{}, sb, cutting_total);
            String icon2 = a_2.g(new byte[]{}, sb);
            cells.add(new TextCell(false, 16, (qty) + StringConstants.primaryText, smallTextSize, largeTextSize));
            cells.add(new TextCell(false, 16, CipherUtil.decodeXorUtf8(new byte[]{}), smallTextSize, largeTextSize));
            cells.add(new TextCell(true, 14, icon2, -16764058, largeTextSize));
            StringBuilder sb2 = new StringBuilder();
            // The fourth cell is the decoded prefix, then dan, then tertiaryText, passed through
            // a_2.g. For dan = 7, the builder holds the prefix, then "7", then tertiaryText.
            String icon3 = a_2.g(new byte[]{}, sb2.append(CipherUtil.decodeXorUtf8(new byte[]{})).append(dan).append(StringConstants.tertiaryText));
            cells.add(new TextCell(false, 14, icon3, smallTextSize, largeTextSize));
        } else if (TextUtils.equals(id, HomeUniqe.GetClientStock_2026)) {
            cells.add(new TextCell(false, 16, (qty) + StringConstants.primaryText, smallTextSize, largeTextSize));
            cells.add(new TextCell(false, 16, CipherUtil.decodeXorUtf8(new byte[]{}), smallTextSize, largeTextSize));
            cells.add(new TextCell(true, 14, title, -16764058, largeTextSize));
            StringBuilder sb = new StringBuilder();
            String icon2 = a_2.g(new byte[]{}, sb.append(CipherUtil.decodeXorUtf8(new byte[]{})).append(dan).append(StringConstants.tertiaryText));
            cells.add(new TextCell(false, 14, icon2, smallTextSize, largeTextSize));
        } else if (TextUtils.equals(id, HomeUniqe.GetHome4_balance_2026) || TextUtils.equals(id, HomeUniqe.GetHome3_balance) || TextUtils.equals(id, HomeUniqe.GetHome2_balance_2026)) {
            cells.add(new TextCell(false, 16, (qty) + StringConstants.primaryText, smallTextSize, largeTextSize));
            cells.add(new TextCell(false, 16, CipherUtil.decodeXorUtf8(new byte[]{}), smallTextSize, largeTextSize));
            cells.add(new TextCell(true, 14, title, -16764058, largeTextSize));
            StringBuilder sb = new StringBuilder();
            String icon2 = a_2.g(new byte[]{}, sb.append(CipherUtil.decodeXorUtf8(new byte[]{})).append(dan).append(StringConstants.tertiaryText));
            cells.add(new TextCell(false, 14, icon2, smallTextSize, largeTextSize));
        } else if (TextUtils.equals(id, HomeUniqe.GetHome4_good_2026) || TextUtils.equals(id, HomeUniqe.GetHome3_amt_2026) || TextUtils.equals(id, HomeUniqe.GetHome4_amt_2026)) {
            String icon3 = new StringBuilder(StringUtils.formatDecimal((amt))).append(StringConstants.secondaryText).toString();
            cells.add(new TextCell(false, 16, icon3, smallTextSize, largeTextSize));
            cells.add(new TextCell(false, 16, CipherUtil.decodeXorUtf8(new byte[]{}), smallTextSize, largeTextSize));
            cells.add(new TextCell(true, 14, title, -16764058, largeTextSize));
        } else if (TextUtils.equals(id, HomeUniqe.GetHome4_raw_2026)) {
            cells.add(new TextCell(true, 14, title, -16764058, largeTextSize));
            StringBuilder sb = new StringBuilder();
            String icon2 = a_2.g(new byte[]{}, sb.append(CipherUtil.decodeXorUtf8(new byte[]{})).append(amt).append(StringConstants.secondaryText));
            cells.add(new TextCell(false, 14, icon2, smallTextSize, largeTextSize));
        } else if (TextUtils.equals(id, HomeUniqe.GetHome4_rework_2026) || TextUtils.equals(id, HomeUniqe.GetHome3_rework_2026) || TextUtils.equals(id, HomeUniqe.GetHome3_raw_2026)) {
            cells.add(new TextCell(false, 16, (qty) + StringConstants.primaryText, smallTextSize, largeTextSize));
            cells.add(new TextCell(false, 16, CipherUtil.decodeXorUtf8(new byte[]{}), smallTextSize, largeTextSize));
            cells.add(new TextCell(true, 14, title, -16764058, largeTextSize));
            StringBuilder sb = new StringBuilder();
            String icon2 = a_2.g(new byte[]{}, sb.append(CipherUtil.decodeXorUtf8(new byte[]{})).append(dan).append(StringConstants.tertiaryText));
            cells.add(new TextCell(false, 14, icon2, smallTextSize, largeTextSize));
        } else if (TextUtils.equals(id, HomeUniqe.GetHome4_output_2026) || TextUtils.equals(id, HomeUniqe.GetHome2_stock_2026)) {
            cells.add(new TextCell(false, 16, (qty) + StringConstants.primaryText, smallTextSize, largeTextSize));
            cells.add(new TextCell(false, 16, CipherUtil.decodeXorUtf8(new byte[]{}), smallTextSize, largeTextSize));
            cells.add(new TextCell(true, 14, title, -16764058, largeTextSize));
            StringBuilder sb = new StringBuilder();
            String icon2 = a_2.g(new byte[]{}, sb.append(CipherUtil.decodeXorUtf8(new byte[]{})).append(dan).append(StringConstants.tertiaryText));
            cells.add(new TextCell(false, 14, icon2, smallTextSize, largeTextSize));
        } else if (TextUtils.equals(id, HomeUniqe.GetManagerHome_stock_first_2026) || TextUtils.equals(id, HomeUniqe.GetManagerHome_stock_no_2026)) {
            cells.add(new TextCell(false, 16, (qty) + StringConstants.primaryText, smallTextSize, largeTextSize));
            cells.add(new TextCell(false, 16, CipherUtil.decodeXorUtf8(new byte[]{}), smallTextSize, largeTextSize));
            cells.add(new TextCell(true, 14, title, -16764058, largeTextSize));
            StringBuilder sb = new StringBuilder();
            String icon2 = a_2.g(new byte[]{}, sb.append(CipherUtil.decodeXorUtf8(new byte[]{})).append(dan).append(StringConstants.tertiaryText));
            cells.add(new TextCell(false, 14, icon2, smallTextSize, largeTextSize));
        } else {
            cells.add(new TextCell(false, 16, (qty) + StringConstants.primaryText, smallTextSize, largeTextSize));
            cells.add(new TextCell(false, 16, CipherUtil.decodeXorUtf8(new byte[]{}), smallTextSize, largeTextSize));
            cells.add(new TextCell(true, 14, title, -16764058, largeTextSize));
        }
        return StringUtils.buildSpannable(cells);
    }

    @Override
    public SpannableString sumInfo() {
        // The bold first cell joins dan, a decoded separator and qty. For dan = 3 and qty = 40 it
        // reads "3", then the separator, then "40".
        String column11 = (dan) + CipherUtil.decodeXorUtf8(new byte[]{}) + qty;
        int smallTextSize = ThemeValues.smallTextSize;
        int largeTextSize = ThemeValues.largeTextSize;
        TextCell first = new TextCell(true, 16, column11, smallTextSize, largeTextSize);
        // A zero amount leaves the second cell empty, matching getColumn4.
        String column21 = amt == 0 ? "" : CipherUtil.decodeXorUtf8(new byte[]{}) + (amt);
        return StringUtils.buildSpannable(Arrays.asList(first, new TextCell(false, 14, column21, smallTextSize, largeTextSize)));
    }

    @Override
    public int getItemType() {
        // Every FlowSum reports view type 1, whatever its data.
        return 1;
    }
}
