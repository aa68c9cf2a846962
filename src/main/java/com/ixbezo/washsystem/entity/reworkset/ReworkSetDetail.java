/*
 * Full detail of one rework set, used both as a toggleable table row and as the source of several
 * display strings. The getTaskInfo variants join task and client fields, and one of them also adds
 * a ReworkSetCraftDetail's department, craft and realEndQuantity. getDetailString1 puts the first
 * TaskNoInfo's summary and its craftStyle, rendered from HTML, before the reason. getDetailString2
 * styles craft, employee and quantity with spans. Because it implements Serializable, its list
 * elements must also be serializable for serialization to succeed.
 */
package com.ixbezo.washsystem.entity.reworkset;

import app.util2.StringUtils;

import app.util3.ThemeValues;

import android.os.Parcel;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;

import com.ixbezo.washsystem.entity.BaseSeletable;
import com.ixbezo.washsystem.entity.PicListItem;
import com.ixbezo.washsystem.entity.listener.Tablizable;
import com.ixbezo.washsystem.entity.listener.Toggleable;

import app.crypto.CipherUtil;

import java.io.Serializable;
import java.util.List;

public class ReworkSetDetail extends BaseSeletable implements Tablizable, Toggleable, Serializable {


    /**
     * Row expansion state; it starts collapsed and changes only through toggleState.
     */
    private boolean isShow = false;

    public String reID;
    public String taskNo;
    public String reReason;
    public String craftName;
    public String styleName;
    public String quantity;
    public String employeeName;
    public List<PicListItem> pic;
    public List<TaskNoInfo> task;
    public List<ReworkSetCraftDetail> craft;
    public String clientNo;
    public String clientName;
    public String getTaskInfo() {
        return StringUtils.joinNonEmptyWith(CipherUtil.decodeXorUtf8(new byte[]{}), taskNo, clientName, clientNo, styleName, quantity);
    }

    public String getDetailString1() {
        StringBuilder buf = new StringBuilder();
        // Only the first TaskNoInfo is used; when the list is reported empty, the result is
        // reReason alone.
        if (!StringUtils.isListEmpty(task)) {
            // This local task hides the field of the same name for the rest of the block.
            TaskNoInfo task = this.task.get(0);
            buf.append(task.getTaskInfo()).append(CipherUtil.decodeXorUtf8(new byte[]{}));
            // Html.fromHtml parses craftStyle, but appending the result to a StringBuilder keeps
            // only its characters, not any styling spans.
            buf.append(Html.fromHtml(task.craftStyle)).append(CipherUtil.decodeXorUtf8(new byte[]{}));
        }
        buf.append(reReason);
        return buf.toString();
    }
    /**
     * Reads craftDetail.realEndQuantity, which syncQuantity sets, so call that first for the
     * quantity to be current.
     */
    public String getTaskInfo(ReworkSetCraftDetail craftDetail) {
        return StringUtils.joinNonEmptyWith(CipherUtil.decodeXorUtf8(new byte[]{}), taskNo, clientName, clientNo, styleName, craftDetail.departName, craftDetail.craftName, craftDetail.realEndQuantity);
    }
    public SpannableString getDetailString2() {
        StringBuilder buf = new StringBuilder();

        String string = StringUtils.joinNonEmptyWith(CipherUtil.decodeXorUtf8(new byte[]{}), craftName, employeeName);
        String num = CipherUtil.decodeXorUtf8(new byte[]{}) + quantity;
        buf.append(string).append(num);
        // The text is split into two ranges: string covers [0, string.length()) and num follows
        // it. For example, a 6-char string and a 3-char num give ranges 0–6 and 6–9.
        SpannableString ssb = new SpannableString(buf);
        ssb.setSpan(
                new ForegroundColorSpan(ThemeValues.smallTextSize),
                0,//起始位数
                string.length(),//结束
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        );
        // style span is built from a parcel but not applied
        Parcel styleParcel = Parcel.obtain();
        styleParcel.writeInt(1);
        // Rewinds the parcel so that the span constructor reads from the first int written.
        styleParcel.setDataPosition(0);
        new StyleSpan(styleParcel);
        Parcel sizeParcel = Parcel.obtain();
        sizeParcel.writeInt(23);
        sizeParcel.writeInt(8);
        // Rewinding to 0 lets AbsoluteSizeSpan read the two ints in the order they were written.
        sizeParcel.setDataPosition(0);
        // Both the size span and the following colour span cover only the num range, which leaves
        // the first range with just its own colour.
        ssb.setSpan(
                new AbsoluteSizeSpan(sizeParcel),
                string.length(),//起始位数
                string.length()+num.length(),//结束
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        );
        ssb.setSpan(
                new ForegroundColorSpan(ThemeValues.itemHeight),
                string.length(),//起始位数
                string.length()+num.length(),//结束
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        );
        return ssb;
    }

    @Override
    public String getString() {
        // Returns null; the row text comes from the column getters and the detail strings.
        return null;
    }

    @Override
    public String getColumn1() {
        return quantity;
    }

    @Override
    public String getColumn2() {
        return craftName + CipherUtil.decodeXorUtf8(new byte[]{}) + employeeName;
    }

    @Override
    public String getColumn3() {
        return reReason;
    }

    @Override
    public String getColumn4() {
        return clientNo + CipherUtil.decodeXorUtf8(new byte[]{}) + taskNo;
    }

    @Override
    public boolean getToggleState() {
        // Mirrors ReworkSet: the state is kept locally, and preToggleData does nothing before a
        // toggle.
        return isShow;
    }

    @Override
    public void preToggleData() {

    }

    @Override
    public void toggleState() {
        isShow = !isShow;
    }

    @Override
    public int getItemType() {
        return 2;
    }
}
