/*
 * Holds one craft task record mapped by Gson, with the ID and userID keys renamed onto `id` and
 * `userId`. The record has three text outputs: attrContent builds a styled spannable for display,
 * showConfirmMessage builds a short confirmation string, and toString dumps every field.
 */
package com.ixbezo.washsystem.entity;

import app.util2.StringUtils;

import app.util3.ThemeValues;

import android.text.SpannableString;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import app.crypto.CipherUtil;

import java.util.ArrayList;

import span.TextCell;

import app.imageupload.ColorResolver;

public class CraftTask {
    @SerializedName("ID")
    public Integer id;
    public String processGuid;
    public String craftStyle;
    public String taskNo;
    public String clientName;
    public String clientNo;
    public String styleName;
    public String craftCode;
    public String craftName;
    public String startTime;
    @SerializedName("userID")
    public String userId;
    public String userName;
    public int weight;
    public int gangNo;
    public int quantity;
	/**
	 * Each field is added as a label cell, a value cell and a separator cell, all using the
	 * theme's small and large text sizes. The taskNo and craftName blocks appear only when
	 * non-empty, and the gangNo block only when it is not 0. clientName, clientNo, styleName,
	 * weight and startTime always appear, with null strings shown as empty. startTime, the last
	 * block, has no separator after it.
	 */
	public SpannableString attrContent() {
		ArrayList<TextCell> list = new ArrayList<>();
		int textSize = ThemeValues.smallTextSize;
		int bigTextSize = ThemeValues.largeTextSize;
		if (!TextUtils.isEmpty(taskNo)) {
			list.add(new TextCell(false,
				19, CipherUtil.decodeXorUtf8(new byte[]{}),
				textSize, bigTextSize));
			list.add(new TextCell(false, 19, taskNo == null ? "" : taskNo,
				textSize, bigTextSize));
			list.add(new TextCell(false, 19, CipherUtil.decodeXorUtf8(new byte[]{}),
				textSize, bigTextSize));
		}
		
		
		if (gangNo != 0) {
			list.add(new TextCell(false,
				19, CipherUtil.decodeXorUtf8(new byte[]{}),
				textSize, bigTextSize));
			list.add(new TextCell(false, 19, String.valueOf(gangNo == 0 ? "" : gangNo),
				textSize, bigTextSize));
			list.add(new TextCell(false, 19, CipherUtil.decodeXorUtf8(new byte[]{}),
				textSize, bigTextSize));
		}
		
		
		list.add(new TextCell(false,
			19, CipherUtil.decodeXorUtf8(new byte[]{}),
			textSize, bigTextSize));
		list.add(new TextCell(false, 19, clientName == null ? "" : clientName,
			textSize, bigTextSize));
		list.add(new TextCell(false, 19, CipherUtil.decodeXorUtf8(new byte[]{}),
			textSize, bigTextSize));
		
		list.add(new TextCell(false,
			19, CipherUtil.decodeXorUtf8(new byte[]{}),
			textSize, bigTextSize));
		list.add(new TextCell(false, 19, clientNo == null ? "" : clientNo,
			textSize, bigTextSize));
		list.add(new TextCell(false, 19, CipherUtil.decodeXorUtf8(new byte[]{}),
			textSize, bigTextSize));
		
		list.add(new TextCell(false,
			19, CipherUtil.decodeXorUtf8(new byte[]{}),
			textSize, bigTextSize));
		list.add(new TextCell(false, 19, styleName == null ? "" : styleName,
			textSize, bigTextSize));
		list.add(new TextCell(false, 19, CipherUtil.decodeXorUtf8(new byte[]{}),
			textSize, bigTextSize));
		
		String craftNameActual = (craftName == null) ? "" : craftName;
		if (!TextUtils.isEmpty(craftNameActual)) {
			list.add(new TextCell(false,
				19, CipherUtil.decodeXorUtf8(new byte[]{}),
				textSize, bigTextSize));
			list.add(new TextCell(false, 19, craftNameActual,
				textSize, bigTextSize));
			list.add(new TextCell(false, 19, CipherUtil.decodeXorUtf8(new byte[]{}),
				textSize, bigTextSize));
		}
		
		
		list.add(new TextCell(false,
			19, CipherUtil.decodeXorUtf8(new byte[]{}),
			textSize, bigTextSize));
		// weight is always shown, so a weight of 0 prints as "0" instead of being skipped like
		// gangNo.
		list.add(new TextCell(false, 19, String.valueOf(weight),
			textSize, bigTextSize));
		list.add(new TextCell(false, 19, CipherUtil.decodeXorUtf8(new byte[]{}),
			textSize, bigTextSize));
		
		list.add(new TextCell(false,
			19, CipherUtil.decodeXorUtf8(new byte[]{}),
			textSize, bigTextSize));
		list.add(new TextCell(false, 19, startTime == null ? "" : startTime,
			textSize, bigTextSize));
		return StringUtils.buildSpannable(list);
	}
	/**
	 * Joins clientNo, taskNo, gangNo and weight with fixed text between them. A null string field
	 * is appended by StringBuilder as the text "null".
	 */
	public String showConfirmMessage() {
        StringBuilder sb= new StringBuilder();
        sb.append(CipherUtil.decodeXorUtf8(new byte[]{})).append(clientNo).append(CipherUtil.decodeXorUtf8(new byte[]{})).append(taskNo).append(CipherUtil.decodeXorUtf8(new byte[]{})).append(gangNo).append(CipherUtil.decodeXorUtf8(new byte[]{}))
                .append(weight);
        return androidx.appcompat.graphics.drawable.a_2.g(new byte[]{}, sb);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append(CipherUtil.decodeXorUtf8(new byte[]{})).append(id).append(CipherUtil.decodeXorUtf8(new byte[]{})).append(processGuid).append('\'').append(CipherUtil.decodeXorUtf8(new byte[]{})).append(taskNo)
            .append('\'').append(CipherUtil.decodeXorUtf8(new byte[]{})).append(clientName).append('\'').append(CipherUtil.decodeXorUtf8(new byte[]{}))
            .append(clientNo).append('\'').append(CipherUtil.decodeXorUtf8(new byte[]{})).append(styleName).append('\'').append(CipherUtil.decodeXorUtf8(new byte[]{}))
            .append(craftCode).append('\'').append(CipherUtil.decodeXorUtf8(new byte[]{})).append(craftName).append('\'').append(CipherUtil.decodeXorUtf8(new byte[]{}))
            .append(startTime).append('\'').append(CipherUtil.decodeXorUtf8(new byte[]{})).append(userId).append('\'').append(CipherUtil.decodeXorUtf8(new byte[]{}))
            .append(userName).append('\'').append(CipherUtil.decodeXorUtf8(new byte[]{})).append(weight).append(CipherUtil.decodeXorUtf8(new byte[]{})).append(gangNo).append(CipherUtil.decodeXorUtf8(new byte[]{}))
            .append(craftStyle).append('\'').append(CipherUtil.decodeXorUtf8(new byte[]{}));
        return ColorResolver.appendIntAndChar(sb, quantity, '}');
    }
}
