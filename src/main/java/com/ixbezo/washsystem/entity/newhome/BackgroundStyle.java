/*
 * Holds background styling, made of a corner radius, a stroke color, a fill color and a deprecated
 * text color, which subclasses inherit. toGradientDrawable turns it into a drawable with a stroke
 * of width 1. Stroke and fill defaults come from ThemeValues.getDimenAlt when the object is
 * constructed. Setters return this for chaining but are typed as BackgroundStyle, so a chain
 * started on a subclass loses the subclass type.
 */
package com.ixbezo.washsystem.entity.newhome;

import app.util3.DrawableUtils;
import app.util3.ThemeValues;

import android.graphics.drawable.GradientDrawable;

//类的背景设定，设定超级类，统一设定界面元素
public class BackgroundStyle {
    //圆角大小
    protected int roundCorderPx = 0;
    //线宽1,线颜色,填充颜色
    protected int strokeColor = ThemeValues.getDimenAlt(2131099703);
    protected int fillColor = ThemeValues.getDimenAlt(2131100731);
    @Deprecated protected int textColor = ThemeValues.defaultTextColor;

    public BackgroundStyle normalCornerWithFillColor(){
        this.roundCorderPx = 5;
        this.textColor = ThemeValues.cornerTextColor;
        return this;
    }

    /**
     * Calls the no-argument version first, so the corner radius of 5 and the corner text color are
     * applied before the fill is replaced.
     */
    public BackgroundStyle normalCornerWithFillColor(int fillColor){
        normalCornerWithFillColor();
        this.fillColor = fillColor;
        return this;
    }

    public BackgroundStyle fillColor(int fillColor){
        this.fillColor = fillColor;
        return this;
    }

    public BackgroundStyle roundCorderPx(int roundCorderPx){
        this.roundCorderPx = roundCorderPx;
        return this;
    }
    public BackgroundStyle strokeColor(int strokeColor){
        this.strokeColor = strokeColor;
        return this;
    }

    @Deprecated
    public BackgroundStyle textColor(int textColor){
        this.textColor = textColor;
        return this;
    }

    public int getFillColor() {
        return fillColor;
    }

    public int getRoundCorderPx() {
        return roundCorderPx;
    }

    public int getStrokeColor() {
        return strokeColor;
    }

    @Deprecated public int getTextColor(){
        return this.textColor;
    }

    /**
     * The stroke width is fixed at 1, and each call creates a new drawable from the current
     * fields.
     */
    public GradientDrawable toGradientDrawable(){
        return DrawableUtils.createStrokedDrawable(
                 fillColor,
                1, strokeColor, roundCorderPx
        );
    }
}
