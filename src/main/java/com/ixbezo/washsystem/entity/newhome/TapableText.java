/*
 * Describes one styled text cell: a SpannableString with colours, corner radius and stroke from
 * BackgroundStyle, a weakly held data source, and optional string params and extra objects. Static
 * factories create it, and fluent setters return this for chaining. Each style getter treats 0 as
 * unset and then asks the parent GroupTable given through setParent, returning 0 when there is no
 * parent. Whether the cell is clickable depends on getUrl, which prefers values in extraInfo over
 * the deprecated url field.
 */
package com.ixbezo.washsystem.entity.newhome;

import app.util3.ThemeValues;

import android.text.SpannableString;
import android.text.TextUtils;

import com.ixbezo.washsystem.entity.home.viewdata.GroupTable;

import app.crypto.CipherUtil;

import java.lang.ref.WeakReference;

import com.quatatia.datastructure.RanArrayMap;

/**
 * 用来做一个纯文本性质的操作。
 * 可以单独控制文本的cornor处理和颜色处理。
 * 可以单独控制文本是否可以点击。
 */
public class TapableText extends BackgroundStyle {
    public SpannableString text;
    @Deprecated
    private String url;
    @Deprecated
    public int textSize;
    @Deprecated
    public boolean showBold = true;
    /**
     * Held weakly so the cell does not keep its source object reachable.
     */
    public WeakReference<Object> dataSource;
    private WeakReference<GroupTable> parent;
    public boolean doNotShowBackgroudWhenNoText = false;
    public int weight = 1;
    public RanArrayMap<String, String> dict;
    public RanArrayMap<String, Object> extraInfo;

    @Deprecated
    public int minimumHeight;
    /**
     * Private, so the static factories in this class create every instance.
     */
    private TapableText(Object dataSource, int minimumHeight) {
        this.dataSource = new WeakReference<>(dataSource);
        this.minimumHeight = minimumHeight;
    }

    /**
     * Every factory fixes textSize at 16; they differ only in showBold.
     */
    public static TapableText boldUnitWithSource(Object dataSource, int minimumHeight) {
        TapableText instance = new TapableText(dataSource, minimumHeight);
        instance.showBold = true;
        instance.textSize = 16;
        return instance;
    }

    public static TapableText unitWithSource(Object dataSource, int minimumHeight) {
        TapableText instance = new TapableText(dataSource, minimumHeight);
        instance.showBold = false;
        instance.textSize = 16;
        return instance;
    }

    public static TapableText unitWithSource(Object dataSource, int minimumHeight,boolean bold) {
        TapableText instance = new TapableText(dataSource, minimumHeight);
        instance.showBold = bold;
        instance.textSize = 16;
        return instance;
    }

    /**
     * The map is created on the first call even when the pair is skipped; a pair with an empty key
     * or value is not stored.
     */
    public TapableText params(String key, String value) {
        if(dict == null)
            dict = new RanArrayMap<>();
        if(!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)) {
            dict.put(key, value);
        }
        return this;
    }

    /**
     * True only when getUrl yields a non-empty string.
     */
    public boolean clicable() {
        return !TextUtils.isEmpty(getUrl());
    }

    /**
     * Uses the same lazy creation as params; a null value or an empty key is ignored.
     */
    public TapableText extraInfoParam(String key,Object o) {
        if(extraInfo == null)
            extraInfo = new RanArrayMap<>();
        if(!TextUtils.isEmpty(key) && o != null) {
            extraInfo.put(key,o);
        }
        return this;
    }

    @Deprecated
    public TapableText withUrl(String Url) {
        this.url = Url;
        return this;
    }

    /**
     * Sets only a 5 px corner radius and the text colour; the fill colour keeps its current value
     * unless the overload below sets it afterwards.
     */
    @Override
    public TapableText normalCornerWithFillColor() {
        roundCorderPx = 5;
        textColor = ThemeValues.largeTextSize;
        return this;
    }

    @Override
    public TapableText normalCornerWithFillColor(int fillColor) {
        normalCornerWithFillColor();
        this.fillColor = fillColor;
        return this;
    }

    /**
     * Sets the same two fields as normalFillColor but takes the text colour first; neither method
     * changes the corner radius.
     */
    public TapableText nonCorner(int colorText, int fillColor) {
        this.textColor = colorText;
        this.fillColor = fillColor;
        return this;
    }

    public TapableText normalFillColor(int fillColor, int colorText) {
        this.fillColor = fillColor;
        this.textColor = colorText;
        return this;
    }

    /**
     * A strokeColor of 0 counts as unset, so the parent's stroke colour is returned instead, or 0
     * without a parent; the fill, corner and text colour getters below follow the same rule.
     */
    @Override
    public int getStrokeColor() {
        if(strokeColor == 0) {
            if(parent == null)
                return 0;
            return parent.get().getStrokeColor();
        }
        return strokeColor;
    }

    @Override
    public int getFillColor() {
        if(fillColor == 0) {
            if(parent == null)
                return 0;
            return parent.get().getFillColor();
        }
        return fillColor;
    }

    @Override
    public int getRoundCorderPx() {
        if(roundCorderPx == 0) {
            if(parent == null)
                return 0;
            return parent.get().getRoundCorderPx();
        }
        return roundCorderPx;
    }

    @Override
    public int getTextColor() {
        if(textColor == 0) {
            if(parent == null)
                return 0;
            return parent.get().getTextColor();
        }
        return textColor;
    }

    public WeakReference<GroupTable>  getParent() {
        return parent;
    }

    public void setParent(WeakReference<GroupTable> parent) {
        this.parent = parent;
    }

    /**
     * Starts from the url field; a non-empty value stored in extraInfo under the first key
     * replaces it, and one under the second key replaces both. Values stored under these keys are
     * cast to String.
     */
    public String getUrl() {
        String url = this.url;
        if(extraInfo != null){
            String firstValue = (String) extraInfo.getValue(CipherUtil.decodeXorUtf8(new byte[]{}));
            if(!TextUtils.isEmpty(firstValue)) {
                url = firstValue;
            }
            String secondValue = (String) extraInfo.getValue(CipherUtil.decodeXorUtf8(new byte[]{}));
            if(!TextUtils.isEmpty(secondValue)) {
                url = secondValue;
            }
        }
        return url;
    }

    /**
     * Stores the flag as given, whereas the no-argument form always sets it to true.
     */
    public TapableText showBackgroudWhenNoText(boolean condition) {
        doNotShowBackgroudWhenNoText = condition;
        return this;
    }

    public TapableText showBackgroudWhenNoText() {
        doNotShowBackgroudWhenNoText = true;
        return this;
    }
}
