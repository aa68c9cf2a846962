// Stand-in for the unserved library com.alibaba.dubbo.registry.common.util: a piece of text with its size, colours and weight.
package com.alibaba.dubbo.registry.common.util;

public class Element {
    private final String text;
    private final int size;
    private final int color;
    private final int backgroundColor;
    private final boolean bold;

    private Element(String text, int size, int color, int backgroundColor, boolean bold) {
        this.text = text;
        this.size = size;
        this.color = color;
        this.backgroundColor = backgroundColor;
        this.bold = bold;
    }

    /** size in dp, or -1 to keep the view's size. */
    public static Element create(String text, int size, int color, int backgroundColor, boolean bold) {
        return new Element(text == null ? "" : text, size, color, backgroundColor, bold);
    }

    public String getText() {
        return text;
    }

    public int getSize() {
        return size;
    }

    public int getColor() {
        return color;
    }

    public int getBackgroundColor() {
        return backgroundColor;
    }

    public boolean isBold() {
        return bold;
    }
}
