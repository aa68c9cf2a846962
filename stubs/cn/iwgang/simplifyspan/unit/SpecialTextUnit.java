// Stand-in for the unserved library cn.iwgang.simplifyspan: a piece of text with its colours, size and style.
package cn.iwgang.simplifyspan.unit;

public class SpecialTextUnit {
    private final String text;
    private int textColor;
    private int textBackgroundColor;
    private float textSize;
    private boolean textBold;
    private boolean textItalic;
    private boolean showUnderline;
    private boolean showStrikeThrough;

    public SpecialTextUnit(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }

    public SpecialTextUnit setTextColor(int color) {
        textColor = color;
        return this;
    }

    public int getTextColor() {
        return textColor;
    }

    public SpecialTextUnit setTextBackgroundColor(int color) {
        textBackgroundColor = color;
        return this;
    }

    public int getTextBackgroundColor() {
        return textBackgroundColor;
    }

    /** Text size in sp; 0 keeps the view's size. */
    public SpecialTextUnit setTextSize(float size) {
        textSize = size;
        return this;
    }

    public float getTextSize() {
        return textSize;
    }

    public SpecialTextUnit useTextBold() {
        textBold = true;
        return this;
    }

    public boolean isTextBold() {
        return textBold;
    }

    public SpecialTextUnit useTextItalic() {
        textItalic = true;
        return this;
    }

    public boolean isTextItalic() {
        return textItalic;
    }

    public SpecialTextUnit showUnderline() {
        showUnderline = true;
        return this;
    }

    public boolean isShowUnderline() {
        return showUnderline;
    }

    public SpecialTextUnit showStrikeThrough() {
        showStrikeThrough = true;
        return this;
    }

    public boolean isShowStrikeThrough() {
        return showStrikeThrough;
    }
}
