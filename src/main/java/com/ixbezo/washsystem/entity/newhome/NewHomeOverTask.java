/*
 * Holds one task row read from JSON and turns its fields into plain strings and styled spans for
 * list and table cells. Gson fills the public fields, and the SerializedName alternates let
 * several JSON keys land in the same field. Plain text reaches the table through getColumn1 and
 * getColumn2. Styled text comes from subSpan1, subSpan2 and the columnSpan methods, which each
 * build a list of TextCell pieces and hand it to StringUtils.buildSpannable. Most columnSpan
 * methods delegate to one of four private builders. Text sizes are read from ThemeValues on each
 * call rather than cached.
 */
package com.ixbezo.washsystem.entity.newhome;

import com.google.gson.annotations.SerializedName;
import app.crypto.CipherUtil;
import app.error.ViewHelper;
import span.TextCell;
import app.util2.StringUtils;
import app.util3.ThemeValues;
import config.constants.StringConstants;

import android.text.SpannableString;
import android.text.TextUtils;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.ixbezo.washsystem.entity.listener.Tablizable;

import java.util.ArrayList;
import java.util.List;

public class NewHomeOverTask implements MultiItemEntity, Tablizable {
    public String tNo;

    public String cNo;
    /**
     * The name can arrive under "name", "sName", "raw" or "GoodName"; when a payload carries more
     * than one of these, Gson keeps whichever it reads last.
     */
    @SerializedName(alternate = {"sName", "raw", "GoodName"}, value = "name")
    public String name;
    public int qty;
    /**
     * Kept as text, read from "amt" or "fee". The amount and unit helpers return an empty string
     * when it is null or empty.
     */
    @SerializedName(alternate = {"fee"}, value = "amt")
    public String amt;
    /**
     * subSpan1 trims this value and drops a leading four-digit year before showing it.
     */
    public String aTime;
    public String dur;
    /**
     * Within this class it is read only by toString.
     */
    public int dan;
    public String price;
    /**
     * Together with rece and qty, this count feeds the combined text built by
     * columnSpan3Home4Balance.
     */
    public int send;
    public int rece;

    @Override
    public String getColumn1() {
        return name;
    }

    @Override
    public String getColumn2() {
        return getQtyString();
    }

    @Override
    public String getColumn3() {
        // Columns 3 and 4 of the Tablizable view carry no text for this row.
        return null;
    }

    @Override
    public String getColumn4() {
        return null;
    }

    @Override
    public int getItemType() {
        // Fixed view type 6, which a multi-type adapter uses to choose the layout for this row.
        return 6;
    }

    /**
     * A null or empty price gives an empty string, so the unit text in
     * StringConstants.secondaryText never appears on its own.
     */
    public String getPriceString() {
        if(TextUtils.isEmpty(price))
            return "";
        else
            return price+StringConstants.secondaryText;
    }

    public String getAmtString() {
        if(TextUtils.isEmpty(amt))
            return "";
        else
            return amt+StringConstants.secondaryText;
    }

    /**
     * The quantity is always shown; qty 0 gives "0" followed by primaryText.
     */
    public String getQtyString() {
        return qty + StringConstants.primaryText;
    }

    /**
     * Builds the full header line: cNo, tNo, the shortened accept time and dur, with decoded
     * separator cells placed between them.
     */
    public SpannableString subSpan1() {
        List<TextCell> cells = new ArrayList<>();
        int side = ThemeValues.smallTextSize;
        int main = ThemeValues.largeTextSize;
        // Unlike the other cells, this one passes ThemeValues.highlightColor where the rest pass
        // the side size.
        cells.add(new TextCell(true, 16, cNo, ThemeValues.highlightColor,main));
        cells.add(new TextCell(false, 15, CipherUtil.decodeXorUtf8(new byte[]{}), side,main));
        cells.add(new TextCell(false, 14, tNo, side,main));
        cells.add(new TextCell(false, 15, CipherUtil.decodeXorUtf8(new byte[]{}), side,main));
        cells.add(new TextCell(false, 15, CipherUtil.decodeXorUtf8(new byte[]{}), side,main));
        String ts = aTime;
        if(!TextUtils.isEmpty(ts)) {
            ts = ts.trim();
            // drop a leading four-digit year and its separator
            if(ts.length() > 5 && Character.isDigit(ts.charAt(0)) &&  Character.isDigit(ts.charAt(1)) && Character.isDigit(ts.charAt(2)) && Character.isDigit(ts.charAt(3))) {
                char st = ts.charAt(4);
                // Only '/', '年' or '-' counts as a separator. For example, "1234-ab" becomes "ab",
                // while "1234.ab" stays as it is.
                if(st == '/' || st == '年' ||st=='-') {
                    ts = ts.substring(5);
                    ts = ts.trim();
                }
            }
        } else {
            // A null or empty aTime becomes an empty cell instead of passing null on.
            ts = "";
        }
        cells.add(new TextCell(false, 15, ts, side,main));
        cells.add(new TextCell(false, 15, CipherUtil.decodeXorUtf8(new byte[]{}), side,main));
        // dur gets the same true flag as cNo, unlike the cells between them.
        cells.add(new TextCell(true, 15, dur, side,main));
        cells.add(new TextCell(false, 15, CipherUtil.decodeXorUtf8(new byte[]{}), side, main));
        return StringUtils.buildSpannable(cells);

    }

    /**
     * Builds the name, a space, the quantity flagged true and the primaryText unit as a single
     * line.
     */
    public SpannableString subSpan2() {
        List<TextCell> cells = new ArrayList<>();
        int side = ThemeValues.smallTextSize;
        int main = ThemeValues.largeTextSize;
        cells.add(new TextCell(false, 15, name, side, main));
        cells.add(new TextCell(false, 15, " ", side, main));
        cells.add(new TextCell(true, 16, ViewHelper.appendIntAndString(new StringBuilder(), "", qty), side, main));
        cells.add(new TextCell(false, 15, StringConstants.primaryText, side, main));
        return StringUtils.buildSpannable(cells);
    }

    /**
     * This columnSpan method and the ones that follow pick one of the shared builders, so several
     * columns render the same way.
     */
    public SpannableString columnSpan1Home2Balance()
    {
        return createTNoCNoSpan();
    }

    public SpannableString columnSpan1Home3Rework()
    {
        return createTNoCNoSpan();
    }

    public SpannableString columnSpan1Home4Balance()
    {
        return createTNoCNoSpan();
    }

    public SpannableString columnSpan1Home4Good()
    {
        return createNameSpan();
    }

    public SpannableString columnSpan1Home4Rework()
    {
        return createTNoCNoSpan();
    }

    public SpannableString columnSpan1ManagerStockFirst()
    {
        return createTNoCNoSpan();
    }

    public SpannableString columnSpan2Home2Balance()
    {
        return createNameSpan();
    }

    public SpannableString columnSpan2Home3Rework()
    {
        return createNameSpan();
    }

    public SpannableString columnSpan2Home4Balance()
    {
        return createNameSpan();
    }

    /**
     * For this column the amount with its unit is shown, so an empty amt leaves an empty cell.
     */
    public SpannableString columnSpan2Home4Good()
    {
        return createTextSpan(getAmtString());
    }

    public SpannableString columnSpan2Home4Rework()
    {
        return createNameSpan();
    }

    public SpannableString columnSpan2ManagerStockFirst()
    {
        return createNameSpan();
    }

    public SpannableString columnSpan3Home2Balance()
    {
        return createQtySpan();
    }

    public SpannableString columnSpan3Home3Rework()
    {
        return createQtySpan();
    }

    /**
     * The three counts go into one cell, then the unit. For example, send 3, rece 2 and qty 5 give
     * "3", separator, "2", separator, "5", followed by primaryText.
     */
    public SpannableString columnSpan3Home4Balance()
    {
        List<TextCell> cells = new ArrayList<>();
        int side = ThemeValues.smallTextSize;
        int main = ThemeValues.largeTextSize;
        String t = send + CipherUtil.decodeXorUtf8(new byte[]{}) + rece + CipherUtil.decodeXorUtf8(new byte[]{}) + qty;
        cells.add(new TextCell(false, 16, t, side, main));
        String unit = StringConstants.primaryText;
        cells.add(new TextCell(false, 15, unit, side,main));
        return StringUtils.buildSpannable(cells);
    }

    public SpannableString columnSpan3Home4Rework()
    {
        return createQtySpan();
    }

    public SpannableString columnSpan3ManagerStockFirst()
    {
        return createQtySpan();
    }

    /**
     * Shared by the column-3 methods: the quantity flagged true, then the unit cell.
     */
    private SpannableString createQtySpan() {
        List<TextCell> cells = new ArrayList<>();
        int side = ThemeValues.smallTextSize;
        int main = ThemeValues.largeTextSize;
        cells.add(new TextCell(true, 16, ViewHelper.appendIntAndString(new StringBuilder(), "", qty), side, main));
        String unit = StringConstants.primaryText;
        cells.add(new TextCell(false, 15, unit, side,main));
        return StringUtils.buildSpannable(cells);
    }

    /**
     * Builds the same first four cells as subSpan1, cNo first and then tNo, but without the time
     * and duration.
     */
    private SpannableString createTNoCNoSpan() {
        List<TextCell> cells = new ArrayList<>();
        int side = ThemeValues.smallTextSize;
        int main = ThemeValues.largeTextSize;
        cells.add(new TextCell(true, 16, cNo,ThemeValues.highlightColor, main));
        cells.add(new TextCell(false, 15, CipherUtil.decodeXorUtf8(new byte[]{}), side,main));
        cells.add(new TextCell(false, 14, tNo, side,main));
        cells.add(new TextCell(false, 15, CipherUtil.decodeXorUtf8(new byte[]{}), side,main));
        return StringUtils.buildSpannable(cells);
    }

    /**
     * A single cell holding name as it stands.
     */
    private SpannableString createNameSpan() {
        List<TextCell> cells = new ArrayList<>();
        int side = ThemeValues.smallTextSize;
        int main = ThemeValues.largeTextSize;
        cells.add(new TextCell(false, 15, name, side,main));
        return StringUtils.buildSpannable(cells);
    }

    /**
     * Wraps the given text in one cell; callers pass getAmtString().
     */
    private SpannableString createTextSpan(String text) {
        List<TextCell> cells = new ArrayList<>();
        int side = ThemeValues.smallTextSize;
        int main = ThemeValues.largeTextSize;
        cells.add(new TextCell(false, 15, text, side,main));
        return StringUtils.buildSpannable(cells);
    }

    public SpannableString columnSpan1Home3Raw()
    {
        return createNameSpan();
    }

    public SpannableString columnSpan2Home3Raw()
    {
        return createTextSpan(getAmtString());
    }

    public SpannableString columnSpan2Home4Output()
    {
        return createNameSpan();
    }

    public SpannableString columnSpan1Home4Raw()
    {
        return createNameSpan();
    }

    public SpannableString columnSpan2Home4Raw()
    {
        return createTextSpan(getAmtString());
    }

    public SpannableString columnSpan1Home4Output()
    {
        return createTNoCNoSpan();
    }

    @Override
    public String toString()
    {
        // Joins tNo, cNo, name, qty, amt, dan and price after decoded labels, and closes each
        // string field with a quote. StringBuilder writes any null field as "null".
        return new StringBuilder()
                .append(CipherUtil.decodeXorUtf8(new byte[]{})).append(tNo).append('\'')
                .append(CipherUtil.decodeXorUtf8(new byte[]{})).append(cNo).append('\'')
                .append(CipherUtil.decodeXorUtf8(new byte[]{})).append(name).append('\'')
                .append(CipherUtil.decodeXorUtf8(new byte[]{})).append(qty)
                .append(CipherUtil.decodeXorUtf8(new byte[]{})).append(amt).append('\'')
                .append(CipherUtil.decodeXorUtf8(new byte[]{})).append(dan)
                .append(CipherUtil.decodeXorUtf8(new byte[]{})).append(price).append("'}").toString();
    }
}
