/*
 * Holds the received and sent counts for one date, read from JSON under either its main or
 * alternate keys, and doubles as a header row when both counts are -1. The display methods return
 * decoded labels for the header, and blanks for a null date or for zero counts. toTapableText
 * turns one of the two counts into a bold tappable unit with its index, extra info parameters and
 * the task as its url.
 */
package com.ixbezo.washsystem.entity.newhome;

import com.google.gson.annotations.SerializedName;
import app.crypto.CipherUtil;
import app.error.ViewHelper;
import app.imageupload.ColorResolver;
import span.TextCell;
import app.util2.StringUtils;
import app.util3.ThemeValues;
import config.constants.StringConstants;

import androidx.appcompat.graphics.drawable.a_2;

import com.ixbezo.washsystem.entity.BaseSeletable;

import java.util.Arrays;
import java.util.List;

public class NewHomeRsInfo extends BaseSeletable {

    @Override
    public String getString() {
        return null;
    }
	@SerializedName(alternate = {"year"}, value = "date")
	public String date;
    @SerializedName(alternate = {"rQty"}, value = "rece")
    public int rece;
    @SerializedName(alternate = {"sQty"}, value = "send")
    public int send;

    /**
     * -1 in both counts is the header marker that isHeader checks. A data row that arrived with
     * both counts at -1 would also be treated as a header.
     */
    public static NewHomeRsInfo createHeader() {
        NewHomeRsInfo ret = new NewHomeRsInfo();
        ret.date = "";
        ret.rece = ret.send = -1;
        return ret;
    }

    public String displayColumn1() {
        if(isHeader())
            return "";
        if(date == null)
            return "";
        return date;
    }

    public String displayColumn2() {
        if(isHeader())
            return CipherUtil.decodeXorUtf8(new byte[]{});
        // A zero count shows as blank, so zero and a missing value look the same in the table.
        if(rece == 0)
            return "";
        return String.valueOf(rece);
    }

    public String displayColumn3() {
        if(isHeader())
            return CipherUtil.decodeXorUtf8(new byte[]{});
        if(send == 0)
            return "";
        return String.valueOf(send);
    }

    public boolean isHeader() {
        return rece == -1 && send == -1;
    }

    /**
     * isReceive selects rece or send. For example, with rece 4, send 7 and isReceive true, the
     * second cell and the extra parameters use 4 with the primaryText unit.
     */
    public TapableText toTapableText(String index, boolean isReceive, String task) {
        String org = StringConstants.primaryText;
        int side = ThemeValues.getDimenAlt(2131099822);
        int main = ThemeValues.largeTextSize;
        TapableText text = TapableText.boldUnitWithSource(this, 30).normalCornerWithFillColor(side);
        TextCell oneTape = new TextCell(true, 16, a_2.g(new byte[]{112}, ColorResolver.newBuilder(index)), main, side);
        int intt = isReceive?rece:send;
        TextCell twoTape = new TextCell(false, 16, ViewHelper.appendIntAndString(new StringBuilder(), org, intt), main, side);
        List<TextCell> cells = Arrays.asList(oneTape, twoTape);
        text.text = StringUtils.buildSpannable(cells);
        // Stores the count, the unit, the index, the task, a fixed decoded value, the count joined
        // with its unit, and the index again, each under a decoded key.
        text.extraInfoParam(CipherUtil.decodeXorUtf8(new byte[]{}), intt);
        text.extraInfoParam(CipherUtil.decodeXorUtf8(new byte[]{}), org);
        text.extraInfoParam(CipherUtil.decodeXorUtf8(new byte[]{}), index);
        text.extraInfoParam(CipherUtil.decodeXorUtf8(new byte[]{}), task);
        text.extraInfoParam(CipherUtil.decodeXorUtf8(new byte[]{}), CipherUtil.decodeXorUtf8(new byte[]{}));
        text.extraInfoParam(CipherUtil.decodeXorUtf8(new byte[]{}), String.valueOf(intt) + org);
        text.extraInfoParam(CipherUtil.decodeXorUtf8(new byte[]{}), index);
        text.normalCornerWithFillColor(side);
        // The task string also becomes the unit's url.
        text.withUrl(task);
        return text;
    }
}
