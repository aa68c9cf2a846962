/*
 * Models one stock row and derives its display values. `getSpannable` builds a coloured, sized
 * text from `craftList` once and caches it. `currentColor` caches a colour interpolated by the
 * ratio of `hours` to `rs`, and `getMin` exposes that ratio after the first call. The quantity
 * getters compare `balance` with `quantity`.
 */
package com.ixbezo.washsystem.entity.StocksView;

import app.crypto.CipherUtil;

import app.dialog.ActionHandler;

import app.util2.StringUtils;

import com.ixbezo.washsystem.ui.receiveview.view.utils.PercentCalculator;

import app.error.ViewHelper;

import app.util3.DeviceInfo2;
import app.util3.LogHelper;
import app.util3.ThemeValues;

import android.graphics.Color;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.BackgroundColorSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;

import com.ixbezo.washsystem.entity.BaseSeletable;

import java.util.Objects;

import java.util.ArrayList;

import span.TextCell;

public class ItemViewStockView extends BaseSeletable {
    public String ItemIndex;
    public String clientGuid;
    public String clientName;
    public String clientNo;
    public String taskNo;
    public String acceptTime;
    public int quantity;
    public String operation;
    public int opFlag;
    public int hours;//历时小时
    public int days;//几天
    public float rs;
    public int balance;
    public String duration;
    public ArrayList<ColorTextUnit> craftList;
    public String styleName;
    public String flagName;
    public int fillColor;

    /**
     * Cache filled only by `getSpannable`. Once it is non-empty it is never rebuilt, so later
     * edits to `craftList` are not shown.
     */
    private SpannableString spannable;

    /**
     * Returns null, or the previous value, when `craftList` is empty.
     */
    public SpannableString getSpannable() {
        // built once from craftList and cached
        if (!StringUtils.isListEmpty(craftList) && (spannable == null || spannable.length() <= 0)) {
            String separator = CipherUtil.decodeXorUtf8(new byte[]{});
            ArrayList<TextCell> cells = new ArrayList<>();
            for (int i = 0; i < craftList.size(); i++) {
                ColorTextUnit cTU = craftList.get(i);
                // A colour string that does not match the fixed marker goes to `Color.parseColor`,
                // which throws `IllegalArgumentException` for unknown colour text.
                int cf = Objects.equals(cTU.cf, CipherUtil.decodeXorUtf8(new byte[]{})) ? ThemeValues.radiusSmall : Color.parseColor(cTU.cf);
                int cb = Objects.equals(cTU.cb, CipherUtil.decodeXorUtf8(new byte[]{})) ? ThemeValues.radiusLarge : Color.parseColor(cTU.cb);
                // Every cell is created with size 14 and not bold, so the bold branch below is
                // never taken for these cells.
                cells.add(new TextCell(false, 14, cTU.txt, cf, cb));
            }

            if (cells.isEmpty()) {
                spannable = new SpannableString("");
            } else {
                StringBuilder plainText = new StringBuilder();
                for (int i = 0; i < cells.size(); i++) {
                    TextCell c = cells.get(i);
                    String txt = c.text;
                    if (TextUtils.isEmpty(txt)) txt = "";
                    plainText.append(txt);
                    if (i != cells.size() - 1) plainText.append(separator);
                }
                spannable = new SpannableString(plainText.toString());
                int start = 0;
                for (int i = 0; i < cells.size(); i++) {
                    TextCell cTC = cells.get(i);
                    String s = cTC.text;
                    if (TextUtils.isEmpty(s)) s = "";
                    int length = s.length();
                    // Each span covers the cell text plus the separator that follows it; the last
                    // cell has no separator. Example: texts "A" and "BC" with a separator of
                    // length k give spans 0 to 1+k and 1+k to 3+k.
                    int end = start + length + (i == cells.size() - 1 ? 0 : separator.length());


                    int s6 = cTC.textSize;
                    if (s6 != -1) {
                        // The size is given in dp and converted to pixels for the current device.
                        spannable.setSpan(new AbsoluteSizeSpan(DeviceInfo2.dpToPx(s6)), start, end, 0);
                    }


                    int foreColor = cTC.color;
                    int backColor = cTC.backgroundColor;

                    if (foreColor != -1 || !Integer.valueOf(foreColor).equals(backColor))
                        spannable
                                .setSpan(new ForegroundColorSpan(foreColor), start, end, 0);

                    if (backColor != -1) {
                        spannable
                                .setSpan(new BackgroundColorSpan(backColor), start, end, 0);
                    }

                    if (cTC.isBold)
                        spannable.setSpan(new StyleSpan(Typeface.BOLD), start, end, 0);
                    // The next cell starts where this span ends, so the spans tile the whole text
                    // with no gaps.
                    start = end;
                }
            }
        }
        return spannable;
    }

    /**
     * Zero means not yet computed. Once it holds a non-zero colour, later calls ignore `c1` and
     * `c2`.
     */
    private int currentColor;
    public int currentColor(int c1, int c2) {
        if (currentColor == 0) {
            // Example: `hours` 12 and `rs` 24 give a ratio of 0.5. A ratio above 1 is capped at 1.
            min = Math.min(1, getSecondsForGriedant() / getSecondLimitFull());
            currentColor = PercentCalculator.getCurrentColor(min, c1, c2);
        }
        return currentColor;
    }

    /**
     * Stays 0 until `currentColor` first computes it.
     */
    private float min;

    public float getMin() {
        return min;
    }

    public String getQuantity() {
        // When `balance` equals `quantity`, only `balance` is shown. Otherwise it shows `balance`,
        // a fixed separator, then `quantity`.
        return balance == quantity ? ViewHelper.appendIntAndString(new StringBuilder(), "", balance) : balance + CipherUtil.decodeXorUtf8(new byte[]{}) + quantity;
    }

    public float getSecondsForGriedant() {
        return hours;
    }

    public float getSecondLimitFull() {
        return rs;
    }

    public float getQuantityPercent() {
        // Share already used up. Example: `quantity` 10 and `balance` 4 give 0.6.
        float cal = (quantity - balance) * 1f / quantity;
        LogHelper.logWarn(CipherUtil.decodeXorUtf8(new byte[]{}), cal + "");
        return cal;
    }

    @Override
    public String getString() {
        return null;
    }

    /**
     * Returns null for a list that `StringUtils.isListEmpty` reports as empty; otherwise it
     * returns `ActionHandler.getFromEnd` with 1.
     */
    public ColorTextGroup lastObject(ArrayList<ColorTextGroup> cGs) {
        if (StringUtils.isListEmpty(cGs)) return null;
        return ActionHandler.getFromEnd(1, cGs);
    }
}
