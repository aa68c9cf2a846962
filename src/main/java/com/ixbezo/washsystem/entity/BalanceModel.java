/*
 * Row model of a client balance table, where each row shows either one task or a total, and three
 * methods build the row's styled text cells. A row with an empty taskNo counts as a total row, and
 * a row with an empty clientName gets a decoded label instead of a name. A non-empty diffReason
 * turns the cells red. The same flags pick the row's fill color and decide whether a reason may be
 * added.
 */
package com.ixbezo.washsystem.entity;

import app.util2.StringUtils;

import app.util3.ThemeValues;

import android.text.SpannableString;
import android.text.TextUtils;

import com.ixbezo.washsystem.R;

import app.crypto.CipherUtil;

import java.util.ArrayList;

import span.TextCell;

public class BalanceModel extends BaseSeletable{

    public String clientName;
    public String clientNo;
    public String taskNo;
    public String diffReason;
    public int quantity;
    public int realSend;
    public int additional;
    public int balance;
    public String clientGuid;

    //是否为合计行
    public boolean isHeji()
    {
        return TextUtils.isEmpty(taskNo);
    }

    public boolean isEmptyClientName() {
        return TextUtils.isEmpty(clientName);
    }

    /**
     * Three cases: empty taskNo and empty clientName give selector_white, empty taskNo with a
     * client name gives selector_normal, and any row with a taskNo gives selector_white_normal.
     */
    public int getFillColor() {
        if (isHeji())
        {
            if (isEmptyClientName()) return R.color.selector_white;
            return R.color.selector_normal;
        }
        return R.color.selector_white_normal;
    }

    @Override
    public String getString() {
        return clientName;
    }

    public SpannableString getTv1Span() {
        ArrayList<TextCell> cells = new ArrayList<>();
        // Red accent when diffReason is set, else the normal text color; the id then passes
        // through ThemeValues.getDimenAlt before use.
        int target = hasReason() ? R.color.color_red_accent : R.color.text_c;
        target = ThemeValues.getDimenAlt(target);
        int smallColor = ThemeValues.getDimenAlt(R.color.text_info);
        // Passed as the first TextCell argument; true only on total rows.
        boolean hasPreviousContent = isHeji();
        // The empty-client check runs first, so a total row without a client name shows the
        // decoded label, not a blank name.
        if (isEmptyClientName()) {
            String emptyLabel = CipherUtil.decodeXorUtf8(new byte[]{});
            cells.add(new TextCell(hasPreviousContent, 15, emptyLabel, target, ThemeValues.largeTextSize));
        } else {
            if (isHeji()) {
                cells.add(new TextCell(hasPreviousContent, 15, clientName, target, ThemeValues.largeTextSize));
            } else {
                // For taskNo "T1", clientNo "C9" and reason "short", the cells are T1, separator,
                // C9 in the info color, label, short, and all but C9 are red.
                cells.add(new TextCell(hasPreviousContent, 15, taskNo, target, ThemeValues.largeTextSize));
                String separator = CipherUtil.decodeXorUtf8(new byte[]{});
                cells.add(new TextCell(hasPreviousContent, 15, separator, target, ThemeValues.largeTextSize));
                cells.add(new TextCell(hasPreviousContent, 15, clientNo, smallColor, ThemeValues.largeTextSize));
                //有差异原因在底部添加差异原因
                if (hasReason()) {
                    String label = CipherUtil.decodeXorUtf8(new byte[]{});
                    cells.add(new TextCell(hasPreviousContent, 15, label, target, ThemeValues.largeTextSize));
                    cells.add(new TextCell(hasPreviousContent, 15, this.diffReason, target, ThemeValues.largeTextSize));
                }
            }
        }
        return StringUtils.buildSpannable(cells);
    }



    public SpannableString getTv2Span() {
        ArrayList<TextCell> textCells = new ArrayList<>();
        int target = hasReason() ? R.color.color_red_accent : R.color.text_c;
        target = ThemeValues.getDimenAlt(target);
        String quantityString = String.valueOf(quantity);
        // Quantity, then the real sent amount, joined by a decoded separator in one color.
        textCells.add(new TextCell(false, 15, quantityString, target, ThemeValues.largeTextSize));
        String separator = CipherUtil.decodeXorUtf8(new byte[]{});
        textCells.add(new TextCell(false, 15, separator, target, ThemeValues.largeTextSize));
        String realSendString = String.valueOf(realSend);
        textCells.add(new TextCell(false, 15, realSendString, target, ThemeValues.largeTextSize));
        return StringUtils.buildSpannable(textCells);
    }

    public SpannableString getTv3Span() {
        ArrayList<TextCell> cells = new ArrayList<>();
        int target = hasReason() ? R.color.color_red_accent : R.color.text_c;
        target = ThemeValues.getDimenAlt(target);
        String balanceString;
        // A zero balance shows a decoded placeholder instead of "0"; the additional amount below
        // is treated the same way.
        if (balance == 0) balanceString = CipherUtil.decodeXorUtf8(new byte[]{});
        else balanceString = String.valueOf(balance);
        cells.add(new TextCell(false, 15, balanceString, target, ThemeValues.largeTextSize));
        // Total rows show only the balance; other rows add a separator and the additional amount.
        if (!isHeji()) {
            String additionalString;
            if (additional == 0) additionalString = CipherUtil.decodeXorUtf8(new byte[]{});
            else additionalString = String.valueOf(additional);
            String separator = CipherUtil.decodeXorUtf8(new byte[]{});
            cells.add(new TextCell(false, 15, separator, target, ThemeValues.largeTextSize));
            cells.add(new TextCell(false, 15, additionalString, target, ThemeValues.largeTextSize));//加货数量
        }
        return StringUtils.buildSpannable(cells);
    }

    public boolean hasReason() {
        return !TextUtils.isEmpty(diffReason);
    }

    /**
     * Total rows and rows without a client name may not take a reason.
     */
    public boolean notAllowAddReason() {
        return isEmptyClientName() || isHeji();
    }
}
