/*
 * TextView that paints its own background: a single GradientDrawable with the fill colour, an 8 px
 * corner radius and a 1 px stroke. The style is applied in the constructor after the superclass
 * has read the XML attributes, so it replaces any background set there.
 */
package com.quatatia.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.TextView;

import app.crypto.CipherUtil;

public class BorderTextView extends TextView {
    public final int strokeWidth = 1; // 描边宽度
    /**
     * Both colour strings come from CipherUtil.decodeXorUtf8 and are parsed with Color.parseColor
     * while the field initialisers run, before the constructor calls applyStyle.
     */
    public int strokeColor = Color.parseColor(CipherUtil.decodeXorUtf8(new byte[]{}));
    public final int cornerRadius = 8; // 默认圆角半径
    public int fillColor = Color.parseColor(CipherUtil.decodeXorUtf8(new byte[]{}));
    public final GradientDrawable background = new GradientDrawable();

    public BorderTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyStyle();
    }

    /**
     * Changes to strokeColor or fillColor show only when this is called again; it restyles and
     * reassigns the same drawable.
     */
    public final void applyStyle() {
        background.setColor(fillColor);
        background.setCornerRadius(cornerRadius);
        background.setStroke(strokeWidth, strokeColor);
        setBackground(background);
    }
}
